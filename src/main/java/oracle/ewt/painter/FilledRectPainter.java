/*
 * A single shared instance from getPainter fills the whole rectangle with whatever color was set
 * on the Graphics beforehand, for example by a ColorChange wrapper.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Fills its area with the current color of the Graphics.
 */
public class FilledRectPainter extends AbstractPainter
{
  public static Painter getPainter()
  {
    return _sPainter;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    g.fillRect(x, y, width, height);
  }

  /**
   * Opaque, because fillRect covers every pixel of the area.
   */
  public boolean isTransparent(PaintContext context)
  {
    return false;
  }

  private FilledRectPainter()
  {
  }

  private static final Painter _sPainter = new FilledRectPainter();
}
