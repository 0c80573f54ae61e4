package oracle.ewt.grid;

import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.plaf.GridUI;

/**
 * ComplexAppearanceManager provides appearance management based upon
 * data sources.  Appearance for a cell will be derived from a
 * TwoDDataSource, for rows and columns from OneDDataSources.
 * Appearances have the following behavior:
 *
 * - The new Appearance for a cell is considered to be independent of any
 *   other Appearance for a cell; no side effects occur on any other
 *   cell.
 *
 * - The new Appearance for a row or column is considered to be independent
 *   of the row or column's cell Appearances.  When the Appearance for a
 *   row or column is either specified or queried, it is considered to be
 *   independent of any of its cell's Appearances.
 *
 * - At the beginning, cell, row, and column appearances are considered
 *   to be null.
 *
 * - If a cell appearance is null, its column appearance is used; if that
 *   is null as well, its row appearance is used for painting the cell.
 *
 * - If a cell appearance is not null, then its row or column appearance
 *   will be overridden by it.
 *
 * - If a cell appearance is null, and its column appearance is not null,
 *   then the cell appearance (returned by getCellAppearance) will be
 *   equal to the column appearance.
 *
 * The Grid can be notified of rows and columns having
 * been added or removed. This allows the Grid to notify its AppearanceManager
 * support so that it will adjust its state appropriately.
 *
 * @see Appearance
 * @see AppearanceManager
 */
public class ComplexAppearanceManager
implements AppearanceManager
{

  /**
   * Associates this ComplexAppearanceManager with a Grid.
   * This must be called before a bunch of the methods can be invoked
   * properly.
   */

  public void setParent(Grid grid)
  {
    // Stored row, column and cell appearances and the cached default are all dropped, because they
    // were sized for the previous grid's counts.
    _rows = _columns = null;
    _cells = null;
    _grid = grid;
    // With no grid, both counts are zero. A grid must be set before the default appearance is
    // first needed, because it comes from the grid's UI.
    _columnCount = (_grid == null)? 0 : _grid.getColumnCount();
    _rowCount = (_grid == null)? 0 : _grid.getRowCount();
    _appearance = null;
  }

  /**
   * Returns the appearance needed to paint a particular cell.
   * If no Appearance is specified for a cell, then the default appearance
   * defined by the look & feel will be used.  If there is an Appearance
   * defined for a cell, or its column or row, it will be used.
   */

  public Appearance getCellPaintingAppearance(int col, int row)
  {
    // Lookup order is cell, then column, then row, then the grid default; the first non-null wins.
    // The result is not copied, so changing it changes the stored appearance.
    Object data = null;
    if (_cells != null)
      data = _cells.getData(col, row);
    if (data == null && _columns != null)
      data = _columns.getData(col);
    if (data == null && _rows != null)
      data =_rows.getData(row);
    if (data !=  null)
      return(Appearance)data;
    return _getAppearance();
  }

  /**
   * Returns a copy of the default appearance.
   * An appearance that affects the entire grid. This is the lowest
   * default appearance, used when no appearance is set for a row, column,
   * or cell.
   */

  public Appearance getAppearance()
  {
    // Copies the cached default so callers cannot alter it. The first call creates it from the
    // look and feel.
    return _getAppearance().copy();
  }

  /**
   * Sets the default appearance.
   * An appearance that affects the entire grid. This is the lowest
   * default appearance, used when no appearance is set for a row, column,
   * or cell.
   */

  public void setAppearance(Appearance appearance)
  {
    // Stores a copy. A null argument throws NullPointerException here.
    _appearance = appearance.copy();
  }

  /**
   * Returns the appearance for the whole column.
   * If no Appearance is specified for the column, then the default
   * appearance for the Grid will be returned.
   */

  public Appearance getColumnAppearance(int col)
  {
    // Falls back to the grid default, never to a row appearance.
    if (_columns != null)
    {
      Object data = _columns.getData(col);
      if (data != null)
        return((Appearance)data).copy();
    }
    return getAppearance();
  }

  /**
   * Sets the appearance for the whole column.
   */

  public void setColumnAppearance(int col, Appearance app)
  {
    // Storage is created on the first set, sized by the column count at that moment. Columns added
    // later are tracked through columnsAdded.
    if (_columns == null)
      _columns = new ArrayOneDDataSource(_columnCount);
    // A null app clears the column entry, so lookups fall through to the next level.
    if (app != null)
      app = app.copy();
    _columns.setData(col, app);
  }


  /**
   * Returns the appearance for the whole row.
   * If no Appearance is specified for the row, then the default
   * appearance for the Grid will be returned.
   */

  public Appearance getRowAppearance(int row)
  {
    if (_rows != null)
    {
      Object o = _rows.getData(row);
      if (o != null)
        return((Appearance)o).copy();
    }
    return getAppearance();
  }

  /**
   * Sets the appearance for the whole row.
   */

  public void setRowAppearance(int row, Appearance app)
  {
    if (_rows == null)
    {
      _rows = new ArrayOneDDataSource(_rowCount);
    }
    if (app != null)
      app = app.copy();
    _rows.setData(row, app);
  }

  /**
   * Returns the appearance for a cell.
   * If no Appearance is specified for the cell, then either the column
   * or row appearance will be returned, in that order.  If neither is
   * set, then the default appearance for the Grid will be returned.
   */

  public Appearance getCellAppearance(int col, int row)
  {
    // Uses the same cell, column, row and default chain as painting, but returns a copy the caller
    // may change freely.
    Appearance app = getCellPaintingAppearance(col, row);
    if (app != null)
    {
      app = app.copy();
    }
    return app;
  }

  /**
   * Sets the appearance for a cell.
   */

  public void setCellAppearance(int col, int row, Appearance app)
  {
    // Sized by the current counts. Later row and column changes arrive through the notification
    // methods.
    if (_cells == null)
      _cells = new ArrayTwoDDataSource(_columnCount, _rowCount);

    if (app != null)
      app = app.copy();
    _cells.setData(col, row, app);
  }

// ---   ---   ---   ---   --- Grid Notification Methods ---   ---   ---   ---

  /**
   * Notification from Grid that a set of rows have been added.
   *
   * @param idx The starting index where the rows were added.
   * @param count The number of rows that were added.
   */

  public void rowsAdded(int idx, int count)
  {
    // Shifts stored row appearances so they stay with their rows. The count changes even when no
    // storage exists yet, so storage created later has the right size.
    if (_rows != null)
      _rows.addItems(idx, count);
    if (_cells != null)
      _cells.addRows(idx, count);
    _rowCount += count;
  }

  /**
   * Notification from Grid that a set of rows have been removed.
   *
   * @param idx The starting index where the rows were removed.
   * @param count The number of rows that were removed.
   */

  public void rowsRemoved(int idx, int count)
  {
    if (_rows != null)
      _rows.removeItems(idx, count);
    if (_cells != null)
      _cells.removeRows(idx, count);
    // The count drops even when nothing is stored yet. Example: 10 rows, remove 3 at index 2, and
    // storage created later holds 7.
    _rowCount -= count;
  }

  /**
   * Notification from Grid that a set of columns have been added.
   *
   * @param idx the starting index that the columns were added.
   * @param count the number of columns that were added.
   */

  public void columnsAdded(int idx, int count)
  {
    if (_columns != null)
      _columns.addItems(idx, count);
    if (_cells != null)
      _cells.addColumns(idx, count);
    // Keeps _columnCount in step with the grid, whether or not column or cell storage exists yet.
    _columnCount += count;
  }

  /**
   * Notification from Grid that a set of columns have been removed.
   *
   * @param idx the starting index that the columns were removed.
   * @param count the number of columns that were removed.
   */

  public void columnsRemoved(int idx, int count)
  {
    if (_columns != null)
      _columns.removeItems(idx, count);
    if (_cells != null)
      _cells.removeColumns(idx, count);
    _columnCount -= count;
  }


// ------------------ end public

  private Appearance _getAppearance()
  {
    // Cached after first creation; only setParent and setAppearance replace it.
    if (_appearance == null)
      _appearance = _createAppearance();
    return _appearance;
  }

  private Appearance _createAppearance()
  {
    // Needs a non-null grid whose UI is a GridUI; otherwise this throws.
    return((GridUI)_grid.getUI()).getDefaultAppearance(_grid);
  }

// ---   ---   ---   ---   --- Data   ---   ---   ---   ---   ---

  private Grid _grid;

  /** Appearances set per row, per column and per cell */

  private ArrayOneDDataSource _rows;
  private ArrayOneDDataSource _columns;
  private ArrayTwoDDataSource _cells;

  private int _columnCount;
  private int _rowCount;

  private Appearance _appearance;

}
