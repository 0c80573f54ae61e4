package oracle.ewt.header;

/**
 * The selection model of a Header. Implementations fire the header's selection events through
 * Header.fireCancelableEvent / fireEvent and keep their indices aligned with the data source.
 *
 * @see oracle.ewt.header.SingleItemSelection
 * @see oracle.ewt.header.MultipleItemSelection
 */
public interface HeaderSelection
{
  public void setParent(Header parent);

  public void itemsAdded(int start, int length);

  public void itemsRemoved(int start, int length);

  public void setItemSelected(int index, boolean select);

  public boolean isItemSelected(int index);

  public void addItemToSelection(int index);

  public void removeItemFromSelection(int index);

  public void selectItemRange(int start, int end);

  public void deselectAll();

  public int[] getSelectedItems();
}
