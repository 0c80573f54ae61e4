package oracle.ewt.lwAWT.lwMenu;

/**
 * A group of radio button menu items of which one at most is on.
 */
public class LWMenuItemGroup
{
  public LWMenuItemGroup()
  {
  }

  public LWRadioButtonMenuItem getSelectedMenuItem()
  {
    return _selected;
  }

  /**
   * Turns the item on and the previously selected item off; null turns
   * the selected item off.
   */
  public void setSelectedMenuItem(LWRadioButtonMenuItem item)
  {
    LWRadioButtonMenuItem oldItem = _selected;

    if (item == oldItem)
      return;

    _selected = item;

    if ((oldItem != null) && (oldItem.getMenuItemGroup() == this))
      oldItem.setState(false);

    if (item != null)
      item.setState(true);
  }

  private LWRadioButtonMenuItem _selected;
}
