/*
 * Lays out header items along one axis, giving each item a size plus a trailing separator. It
 * stays in an arithmetic mode, computing positions from the default size, until per-item sizes,
 * hiding or reordering create per-item arrays. doLayout then walks the items in visible order and
 * stores cumulative positions, with -1 for hidden items. Two permutation arrays map data-source
 * indexes to visible slots and back, and reading direction 2 mirrors that order. itemsAdded and
 * itemsRemoved keep the arrays aligned with the data source and discard any custom order.
 */
package oracle.ewt.header;

// ==========================================================================
// class GeometryManager
// ==========================================================================

// Reading direction: 1 is left to right, 2 is right to left.
final class GeometryManager
{
  /**
   * All items start visible; the total size stays 0 until doLayout runs.
   */
  public GeometryManager(int items)
  {
    _items = items;
    _visibleItems = items;
    _itemSize = 0;
  }

  public final int getItemPosition(int index)
  {
    if (_itemPositions == null)
    {
      // Arithmetic mode: with default 20 and separator 2, index 3 is at 3*22=66 left to right, and
      // with 5 items right to left at (5-3-1)*22=22.
      if (_defaultSize == 0)         { return 0; }
      if (_direction == 2)
        return (_items-index-1)*(_defaultSize+_separatorSize);
      else
        return index*(_defaultSize+_separatorSize);
    }
    // Array mode: the value is -1 for a hidden item and reflects the last doLayout.
    return _itemPositions[index];
  }

  public final int getItemAt(int position) 
  {
    // Positions beyond the laid-out total return -1, and negative positions clamp to 0.
    if (position > _itemSize) return -1;
    if (position < 0) position = 0;
    
    if (_itemPositions == null)
    {
      int iPP = _defaultSize + _separatorSize;
      if (iPP == 0)         { return -1; }
      // With a pitch of 22, position 50 falls in slot 2; slots past the end clamp to the last
      // item, or to item 0 when reading right to left.
      int slot = position/iPP;
      if (_direction == 2)
        if (slot < _items) return _items-slot-1;
        else return 0;
      else
        if (slot < _items) return slot;
        else return _items-1;
    }
    
    int separator = _separatorSize;
    
    // Scans in visible order and returns a data-source index; each item's hit range also covers
    // its trailing separator.
    for(int i=0; i<_items; i++)
    {
      int dsi = convertVIndexToDSIndex(i);
      if (isItemVisible(dsi))
      {
        int start  = _itemPositions[dsi];
        int size   = getItemSize(dsi);
        int end    = start + size;
        if ((position >= start) && (position < end+separator))
          return dsi;
      }
    }
    return -1;
  }

  final int doLayout()
  {
    // Must be rerun after sizes, visibility or order change, or getItemAt, getItemPosition and
    // getTotalItemSize report the old layout.
    _itemSize = _layout();
    return _itemSize;
  }

  public final int getTotalItemSize()
  {
    return _itemSize;
  }

  public final void setDefaultItemSize(int defaultSize)
  {
    _defaultSize = defaultSize;
  }

  public final int getDefaultItemSize()
  {
    return _defaultSize;
  }

  public final void itemsAdded(int start, int length)
  {
    // New position slots are 0, which means visible; new size slots get -1, which means default
    // size.
    if (_itemPositions != null)
       _itemPositions = _addToArray (_itemPositions,start,length);
    if (_itemSizes != null)
     {
       _itemSizes = _addToArray (_itemSizes,start,length);
       for (int i=start; i<start+length; i++)
         _itemSizes[i] = -1;
     }
    if (_dataSourceToVisible != null)
    {
      // Any custom order is dropped, so indexes fall back to natural or mirrored order.
      _dataSourceToVisible = null;
      _visibleToDataSource = null;
    }

    _items += length;
    _visibleItems += length;
  }    

  public final void itemsRemoved(int start, int length)
  {
    if (_itemPositions != null)
      _itemPositions = _removeFromArray (_itemPositions,start,length);
    if (_itemSizes != null)
      _itemSizes = _removeFromArray (_itemSizes,start,length);
    _items -= length;
    // Recounted from scratch because the removed items may have been hidden.
    _visibleItems = 0;
    for (int i=0;i<_items;i++)
      if (isItemVisible(i))
        _visibleItems++;
    if (_dataSourceToVisible != null)
    {
      _dataSourceToVisible = null;
      _visibleToDataSource = null;
    }
  }

  public final void setItemVisible(int index, boolean visible)
  {
    if(isItemVisible(index) == visible)
      return;

    // Hiding needs the positions array, since -1 in it is the only hidden marker.
    if (_itemPositions == null)
      _createItemPositions();

    if(visible == false)
    {
      _itemPositions[index] = -1;
      --_visibleItems;
    }
    else
    {
      // 0 is a placeholder that marks the item visible until doLayout assigns its real position.
      _itemPositions[index] = 0;
      ++_visibleItems;
    }
  }

  public final boolean isItemVisible(int index)
  {
    if (_itemPositions == null)
      return true;
    if (_itemPositions[index] == -1)
      return false;
    return true;
  }

  public final void setItemVisibleIndex(int index, int visibleIndex)
  {
    if (_visibleToDataSource == null)
    {
      // When the item already sits in the requested slot, no arrays are created and
      // hasOrderChanged stays false.
      if (convertDSIndexToVIndex(index) == visibleIndex)
        return;
      
      _visibleToDataSource = new int[_items];
      _dataSourceToVisible = new int[_items];
      
      if (_direction == 2)
      {
        for(int i=0; i<_items; ++i)
        {
          _visibleToDataSource[i] = _items-i-1;
          _dataSourceToVisible[i] = _items-i-1;
        }
      }
      else
      {
        for(int i=0; i<_items; ++i)
        {
          _visibleToDataSource[i] = i;
          _dataSourceToVisible[i] = i;
        }
      }
    
      if (_itemPositions == null)
        _createItemPositions();
    }
    
    int oldIndex = _dataSourceToVisible[index];
    if(oldIndex == visibleIndex)
      return;
    
    if(oldIndex > visibleIndex)
      System.arraycopy(_visibleToDataSource, visibleIndex,
                       _visibleToDataSource, visibleIndex + 1, 
                       oldIndex - visibleIndex);
    else
      System.arraycopy(_visibleToDataSource, oldIndex + 1, 
                       _visibleToDataSource, oldIndex, 
                       visibleIndex - oldIndex);
    _visibleToDataSource[visibleIndex] = index;
    _updateDataSourceToVisible();
  }

  public final void setItemSize(int index, int size)
  {
    if (_itemSizes == null)
      _createItemSizes();

    _itemSizes[index] = size;
  }

  public final int getItemSize(int index)
  {
    if (_itemSizes == null)
      return _defaultSize;
    int size =  _itemSizes[index];
    // -1 marks an item without its own size, so setItemSize(i, -1) returns it to the default.
    if (size == -1)
      return _defaultSize;
    return size;
  }

  public final void setSeparatorSize(int separatorSize)
  {
    _separatorSize = separatorSize;
  }
  
  public final int getSeparatorSize()
  {
    return _separatorSize;
  }

  public final int getVisibleItemCount()
  {
    return _visibleItems;
  }

  public final int convertDSIndexToVIndex(int dsIndex)
  {
    if (_dataSourceToVisible==null)
    {
      if (_direction == 2)
        return _items-dsIndex-1;
      else
        return dsIndex;
    }
    return _dataSourceToVisible[dsIndex];
  }

  public final int convertVIndexToDSIndex(int vIndex)
  {
    if (_visibleToDataSource==null)
    {
      if (_direction == 2)
        return _items-vIndex-1;
      else
        return vIndex;
    }
    return _visibleToDataSource[vIndex];
  }

  public boolean hasOrderChanged()
  {
    if (_visibleToDataSource == null)   { return false; }
    else                                { return true;  }
  }

  public final void setReadingDirection(int direction)
  {
    if (direction == 2)
      _direction = direction;
    else if (direction == 1)
      _direction = direction;
    else
        throw new IllegalArgumentException();
      
      // Without a custom permutation, the conversions compute mirroring from _direction directly,
      // so only an existing permutation needs reversing.
      if ((_items == 0) || (_dataSourceToVisible == null))
        return;

      for(int i=0; i<_items/2; ++i)
      {
        int tempIndex = _visibleToDataSource[i];
        _visibleToDataSource[i] = _visibleToDataSource[_items-i-1];
        _visibleToDataSource[_items-i-1] = tempIndex;
      }

      _updateDataSourceToVisible();
  }

  /**
   * Inserts zero-filled slots: length 4, start 1, length 2 turns [a,b,c,d] into [a,0,0,b,c,d].
   */
  private int[] _addToArray(int[] array, int start, int length)
  {
    int oldSize = array.length ;
    int [] newArray = new int[oldSize+length];
    if (start != 0) System.arraycopy(array,0, 
                     newArray,0,start);
    if (start != oldSize)  System.arraycopy(array,start, 
                     newArray,start+length,
                     oldSize-start);
    return(newArray);
 
  }

  private int[] _removeFromArray(int[] array, int start, int length)
  {
    int oldSize = array.length; 
    int [] newArray = new int[oldSize-length];
    if (start != 0) System.arraycopy(array,0, 
                      newArray,0,start);;
    if (oldSize-length != start) System.arraycopy
        (array,start+length,newArray,start, oldSize-(start+length));
    return(newArray);
  }

  private void _updateDataSourceToVisible()
  {
    for(int i=0; i<_items; ++i)
    {
      int tempI = _visibleToDataSource[i];
      _dataSourceToVisible[tempI] = i;
    }
  }

  private void _updateVisibleToDataSource()
  {
    for(int i=0; i<_items; ++i)
    {
      int tempI = _dataSourceToVisible[i];
      _visibleToDataSource[tempI] = i;
    }
  }

  private void _createItemSizes()
  {
    _itemSizes = new int[_items];;
    for(int i = 0; i < _items; ++i)
      _itemSizes[i] = -1;
  }

  private void _createItemPositions()
  {
    _itemPositions = new int[_items];;
  }

  private int _layout()
  {
    // Fast path when no item has its own size or visibility: (default+separator) times the visible
    // count, or 0 when the default size is 0.
    if (_itemSizes == null && _itemPositions == null)
    {
      if (_defaultSize == 0) return 0;
      else                   { return (_defaultSize+_separatorSize)*_visibleItems; }
    }

    if (_itemPositions == null)
      _createItemPositions();

    int pos  = 0;
    int separator;
    if (_separatorSize == 0) separator = 0;
    else                     separator = _separatorSize;

    for(int i = 0; i < _items; ++i) 
    {
      int dataSourceIndex = convertVIndexToDSIndex(i); 

      if (!isItemVisible(dataSourceIndex)) {
        _itemPositions[dataSourceIndex] = -1; // hide the item
        continue;
      } 
        
      _itemPositions[dataSourceIndex] = pos;
      pos += getItemSize(dataSourceIndex)+separator;
    }

    return pos;
  }

  private int     _items;
  private int     _visibleItems;
  /**
   * Total laid-out length of all visible items and separators, not the size of one item.
   */
  private int     _itemSize;
  /**
   * Visible slot to data-source index; null until an item is moved.
   */
  private int[]   _visibleToDataSource;
  
  private int[]   _dataSourceToVisible;

  /**
   * Position per data-source index, -1 for hidden; null in arithmetic mode.
   */
  private int[]   _itemPositions;
  private int[]   _itemSizes;
  private int     _defaultSize;
  private int     _separatorSize;
  private int     _direction = 1;
}
