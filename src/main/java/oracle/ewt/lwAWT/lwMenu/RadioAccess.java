/*
 * Reports an LWRadioButtonMenuItem to accessibility with the radio button role, adding CHECKED to
 * the inherited menu item states whenever the item's state is on.
 */
package oracle.ewt.lwAWT.lwMenu;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/**
 * Accessibility of a radio button menu item: checked while it is on.
 */
class RadioAccess extends Access
{
  RadioAccess(LWRadioButtonMenuItem item)
  {
    super(item);
    _item = item;
  }

  public AccessibleRole getAccessibleRole()
  {
    return AccessibleRole.RADIO_BUTTON;
  }

  public AccessibleStateSet getAccessibleStateSet()
  {
    AccessibleStateSet states = super.getAccessibleStateSet();

    // Unlike ARMED, CHECKED does not depend on the item being in a container.
    if (_item.getState())
      states.add(AccessibleState.CHECKED);

    return states;
  }

  private LWRadioButtonMenuItem _item;
}
