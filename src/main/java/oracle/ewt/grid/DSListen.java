/*
 * Forwards each of the data source's seven change notifications to the matching internal method of
 * the grid, one to one, passing the event on unchanged. The listener keeps no state besides the
 * grid and does no handling of its own, so added, removed or invalidated rows, columns and cells
 * are dealt with by the grid.
 */
package oracle.ewt.grid;

import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;

/**
 * Passes the changes of a grid's data source on to the grid.
 */
class DSListen implements TwoDDataSourceListener
{
  public DSListen(Grid grid)
  {
    _grid = grid;
  }

  public void rowsAdded(TwoDDataSourceEvent e)
  {
    _grid.internalRowsAdded(e);
  }

  public void rowsRemoved(TwoDDataSourceEvent e)
  {
    _grid.internalRowsRemoved(e);
  }

  public void columnsAdded(TwoDDataSourceEvent e)
  {
    _grid.internalColumnsAdded(e);
  }

  public void columnsRemoved(TwoDDataSourceEvent e)
  {
    _grid.internalColumnsRemoved(e);
  }

  public void invalidateCells(TwoDDataSourceEvent e)
  {
    _grid.internalInvalidateCells(e);
  }

  public void invalidateRows(TwoDDataSourceEvent e)
  {
    _grid.internalInvalidateRows(e);
  }

  public void invalidateColumns(TwoDDataSourceEvent e)
  {
    _grid.internalInvalidateColumns(e);
  }

  private Grid _grid;
}
