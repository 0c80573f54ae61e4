package oracle.ewt.grid;

import java.awt.event.KeyEvent;

/**
 * The grid's default key navigation, over visible columns and rows in display order: the arrows
 * move one cell (left and right follow the reading direction), home and end go to the first and
 * last cell of the row (with control, of the grid), page up and down move by the rows on screen,
 * tab walks the row and wraps to the next row (shift backwards), enter walks the column and wraps
 * to the next column (shift backwards). At an edge the cell stays. Without a focus cell there is
 * nothing to move, and null is returned.
 */
public class StandardNavigator implements GridKeyNavigator
{
  protected StandardNavigator()
  {
  }

  /**
   * Created on first request, then shared by every grid.
   */
  public static GridKeyNavigator getGridKeyNavigator()
  {
    if (_sNavigator == null)
      _sNavigator = new StandardNavigator();

    return _sNavigator;
  }

  public Cell left(Grid grid, Cell cell, KeyEvent e)
  {
    if (_isRightToLeft(grid))
      return _next(grid, cell);

    return _previous(grid, cell);
  }

  public Cell right(Grid grid, Cell cell, KeyEvent e)
  {
    if (_isRightToLeft(grid))
      return _previous(grid, cell);

    return _next(grid, cell);
  }

  public Cell up(Grid grid, Cell cell, KeyEvent e)
  {
    if (cell == null)
      return null;

    return _cell(cell.column, grid.getPreviousVisibleRow(cell.row), cell);
  }

  public Cell down(Grid grid, Cell cell, KeyEvent e)
  {
    if (cell == null)
      return null;

    return _cell(cell.column, grid.getNextVisibleRow(cell.row), cell);
  }

  public Cell home(Grid grid, Cell cell, KeyEvent e)
  {
    if (cell == null)
      return null;

    int row = e.isControlDown() ? grid.getNextVisibleRow(-1) : cell.row;

    return _cell(grid.getNextVisibleColumn(-1), row, cell);
  }

  public Cell end(Grid grid, Cell cell, KeyEvent e)
  {
    if (cell == null)
      return null;

    int row = e.isControlDown() ?
      grid.getPreviousVisibleRow(grid.getRowCount()) : cell.row;

    return _cell(grid.getPreviousVisibleColumn(grid.getColumnCount()), row,
                 cell);
  }

  public Cell pageUp(Grid grid, Cell cell, KeyEvent e)
  {
    if (cell == null)
      return null;

    // Moves by the rows on screen, stopping at the first row.
    int row = cell.row;
    for (int i = Math.max(1, grid.getOnScreenRowCount() - 1); i > 0; i--)
    {
      int r = grid.getPreviousVisibleRow(row);
      if (r < 0)
        break;
      row = r;
    }

    return _cell(cell.column, row, cell);
  }

  public Cell pageDown(Grid grid, Cell cell, KeyEvent e)
  {
    if (cell == null)
      return null;

    int row = cell.row;
    for (int i = Math.max(1, grid.getOnScreenRowCount() - 1); i > 0; i--)
    {
      int r = grid.getNextVisibleRow(row);
      if (r < 0)
        break;
      row = r;
    }

    return _cell(cell.column, row, cell);
  }

  public Cell tab(Grid grid, Cell cell, KeyEvent e, boolean select)
  {
    if (cell == null)
      return null;

    boolean back = e.isShiftDown();
    int column = back ? grid.getPreviousVisibleColumn(cell.column) :
                        grid.getNextVisibleColumn(cell.column);

    if (column >= 0)
      return new Cell(column, cell.row);

    // wrap to the other end of the next (or previous) row.
    int row = back ? grid.getPreviousVisibleRow(cell.row) :
                     grid.getNextVisibleRow(cell.row);
    column = back ? grid.getPreviousVisibleColumn(grid.getColumnCount()) :
                    grid.getNextVisibleColumn(-1);

    return _cell(column, row, cell);
  }

  public Cell enter(Grid grid, Cell cell, KeyEvent e, boolean select)
  {
    if (cell == null)
      return null;

    boolean back = e.isShiftDown();
    int row = back ? grid.getPreviousVisibleRow(cell.row) :
                     grid.getNextVisibleRow(cell.row);

    if (row >= 0)
      return new Cell(cell.column, row);

    int column = back ? grid.getPreviousVisibleColumn(cell.column) :
                        grid.getNextVisibleColumn(cell.column);
    row = back ? grid.getPreviousVisibleRow(grid.getRowCount()) :
                 grid.getNextVisibleRow(-1);

    return _cell(column, row, cell);
  }

  private Cell _previous(Grid grid, Cell cell)
  {
    if (cell == null)
      return null;

    return _cell(grid.getPreviousVisibleColumn(cell.column), cell.row, cell);
  }

  private Cell _next(Grid grid, Cell cell)
  {
    if (cell == null)
      return null;

    return _cell(grid.getNextVisibleColumn(cell.column), cell.row, cell);
  }

  /**
   * The cell at column and row, or the current cell when either is off the grid (-1).
   */
  private static Cell _cell(int column, int row, Cell current)
  {
    if ((column < 0) || (row < 0))
      return current;

    return new Cell(column, row);
  }

  private static boolean _isRightToLeft(Grid grid)
  {
    // 2 is right to left, as the grid itself tests.
    return grid.getActualReadingDirection() == 2;
  }

  private static GridKeyNavigator _sNavigator;
}
