/*
 * Keeps a table of cells as one array per column, each holding _rowCount slots. The row count is
 * stored on its own so it is still known when there are no columns. Each change builds new arrays
 * of the new size, swaps them in and updates the counts before calling _fire, so listeners already
 * see the new shape when they are told of it.
 */
package oracle.ewt.dataSource;

import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;

/**
 * A TwoDDataSource that keeps its cells in an array of columns.
 */
public class ArrayTwoDDataSource implements TwoDDataSource
{
  /**
   * Creates a source of columnCount by rowCount cells, each null.
   */
  public ArrayTwoDDataSource(int columnCount, int rowCount)
  {
    _columns = new Object[columnCount][];
    for (int i = 0; i < columnCount; i++)
      _columns[i] = new Object[rowCount];
    _rowCount = rowCount;
  }

  public int getColumnCount()
  {
    return _columns.length;
  }

  public int getRowCount()
  {
    return _rowCount;
  }

  public Object getData(int column, int row)
  {
    return _columns[column][row];
  }

  public void setData(int column, int row, Object data)
  {
    _columns[column][row] = data;
    // A write invalidates only its own cell: a block one column wide and one row high, starting at
    // that cell.
    _fire(TwoDDataSourceEvent.INVALIDATE_CELLS, column, 1, row, 1);
  }

  /**
   * Inserts count empty columns before the column at index.
   */
  public void addColumns(int index, int count)
  {
    // For example, with 3 columns, index 1 and count 2, the new array has 5 slots. Column 0 stays
    // where it is, columns 1 and 2 move to 3 and 4, and slots 1 and 2 get new arrays of _rowCount
    // nulls.
    Object[][] columns = new Object[_columns.length + count][];
    System.arraycopy(_columns, 0, columns, 0, index);
    System.arraycopy(_columns, index, columns, index + count, _columns.length - index);
    for (int i = index; i < index + count; i++)
      columns[i] = new Object[_rowCount];
    _columns = columns;
    // The event covers every row of the new columns, from row 0 for _rowCount rows.
    _fire(TwoDDataSourceEvent.COLUMNS_ADDED, index, count, 0, _rowCount);
  }

  /**
   * Removes count columns from index on.
   */
  public void removeColumns(int index, int count)
  {
    Object[][] columns = new Object[_columns.length - count][];
    System.arraycopy(_columns, 0, columns, 0, index);
    // The tail copied is the columns after the removed run. For example, with 5 columns, index 1
    // and count 2, column 0 stays and columns 3 and 4 move to 1 and 2.
    System.arraycopy(_columns, index + count, columns, index, columns.length - index);
    _columns = columns;
    _fire(TwoDDataSourceEvent.COLUMNS_REMOVED, index, count, 0, _rowCount);
  }

  /**
   * Inserts count empty rows before the row at index.
   */
  public void addRows(int index, int count)
  {
    // The index may equal _rowCount, which appends the rows at the end. The check runs before any
    // column is replaced, so a bad index leaves the table as it was.
    _checkRow(index, _rowCount);
    for (int i = 0; i < _columns.length; i++)
    {
      // For example, with 3 rows, index 1 and count 2, each column becomes 5 slots long: row 0
      // stays, rows 1 and 2 move to 3 and 4, and slots 1 and 2 are null.
      Object[] column = new Object[_rowCount + count];
      System.arraycopy(_columns[i], 0, column, 0, index);
      System.arraycopy(_columns[i], index, column, index + count, _rowCount - index);
      _columns[i] = column;
    }
    // The count is raised only after the loop, because the copies above use the old count.
    _rowCount += count;
    _fire(TwoDDataSourceEvent.ROWS_ADDED, 0, _columns.length, index, count);
  }

  /**
   * Removes count rows from index on.
   */
  public void removeRows(int index, int count)
  {
    // Checking the end of the run, index + count, against _rowCount keeps the removed rows inside
    // the table.
    _checkRow(index + count, _rowCount);
    for (int i = 0; i < _columns.length; i++)
    {
      Object[] column = new Object[_rowCount - count];
      System.arraycopy(_columns[i], 0, column, 0, index);
      System.arraycopy(_columns[i], index + count, column, index, column.length - index);
      _columns[i] = column;
    }
    _rowCount -= count;
    _fire(TwoDDataSourceEvent.ROWS_REMOVED, 0, _columns.length, index, count);
  }

  public void addDataSourceListener(TwoDDataSourceListener listener)
  {
    _listeners.addListener(listener);
  }

  public void removeDataSourceListener(TwoDDataSourceListener listener)
  {
    _listeners.removeListener(listener);
  }

  /**
   * Builds one event and passes that same object to every listener. Any id other than the four add
   * and remove ids goes to invalidateCells.
   */
  private void _fire(int id, int column, int columnCount, int row, int rowCount)
  {
    TwoDDataSourceEvent event = new TwoDDataSourceEvent(this, id, column, columnCount,
                                                        row, rowCount);
    Enumeration e = _listeners.getListeners();
    while (e.hasMoreElements())
    {
      TwoDDataSourceListener listener = (TwoDDataSourceListener)e.nextElement();
      switch (id)
      {
        case TwoDDataSourceEvent.ROWS_ADDED:      listener.rowsAdded(event); break;
        case TwoDDataSourceEvent.ROWS_REMOVED:    listener.rowsRemoved(event); break;
        case TwoDDataSourceEvent.COLUMNS_ADDED:   listener.columnsAdded(event); break;
        case TwoDDataSourceEvent.COLUMNS_REMOVED: listener.columnsRemoved(event); break;
        default:                                  listener.invalidateCells(event); break;
      }
    }
  }

  private static void _checkRow(int row, int last)
  {
    if ((row < 0) || (row > last))
      throw new IndexOutOfBoundsException("row " + row + " is not valid.");
  }

  /**
   * _columns[c][r] is the cell at column c, row r.
   */
  private Object[][] _columns;
  private int _rowCount;
  private ListenerManager _listeners = new ListenerManager();
}
