package oracle.ewt.grid;

/**
 * Bookkeeper for bounds and visibility stuff.
 *
 */
final class GeometryManager
{
  /**
   * Every item starts visible. _itemSize stays 0 until doLayout runs.
   */
  public GeometryManager(int size)
  {
    _items = size;
    _visibleItems = size;
    _itemSize = 0;
  }

  /**
   * Return the offset of the item with the given data source index relative to
   * the top/left corner. If the item
   * is not visible, the returned value is unpredictable (may be -1 or some other
   * negative number).
   * @return the offset of the item relative to the top/bottom-left
   * corner with the separators included.
   */
  public final int getItemPosition(int dsIndex)
  {
    // Without a positions array, no item is hidden and all items use _defaultSize, so the offset
    // is arithmetic. With default 20 and separator 2, index 3 gives 66. In direction 2 the order
    // is reversed, so with 10 items index 3 gives (10-3-1)*22 = 132.
    if (_itemPositions == null)
      if (_defaultSize == 0) return 0;
      else if (_direction == 2)
        return (_items - dsIndex - 1) * (_defaultSize + _separatorSize);
      else
        return dsIndex * (_defaultSize + _separatorSize);
    else
      return _itemPositions[dsIndex];
  }

  /**
   * Find an index of the item at the
   * <CODE>offset</CODE>
   * relative to the top/left corner.
   * @param offset relative to the top/left corner.
   * @return data source index or -1 if item was not found.
   */
  public final int getItemAt(int offset)
  {
    // Check for a special case: offset is greater than total size of items.
    if (offset > _itemSize) return -1;

    // Check for another special case: offset is negative. It is treated as 0.
    if (offset < 0) offset = 0;

    // In the uniform case the slot is offset / (size + separator). With step 22, offset 45 gives
    // slot 2. Past the last slot, the result clamps to the last item shown: _items-1, or 0 in
    // direction 2. A zero step returns -1 rather than dividing by zero.
    int itemPos;
    if (_itemPositions == null)
      if ((itemPos = _defaultSize + _separatorSize) == 0)
        return -1;
      else if (_direction == 2)
        return (offset / itemPos) < _items ? (_items - (offset / itemPos) - 1) : 0;
      else
        return (offset / itemPos) < _items ? (offset / itemPos) : (_items - 1);
    else {
      int separatorSize = _separatorSize;

      // Scans in visible order and reads positions from the last doLayout. Each hit range includes
      // the trailing separator, so a point on a separator reports the item before it.
      for (int i = 0; i < _items; i ++)
      {
        int dsIndex = convertVIndexToDSIndex(i);
        if (isItemVisible(dsIndex))
        {
          itemPos = _itemPositions[dsIndex];
          int itemSize = getItemSize(dsIndex);

          if ((offset >= itemPos) && (offset < (itemPos + itemSize + separatorSize)))
          {
            return dsIndex;
          }
        }
      }
      return -1;
    }
  }

  /**
   * Computes position of all items. Also computes combined length of items.
   */
  final int doLayout()
  {
    // The total is cached here, and getItemAt and getTotalItemSize read it without relaying out.
    _itemSize = _layout();

    return _itemSize;
  }

  /**
   * @return combined size of all visible items and their separators,
   * as computed by the last layout.
   */
  public final int getTotalItemSize()
  {
    return _itemSize;
  }

  public final void setDefaultItemSize(int defaultItemSize)
  {
    _defaultSize = defaultItemSize;
  }

  public final int getDefaultItemSize()
  {
    return _defaultSize;
  }

  /**
   * Notifies geometry manager that a number of items
   * have been added at the specified index.
   * @param firstItem - an index in data source.
   */
  public final void itemsAdded(int firstItem, int length)
  {
    // New position slots are zero-filled, so they count as visible. New size slots are set to -1
    // so they follow _defaultSize.
    if (_itemPositions != null)
      _itemPositions = _addToArray(_itemPositions, firstItem, length);

    if (_itemSizes != null)
    {
      _itemSizes = _addToArray(_itemSizes, firstItem, length);
      for (int i = firstItem; i < firstItem + length; i ++)
      {
        _itemSizes[i] = -1; // default
      }
    }

    // Any custom order is dropped, and ordering falls back to the direction-based default.
    if (_dataSourceToVisible != null)
    {
      _dataSourceToVisible = null;
      _visibleToDataSource = null;
    }

    _items += length;
    _visibleItems += length;
  }

  /**
   * Notifies geometry manager that a number of items have been removed starting from the specified index.
   */
  public final void itemsRemoved(int firstItem, int length)
  {
    if (_itemPositions != null)
      _itemPositions = _removeFromArray(_itemPositions, firstItem, length);

    if (_itemSizes != null)
      _itemSizes = _removeFromArray(_itemSizes, firstItem, length);

    // Removed items may have been hidden, so the visible count is recounted. This must come after
    // the arrays shrink and _items drops, because isItemVisible indexes _itemPositions.
    _items -= length;

    _visibleItems = 0;
    for (int i = 0; i < _items; i++)
      if (isItemVisible(i)) _visibleItems++;

    if (_dataSourceToVisible != null)
    {
      _dataSourceToVisible = null;
      _visibleToDataSource = null;
    }
  }

  public final void setItemVisible(int index, boolean visible)
  {
    if (isItemVisible(index) == visible)
    {
      return;
    }
    // Hidden state exists only as -1 in _itemPositions, so the first hide creates the array. An
    // item shown again holds 0 until the next layout.
    if (_itemPositions == null)
    {
      _createItemPositions();
    }
    if (!visible)
    {
      _itemPositions[index] = -1;
      _visibleItems--;
    }
    else
    {
      _itemPositions[index] = 0;
      _visibleItems++;
    }
  }

  public final boolean isItemVisible(int index)
  {
    if (_itemPositions == null)
    {
      return true;
    }
    else
    {
      if (_itemPositions[index] == -1)
      {
        return false;
      }
      else
      {
        return true;
      }
    }
  }

  public final void setItemVisibleIndex(int dsIndex, int vIndex)
  {
    // Both maps are built only when first needed, starting from the current direction's order.
    if(_visibleToDataSource == null)
    {
      if(convertDSIndexToVIndex(dsIndex) == vIndex) return;

      _visibleToDataSource = new int [_items];
      _dataSourceToVisible = new int [_items];

      if(_direction == 2)
      {
        for(int i=0; i<_items; i++)
        {
          _visibleToDataSource[i]=_items-i-1;
          _dataSourceToVisible[i]=_items-i-1;
        }
      }
      else
      {
        for(int i=0; i<_items; i++)
        {
          _visibleToDataSource[i]=i;
          _dataSourceToVisible[i]=i;
        }
      }

      // Having a positions array forces _layout onto the per-item path, which honours the mapping.
      // The uniform path ignores order.
      if (_itemPositions == null)
      {
        _createItemPositions();
      }
    }

    int from = _dataSourceToVisible[dsIndex];

    if(from == vIndex)
    {
      return;
    }

    // Example: order [a,b,c,d] with d moved from slot 3 to 1. Slots 1..2 shift down to give
    // [a,b,b,c], then slot 1 takes d, giving [a,d,b,c].
    if (from > vIndex)
    {
      // move all elements of array from 'vIndex' to 'from' one position down.
      System.arraycopy(
              _visibleToDataSource, vIndex,
              _visibleToDataSource, vIndex + 1,
              from - vIndex);
    } else {
      // move all elements of array from 'from+1' to 'vIndex' one position up.
      System.arraycopy(
              _visibleToDataSource, from + 1,
              _visibleToDataSource, from,
              vIndex - from);
    }
    // put new mapping in.
    _visibleToDataSource[vIndex] = dsIndex;
    // Rebuilds the inverse so the two maps stay exact inverses of each other.
    _updateDataSourceToVisible();
  }

  /**
   * Set size of a given item.
   * @param index A data source index, not visible index.
   */
  public final void setItemSize(int index, int size)
  {
    // Unset entries are -1, so a later setDefaultItemSize still applies to them.
    if (_itemSizes == null)
    {
      _createItemSizes();
    }

    _itemSizes[index] = size;
  }

  /**
   * Get size of a given item.
   * @param index A data source index, not visible index.
   */
  public final int getItemSize(int index)
  {
    if (_itemSizes == null)
    {
      return _defaultSize;
    }
    int size = _itemSizes[index];

    return (size == -1) ? _defaultSize : size;
  }

  /** Size between two items */
  public final int getSeparatorSize()
  {
    return _separatorSize;
  }

  public final void setSeparatorSize(int separatorSize)
  {
    _separatorSize = separatorSize;
  }

  public final int getVisibleItemCount()
  {
    return _visibleItems;
  }

  public final int convertDSIndexToVIndex(int dsIndex)
  {
    if(_dataSourceToVisible == null)
    {
      return _direction == 2 ? _items - dsIndex - 1 : dsIndex;
    }
    else
    {
      return _dataSourceToVisible[dsIndex];
    }
  }

  public final  int convertVIndexToDSIndex(int vIndex)
  {
    if(_visibleToDataSource == null)
    {
      return _direction == 2 ? _items - vIndex - 1 : vIndex;
    }
    else
    {
      return _visibleToDataSource[vIndex];
    }
  }

  public boolean hasOrderChanged() {
    return _visibleToDataSource != null ? true : false;
  }

  public final void setReadingDirection(int direction) {
    // Only 1 and 2 are accepted, and any other value throws before state changes. Without maps,
    // the conversion methods derive reversal from _direction alone.
    if (direction == 2 || direction == 1) {
      _direction = direction;
    } else {
      throw new IllegalArgumentException();
    }

    if(_items == 0)
      return;

    // Swaps entries pairwise from both ends, e.g. [0,1,2] becomes [2,1,0], then rebuilds the
    // inverse map.
    if(_dataSourceToVisible != null)
    {
      for (int i=0; i < _items/2; i++)
      {
        int tmp = _visibleToDataSource[i];
        _visibleToDataSource[i] = _visibleToDataSource[_items-i-1];
        _visibleToDataSource[_items-i-1] = tmp;
      }
      _updateDataSourceToVisible();
    }
  }

  ///////////////////////////////////////////////////////////////////////////////////////
  // INTERNAL HELPERS
  ///////////////////////////////////////////////////////////////////////////////////////

  /**
   * Adds a number of new items into <CODE>array</CODE> at
   * <CODE>position</CODE>.
   */
  private int[] _addToArray(int[] array, int position, int length)
  {
    // Slots from position to position+length-1 stay zero. Inserting 2 at 1 into [a,b,c] gives
    // [a,0,0,b,c].
    int oldLength = array.length;
    int[] newArray = new int[oldLength + length];
    if (position != 0)
    {
      System.arraycopy(array, 0, newArray, 0, position);
    }
    if (position != oldLength)
    {
      System.arraycopy(array, position, newArray, position + length, oldLength - position);
    }

    return newArray;
  }

  /**
   * Removes a number of items from <CODE>array</CODE> at <CODE>position</CODE>.
   */
  private int[] _removeFromArray(int[] array, int position, int length)
  {
    int oldLength = array.length;
    int[] newArray = new int[oldLength - length];
    if (position != 0)
    {
      System.arraycopy(array, 0, newArray, 0, position);
    }
    // The tail copy is skipped when the removed run reaches the end of the array.
    if (oldLength - length != position)
    {
      System.arraycopy(
        array,
        position + length,
        newArray,
        position,
        oldLength - (position + length));
    }

    return newArray;
  }

  private void _updateDataSourceToVisible()
  {
    int i;
    int dsIndex;

    for(i=0; i<_items; i++)
    {
      dsIndex=_visibleToDataSource[i];
      _dataSourceToVisible[dsIndex]=i;
    }
  }

  private void _updateVisibleToDataSource()
  {
    int i;
    int vIndex;

    for(i=0; i<_items; i++)
    {
      vIndex=_dataSourceToVisible[i];
      _visibleToDataSource[vIndex]=i;
    }
  }

  private void _createItemSizes()
  {
    _itemSizes = new int[_items];
    for (int i = 0; i < _items; i++)
    {
      _itemSizes[i] = -1; // default;
    }
  }

  private void _createItemPositions()
  {
    _itemPositions = new int[_items];
  }

  private int _layout()
  {
    if (_itemSizes == null && _itemPositions == null)
    {
      // The total includes a separator after the last item as well. With 5 items, default 20 and
      // separator 2, it is 110.
      if (_defaultSize == 0) return 0; // for predictable behavior
      
      return (_defaultSize + _separatorSize)*_visibleItems;
    }
    else
    {
      if (_itemPositions == null)
      {
        _createItemPositions();
      }
      int tempSize = 0;
      int separatorSize = _separatorSize;
      // Offsets accumulate in visible order, so reordering moves items. Hidden items are re-marked
      // -1.
      for (int i = 0; i < _items; i++)
      {
        int dsIndex = convertVIndexToDSIndex(i);
        if (!isItemVisible(dsIndex))
        {
          _itemPositions[dsIndex] = -1;
        }
        else
        {
          _itemPositions[dsIndex] = tempSize;
          tempSize += getItemSize(dsIndex) + separatorSize;
        }
      }
      return tempSize;
    }
  }

  /** Position of each item slot; -1 marks a hidden item. */
  private int[] _itemPositions;

  /** Size of each item slot. */
  private int[] _itemSizes;

  /** Mapping from dataSource indices to visible indices. */
  private int[] _dataSourceToVisible;

  /** Mapping from visible indices to dataSource indices. */
  private int[] _visibleToDataSource;

  /** Number of data source items */
  private int _items;

  /** Number of visible items. */
  private int _visibleItems;

  /** Combined length of all items. */
  private int _itemSize;

  /** Default item size. */
  private int _defaultSize;

  /** Size of the separator between items */
  private int _separatorSize;

  /** Reading direction: 1, or 2 for reversed item order */
  private int _direction = 1;
}
