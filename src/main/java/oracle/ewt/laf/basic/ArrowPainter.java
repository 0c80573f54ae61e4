package oracle.ewt.laf.basic;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Paints a small filled triangle in the current color, centered in its
 * area, pointing right (0), up (1), down (2) or left (3): the orientations
 * of a Drawer.
 */
public class ArrowPainter extends AbstractPainter
{
  /**
   * Returns the shared painter of an arrow pointing to the orientation.
   */
  public static Painter getPainter(int orientation)
  {
    Painter painter = _sPainters[orientation];

    if (painter == null)
    {
      painter = new ArrowPainter(orientation);
      _sPainters[orientation] = painter;
    }

    return painter;
  }

  private ArrowPainter(int orientation)
  {
    _orientation = orientation;
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return _isHorizontal() ? new Dimension(_LENGTH, _WIDTH)
                           : new Dimension(_WIDTH, _LENGTH);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return getPreferredSize(context);
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Dimension size = getPreferredSize(context);

    x += (width - size.width) / 2;
    y += (height - size.height) / 2;

    // line i is i + 1 lines from the tip, 2 * i + 1 pixels long
    for (int i = 0; i < _LENGTH; i++)
    {
      int tip = _LENGTH - 1 - i;
      int from = _LENGTH - 1 - i;
      int to = _LENGTH - 1 + i;

      switch (_orientation)
      {
        case _RIGHT:
          g.drawLine(x + tip, y + from, x + tip, y + to);
          break;
        case _LEFT:
          g.drawLine(x + i, y + from, x + i, y + to);
          break;
        case _UP:
          g.drawLine(x + from, y + i, x + to, y + i);
          break;
        default:
          g.drawLine(x + from, y + tip, x + to, y + tip);
          break;
      }
    }
  }

  private boolean _isHorizontal()
  {
    return (_orientation == _RIGHT) || (_orientation == _LEFT);
  }

  private static final int _RIGHT = 0;
  private static final int _UP = 1;
  private static final int _LEFT = 3;

  private static final int _LENGTH = 4;
  private static final int _WIDTH = 2 * _LENGTH - 1;

  private static final Painter[] _sPainters = new Painter[4];

  private int _orientation;
}
