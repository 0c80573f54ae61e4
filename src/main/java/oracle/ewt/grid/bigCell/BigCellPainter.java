package oracle.ewt.grid.bigCell;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;

/**
 * Paints big cells. The grid paints each cell clipped to itself; for a cell a big cell covers,
 * the painter set here paints the whole span, placed from this cell, so the pieces painted in
 * each covered cell join into one. The painter sees the big cell's top left position as the
 * paint context's cell. With keep cells visible set, a span partly scrolled out of view is laid
 * out in its visible part only, so its content stays in sight.
 */
public class BigCellPainter extends AbstractPainter
{
  public BigCellPainter()
  {
  }

  public void setPainter(AbstractPainter painter)
  {
    _painter = painter;
  }

  public boolean isKeepCellsVisible()
  {
    return _keepCellsVisible;
  }

  public void setKeepCellsVisible(boolean keepCellsVisible)
  {
    _keepCellsVisible = keepCellsVisible;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return (_painter == null) ? new Dimension(0, 0) : _painter.getMinimumSize(context);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int w, int h)
  {
    if (_painter == null)
      return;

    Object c = context.getPaintData(Grid.CELL_KEY);
    Grid grid = (Grid)context.getPaintData(Grid.GRID_KEY);
    AbstractBigCell big = null;

    if ((c instanceof Cell) && (grid != null))
      big = AbstractBigCell.getBigCell(grid, ((Cell)c).column, ((Cell)c).row);

    if (big == null)
    {
      _painter.paint(context, g, x, y, w, h);
      return;
    }

    Cell cell = (Cell)c;
    int firstColumn = big.getColumn();
    int lastColumn = big.getLastColumn(grid);
    int firstRow = big.getRow();
    int lastRow = big.getLastRow(grid);

    // The span in canvas pixels; columns may be mirrored, so both ends are taken.
    int left = Integer.MAX_VALUE;
    int right = Integer.MIN_VALUE;
    for (int i = firstColumn; i <= lastColumn; i++)
    {
      if (!grid.isColumnVisible(i))
        continue;
      int p = grid.getColumnPosition(i);
      left = Math.min(left, p);
      right = Math.max(right, p + grid.getColumnWidth(i));
    }

    int top = Integer.MAX_VALUE;
    int bottom = Integer.MIN_VALUE;
    for (int i = firstRow; i <= lastRow; i++)
    {
      if (!grid.isRowVisible(i))
        continue;
      int p = grid.getRowPosition(i);
      top = Math.min(top, p);
      bottom = Math.max(bottom, p + grid.getRowHeight(i));
    }

    if ((left > right) || (top > bottom))
      return;

    if (_keepCellsVisible)
    {
      Point origin = grid.getCanvasOrigin();
      Dimension view = grid.getInnerSize();
      Rectangle r = new Rectangle(left, top, right - left, bottom - top).intersection(
                      new Rectangle(-origin.x, -origin.y, view.width, view.height));

      if (!r.isEmpty())
      {
        left = r.x;
        top = r.y;
        right = r.x + r.width;
        bottom = r.y + r.height;
      }
    }

    // x, y, w and h are this cell's area inside its insets; the span keeps the same insets.
    int cellX = grid.getColumnPosition(cell.column);
    int cellY = grid.getRowPosition(cell.row);
    int spanX = x + (left - cellX);
    int spanY = y + (top - cellY);
    int spanW = w + (right - left) - grid.getColumnWidth(cell.column);
    int spanH = h + (bottom - top) - grid.getRowHeight(cell.row);

    _painter.paint(new AnchorContext(context, firstColumn, firstRow), g,
                   spanX, spanY, spanW, spanH);
  }

  /**
   * The cell's paint context, with the big cell's top left position as its cell.
   */
  private static class AnchorContext extends PaintContextProxy
  {
    AnchorContext(PaintContext context, int column, int row)
    {
      _context = context;
      _column = column;
      _row = row;
    }

    protected PaintContext getPaintContext()
    {
      return _context;
    }

    public Object getPaintData(Object key)
    {
      if (Grid.CELL_KEY.equals(key))
        return new Cell(_column, _row);

      return super.getPaintData(key);
    }

    private PaintContext _context;
    private int _column;
    private int _row;
  }

  private AbstractPainter _painter;
  private boolean _keepCellsVisible;
}
