/*
 * Holds the listener list for its subclasses and sends each data change to every registered
 * listener, choosing the callback from the event id.
 */
package oracle.ewt.dataSource;

import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;

/**
 * Keeps the listeners of a OneDDataSource and tells them of changes.
 */
abstract class AbstractOneDDataSource implements OneDDataSource
{
  public void addDataSourceListener(OneDDataSourceListener listener)
  {
    _listeners.addListener(listener);
  }

  public void removeDataSourceListener(OneDDataSourceListener listener)
  {
    _listeners.removeListener(listener);
  }

  /**
   * Builds one event shared by all listeners; any id other than added or removed, such as
   * INVALIDATE_ITEMS, goes to invalidateItems.
   */
  void __fire(int id, int startIndex, int count)
  {
    OneDDataSourceEvent event = new OneDDataSourceEvent(this, id, startIndex, count);
    Enumeration e = _listeners.getListeners();
    while (e.hasMoreElements())
    {
      OneDDataSourceListener listener = (OneDDataSourceListener)e.nextElement();
      if (id == OneDDataSourceEvent.ITEMS_ADDED)
        listener.itemsAdded(event);
      else if (id == OneDDataSourceEvent.ITEMS_REMOVED)
        listener.itemsRemoved(event);
      else
        listener.invalidateItems(event);
    }
  }

  private ListenerManager _listeners = new ListenerManager();
}
