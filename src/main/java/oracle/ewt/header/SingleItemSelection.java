/*
 * Tracks a single selected data-source index, with -1 meaning none. itemsAdded and itemsRemoved
 * shift the index so it keeps naming the same item, and clear it when that item is removed.
 * Selecting an item first deselects the current one. Each change fires a cancelable event before
 * it and a notification after it, and repaints the item when the header draws selection.
 */
package oracle.ewt.header;

/**
* SingleItemSelection implements the HeaderSelection
* interface and allows only a single item to be selected at the
* same time.
* 
* @see oracle.ewt.header.HeaderSelection
* @see oracle.ewt.header.MultipleItemSelection
*/

public class SingleItemSelection 
  implements HeaderSelection
{
  // ---------------------------------------------------------------------
  // ::  Public methods
  // ---------------------------------------------------------------------

  public void setParent(Header parent)
  {
    _header = parent;
    _item = -1; // clear old selection, if any
  }

  public void itemsAdded(int start, int length)
  {
    // With item 5, inserting 2 items at 3 moves it to 7, while inserting at 6 leaves it at 5.
    if(_item == -1 || _item < start)
      return;

    _item += length;
  }

  public void itemsRemoved(int start, int length)
  {
    if(_item == -1 || _item < start)
      return;
      
    // With start 2 and length 3, items 2-4 are removed, so a selected item 3 is cleared and item 6
    // becomes 3.
    if(_item < start+length)
    {
      // item was part of the removal
      _item = -1;
    }
    else
      _item -= length;
  }

  public void setItemSelected(int index, boolean select)
  {
    if(isItemSelected(index) == select)
      return;
    if(select == true)
    {
      // deselectAll clears _item even when its deselect is vetoed, so a vetoed selection here
      // leaves nothing selected.
      deselectAll();

      if(_header.fireCancelableEvent(2001, index))
        return;
      _item = index;
      _header.fireEvent(2002, index);
      if(_header.getDrawSelected())
        _header.paintItem(index);
    }
    else
    {
      if(_header.fireCancelableEvent(2003, index))
        return;
      _item = -1;
      _header.fireEvent(2004, index);
      if(_header.getDrawSelected())
        _header.paintItem(index);
    }
  }

  public boolean isItemSelected(int index)
  {
    if(index != _item)
      return false;
    return true;
  }

  public int[] getSelectedItems()
  {
    if(_item == -1)
      return null;
    else
    {
      int[] items = new int[1];
      items[0] = _item;
      return(items);
    }
  }

  public void selectItemRange(int start, int end)
  {
    // Only start is used; end is ignored.
    if(isItemSelected(start))
      return;
    // only allow a single item to be specified
    deselectAll();
    setItemSelected(start, true);
  }

  public void deselectAll()
  {
    if(_item != -1)
      setItemSelected(_item, false);
    _item = -1;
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
  private int _item = -1;
}
