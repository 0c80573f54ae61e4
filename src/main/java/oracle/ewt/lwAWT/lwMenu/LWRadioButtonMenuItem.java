package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Container;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;

/**
 * A menu item with an on/off state. Turning it on either makes it the selected item of its group
 * or turns off the adjacent ungrouped radio items that share its parent.
 */
public class LWRadioButtonMenuItem extends LWMenuItem
{
    public LWRadioButtonMenuItem()
    {
        this("", false);
    }

    /**
     *
     * @param label the label for this component
     */
    public LWRadioButtonMenuItem(String label)
    {
        this(label, false);
    }

    /**
     *
     * @param label the label for this component
     * @param state the initial state of this component
     */
    public LWRadioButtonMenuItem(String label,
                                 boolean    state)
    {
        super(label);

        // The field is set directly, so the constructor fires no events and does not coordinate
        // siblings; addNotify does that once the item has a parent.
        _state = state;
    }

    /**
     * Turns off other radio items so this one is the only one on. It works through the group when
     * there is one; otherwise it uses only the unbroken run of ungrouped radio siblings on each
     * side of this item. The parent's children are read under the tree lock.
     */
    private void _autocoordinate()
    {
        LWMenuItemGroup group = getMenuItemGroup();
        if (group != null)
        {
            // Make this item the selected item in the group
            group.setSelectedMenuItem(this);
        }
        else
        {
            // Make all siblings getState() return false
            Component comps[];
            int       index;

            synchronized (getTreeLock())
            {
                Container parent = getParent();
                if (parent == null)
                {
                    return;
                }

                comps = parent.getComponents();
                for (index = 0; index < comps.length; index++)
                {
                    if (comps[index] == this)
                    {
                        break;
                    }
                }

                for (int i = index + 1; i < comps.length; i++)
                {
                    // Turn off the adjacent radio items after this one,
                    // stopping at a non-radio item or an item that
                    // belongs to a menu item group
                    if (!(comps[i] instanceof LWRadioButtonMenuItem))
                    {
                        break;
                    }

                    LWRadioButtonMenuItem item = (LWRadioButtonMenuItem)comps[i];
                    if (item.getMenuItemGroup() != null)
                    {
                        break;
                    }

                    // Turning a sibling off never re-enters _autocoordinate, because setState only
                    // coordinates when the new state is true.
                    item.setState(false);
                }

                for (int i = index - 1; i >= 0; i--)
                {
                    // Turn off the adjacent radio items before this one,
                    // stopping at a non-radio item or an item that
                    // belongs to a menu item group
                    if (!(comps[i] instanceof LWRadioButtonMenuItem))
                    {
                        break;
                    }

                    LWRadioButtonMenuItem item = (LWRadioButtonMenuItem)comps[i];
                    if (item.getMenuItemGroup() != null)
                    {
                        break;
                    }

                    item.setState(false);
                }
            }
        }
    }

    /**
     * Activates the item.
     *
     * Before activating the item the state will be set to 'on'.
     */
    public void activate()
    {
        // The state is set first, so everything that super.activate notifies already sees the item
        // as on.
        setState(true);
        super.activate();
    }

    public void addNotify()
    {
        super.addNotify();

        // A true state given to the constructor skipped coordination, so it is applied here once
        // the item is in the hierarchy.
        if (getState())
        {
            // If we're constructed with a 'true' state - then
            // we need to make sure that the sibling menuItems'
            // states are all made false.

            _autocoordinate();
        }
    }

    protected AccessibleContext createAccessibleContext()
    {
      return new RadioAccess(this);
    }

    /**
     * Returns the MenuItemGroup that controls this item
     * (if any).
     *
     * @return the MenuItemGroup or null
     */
    public LWMenuItemGroup getMenuItemGroup()
    {
        return _group;
    }

    /**
     * Returns the current paint state of the menu item.
     *
     * @return the state identifier of the item
     */
    protected int    getPaintState()
    {
        // Adds bit 8 to the inherited paint state while the item is on; for example, an inherited
        // state of 1 becomes 9.
        return super.getPaintState() | (getState() ? 8 : 0);
    }

    /**
     * Returns the state of the item.
     *
     * @return the current state of the radio button menu item.
     *         Returns true if the item is 'on' - false otherwise.
     *
     */
    public boolean getState()
    {
        return _state;
    }

    public Object getUIClassID()
    {
        return "RadioButtonMenuItemUI";
    }

    /**
     * Sets the MenuItemGroup that controls this item.
     *
     * @param group the MenuItemGroup (or null)
     */
    public void setMenuItemGroup(LWMenuItemGroup group)
    {
        LWMenuItemGroup oldGroup = getMenuItemGroup();
        // Setting the same group again, including null to null, changes nothing.
        if (group != oldGroup)
        {
            // If this item was the selected item in its old group,
            // remove selection
            if ((oldGroup != null) &&
                (oldGroup.getSelectedMenuItem() == this))
            {
                // The old group's selection is cleared only if it points at this item, so another
                // selected item in that group is kept.
                oldGroup.setSelectedMenuItem(null);
            }

            _group = group;

            // If _state is set, make this item the
            // selected item in the new group
            if ((group != null) &&
                getState())
            {
                group.setSelectedMenuItem(this);
            }
        }
    }

    /**
     * Sets the state of the menu item.
     *
     * @param state the new state of the radio button menu item.
     *              true selects the item, false de-selects it.
     */
    public void setState(boolean state)
    {
        // An unchanged state is a no-op: no repaint, no events and no sibling coordination.
        if (_state != state)
        {
            _state = state;

            repaint();
            fireBooleanPropertyChange(PROPERTY_STATE, state);

            // Tell the acc stuff
            AccessibleContext context = accessAccessibleContext();
            if (context != null)
            {
                AccessibleState acc = AccessibleState.CHECKED;

                // Turning on reports the CHECKED state going from null to CHECKED; turning off
                // reports CHECKED going to null.
                context.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                     state ? null : acc, state ? acc : null);
            }

            // Coordination runs after this item's own events, and only when the item is turned on.
            if (state)
            {
                // If this is set to true, make sure all
                // sibling items set to false
                _autocoordinate();
            }
        }
    }

    private LWMenuItemGroup _group;
    private boolean         _state;

    public static String PROPERTY_STATE = "state";
}
