package oracle.ewt.lwAWT.lwMenu;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/**
 * A menu item with an on/off state of its own: activating it toggles the
 * state before the action event is sent.
 */
public class LWCheckMenuItem extends LWMenuItem
{
  public static final String PROPERTY_STATE = "state";

  public LWCheckMenuItem()
  {
    this(null, false);
  }

  public LWCheckMenuItem(String label)
  {
    this(label, false);
  }

  public LWCheckMenuItem(String label, boolean state)
  {
    super(label);
    _state = state;
  }

  public Object getUIClassID()
  {
    return "CheckboxMenuItemUI";
  }

  public boolean getState()
  {
    return _state;
  }

  public void setState(boolean state)
  {
    if (_state != state)
    {
      _state = state;
      repaint();
      fireBooleanPropertyChange(PROPERTY_STATE, state);

      AccessibleContext context = accessAccessibleContext();
      if (context != null)
      {
        context.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                     state ? null : AccessibleState.CHECKED,
                     state ? AccessibleState.CHECKED : null);
      }
    }
  }

  /**
   * Toggles the state, then activates the item.
   */
  public void activate()
  {
    setState(!getState());
    super.activate();
  }

  /**
   * Adds the set bit (8) to the paint state while the item is on.
   */
  protected int getPaintState()
  {
    return super.getPaintState() | (getState() ? 8 : 0);
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this)
    {
      public AccessibleRole getAccessibleRole()
      {
        return AccessibleRole.CHECK_BOX;
      }

      public AccessibleStateSet getAccessibleStateSet()
      {
        AccessibleStateSet states = super.getAccessibleStateSet();

        if (getState())
          states.add(AccessibleState.CHECKED);

        return states;
      }
    };
  }

  private boolean _state;
}
