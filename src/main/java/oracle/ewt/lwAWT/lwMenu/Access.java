/*
 * Reports an LWMenuItem to accessibility with the menu item role, adding ARMED to the inherited
 * state set while the item is selected inside a container.
 */
package oracle.ewt.lwAWT.lwMenu;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.access.AccessibleLWComponent;

/**
 * Accessibility of a menu item: named by its label, armed while selected.
 */
class Access extends AccessibleLWComponent
{
  Access(LWMenuItem item)
  {
    super(item);
    _item = item;
  }

  public AccessibleRole getAccessibleRole()
  {
    return AccessibleRole.MENU_ITEM;
  }

  public AccessibleStateSet getAccessibleStateSet()
  {
    AccessibleStateSet states = super.getAccessibleStateSet();

    // An item held by no menu item container is not reported armed, even when it is selected.
    if ((_item.getMenuItemContainer() != null) && _item.isSelected())
      states.add(AccessibleState.ARMED);

    return states;
  }

  private LWMenuItem _item;
}
