/*
 * Tracks multi-item selection as one boolean flag per data-source item, created on the first
 * selection, plus a running count of selected items. All changes go through setItemSelected, which
 * fires a cancelable event before the change and a notification after it, and repaints the item
 * when the header draws selection. selectItemRange works in the header's visible order and only
 * touches items whose state must change. The count sizes the getSelectedItems result and lets its
 * scan stop early.
 */
package oracle.ewt.header;

/**
* MultipleItemSelection implements the HeaderSelection
* interface and allows multiple items to be selected at the
* same time.
* 
* @see oracle.ewt.header.HeaderSelection
* @see oracle.ewt.header.SingleItemSelection
*/
public class MultipleItemSelection 
  implements HeaderSelection
{


  // ---------------------------------------------------------------------
  // ::  Public methods
  // ---------------------------------------------------------------------

  public void setParent(Header parent)
  {
    // On the next selection the flag array is rebuilt to the new header's item count.
    _items = null; // null out all the old information
    _itemCount = 0;
    _header = parent;
  }

  public void itemsAdded(int start, int length)
  {
    // With no flag array, nothing is shifted; inserted items get false and so start unselected.
    if(_items != null)
    {
      boolean[] items = _items;
      int oldSize = items.length;
      boolean[] newItems = new boolean[oldSize+length];
      if(start != 0)
        System.arraycopy(items, 0, newItems, 0, start);
      if(start != oldSize)
        System.arraycopy(items, start,  newItems, start+length, 
			 oldSize-start);
      _items = newItems;
    }
  }
  
  public void itemsRemoved(int start, int length)
  {
    if(_items != null)
    {
      // fix _itemCount
      int[] selItems = getSelectedItems();
      // The count is reduced before the array shrinks, because getSelectedItems reads the old
      // array with the old count.
      if(selItems != null)
      {
        for(int i=0; i<selItems.length; ++i)
        {
          if(selItems[i] >= start && selItems[i] < start+length)
            --_itemCount;
        }
      }

      boolean[] items = _items;
      int oldSize = items.length;
      
      boolean[] newItems = new boolean[oldSize-length];
      if(start != 0)
        System.arraycopy(items, 0, newItems, 0, start);
      if(oldSize-length != start)
        System.arraycopy(items, start+length, newItems, start, 
			 oldSize-(start+length));

      _items = newItems;
    }
  }

  public void setItemSelected(int index, boolean select)
  {
    if(isItemSelected(index) == select)
      return;
    if(select == true)
    {
      // A vetoed change leaves the flags and count as they were and fires no notification.
      if(_header.fireCancelableEvent(2001, index))
        return;
      if(_items == null)
        _items = new boolean[_header.getItemCount()];
      _items[index] = true;
      ++_itemCount;
      _header.fireEvent(2002, index);
      if(_header.getDrawSelected())
        _header.paintItem(index);
    }
    else
    {
      if(_header.fireCancelableEvent(2003, index))
        return;
      // Only reached when the item is selected, so _items is not null here.
      _items[index] = false;
      --_itemCount;
      _header.fireEvent(2004, index);
      if(_header.getDrawSelected())
        _header.paintItem(index);
    }
  }

  public boolean isItemSelected(int index)
  {
    return (_items != null && _items[index] == true);
  }

  public int[] getSelectedItems()
  {
    if(_itemCount == 0)
      return null;

    int[] selItems = new int[_itemCount];
    int selItem = 0;
    // Flags [F,T,F,T] with a count of 2 give [1,3].
    for(int i=0; i<_items.length; ++i)
    {
      if(_items[i] == true)
      {
        selItems[selItem++] = i;
        if(selItem == _itemCount)
          break;
      }
    }

    return selItems;
  }

  public void selectItemRange(int start, int end)
  {
    Header header = _header;
    int startIndex = header.getItemVisibleIndex(start);
    int endIndex = header.getItemVisibleIndex(end);

    // these are in visible Order
    int visibleStart = startIndex <= endIndex ? startIndex : endIndex;
    int visibleEnd = startIndex <= endIndex ? endIndex : startIndex;

    // remove selection from any items that have previously been
    // selected.
    int[] items = getSelectedItems();
    if(items != null)
    {
      for(int i=0; i<items.length; ++i)
      {
        int itemIndex = items[i];
        int itemVIndex = header.getItemVisibleIndex(items[i]);
        // Items inside the new range keep their selection, so they get no deselect and reselect
        // events.
        if(itemVIndex < visibleStart || itemVIndex > visibleEnd)
          setItemSelected(itemIndex, false);
      }
    }

    // The endpoint that comes first on screen starts the walk, which follows visible items until
    // it reaches the other endpoint or -1.
    int firstItem = startIndex <= endIndex ? start : end;
    int lastItem = startIndex <= endIndex ? end : start;

    // now select all the items between the start and the end
    for(int i=firstItem; i!=-1; i = header.getNextVisibleItem(i))
    {
      if(!isItemSelected(i))
        setItemSelected(i, true);
      if(i == lastItem)
        break;
    }
  }

  public void deselectAll()
  {
    // Iterates over a snapshot, so deselecting items does not disturb the loop.
    int[] items = getSelectedItems();
    if(items == null)
      return;

    for(int i=0; i<items.length; ++i)
      setItemSelected(items[i], false);
  }

  public void addItemToSelection(int item)
  {
    setItemSelected(item, true);
  }

  public void removeItemFromSelection(int item)
  {
    setItemSelected(item, false);
  }

  // ---------------------------------------------------------------------
  // :: Instance members
  // ---------------------------------------------------------------------

  private Header _header;
  private boolean[] _items;
  private int _itemCount;
}
