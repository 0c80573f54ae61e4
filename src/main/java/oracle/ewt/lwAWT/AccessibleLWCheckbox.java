package oracle.ewt.lwAWT;

import javax.accessibility.AccessibleRole;

import oracle.ewt.access.AccessibleLWComponent;

/**
 * The accessible context of an LWCheckbox: a check box, or a radio button
 * when it is in a group.  Its checked state comes from its paint state.
 */
class AccessibleLWCheckbox extends AccessibleLWComponent
{
  public AccessibleLWCheckbox(LWCheckbox checkbox)
  {
    super(checkbox);
    _checkbox = checkbox;
  }

  public AccessibleRole getAccessibleRole()
  {
    return (_checkbox.getCheckboxGroup() != null) ? AccessibleRole.RADIO_BUTTON
                                                  : AccessibleRole.CHECK_BOX;
  }

  private LWCheckbox _checkbox;
}
