/*
 * Keeps a row-only selection in a boolean array indexed by row, with a running count of selected
 * rows. Every change, including those from selectAll, deselectAll, range and cell calls, goes
 * through setRowSelected. That method fires a cancelable event, stores the state, fires a
 * notification and repaints the row. rowsAdded and rowsRemoved shift the array so that flags stay
 * with their rows. Column calls are ignored, and cell calls act on the whole row.
 */
package oracle.ewt.grid;

public class MultipleRowSelection implements GridSelection
{
  public void setParent(Grid grid)
  {
    // Switching grids drops the array and resets the count, so the new grid starts with nothing
    // selected.
    if(_rows != null)
    {
      _rows = null;
    }
    _selectCount = 0;
    _grid = grid;
  }

  public void rowsAdded(int firstRow, int rowCount)
  {
    // With no array yet there is nothing to shift, because the array is created at the grid's row
    // count on the first selection. New slots default to false. Example: length 5, firstRow 2,
    // rowCount 3 gives length 8, with old rows 2-4 moving to 5-7 and slots 2-4 unselected.
    if(_rows != null)
    {
      boolean[] oldrows = _rows;
      int oldLength = oldrows.length;
      boolean[] rows = new boolean[oldLength + rowCount];
      if (firstRow != 0)
      {
        System.arraycopy(oldrows, 0, rows, 0, firstRow);
      }
      if (firstRow != oldLength)
      {
        System.arraycopy(oldrows, firstRow, rows, firstRow + rowCount,
                         oldLength - firstRow);
      }
      _rows = rows;
    }
  }

  public void rowsRemoved(int firstRow, int rowCount)
  {
    if(_rows != null)
    {
      // update select count
      int[] selectedRows = getSelectedRows();
      // The count is corrected before the array shrinks, because getSelectedRows reads the old
      // array.
      if (selectedRows != null)
      {
        for (int i=0; i<selectedRows.length; i++)
        {
          if (selectedRows[i] >= firstRow &&
              selectedRows[i] < firstRow + rowCount)
          {
            _selectCount--;
          }
        }
      }

      // remove appropriate rows from _rows
      boolean[] oldrows = _rows;
      int oldLength = oldrows.length;
      boolean[] rows = new boolean[oldLength - rowCount];
      if (firstRow != 0)
      {
        System.arraycopy(oldrows, 0, rows, 0, firstRow);
      }
      // Example: length 10, firstRow 3, rowCount 2 gives length 8, with old rows 5-9 copied to
      // 3-7.
      if (oldLength - rowCount != firstRow)
      {
        System.arraycopy(oldrows, firstRow + rowCount,
                         rows, firstRow,
                         oldLength - (firstRow + rowCount));
      }
      _rows = rows;
    }
  }

  public void columnsAdded(int firstColumn, int columnCount)
  {
    /* Does nothing since only rows can be selected */
  }

  public void columnsRemoved(int firstColumn, int columnCount)
  {
    /* Does nothing, since only rows can be selected */
  }

  public void selectAll()
  {
    // Rows are selected one at a time, so a listener can veto individual rows.
    deselectAll();
    int rowCount = _grid.getRowCount();
    for(int rowNo = 0; rowNo < rowCount; rowNo++) {
      setRowSelected(rowNo, true);
    }
  }

  public void deselectAll()
  {
    // Deselect rows selected
    int[] rows = getSelectedRows();
    if (rows != null)
    {
      for (int i = 0; i < rows.length; i++)
      {
        setRowSelected(rows[i], false);
      }
    }
  }

  public boolean isSomethingSelected()
  {
    if (_selectCount == 0)
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  public void setColumnSelected(int columnNo, boolean state)
  {
    /* Does nothing, since only rows can be selected */
  }

  public boolean isColumnSelected(int columnNo)
  {
    /* Does nothing, since only rows can be selected */
    return false;
  }

  public int[] getSelectedColumns()
  {
    /* Does nothing, since only rows can be selected */
    return null;
  }

  public void setRowSelected(int rowNo, boolean state)
  {
    // Returning on an unchanged state keeps _selectCount from counting a row twice.
    if (isRowSelected(rowNo) == state) return;
    
    // A true result from fireCancelableRowEvent stops the change, leaving the state, the count and
    // the display untouched.
    if (state)
    {
      // Are we allowed to select?
      if (_grid.fireCancelableRowEvent(
            rowNo, GridEvent.ROW_SELECTING)) return;

      // Store new state.
      if (_rows == null)
      {
        _rows = new boolean[_grid.getRowCount()];
      }

      _rows[rowNo] = true;
      _selectCount++;

      // Notify listeners.
      _grid.fireRowEvent(rowNo, GridEvent.ROW_SELECTED);
    }
    else
    {
      // Are we allowed to deselect?
      if (_grid.fireCancelableRowEvent(
            rowNo, GridEvent.ROW_DESELECTING)) return;
      
      // Store new state.
      _rows[rowNo] = false;
      _selectCount--;

      // Notify listeners.
      _grid.fireRowEvent(rowNo, GridEvent.ROW_DESELECTED);
    }

    // Update the display.
    _grid.paintRow(rowNo);
  }

  public boolean isRowSelected(int rowNo)
  {
    if (_rows == null || !_rows[rowNo])
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  public int[] getSelectedRows()
  {
    // Returns null, not an empty array, when nothing is selected.
    if (_selectCount == 0)
    {
      return null;
    }

    int pos = 0;
    int[] rows = new int[_selectCount];
    for (int i=0; i<_rows.length; i++)
    {
      if (isRowSelected(i))
      {
        rows[pos] = i;
        pos++;
        // Stops scanning once all counted rows are found.
        if (pos == _selectCount)
        {
          break;
        }
      }
    }
    return rows;
  }

  public void setCellSelected(int columnNo, int rowNo, boolean state)
  {
    setRowSelected(rowNo, state);
  }

  public boolean isCellSelected(int columnNo, int rowNo)
  {
    return isRowSelected(rowNo);
  }

  public Cell[] getSelectedCells()
  {
    /* Does nothing, since only rows can be selected */
    return null;
  }

  public void selectCellRange(int columnNo1, int rowNo1,
                              int columnNo2, int rowNo2)
  {
    // Column numbers are ignored; only the row span matters.
    _selectRowRange(rowNo1, rowNo2);
  }

  public void addCellToSelection(int columnNo, int rowNo)
  {
    setRowSelected(rowNo, true);
  }

  public void removeCellFromSelection(int columnNo, int rowNo)
  {
    setRowSelected(rowNo, false);
  }

  private void _selectRowRange(int rowNo1, int rowNo2)
  {
    int startRowRange;
    int endRowRange;

    // Determine where the range starts and ends.
    if (rowNo1 <= rowNo2)
    {
      startRowRange = rowNo1;
      endRowRange   = rowNo2;
    }
    else
    {
      startRowRange = rowNo2;
      endRowRange   = rowNo1;
    }

    // Deselect selected rows outside the range.
    int[] rows = getSelectedRows();
    if (rows != null)
    {
      for(int i=0; i<rows.length; i++)
      {
        int row = rows[i];

        // Rows outside the range are deselected first, then any unselected row inside it is
        // selected.
        if (row < startRowRange || row > endRowRange)
        {
          setRowSelected(row, false);
        }
      }
    }

    for(int i = startRowRange; i <= endRowRange; i++)
    {
      if (isRowSelected(i) == false)
      {
        setRowSelected(i, true);
      }
    }
  }

  /**
   * Null until the first selection; indexed by row number.
   */
  private boolean[] _rows;
  /**
   * Must equal the number of true entries in _rows, since getSelectedRows sizes its result from
   * it.
   */
  private int _selectCount;

  private Grid _grid;
}
