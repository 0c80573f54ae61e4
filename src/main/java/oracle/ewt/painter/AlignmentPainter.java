package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints the wrapped painter at its own size, placed inside the area by the
 * interior alignment of the context: 0 puts it at the left (top), 1 at the
 * right (bottom), 0.5 in the middle.
 */
public class AlignmentPainter extends AbstractWrappingPainter
{
  public AlignmentPainter(Painter wrappedPainter)
  {
    super(wrappedPainter);
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Painter wrapped = getWrappedPainter(context);

    if (wrapped == null)
      return;

    Dimension size = _getSize(context, wrapped, width, height);

    wrapped.paint(context, g,
                  x + _offset(width - size.width, getAlignmentX(context)),
                  y + _offset(height - size.height, getAlignmentY(context)),
                  size.width, size.height);
  }

  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter stopPainter)
  {
    Painter wrapped = getWrappedPainter(context);

    if (wrapped == null)
      return null;

    Dimension size = _getSize(context, wrapped, width, height);
    Painter painter = wrapped.getPainterAt(
      context, size.width, size.height,
      x - _offset(width - size.width, getAlignmentX(context)),
      y - _offset(height - size.height, getAlignmentY(context)),
      stopPainter);

    if ((stopPainter == this) && (painter != null))
      painter = this;

    return painter;
  }

  public boolean contains(PaintContext context, int width, int height,
                          int x, int y)
  {
    return getPainterAt(context, width, height, x, y, null) != null;
  }

  /**
   * The wrapped painter leaves the rest of the area unpainted.
   */
  public boolean isTransparent(PaintContext context)
  {
    return true;
  }

  /**
   * Returns the horizontal alignment, from 0 (left) to 1 (right).
   */
  protected float getAlignmentX(PaintContext context)
  {
    return context.getInteriorAlignmentX();
  }

  /**
   * Returns the vertical alignment, from 0 (top) to 1 (bottom).
   */
  protected float getAlignmentY(PaintContext context)
  {
    return context.getInteriorAlignmentY();
  }

  private static Dimension _getSize(PaintContext context, Painter wrapped,
                                    int width, int height)
  {
    Dimension size = wrapped.getSize(context, width, height);

    return new Dimension(Math.min(size.width, width),
                         Math.min(size.height, height));
  }

  static int _offset(int extra, float alignment)
  {
    return (extra > 0) ? (int)(extra * alignment) : 0;
  }
}
