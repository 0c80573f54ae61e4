package oracle.ewt.dataSource;

/**
 * A OneDDataSource that keeps its items in an array.
 */
public class ArrayOneDDataSource extends AbstractOneDDataSource
{
  /**
   * Creates a source of itemCount items, each null.
   */
  public ArrayOneDDataSource(int itemCount)
  {
    _items = new Object[itemCount];
    _itemCount = itemCount;
  }

  /**
   * Creates a source holding a copy of items; null gives an empty source.
   */
  public ArrayOneDDataSource(Object[] items)
  {
    this(0);
    if (items != null)
      addItems(0, items);
  }

  public int getItemCount()
  {
    return _itemCount;
  }

  public Object getData(int index)
  {
    _checkIndex(index, _itemCount - 1);
    return _items[index];
  }

  public void setData(int index, Object data)
  {
    _checkIndex(index, _itemCount - 1);
    _items[index] = data;
    __fire(OneDDataSourceEvent.INVALIDATE_ITEMS, index, 1);
  }

  /**
   * Inserts count null items before the item at index.
   */
  public void addItems(int index, int count)
  {
    _insert(index, count);
    __fire(OneDDataSourceEvent.ITEMS_ADDED, index, count);
  }

  /**
   * Inserts the given items before the item at index.
   */
  public void addItems(int index, Object[] items)
  {
    _insert(index, items.length);
    System.arraycopy(items, 0, _items, index, items.length);
    __fire(OneDDataSourceEvent.ITEMS_ADDED, index, items.length);
  }

  /**
   * Removes count items from index on.
   */
  public void removeItems(int index, int count)
  {
    if ((count < 0) || (index < 0) || (index + count > _itemCount))
      throw new IndexOutOfBoundsException("index " + index + " is not valid.");

    System.arraycopy(_items, index + count, _items, index, _itemCount - index - count);
    _itemCount -= count;
    for (int i = _itemCount; i < _itemCount + count; i++)
      _items[i] = null;

    __fire(OneDDataSourceEvent.ITEMS_REMOVED, index, count);
  }

  private void _insert(int index, int count)
  {
    _checkIndex(index, _itemCount);
    if (count < 0)
      throw new IllegalArgumentException("count " + count + " is not valid.");

    if (_itemCount + count > _items.length)
    {
      Object[] items = new Object[Math.max(_itemCount + count, _items.length * 2)];
      System.arraycopy(_items, 0, items, 0, _itemCount);
      _items = items;
    }

    System.arraycopy(_items, index, _items, index + count, _itemCount - index);
    for (int i = index; i < index + count; i++)
      _items[i] = null;
    _itemCount += count;
  }

  private static void _checkIndex(int index, int last)
  {
    if ((index < 0) || (index > last))
      throw new IndexOutOfBoundsException("index " + index + " is not valid.");
  }

  private Object[] _items;
  private int _itemCount;
}
