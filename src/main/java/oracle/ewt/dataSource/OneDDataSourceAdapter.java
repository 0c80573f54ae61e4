package oracle.ewt.dataSource;

/**
 * A OneDDataSourceListener that ignores every event; subclasses override the ones they need.
 */
public class OneDDataSourceAdapter implements OneDDataSourceListener
{
  public void itemsAdded(OneDDataSourceEvent event)
  {
  }

  public void itemsRemoved(OneDDataSourceEvent event)
  {
  }

  public void invalidateItems(OneDDataSourceEvent event)
  {
  }
}
