package oracle.ewt.dataSource;

import oracle.ewt.event.EwtEvent;

/**
 * Tells which run of items of a OneDDataSource was added, removed or changed.
 */
public class OneDDataSourceEvent extends EwtEvent
{
  public static final int ITEMS_ADDED = 2000;
  public static final int ITEMS_REMOVED = 2001;
  public static final int INVALIDATE_ITEMS = 2002;

  public OneDDataSourceEvent(OneDDataSource source,
                             int id,
                             int startIndex,
                             int itemCount)
  {
    super(source, id);
    _startIndex = startIndex;
    _itemCount = itemCount;
  }

  /**
   * Index of the first item concerned.
   */
  public int getStartIndex()
  {
    return _startIndex;
  }

  /**
   * Number of items concerned.
   */
  public int getItemCount()
  {
    return _itemCount;
  }

  private int _startIndex;
  private int _itemCount;
}
