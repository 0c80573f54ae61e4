package oracle.ewt.grid;

/**
 * The grid's default selection: at most one cell, row or column is selected at a time, so each
 * selection first deselects what was selected before. A range selects its first cell only, which
 * is the focus cell in the grid's range selections.
 */
public class SingleSelection extends MultipleSelection
{
  public SingleSelection()
  {
  }

  public void setCellSelected(int column, int row, boolean state)
  {
    if (state)
    {
      Cell[] cells = getSelectedCells();
      if ((cells != null) && (cells.length == 1) &&
          (cells[0].column == column) && (cells[0].row == row) &&
          (getSelectedRows() == null) && (getSelectedColumns() == null))
        return;

      deselectAll();
    }

    super.setCellSelected(column, row, state);
  }

  public void setRowSelected(int row, boolean state)
  {
    if (state && !isRowSelected(row))
      deselectAll();

    super.setRowSelected(row, state);
  }

  public void setColumnSelected(int column, boolean state)
  {
    if (state && !isColumnSelected(column))
      deselectAll();

    super.setColumnSelected(column, state);
  }

  public void selectCellRange(int column1, int row1, int column2, int row2)
  {
    setCellSelected(column1, row1, true);
  }
}
