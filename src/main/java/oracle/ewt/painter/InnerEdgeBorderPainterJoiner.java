package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.ewt.util.ImmInsets;

/**
 * A border made of an outer border painter and, inside it along one edge,
 * a painter (such as an arrow) with padding around it.  The edge is given
 * by an orientation: 0 right, 1 top, 2 bottom, 3 left.
 */
public class InnerEdgeBorderPainterJoiner extends AbstractBorderPainter
{
  /**
   * @param padding     the space around the edge painter
   * @param outer       the border around everything
   * @param edgePainter the painter along the inner edge
   * @param orientation the edge: 0 right, 1 top, 2 bottom, 3 left
   */
  public InnerEdgeBorderPainterJoiner(BorderPainter padding,
                                      AbstractBorderPainter outer,
                                      Painter edgePainter,
                                      int orientation)
  {
    _padding = padding;
    _outer = outer;
    _edgePainter = edgePainter;
    _orientation = orientation;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    ImmInsets insets = _outer.getInsets(context);
    int strip = _getStrip(context);

    switch (_orientation)
    {
      case _RIGHT:
        return new ImmInsets(insets.top, insets.left,
                             insets.bottom, insets.right + strip);
      case _TOP:
        return new ImmInsets(insets.top + strip, insets.left,
                             insets.bottom, insets.right);
      case _BOTTOM:
        return new ImmInsets(insets.top, insets.left,
                             insets.bottom + strip, insets.right);
      default:
        return new ImmInsets(insets.top, insets.left + strip,
                             insets.bottom, insets.right);
    }
  }

  /**
   * The background is filled under the edge painter too.
   */
  protected ImmInsets getOwnFillInsets(PaintContext context)
  {
    return _outer.getFillInsets(context);
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return _outer.isBorderTransparent(context);
  }

  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    _outer.paint(context, g, x, y, width, height);

    Rectangle bounds = _getEdgeBounds(context, width, height);
    Dimension size = _edgePainter.getPreferredSize(context);
    int edgeWidth = Math.min(size.width, bounds.width);
    int edgeHeight = Math.min(size.height, bounds.height);

    _edgePainter.paint(context, g,
                       x + bounds.x + (bounds.width - edgeWidth) / 2,
                       y + bounds.y + (bounds.height - edgeHeight) / 2,
                       edgeWidth, edgeHeight);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) |
           _outer.getRepaintFlags(context) |
           _edgePainter.getRepaintFlags(context);
  }

  public int getInvalidateFlags(PaintContext context)
  {
    return super.getInvalidateFlags(context) |
           _outer.getInvalidateFlags(context) |
           _edgePainter.getInvalidateFlags(context);
  }

  // the depth of the edge painter with its padding
  private int _getStrip(PaintContext context)
  {
    ImmInsets padding = _padding.getInsets(context);
    Dimension size = _edgePainter.getPreferredSize(context);

    if ((_orientation == _TOP) || (_orientation == _BOTTOM))
      return padding.top + size.height + padding.bottom;

    return padding.left + size.width + padding.right;
  }

  // the area of the edge painter, padding left out, in an area of
  // width by height
  private Rectangle _getEdgeBounds(PaintContext context, int width, int height)
  {
    ImmInsets outer = _outer.getInsets(context);
    ImmInsets padding = _padding.getInsets(context);
    int strip = _getStrip(context);
    Rectangle r = new Rectangle(outer.left, outer.top,
                                width - outer.left - outer.right,
                                height - outer.top - outer.bottom);

    switch (_orientation)
    {
      case _RIGHT:
        r.x += r.width - strip;
        r.width = strip;
        break;
      case _TOP:
        r.height = strip;
        break;
      case _BOTTOM:
        r.y += r.height - strip;
        r.height = strip;
        break;
      default:
        r.width = strip;
        break;
    }

    r.x += padding.left;
    r.y += padding.top;
    r.width -= padding.left + padding.right;
    r.height -= padding.top + padding.bottom;

    return r;
  }

  private static final int _RIGHT  = 0;
  private static final int _TOP    = 1;
  private static final int _BOTTOM = 2;

  private BorderPainter         _padding;
  private AbstractBorderPainter _outer;
  private Painter               _edgePainter;
  private int                   _orientation;
}
