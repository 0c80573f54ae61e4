package oracle.ewt.dataSource;

/**
 * A TwoDDataSourceListener that ignores every event; subclasses override the ones they need.
 */
public class TwoDDataSourceAdapter implements TwoDDataSourceListener
{
  public void rowsAdded(TwoDDataSourceEvent event)
  {
  }

  public void rowsRemoved(TwoDDataSourceEvent event)
  {
  }

  public void columnsAdded(TwoDDataSourceEvent event)
  {
  }

  public void columnsRemoved(TwoDDataSourceEvent event)
  {
  }

  public void invalidateCells(TwoDDataSourceEvent event)
  {
  }

  public void invalidateRows(TwoDDataSourceEvent event)
  {
  }

  public void invalidateColumns(TwoDDataSourceEvent event)
  {
  }
}
