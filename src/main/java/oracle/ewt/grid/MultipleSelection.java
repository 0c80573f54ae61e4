package oracle.ewt.grid;

import java.util.Vector;

/**
 * A selection of any number of cells, rows and columns. A cell counts as selected when it was
 * selected itself or its row or column is. Each change is offered to the grid's listeners first
 * (a cancelled "-ing" event leaves it undone), then announced and repainted.
 */
public class MultipleSelection implements GridSelection
{
  public MultipleSelection()
  {
  }

  public void setParent(Grid grid)
  {
    // A new parent starts with nothing selected; no events are fired for the old grid.
    _cells.removeAllElements();
    _rows.removeAllElements();
    _columns.removeAllElements();
    _grid = grid;
  }

  /**
   * The grid this selection belongs to, or null.
   */
  protected Grid getGrid()
  {
    return _grid;
  }

  public void rowsAdded(int index, int count)
  {
    _added(_rows, false, index, count);
  }

  public void rowsRemoved(int index, int count)
  {
    _removed(_rows, false, index, count);
  }

  public void columnsAdded(int index, int count)
  {
    _added(_columns, true, index, count);
  }

  public void columnsRemoved(int index, int count)
  {
    _removed(_columns, true, index, count);
  }

  public void deselectAll()
  {
    // Works on snapshots, since listeners may change the selection while it is cleared.
    Cell[] cells = new Cell[_cells.size()];
    _cells.copyInto(cells);
    for (int i = 0; i < cells.length; i++)
      setCellSelected(cells[i].column, cells[i].row, false);

    _deselectRowsAndColumns();
  }

  public void setColumnSelected(int column, boolean state)
  {
    _setSelected(_columns, new Integer(column), column, -1, state,
                 state ? GridEvent.COLUMN_SELECTING : GridEvent.COLUMN_DESELECTING);
  }

  public boolean isColumnSelected(int column)
  {
    return _columns.contains(new Integer(column));
  }

  /**
   * The selected columns in the order they were selected, or null when none is.
   */
  public int[] getSelectedColumns()
  {
    return _toArray(_columns);
  }

  public void setRowSelected(int row, boolean state)
  {
    _setSelected(_rows, new Integer(row), -1, row, state,
                 state ? GridEvent.ROW_SELECTING : GridEvent.ROW_DESELECTING);
  }

  public boolean isRowSelected(int row)
  {
    return _rows.contains(new Integer(row));
  }

  /**
   * The selected rows in the order they were selected, or null when none is.
   */
  int[] getSelectedRows()
  {
    return _toArray(_rows);
  }

  public void setCellSelected(int column, int row, boolean state)
  {
    _setSelected(_cells, new Cell(column, row), column, row, state,
                 state ? GridEvent.CELL_SELECTING : GridEvent.CELL_DESELECTING);
  }

  public boolean isCellSelected(int column, int row)
  {
    return _cells.contains(new Cell(column, row)) || isRowSelected(row) ||
           isColumnSelected(column);
  }

  /**
   * The cells selected one by one, or null when none is. Cells selected through their row or
   * column are not listed.
   */
  public Cell[] getSelectedCells()
  {
    if (_cells.isEmpty())
      return null;

    Cell[] cells = new Cell[_cells.size()];
    for (int i = 0; i < cells.length; i++)
    {
      Cell c = (Cell)_cells.elementAt(i);
      cells[i] = new Cell(c.column, c.row);
    }
    return cells;
  }

  /**
   * Makes the rectangle between the two cells, both included, the whole selection: everything
   * outside it is deselected, then each cell inside is selected.
   */
  public void selectCellRange(int column1, int row1, int column2, int row2)
  {
    int left = Math.min(column1, column2);
    int right = Math.max(column1, column2);
    int top = Math.min(row1, row2);
    int bottom = Math.max(row1, row2);

    _deselectRowsAndColumns();

    Cell[] cells = getSelectedCells();
    if (cells != null)
    {
      for (int i = 0; i < cells.length; i++)
      {
        Cell c = cells[i];
        if ((c.column < left) || (c.column > right) || (c.row < top) ||
            (c.row > bottom))
          setCellSelected(c.column, c.row, false);
      }
    }

    for (int x = left; x <= right; x++)
      for (int y = top; y <= bottom; y++)
        setCellSelected(x, y, true);
  }

  public void addCellToSelection(int column, int row)
  {
    setCellSelected(column, row, true);
  }

  public void removeCellFromSelection(int column, int row)
  {
    setCellSelected(column, row, false);
  }

  /**
   * Adds or removes key, a column (row -1), a row (column -1) or a cell, unless a listener
   * cancels the "-ing" event id; the event that follows it has the next id.
   */
  private void _setSelected(Vector v, Object key, int column, int row, boolean state,
                            int id)
  {
    if (v.contains(key) == state)
      return;

    if (_grid.fireCancelableCellEvent(column, row, id))
      return;

    if (state)
      v.addElement(key);
    else
      v.removeElement(key);

    _grid.fireCellEvent(column, row, id + 1);

    if (row < 0)
      _grid.paintColumn(column);
    else if (column < 0)
      _grid.paintRow(row);
    else
      _grid.paintCell(column, row);
  }

  private void _deselectRowsAndColumns()
  {
    int[] rows = getSelectedRows();
    if (rows != null)
      for (int i = 0; i < rows.length; i++)
        setRowSelected(rows[i], false);

    int[] columns = getSelectedColumns();
    if (columns != null)
      for (int i = 0; i < columns.length; i++)
        setColumnSelected(columns[i], false);
  }

  private static int[] _toArray(Vector v)
  {
    if (v.isEmpty())
      return null;

    int[] a = new int[v.size()];
    for (int i = 0; i < a.length; i++)
      a[i] = ((Integer)v.elementAt(i)).intValue();
    return a;
  }

  // Indices at or after index move up by count, in the list and in the cells.
  private void _added(Vector v, boolean columns, int index, int count)
  {
    for (int i = 0; i < v.size(); i++)
    {
      int j = ((Integer)v.elementAt(i)).intValue();
      if (j >= index)
        v.setElementAt(new Integer(j + count), i);
    }

    for (int i = 0; i < _cells.size(); i++)
    {
      Cell c = (Cell)_cells.elementAt(i);
      if (columns && (c.column >= index))
        c.column += count;
      else if (!columns && (c.row >= index))
        c.row += count;
    }
  }

  // Indices in the removed run are dropped; later ones move down by count.
  private void _removed(Vector v, boolean columns, int index, int count)
  {
    for (int i = v.size() - 1; i >= 0; i--)
    {
      int j = ((Integer)v.elementAt(i)).intValue();
      if (j >= index + count)
        v.setElementAt(new Integer(j - count), i);
      else if (j >= index)
        v.removeElementAt(i);
    }

    for (int i = _cells.size() - 1; i >= 0; i--)
    {
      Cell c = (Cell)_cells.elementAt(i);
      int j = columns ? c.column : c.row;
      if (j >= index + count)
      {
        if (columns)
          c.column -= count;
        else
          c.row -= count;
      }
      else if (j >= index)
        _cells.removeElementAt(i);
    }
  }

  private Grid _grid;
  private Vector _cells = new Vector();
  private Vector _rows = new Vector();
  private Vector _columns = new Vector();
}
