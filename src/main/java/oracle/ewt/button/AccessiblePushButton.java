/*
 * Presents a PushButton to assistive technology as a push button with a single action. Its state
 * set adds PRESSED while the button is armed. The action's description comes from a resource
 * bundle for the button's locale, and performing the action simulates a push.
 */
package oracle.ewt.button;

import java.util.ResourceBundle;

import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.util.LocaleUtils;

/**
 * The accessible context of a PushButton: a push button, pressed while it
 * is armed.  Its one action clicks it, unless it is disabled.
 */
class AccessiblePushButton extends AccessibleLWComponent
                           implements AccessibleAction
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

  public AccessibleAction getAccessibleAction()
  {
    return this;
  }

  public int getAccessibleActionCount()
  {
    return 1;
  }

  /**
   * Index 0 is the only action, and any other index yields null. The bundle is looked up on each
   * call, so the text follows the button's current locale.
   */
  public String getAccessibleActionDescription(int i)
  {
    if (i != 0)
      return null;

    return ResourceBundle.getBundle("oracle.ewt.access.resource.AccessibilityBundle",
                                    LocaleUtils.getDefaultableLocale(_button))
                         .getString("CLICK");
  }

  /**
   * A disabled button, or any index but 0, returns false without pushing.
   */
  public boolean doAccessibleAction(int i)
  {
    if ((i != 0) || !_button.isEnabled())
      return false;

    _button.simulatePush();
    return true;
  }

  private PushButton _button;
}
