package oracle.ewt.grid.bigCell;

import java.awt.event.KeyEvent;

import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridKeyNavigator;
import oracle.ewt.grid.StandardNavigator;

/**
 * Key navigation over big cells: a move goes on until it leaves the big cell it starts in, and
 * a move onto a big cell lands on its top left position.
 */
public class BigCellNavigator extends StandardNavigator
{
  protected BigCellNavigator()
  {
  }

  /**
   * Created on first request, then shared by every grid.
   */
  public static GridKeyNavigator getGridKeyNavigator()
  {
    if (_sNavigator == null)
      _sNavigator = new BigCellNavigator();

    return _sNavigator;
  }

  public Cell left(Grid grid, Cell cell, KeyEvent e)
  {
    return _leave(_LEFT, grid, cell, e, false);
  }

  public Cell right(Grid grid, Cell cell, KeyEvent e)
  {
    return _leave(_RIGHT, grid, cell, e, false);
  }

  public Cell up(Grid grid, Cell cell, KeyEvent e)
  {
    return _leave(_UP, grid, cell, e, false);
  }

  public Cell down(Grid grid, Cell cell, KeyEvent e)
  {
    return _leave(_DOWN, grid, cell, e, false);
  }

  public Cell home(Grid grid, Cell cell, KeyEvent e)
  {
    return _anchor(grid, super.home(grid, cell, e));
  }

  public Cell end(Grid grid, Cell cell, KeyEvent e)
  {
    return _anchor(grid, super.end(grid, cell, e));
  }

  public Cell pageUp(Grid grid, Cell cell, KeyEvent e)
  {
    return _anchor(grid, super.pageUp(grid, cell, e));
  }

  public Cell pageDown(Grid grid, Cell cell, KeyEvent e)
  {
    return _anchor(grid, super.pageDown(grid, cell, e));
  }

  public Cell tab(Grid grid, Cell cell, KeyEvent e, boolean select)
  {
    return _leave(_TAB, grid, cell, e, select);
  }

  public Cell enter(Grid grid, Cell cell, KeyEvent e, boolean select)
  {
    return _leave(_ENTER, grid, cell, e, select);
  }

  // One step of the standard navigation in a direction.
  private Cell _step(int direction, Grid grid, Cell cell, KeyEvent e, boolean select)
  {
    switch (direction)
    {
      case _LEFT:
        return super.left(grid, cell, e);
      case _RIGHT:
        return super.right(grid, cell, e);
      case _UP:
        return super.up(grid, cell, e);
      case _DOWN:
        return super.down(grid, cell, e);
      case _TAB:
        return super.tab(grid, cell, e, select);
      default:
        return super.enter(grid, cell, e, select);
    }
  }

  // Steps until the big cell the move starts in is left.
  private Cell _leave(int direction, Grid grid, Cell cell, KeyEvent e, boolean select)
  {
    Cell c = cell;
    Cell next = _step(direction, grid, c, e, select);

    while (_inSame(grid, cell, c, next))
    {
      c = next;
      next = _step(direction, grid, c, e, select);
    }

    return _result(grid, cell, c, next);
  }

  // True while a step from 'from' to 'to' really moved and stays in the big cell of 'start'.
  private static boolean _inSame(Grid grid, Cell start, Cell from, Cell to)
  {
    if ((start == null) || (to == null) || to.equals(from))
      return false;

    AbstractBigCell big = AbstractBigCell.getBigCell(grid, start.column, start.row);

    return (big != null) &&
           (AbstractBigCell.getBigCell(grid, to.column, to.row) == big);
  }

  // The step out of the big cell; at the grid's edge the focus stays where it was.
  private static Cell _result(Grid grid, Cell start, Cell last, Cell next)
  {
    if ((next == null) || next.equals(last))
      return start;

    return _anchor(grid, next);
  }

  private static Cell _anchor(Grid grid, Cell cell)
  {
    if (cell == null)
      return null;

    AbstractBigCell big = AbstractBigCell.getBigCell(grid, cell.column, cell.row);

    return (big == null) ? cell : new Cell(big.getColumn(), big.getRow());
  }

  private static final int _LEFT = 0;
  private static final int _RIGHT = 1;
  private static final int _UP = 2;
  private static final int _DOWN = 3;
  private static final int _TAB = 4;
  private static final int _ENTER = 5;

  private static GridKeyNavigator _sNavigator;
}
