package oracle.ewt.button;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.access.AccessibleLWComponent;

/**
 * The accessible context of a PushButton: a push button, pressed while it
 * is armed.
 */
class AccessiblePushButton extends AccessibleLWComponent
{
  public AccessiblePushButton(PushButton button)
  {
    super(button);
    _button = button;
  }

  public AccessibleRole getAccessibleRole()
  {
    return AccessibleRole.PUSH_BUTTON;
  }

  public AccessibleStateSet getAccessibleStateSet()
  {
    AccessibleStateSet states = super.getAccessibleStateSet();

    if (_button.isArmed())
      states.add(AccessibleState.PRESSED);

    return states;
  }

  private PushButton _button;
}
