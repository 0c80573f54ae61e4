package oracle.ewt.pivot;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.AppearanceManager;
import oracle.ewt.grid.Grid;

/**
 * Wraps the appearance manager of a pivot header's grid: the cells of the level that a dragged
 * item would be swapped with are shown in the selection colours.
 */
class PivotHeaderAppearMgr implements AppearanceManager
{
  public PivotHeaderAppearMgr(AppearanceManager wrapped, PivotHeader pivotHeader)
  {
    _wrapped = wrapped;
    _pivotHeader = pivotHeader;
  }

  public AppearanceManager getWrapped()
  {
    return _wrapped;
  }

  /**
   * The level (row of a column pivot header, column of a row pivot header) to show as the swap
   * target; -1 for none.
   */
  public void setSwapItem(int item)
  {
    _swapItem = item;
  }

  public void setParent(Grid grid)
  {
    _wrapped.setParent(grid);
  }

  public Appearance getCellPaintingAppearance(int column, int row)
  {
    Appearance appearance = _wrapped.getCellPaintingAppearance(column, row);
    int level = _pivotHeader.isHorizontal() ? row : column;
    if (_swapItem == -1 || level != _swapItem || appearance == null)
      return appearance;
    Appearance swap = appearance.copy();
    swap.setBackground(appearance.getSelectBackground());
    swap.setForeground(appearance.getSelectForeground());
    return swap;
  }

  public void rowsAdded(int index, int count)
  {
    _wrapped.rowsAdded(index, count);
  }

  public void rowsRemoved(int index, int count)
  {
    _wrapped.rowsRemoved(index, count);
  }

  public void columnsAdded(int index, int count)
  {
    _wrapped.columnsAdded(index, count);
  }

  public void columnsRemoved(int index, int count)
  {
    _wrapped.columnsRemoved(index, count);
  }

  private AppearanceManager _wrapped;
  private PivotHeader _pivotHeader;
  private int _swapItem = -1;
}
