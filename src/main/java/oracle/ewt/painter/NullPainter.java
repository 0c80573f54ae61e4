/*
 * A single shared instance from getPainter serves wherever a Painter or BorderPainter is needed
 * but nothing should show. Minimum and maximum sizes and both insets are zero, and hit testing
 * finds nothing.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * A border painter that paints nothing and takes no space.
 */
public class NullPainter extends AbstractPainter implements BorderPainter
{
  public static BorderPainter getPainter()
  {
    return _sPainter;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }

  public Dimension getMaximumSize(PaintContext context)
  {
    // Maximum equals minimum, so it never asks for more than zero space.
    return getMinimumSize(context);
  }

  public ImmInsets getInsets(PaintContext context)
  {
    return ImmInsets.getEmptyInsets();
  }

  public ImmInsets getFillInsets(PaintContext context)
  {
    return ImmInsets.getEmptyInsets();
  }

  /**
   * Nothing is painted.
   */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
  }

  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter stopPainter)
  {
    // Null is a miss, so a PainterJoiner hit test goes on to its other painter.
    return null;
  }

  private NullPainter()
  {
  }

  private static final BorderPainter _sPainter = new NullPainter();
}
