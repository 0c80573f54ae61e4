package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ToggleButtonUI;

/**
 * EWT lightweight version of <code>java.awt.Checkbox</code>.
 * <p>
 * This LW version differs from AWT in a few ways:
 * <ul>
 *   <li>It can have either a label or an image </li>
 *   <li>It is actually painted by the UI.
 *       (Changing the UI will change the appearance.)</li>
 *   <li>It extends AbstractButton.</li>
 * </ul>
 *
 * @see AbstractButton
 */
public class LWCheckbox extends AbstractButton implements ItemSelectable
{
    /**
     * Constructs a new <code>LWCheckbox</code> and initializes the component
     * to be unset (with no label or check-box group).
     */
    public LWCheckbox()
    {
        // Delegates with no label, unchecked and with no group.
        this((String)null);
    }
    
    /**
     * Constructs a new <code>LWCheckbox</code> and initializes the component to
     * be unset (with no check-box group) and to displays the specified label.
     * 
     * @param label  the label to display in the <code>LWCheckbox</code>
     */
    public LWCheckbox(String label)
    {
        this(label, false);
    }
    
    /**
     * Constructs a new <code>LWCheckbox</code> and initializes the component to
     * display the specified label, belong to the specified check-box group,
     * and have the specified state.
     * 
     * @param label  the label to display in the <code>LWCheckbox</code>
     * @param group  the check-box group that this <code>LWCheckbox</code>
     *               belongs to
     * @param state  the state to assign to this <code>LWCheckbox</code>
     */
    public LWCheckbox(String label, LWCheckboxGroup group, boolean state)
    {
        // Forwards to the (label, state, group) constructor with the last two arguments swapped.
        this(label, state, group);
    }
    
    /**
     * Constructs a new <code>LWCheckbox</code> and initializes the component to
     * display the specified label and to assign the specified state.
     * 
     * @param label  the label to display in the <code>LWCheckbox</code>
     * @param state  the state to assign to this <code>LWCheckbox</code>
     */
    public LWCheckbox(String label, boolean state)
    {
        this(label, state, null);
    }
    
    /**
     * Constructs a new <code>LWCheckbox</code> and initializes the component to
     * display the specified label, to assign the specified state and to belong
     * to the specified check-box group.
     * 
     * @param label  the label to display in the <code>LWCheckbox</code>
     * @param state  the state to assign to this <code>LWCheckbox</code>
     * @param group  the check-box group that this <code>LWCheckbox</code>
     *                  belongs to
     */
    public LWCheckbox(String label, boolean state, LWCheckboxGroup group)
    {
        // Every constructor ends up here, so all initialization belongs in _init.
        _init(label, state, group);
    }
    
    /**
     * Initializes the instance with the specified label, state and check-box
     * group.
     * 
     * @param label  the label to display in the <code>LWCheckbox</code>
     * @param state  the state to assign to this <code>LWCheckbox</code>
     * @param group  the check-box group that this <code>LWCheckbox</code>
     *                  belongs to
     */
    private void _init(String label, boolean state, LWCheckboxGroup group)
    {
        // Item events are enabled for the component itself, so they are processed even before any
        // listener is registered.
        super.enableEvents(AWTEvent.ITEM_EVENT_MASK);
        // The fields are assigned before the group is told, so the group already sees this box
        // with its group and state set.
        _label = label;
        _state = state;
        _group = group;
        // Only a checked box claims the group's selection. An unchecked one leaves the group's
        // current selection alone.
        if (state && group != null)
        {
            group.setSelectedCheckbox(this);
        }
        
        // The Class object is looked up once and cached. Threads racing here would each store the
        // same Class. updateUI(Class) compares against this same cached object.
        updateUI(lwCheckboxClass != null ? lwCheckboxClass :
                 (lwCheckboxClass = loadClass("oracle.ewt.lwAWT.LWCheckbox")));
    }
    
    /**
     * Activates the component. If this component belongs to a check-box group
     * but is not selected, then this call selects it. Otherwise, it toggles the
     * state of this component.
     * 
     * @param modifiers  the modifiers associated with the activation event,
     *                   typically retrieved from the underlying
     *                   <code>InputEvent</code>.
     * @see InputEvent
     */
    protected void activate(int modifiers)
    {
        // With no group, each activation toggles the state and fires an item event.
        if (_group == null)
        {
            setStateInternal(!getState(), true);
        }
        else if (getState()) // don't uncheck a selected group member
        {
            // A selected group member stays selected. Activation only repaints it and fires no
            // event.
            repaint();
        }
        else
        {
            // An unselected member is selected through the group, not set directly, so the group's
            // record of its selection changes together with this box.
            _group.setSelectedCheckboxInternal(this, true);
        }
    }
    
    /**
     * Adds the specified item listener to receive item events from the
     * component.
     * 
     * @param listener  the item listener
     */
    public synchronized void addItemListener(ItemListener listener)
    {
        // The manager is created on the first add. Add and remove are synchronized, so two callers
        // cannot create two managers.
        if (_listeners == null)
        {
            _listeners = new ListenerManager();
        }
        _listeners.addListener(listener);
    }
    
    /**
     * Returns the class of the specified name.
     */
    static Class loadClass(String name)
    {
        try
        {
            // Callers here look up this class itself, so a failure means the class is unusable.
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // The checked exception becomes an Error so callers need no handling. The message is
            // kept; the original exception is not attached as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Creates the <code>AccessibleContext</code> associated with this
     * component.
     * 
     * @return the <code>AccessibleContext</code>
     */
    protected AccessibleContext createAccessibleContext()
    {
        return new AccessibleLWCheckbox(this);
    }
    
    /**
     * Gets the check-box group that this component belongs to.
     * 
     * @returns the <code>LWCheckboxGroup</code> or <code>null</code> if
     *          there is none
     */
    public LWCheckboxGroup getCheckboxGroup()
    {
        return _group;
    }
    
    /**
     * Gets the default name that will be assigned the first time a name
     * is required for this component: the base class name followed by a
     * running instance number.
     * 
     * @returns the default name
     */
    protected String getDefaultName()
    {
        // The counter is static and shared by all instances. Every call consumes a number, giving
        // the base name followed by 0, 1, 2 and so on.
        return getBaseClassName() + _sInstanceCounter++;
    }
    
    /**
     * Gets the label imageSet (or <code>null</code> if there is none).
     */
    public ImageSet getImageSet()
    {
        return _imageSet;
    }
    
    /**
     * Returns the label (or <code>null</code> if there is no text label).
     */
    public String getLabel()
    {
        return _label;
    }
    
    /**
     * Gets the requested field for the painter.
     * <ul>
     *   <li> null or LABEL_KEY: the label, if set and not empty.</li>
     *   <li> IMAGESET_KEY: the imageSet, if set.</li>
     * </ul>
     * Otherwise the superclass value is returned.
     * 
     * @param paintKey  the paint key for the requested field
     */
    protected Object getPaintData(Object paintKey)
    {
        Object data = null;
        // A null key is treated the same as LABEL_KEY.
        if (paintKey == null || paintKey == PaintContext.LABEL_KEY)
        {
            String label = getLabel();
            // An empty label counts as no label, so the superclass value is used instead.
            if (label != null && label.length() > 0)
            {
                data = label;
            }
        }
        else if (paintKey == PaintContext.IMAGESET_KEY)
        {
            data = getImageSet();
        }
        
        // This fallback also applies when no image set is present or the key is unknown.
        if (data == null)
        {
            data = super.getPaintData(paintKey);
        }
        
        return data;
    }
    
    /**
     * Gets the paint state of this component.
     * @return A combination of <code>PaintContext</code> option values.
     *
     * @see PaintContext#DISABLED_OPTION
     * @see PaintContext#ARMED_OPTION
     * @see PaintContext#MOUSEOVER_OPTION
     * @see PaintContext#FOCUSED_OPTION
     * @see PaintContext#SET_OPTION
     * @see PaintContext#INACTIVE_OPTION
     */
    public int getPaintState()
    {
        // The bits from the superclass are kept; checked state only adds bit 8, which
        // PaintCtxt.toString reports as "set".
        int state = super.getPaintState();
        if (getState())
        {
            // "set" option
            state |= 8;
        }
        return state;
    }
    
    /**
     * Returns the painter used to render the <code>LWCheckbox</code>.
     * 
     * @return  <code>Painter</code>,  the painter used to layout and
     *              render the <code>LWCheckbox</code>
     */
    protected Painter getPainter()
    {
        // Assumes the installed UI is a ToggleButtonUI. Any other UI throws ClassCastException.
        return ((ToggleButtonUI)getUI()).getPainter(this);
    }
    
    /**
     * Gets the selected objects for this component (e.g. label, if this
     * component is selected, and <code>null</code>, if this component is not
     * selected).
     *
     * @return array containing the selected items or <code>null</code> if there
     *              are none
     */
    public Object[] getSelectedObjects()
    {
        // When checked with no label, the result is a one-element array holding null. When
        // unchecked, the result is null rather than an empty array.
        if (getState())
        {
            Object[] objects = new Object[1];
            objects[0] = getLabel();
            return objects;
        }
        
        return null;
    }
    
    /**
     * Determines the state of this component.
     * 
     * @return <code>true</code> if the component is set; <code>false</code>
     *              otherwise.
     */
    public boolean getState()
    {
        return _state;
    }
    
    /**
     * Returns the unique ID used to determine the correct UI.
     * Subclasses must override this method to use a different UI.
     */
    public Object getUIClassID()
    {
        // If the group is null, then return the checkbox id,
        // otherwise return the radiobutton id.
        return getCheckboxGroup() != null ?
               "RadioButtonUI" : "CheckBoxUI";
    }
    
    /**
     * Returns <code>true</code> if the <code>LWCheckbox</code> is currently
     * armed.  This information is primarily used by its UI.
     * 
     * @return <code>boolean</code>,  <code>true<code> if the
     * <code>LWCheckbox</code> is armed; <code>false</code> otherwise.
     */
    protected boolean isArmed()
    {
        return _armed;
    }
    
    /**
     * Returns whether the LWCheckbox is focus-traversable.  <code>LWCheckbox</code>s
     * are always focus-traversable, so this method always returns <code>true</code>.
     * @return always true
     */
    public boolean isFocusTraversable()
    {
        return true;
    }
    
    /**
     * Returns a string representing the state of this component.
     * This method is intended to be used only for debugging purposes, and
     * the content and format of the returned string may vary between
     * implementations. The returned string may be empty but may not be
     * <code>null</code>.
     *
     * @return the parameter string of this component
     */
    protected String paramString()
    {
        String str = super.paramString();
        String label = _label;
        if (label != null)
        {
            // The label part is left out when the label is null. The state is always appended.
            str += ",label=" + label;
        }
        return str + ",state=" + _state;
    }
    
    /**
     * Processes events on this component. If the event is an instance of
     * <code>ItemEvent</code>, then this call invokes the
     * <code>processItemEvent</code> method. Otherwise, it invokes its
     * superclass's <code>processEventImpl</code> method.
     *
     * @param e  the event
     */
    protected void processEventImpl(AWTEvent e)
    {
        // Item events go only to this class's listeners and are not passed to the superclass.
        if (e instanceof ItemEvent)
        {
            processItemEvent((ItemEvent)e);
        }
        else
        {
            super.processEventImpl(e);
        }
    }
    
    /**
     * Processes item events occurring on this component by dispatching them
     * to any registered <code>ItemListener</code> objects.
     *
     * @param e  the item event
     */
    protected void processItemEvent(ItemEvent e)
    {
        // The field is read once into a local, so dispatch does not hold the lock that add and
        // remove use.
        ListenerManager lm = _listeners;
        if (lm != null)
        {
            Enumeration listeners = lm.getListeners();
            if (listeners != null)
            {
                while (listeners.hasMoreElements())
                {
                    ItemListener listener =
                                        (ItemListener)listeners.nextElement();
                    listener.itemStateChanged(e);
                }
            }
        }
    }
    
    /**
     * Overridden to allow keyboard traversal between the checkbuttons 
     * of a checkbox group.  Non-checkbox group members are unaffected.
     *
     * @param e  the keyboard event
     */
    protected void processKeyEvent(KeyEvent e)
    {
        // The superclass runs first. If it consumes the key, group traversal does not happen.
        super.processKeyEvent(e);
        
        if (e.isConsumed())
        {
            return;
        }
        
        // Process CheckboxGroup traversal
        LWCheckboxGroup group = getCheckboxGroup();
        // Traversal applies only to key presses without Alt on a box that belongs to a group.
        if (group == null ||          // no group
            e.getID() != KeyEvent.KEY_PRESSED ||    // no press
            (e.getModifiers() & InputEvent.ALT_MASK) != 0) // alt-anything
        {
            return;
        }
        
        int code = e.getKeyCode();
        // This range covers exactly the four arrow keys: LEFT, UP, RIGHT and DOWN.
        if (code >= KeyEvent.VK_LEFT && code <= KeyEvent.VK_DOWN)
        {
            // true for backward traversal (left/up)
            boolean prevOn = (code == KeyEvent.VK_LEFT ||
                              code == KeyEvent.VK_UP);
            LWCheckbox cb = null;
            
            // Lock the tree while walking the parent's children.
            synchronized (getTreeLock())
            {
                // Without a parent there are no siblings to visit, so cb stays null and the key is
                // left unconsumed.
                Container parent = getParent();
                if (parent != null)
                {
                    // Get component index so we can start from there
                    Component[] list = parent.getComponents();
                    
                    // Find start of iteration
                    int i = 0;
                    // Finds this box's position among the parent's children by identity.
                    for ( ; list[i] != this; i++)
                    {
                        // do nothing except keep searching for our index
                    }
                    
                    // Right and Down search later siblings; Left and Up search earlier ones.
                    if (!(code == KeyEvent.VK_LEFT || code == KeyEvent.VK_UP))
                    {
                        // FORWARD traversal of components
                        for (i++; i < list.length; i++)
                        {
                            Component comp = list[i];
                            // Skips any sibling that is disabled, hidden, not an LWCheckbox, or in
                            // a different group. The search stops at the end of the list and does
                            // not wrap around.
                            if (comp.isEnabled() && comp.isVisible() &&
                                comp instanceof LWCheckbox &&
                                ((LWCheckbox)comp).getCheckboxGroup() == group)
                            {
                                cb = (LWCheckbox)comp;
                                break;
                            }
                        }
                    } else
                    {
                        // BACKWARD traversal of components
                        for (i--; i >= 0; i--)
                        {
                            Component comp = list[i];
                            if (comp.isEnabled() && comp.isVisible() &&
                                comp instanceof LWCheckbox &&
                                ((LWCheckbox)comp).getCheckboxGroup() == group)
                            {
                                cb = (LWCheckbox)comp;
                                break;
                            }
                        }
                    }
                }
            }
            
            // Focus and activation run after the tree lock is released. The key is consumed only
            // when a target was found, so at either end of the group it stays unconsumed.
            if (cb != null)
            {
                // A new checkbox was selected.
                // Set focus and flip state.
                cb.requestFocus();
                // The target is a member of the same group, so activate selects it through the
                // group, or only repaints it if it is already selected.
                cb.activate(e.getModifiers());
                
                // consume this event
                e.consume();
            }
        }
    }
    
    /**
     * Removes the specified item listener so that it no longer receives item
     * events from this component.
     *
     * @param listener  the item listener
     */
    public synchronized void removeItemListener(ItemListener listener)
    {
        if (_listeners != null)
        {
            _listeners.removeListener(listener);
        }
    }
    
    /**
     * Defines the default 'armed' property.
     * When set, this notifies the component that it's underlying button
     * has been (at least partially) mouse-pressed.
     * The component respond to this notification as appropriate.
     *
     * @param armed  <code>true</code> if the <code>Button</code> has
     *                  been (at least) mouse-pressed;
     *                  <code>false</code> otherwise.  Defaults to
     *                  <code>false</code>.
     */
    protected void setArmed(boolean armed)
    {
        // Paints at once, and only when the armed flag actually changes.
        if (_armed != armed)
        {
            _armed = armed;
            paintImmediate();
        }
    }
    
    /**
     * Sets the group that this <code>LWCheckbox</code> belongs to.
     * 
     * @param  group  the <code>LWCheckboxGroup</code> that
     *                this <code>LWCheckbox</code> belongs to
     */
    public void setCheckboxGroup(LWCheckboxGroup group)
    {
        LWCheckboxGroup prevGroup = _group;
        // The checked state is kept when the group changes: a checked box releases the old group's
        // selection and then claims the new group's.
        boolean prevSelected      = getState();
        
        if (prevGroup != null && prevSelected)
        {
            prevGroup.setSelectedCheckbox(null);
        }
        
        _group = group;
        if (group != null && prevSelected)
        {
            group.setSelectedCheckbox(this);
        }
        
        // Compares only whether each group is null. The UI is replaced only when switching between
        // grouped (radio button) and ungrouped (check box). Moving between two groups keeps the
        // current UI.
        if (((prevGroup != null) ? 0 : 1) != ((group != null) ? 0 : 1))
        {
            updateUI();
            invalidate();
            repaint();
        }
    }
    
    /**
     * Sets the label to the <code>Image</code> specified.
     * Using this method is equivalent to using setImageSet(Imageset).
     * <p>
     * Note: setImage(NULL) will reset this LWCheckbox to use it's label.
     * 
     * @param image the specified <code>Image</code>
     */
    public final void setImage(Image image)
    {
        // A null image clears the image set, so the text label is shown again.
        setImageSet(image != null ? new SynthesizingImageSet(image) : null);
    }
    
    /**
     * Sets the label to the <code>ImageSet</code> specified.
     * The label can be returned to it's text value by calling
     * <code>setImageSet(null)</code>.
     * 
     * @param  imageSet the specified <code>ImageSet</code>
     */
    public void  setImageSet(ImageSet imageSet)
    {
        // Reference comparison: setting the same image set again does nothing.
        if (_imageSet != imageSet)
        {
            _imageSet = imageSet;
            invalidate();
            repaint();
        }
    }
    
    /**
     * Sets the label for this <code>LWCheckbox</code> to the string specified.
     * A <code>null</code> value will suppress the label.
     * 
     * @param label  the label to display in the <code>LWCheckbox</code>
     */
    public void setLabel(String label)
    {
        // Capture the accessible name before the change so a name change
        // can be reported after the visible data change.
        AccessibleContext ac = accessAccessibleContext();
        String oldName = (ac == null) ? null : ac.getAccessibleName();
        
        String oldLabel = _label;
        _label = label;
        
        if (ac != null)
        {
            ac.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                                      oldLabel, label);
            String newName = ac.getAccessibleName();
            if (newName != oldName)
            {
                ac.firePropertyChange(AccessibleContext.ACCESSIBLE_NAME_PROPERTY,
                                          oldName, newName);
            }
        }
        
        // Layout and paint are refreshed even when the new label equals the old one.
        invalidate();
        repaint();
    }
    
    /**
     * Sets the state of this component.
     * 
     * @param  state <code>true</code> to set the state on;
     *               <code>false</code> to set the state off.
     */
    public void setState(boolean state)
    {
        LWCheckboxGroup group = _group;
        // The group is told first, so other members are cleared before this box's state changes.
        // Setting false does not involve the group.
        if (group != null && state)
        {
            // set val and unset others in the group
            group.setSelectedCheckbox(this);
        }
        // Programmatic changes never fire an item event, only a repaint and an accessible state
        // change.
        setStateInternal(state, false);
    }
    
    /**
     * Sets the state of this component, if the specified value is different
     * from the current value.
     * 
     * @param  state      state to assign to this component
     * @param  sendEvent  if <code>true</code>, then this call fires an item
     *                    event if a change is made to the component.
     */
    void setStateInternal(boolean state, boolean sendEvent)
    {
        // Setting the current state again does nothing: no repaint, no item event, no accessible
        // notice.
        if (state != _state)
        {
            _state = state;
            repaint();
            
            if (sendEvent)
            {
                // The event's item is the label and may be null. It passes through processEvent,
                // so it reaches listeners through processEventImpl.
                processEvent(new ItemEvent(this,
                                           ItemEvent.ITEM_STATE_CHANGED,
                                           _label,
                                           state ? ItemEvent.SELECTED :
                                                   ItemEvent.DESELECTED));
            }
            
            // update accessibility
            AccessibleContext ac = accessAccessibleContext();
            if (ac != null)
            {
                // CHECKED is the new value when checking and the old value when unchecking.
                AccessibleState checked = AccessibleState.CHECKED;
                // send out proper accessible state change event
                ac.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                                          state ? null : checked,
                                          state ? checked : null);
            }
        }
    }
    
    /**
     * Updates the UI that is utilized by a type of Lightweight component.
     * 
     * @param  classOfComponent  The <code>Class</code> identifying the type
     *                           of lightweight component for which the
     *                           <code>ComponentUI</code> (UI) is to be changed.
     */
    protected void updateUI(Class classOfComponent)
    {
        // Reacts only to LWCheckbox's own class. Any other class, including a subclass, is
        // ignored.
        if (classOfComponent == (lwCheckboxClass != null ? lwCheckboxClass :
                (lwCheckboxClass = loadClass("oracle.ewt.lwAWT.LWCheckbox"))))
        {
            updateUI();
        }
    }
    
    /**
     * defines the <code>LWCheckboxGroup</code> that this <code>LWCheckbox</code>
     * belongs to (or <code>null</code> if there is no group)
     */
    private LWCheckboxGroup _group;
    
    /**
     * represents the text label for the <code>LWCheckbox</code> component
     */
    private String _label;
    
    /**
     * represents the state for this <code>LWCheckbox</code> component
     */
    private boolean _state;
    
    /**
     * Boolean indicating whether or not this <code>LWCheckbox</code> is
     * currently armed.
     * 
     * @see #isArmed()
     * @see #setArmed
     */
    private boolean _armed;
    
    
    /**
     * field for imageSet of this LWCheckbox.
     * Note:  This <code>ImageSet</code> may be <code>null</code>.
     *        In this case, the label should be displayed.
     */
    private ImageSet _imageSet;
    
    /**
     * <code>ListenerManager</code> containing the item listeners for
     * this component
     */
    private ListenerManager _listeners;
    
    /**
     * Used to ensure unique names for checkboxes
     */
    private static int _sInstanceCounter = 0;
    
    /**
     * Cached class object for LWCheckbox, used by the updateUI methods.
     */
    static Class lwCheckboxClass;
}
