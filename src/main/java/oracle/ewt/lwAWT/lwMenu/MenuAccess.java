/*
 * Builds on the menu item accessibility for an LWMenu: it reports the menu role, adds SELECTED
 * beside the inherited ARMED under the same condition, and exposes the submenu as the only child.
 */
package oracle.ewt.lwAWT.lwMenu;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/**
 * Accessibility of a menu: its one child is its submenu.
 */
class MenuAccess extends Access
{
  MenuAccess(LWMenu menu)
  {
    super(menu);
    _menu = menu;
  }

  public AccessibleRole getAccessibleRole()
  {
    return AccessibleRole.MENU;
  }

  public AccessibleStateSet getAccessibleStateSet()
  {
    AccessibleStateSet states = super.getAccessibleStateSet();

    if ((_menu.getMenuItemContainer() != null) && _menu.isSelected())
      states.add(AccessibleState.SELECTED);

    return states;
  }

  public int getAccessibleChildrenCount()
  {
    return (_menu.getSubMenu() != null) ? 1 : 0;
  }

  public Accessible getAccessibleChild(int index)
  {
    // Any index but 0 gives null, and index 0 gives null when there is no submenu, which matches a
    // count of zero.
    return (index == 0) ? _menu.getSubMenu() : null;
  }

  private LWMenu _menu;
}
