package oracle.ewt.painter;

import java.awt.Dimension;

/**
 * Base class of painters.  The preferred size is the minimum size, the
 * maximum size is unbounded, the painter is transparent, is hit anywhere
 * inside its area, and asks for no repaint or relayout.
 */
public abstract class AbstractPainter implements Painter
{
  public AbstractPainter()
  {
  }

  /**
   * Returns the minimum size.
   */
  public Dimension getPreferredSize(PaintContext context)
  {
    return getMinimumSize(context);
  }

  public abstract Dimension getMinimumSize(PaintContext context);

  public Dimension getMaximumSize(PaintContext context)
  {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  /**
   * Returns the preferred size, cut to the space offered.
   */
  public Dimension getSize(PaintContext context, int width, int height)
  {
    Dimension size = getPreferredSize(context);

    if (size.width > width)
      size.width = width;

    if (size.height > height)
      size.height = height;

    return size;
  }

  public boolean isTransparent(PaintContext context)
  {
    return true;
  }

  public boolean contains(PaintContext context, int width, int height,
                          int x, int y)
  {
    return (x >= 0) && (y >= 0) && (x < width) && (y < height);
  }

  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter stopPainter)
  {
    return contains(context, width, height, x, y) ? this : null;
  }

  public int getRepaintFlags(PaintContext context)
  {
    return 0;
  }

  public int getInvalidateFlags(PaintContext context)
  {
    return 0;
  }
}
