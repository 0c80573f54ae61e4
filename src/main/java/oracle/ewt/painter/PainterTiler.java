/*
 * Fills an area with the wrapped painter, repeated at its preferred size in rows from the top-left
 * corner and clipped to the area. It accepts any size: the minimum is 0x0, the maximum is
 * unbounded, and getSize returns the size asked for. Hit testing treats the whole area as one
 * target.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Covers its area with copies of the wrapped painter, each of the wrapped
 * painter's preferred size.
 */
public class PainterTiler extends AbstractWrappingPainter
{
  public PainterTiler(Painter tile)
  {
    super(tile);
  }

  /**
   * Any area can be covered.
   */
  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }

  public Dimension getMaximumSize(PaintContext context)
  {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public Dimension getSize(PaintContext context, int width, int height)
  {
    return new Dimension(width, height);
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Painter tile = getWrappedPainter(context);
    Dimension size = tile.getPreferredSize(context);

    // A zero or negative tile size would never advance the loops below, so nothing is painted.
    if ((size.width <= 0) || (size.height <= 0))
      return;

    // Clipping is done on a copy, so the caller's Graphics keeps its clip, and the finally block
    // always disposes the copy.
    Graphics clipped = g.create();

    try
    {
      // The last tiles may overrun the area. With a width of 50 and tiles 20 wide, tiles start at
      // x, x+20 and x+40, and the clip cuts the third to 10 pixels.
      clipped.clipRect(x, y, width, height);

      for (int tileY = y; tileY < y + height; tileY += size.height)
      {
        for (int tileX = x; tileX < x + width; tileX += size.width)
          tile.paint(context, clipped, tileX, tileY, size.width, size.height);
      }
    }
    finally
    {
      clipped.dispose();
    }
  }

  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter stopPainter)
  {
    // Any point in the area reports the tiler itself, never the tile.
    return contains(context, width, height, x, y) ? this : null;
  }

  public boolean contains(PaintContext context, int width, int height,
                          int x, int y)
  {
    return (x >= 0) && (y >= 0) && (x < width) && (y < height);
  }
}
