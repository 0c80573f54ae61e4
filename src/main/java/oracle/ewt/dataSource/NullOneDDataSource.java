package oracle.ewt.dataSource;

/**
 * A OneDDataSource whose items hold no data: only their count is kept, so that a header can
 * follow the rows or columns of another source.
 */
public class NullOneDDataSource extends AbstractOneDDataSource
{
  public NullOneDDataSource(int itemCount)
  {
    _itemCount = itemCount;
  }

  public int getItemCount()
  {
    return _itemCount;
  }

  public Object getData(int index)
  {
    if ((index < 0) || (index >= _itemCount))
      throw new IndexOutOfBoundsException("index " + index + " is not valid.");
    return null;
  }

  /**
   * Adds count items before the item at index.
   */
  public void addItems(int index, int count)
  {
    if ((index < 0) || (index > _itemCount) || (count < 0))
      throw new IndexOutOfBoundsException("index " + index + " is not valid.");
    _itemCount += count;
    __fire(OneDDataSourceEvent.ITEMS_ADDED, index, count);
  }

  /**
   * Removes count items from index on.
   */
  public void removeItems(int index, int count)
  {
    if ((index < 0) || (count < 0) || (index + count > _itemCount))
      throw new IndexOutOfBoundsException("index " + index + " is not valid.");
    _itemCount -= count;
    __fire(OneDDataSourceEvent.ITEMS_REMOVED, index, count);
  }

  private int _itemCount;
}
