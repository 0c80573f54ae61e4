package oracle.ewt.grid;

/**
 * The selection model of a grid. Implementations fire the grid's cancelable selecting events
 * before a change and the selected events after it, and repaint what changed.
 */
public interface GridSelection
{
  public void setParent(Grid grid);

  public void rowsAdded(int index, int count);

  public void rowsRemoved(int index, int count);

  public void columnsAdded(int index, int count);

  public void columnsRemoved(int index, int count);

  public void deselectAll();

  public void setColumnSelected(int column, boolean state);

  public boolean isColumnSelected(int column);

  public void setRowSelected(int row, boolean state);

  public boolean isRowSelected(int row);

  public void setCellSelected(int column, int row, boolean state);

  public boolean isCellSelected(int column, int row);

  public Cell[] getSelectedCells();

  public void selectCellRange(int column1, int row1, int column2, int row2);

  public void addCellToSelection(int column, int row);

  public void removeCellFromSelection(int column, int row);
}
