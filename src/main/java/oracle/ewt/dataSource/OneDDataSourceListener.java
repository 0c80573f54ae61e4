package oracle.ewt.dataSource;

import java.util.EventListener;

/**
 * Told when items of a OneDDataSource are added, removed or changed.
 */
public interface OneDDataSourceListener extends EventListener
{
  public void itemsAdded(OneDDataSourceEvent event);

  public void itemsRemoved(OneDDataSourceEvent event);

  public void invalidateItems(OneDDataSourceEvent event);
}
