/*
 * Combines two painters over one shared rectangle, with the bottom painted first and the top over
 * it. Each size query takes the larger width and the larger height of the two results, repaint and
 * invalidate flags are ORed, and transparency needs both layers. Hit testing asks the top layer
 * first and falls back to the bottom.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints one painter on top of another in the same area.
 */
public class PainterStacker extends AbstractPainter
{
  public PainterStacker(Painter bottom, Painter top)
  {
    _bottom = bottom;
    _top = top;
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    // A bottom of 40x10 and a top of 20x30 give 40x30, so neither layer is squeezed.
    return _max(_bottom.getPreferredSize(context),
                _top.getPreferredSize(context));
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return _max(_bottom.getMinimumSize(context),
                _top.getMinimumSize(context));
  }

  public Dimension getMaximumSize(PaintContext context)
  {
    return _max(_bottom.getMaximumSize(context),
                _top.getMaximumSize(context));
  }

  public Dimension getSize(PaintContext context, int width, int height)
  {
    return _max(_bottom.getSize(context, width, height),
                _top.getSize(context, width, height));
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    // The order matters: the top is painted last so it shows over the bottom, and swapping these
    // calls would hide the top.
    _bottom.paint(context, g, x, y, width, height);
    _top.paint(context, g, x, y, width, height);
  }

  public boolean isTransparent(PaintContext context)
  {
    // One opaque layer is enough to cover the area, so both must be transparent.
    return _bottom.isTransparent(context) && _top.isTransparent(context);
  }

  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter stopPainter)
  {
    // The top is asked first because it is drawn over the bottom at the same point.
    Painter painter = _top.getPainterAt(context, width, height, x, y,
                                        stopPainter);

    if (painter == null)
      painter = _bottom.getPainterAt(context, width, height, x, y,
                                     stopPainter);

    // When this stacker is the stop painter, a hit in either layer reports the stacker itself
    // rather than the painter found inside it.
    if ((stopPainter == this) && (painter != null))
      painter = this;

    return painter;
  }

  public boolean contains(PaintContext context, int width, int height,
                          int x, int y)
  {
    return _top.contains(context, width, height, x, y) ||
           _bottom.contains(context, width, height, x, y);
  }

  public int getRepaintFlags(PaintContext context)
  {
    // A change that needs either layer repainted also repaints the stack.
    return _bottom.getRepaintFlags(context) | _top.getRepaintFlags(context);
  }

  public int getInvalidateFlags(PaintContext context)
  {
    return _bottom.getInvalidateFlags(context) |
           _top.getInvalidateFlags(context);
  }

  /**
   * Builds a new Dimension and leaves both arguments unchanged.
   */
  private static Dimension _max(Dimension a, Dimension b)
  {
    return new Dimension(Math.max(a.width, b.width),
                         Math.max(a.height, b.height));
  }

  private Painter _bottom;
  private Painter _top;
}
