package oracle.ewt.grid;

/**
 * The selection a grid uses when it is given none: nothing can be selected, and every change is
 * ignored.
 */
public class NullGridSelection implements GridSelection
{
  protected NullGridSelection()
  {
  }

  /**
   * Created on first request, then shared; it keeps no state, so grids can share it.
   */
  public static GridSelection getGridSelection()
  {
    if (_sSelection == null)
      _sSelection = new NullGridSelection();

    return _sSelection;
  }

  public void setParent(Grid grid)
  {
  }

  public void rowsAdded(int index, int count)
  {
  }

  public void rowsRemoved(int index, int count)
  {
  }

  public void columnsAdded(int index, int count)
  {
  }

  public void columnsRemoved(int index, int count)
  {
  }

  public void deselectAll()
  {
  }

  public void setColumnSelected(int column, boolean state)
  {
  }

  public boolean isColumnSelected(int column)
  {
    return false;
  }

  public void setRowSelected(int row, boolean state)
  {
  }

  public boolean isRowSelected(int row)
  {
    return false;
  }

  public void setCellSelected(int column, int row, boolean state)
  {
  }

  public boolean isCellSelected(int column, int row)
  {
    return false;
  }

  public Cell[] getSelectedCells()
  {
    return null;
  }

  public void selectCellRange(int column1, int row1, int column2, int row2)
  {
  }

  public void addCellToSelection(int column, int row)
  {
  }

  public void removeCellFromSelection(int column, int row)
  {
  }

  private static GridSelection _sSelection;
}
