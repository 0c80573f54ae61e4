/*
 * Carries the id of a change and the block of cells it touches: a starting column with a column
 * count, and a starting row with a row count. Fields are set once in the constructor and only read
 * afterwards.
 */
package oracle.ewt.dataSource;

import oracle.ewt.event.EwtEvent;

/**
 * Tells which block of columns and rows of a TwoDDataSource was added, removed or changed.
 */
public class TwoDDataSourceEvent extends EwtEvent
{
  /**
   * The ids 2100 to 2106 do not overlap the 2000 to 2002 used by OneDDataSourceEvent.
   */
  public static final int ROWS_ADDED = 2100;
  public static final int ROWS_REMOVED = 2101;
  public static final int COLUMNS_ADDED = 2102;
  public static final int COLUMNS_REMOVED = 2103;
  public static final int INVALIDATE_CELLS = 2104;
  public static final int INVALIDATE_ROWS = 2105;
  public static final int INVALIDATE_COLUMNS = 2106;

  /**
   * ArrayTwoDDataSource gives the axis that did not change as its whole range, starting at 0 with
   * its full count.
   */
  public TwoDDataSourceEvent(TwoDDataSource source,
                             int id,
                             int columnStartIndex,
                             int columnCount,
                             int rowStartIndex,
                             int rowCount)
  {
    super(source, id);
    _columnStartIndex = columnStartIndex;
    _columnCount = columnCount;
    _rowStartIndex = rowStartIndex;
    _rowCount = rowCount;
  }

  public int getColumnStartIndex()
  {
    return _columnStartIndex;
  }

  public int getColumnCount()
  {
    return _columnCount;
  }

  public int getRowStartIndex()
  {
    return _rowStartIndex;
  }

  public int getRowCount()
  {
    return _rowCount;
  }

  private int _columnStartIndex;
  private int _columnCount;
  private int _rowStartIndex;
  private int _rowCount;
}
