package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.util.ImmInsets;

/**
 * A separator line along one side (0 top, 1 left, 2 bottom, 3 right)
 * outside a wrapped border.  A plain separator is a line of the thickness
 * in the foreground color; an outset one stands out of the background,
 * in a light and a dark line of the thickness each.
 */
public class SeparatorBorderPainter extends AbstractBorderPainter
{
  public SeparatorBorderPainter(BorderPainter wrappedBorder, int side,
                                boolean outset, int thickness)
  {
    super(wrappedBorder);
    _side = side;
    _outset = outset;
    _thickness = thickness;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    int size = _getSize();

    switch (_side)
    {
      case _TOP:
        return new ImmInsets(size, 0, 0, 0);
      case _LEFT:
        return new ImmInsets(0, size, 0, 0);
      case _BOTTOM:
        return new ImmInsets(0, 0, size, 0);
      default:
        return new ImmInsets(0, 0, 0, size);
    }
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return false;
  }

  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    int size = _getSize();

    switch (_side)
    {
      case _TOP:
        height = size;
        break;
      case _LEFT:
        width = size;
        break;
      case _BOTTOM:
        y += height - size;
        height = size;
        break;
      default:
        x += width - size;
        width = size;
        break;
    }

    Color oldColor = g.getColor();

    if (_outset)
    {
      g.setColor(context.getPaintBackground());
      GraphicUtils.drawOutsetSeparator(g, x, y, width, height, size);
    }
    else
    {
      g.setColor(context.getPaintForeground());
      GraphicUtils.drawPlainSeparator(g, x, y, width, height, size);
    }

    g.setColor(oldColor);
  }

  // the space across the separator
  private int _getSize()
  {
    return _outset ? (2 * _thickness) : _thickness;
  }

  private static final int _TOP    = 0;
  private static final int _LEFT   = 1;
  private static final int _BOTTOM = 2;

  private int     _side;
  private boolean _outset;
  private int     _thickness;
}
