package oracle.ewt.lwAWT.lwMenu.laf;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * The arrow of a menu item with a submenu: a small filled triangle that
 * points in the reading direction, toward where the submenu pops up.
 * Shared: it keeps no state.
 */
public class SubmenuIcon extends AbstractPainter
{
  public static Painter getInstance()
  {
    return _sInstance;
  }

  protected SubmenuIcon()
  {
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(_SIZE, 2 * _SIZE - 1);
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    int top = y + (height - (2 * _SIZE - 1)) / 2;
    boolean leftToRight = (context.getReadingDirection() == 1);

    // Columns of 2*SIZE-1, 2*SIZE-3, ... pixels, narrowing to the point.
    for (int i = 0; i < _SIZE; i++)
    {
      int column = leftToRight ? x + i : x + _SIZE - 1 - i;
      g.drawLine(column, top + i, column, top + 2 * _SIZE - 2 - i);
    }
  }

  private static final int _SIZE = 4;

  private static final SubmenuIcon _sInstance = new SubmenuIcon();
}
