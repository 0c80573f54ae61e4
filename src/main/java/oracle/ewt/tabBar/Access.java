/*
 * Describes one TabBarItem to assistive technology, answering each query from the item and its
 * parent TabBar at the time it is asked. A name or parent set on the context itself takes
 * precedence over the item's.
 */
package oracle.ewt.tabBar;

import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/**
 * The accessible context of a TabBarItem: a page tab of its tab bar, named
 * by its label, selected while its item is.
 */
class Access extends AccessibleContext
{
  public Access(TabBarItem item)
  {
    _item = item;
  }

  public String getAccessibleName()
  {
    // accessibleName is the AccessibleContext field filled by setAccessibleName; when it is null,
    // the item's label is used.
    if (accessibleName != null)
      return accessibleName;

    return _item.getLabel();
  }

  public AccessibleRole getAccessibleRole()
  {
    return AccessibleRole.PAGE_TAB;
  }

  public AccessibleStateSet getAccessibleStateSet()
  {
    AccessibleStateSet states = new AccessibleStateSet();

    states.add(AccessibleState.SELECTABLE);

    if (_item.isSelected())
      states.add(AccessibleState.SELECTED);

    if (_item.isEnabled())
      states.add(AccessibleState.ENABLED);

    // SHOWING needs both the item to be visible and its tab bar to be on screen. A visible item
    // with no parent is only VISIBLE.
    if (_item.isVisible())
    {
      states.add(AccessibleState.VISIBLE);

      TabBar parent = _item.getParent();

      if ((parent != null) && parent.isShowing())
        states.add(AccessibleState.SHOWING);
    }

    return states;
  }

  public Accessible getAccessibleParent()
  {
    if (accessibleParent != null)
      return accessibleParent;

    return _item.getParent();
  }

  public int getAccessibleIndexInParent()
  {
    // The index comes from the item itself. The context has no children, so the child methods
    // report 0 and null.
    return _item.indexOf();
  }

  public int getAccessibleChildrenCount()
  {
    return 0;
  }

  public Accessible getAccessibleChild(int i)
  {
    return null;
  }

  public Locale getLocale()
  {
    TabBar parent = _item.getParent();

    return (parent != null) ? parent.getLocale() : Locale.getDefault();
  }

  private TabBarItem _item;
}
