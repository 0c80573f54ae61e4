/*
 * Lays out a SpinBuddy beside a SpinButton and steps through the values of an Iterator. Every step
 * follows the same path, whether it comes from the button, an up or down key on the buddy, or a
 * new iterator. The iterator's direction is set and the next element is taken, possibly several at
 * once through the accelerator. That element is stored as the value and pushed to the buddy. The
 * button halves are then re-enabled from the iterator's state, and a SpinBoxEvent with id 2000
 * goes to listeners and accessibility. The buddy must exist before any iterator is set, because
 * setIterator writes to it directly.
 */
package oracle.ewt.spinBox;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleValue;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.button.SpinAccelerator;
import oracle.ewt.button.SpinButton;
import oracle.ewt.button.SpinButtonEvent;
import oracle.ewt.button.SpinButtonListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.iterator.Iterator;
import oracle.ewt.iterator.NumericIterator;
import oracle.ewt.iterator.Range;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.plaf.SpinnerUI;
import oracle.ewt.util.ImmInsets;

/**
 * A SpinBox contains a SpinBuddy and a SpinButton. <p>
 * This is the component responsible for moving through the values
 * using the Iterator interface.
 * <p>Pressing the up arrow keys causes an increment, pressing the down
 * arrow keys causes a decrement.
 *
 *@see oracle.ewt.iterator.Iterator
 *@see oracle.ewt.spinBox.SpinBuddy
 *@see oracle.ewt.button.SpinButton
 *@see oracle.ewt.spinBox.NumericSpinBox
 */
public class SpinBox extends LWContainer 
                     implements SpinButtonListener
{
    /**
     * Defaults to a BuddyTextField over a NumericIterator on the range 0 to 0.
     */
    public SpinBox()
    {
        this(new BuddyTextField(), new NumericIterator(new Range(0,0)));
    }

    public SpinBox(SpinBuddy spinBuddy, Iterator iterator)
    {
        if (spinBuddy == null)
            throw new IllegalArgumentException();

        if (iterator == null)
            throw new IllegalArgumentException();

        // The button is created first: setIterator calls _updateEnabled on it, and addImpl
        // compares children against it.
        _spinButton = createSpinButton();
        _spinButton.addSpinButtonListener(this);

        // No layout manager; doLayout positions both children by hand.
        setLayout(null);
        
        // Must precede setIterator, which calls _buddy.setValue; the value is still null here, so
        // the buddy is not given one yet.
        setSpinBuddy(spinBuddy);
        setIterator(iterator);
        add(getSpinButton());

        final String className = "oracle.ewt.spinBox.SpinBox";
        // The class object is looked up once and cached in a static field; a lookup failure
        // surfaces as NoClassDefFoundError.
        updateUI(spinBoxClass != null ? spinBoxClass :
            (spinBoxClass = classForName(className)));
    }

    public Object getUIClassID()
    {
        return _UI_CLASS_ID;
    }

    public void setSpinBuddy(SpinBuddy sb)
    {
        if (sb == null)
            throw new IllegalArgumentException();

        // The previous buddy loses the key listener and is removed from the container, so at most
        // one buddy is present.
        if (_buddyComponent != null) {
            _buddyComponent.removeKeyListener(_buddyKey);
            remove(_buddyComponent);
        }

        _buddy = sb;
        // The buddy must also be a Component, otherwise this cast throws ClassCastException.
        _buddyComponent = (Component) _buddy;

        Object value = getValue();
        // Before the first iterator is set there is no value, so the buddy is left as it is.
        if (value != null) {
            sb.setValue(value);
        }

        _buddyComponent.addKeyListener(_buddyKey);
        // Because _buddy already refers to this component, addImpl adds it directly instead of
        // calling setSpinBuddy again.
        add(_buddyComponent);
    }

    public SpinAccelerator getAccelerator()
    {
        // The accelerator is kept on the spin button, not on the box.
        return getSpinButton().getAccelerator();
    }

    public void setAccelerator(SpinAccelerator sa)
    {
        getSpinButton().setAccelerator(sa);
    }

    public Object getValue()
    {
        // Null until the first iterator is set; afterwards it is only replaced by _nextElement.
        return _value;
    }

    public Iterator getIterator()
    {
        return _iterator;
    }

    public void setIterator(Iterator iterator)
    {
        _iterator = iterator;
        // Advances the new iterator once, bypassing the accelerator, so its first element becomes
        // the value.
        _buddy.setValue(_nextElement(true));
        
        _updateEnabled();
        // 2000: value changed event id
        processEvent(new SpinBoxEvent(this,
                                      2000,
                                      getValue()));
    }

    public SpinBuddy getSpinBuddy()
    {
        return _buddy;
    }

    public void addSpinBoxListener(SpinBoxListener sl)
    {
        // The listener manager is created only when the first listener is added.
        if (_listeners == null) {
            _listeners = new ListenerManager();
        }
        _listeners.addListener(sl);
    }

    public void removeSpinBoxListener(SpinBoxListener sl)
    {
        // Removing when nothing was ever added is a no-op.
        if (_listeners != null)
          _listeners.removeListener(sl);
    }

    public void doLayout()
    {
        Dimension size = getSize();
        Component buddyComp = _buddyComponent;
        Dimension buddySize = buddyComp.getPreferredSize();
        SpinnerUI ui = (SpinnerUI)getUI();
        ImmInsets insets = getBorderInsets();
        ImmInsets buttonInsets = ui.getSpinButtonInsets(this);
        
        size.width -= insets.left + insets.right;
        size.height -= insets.top + insets.bottom;
        
        // Worked example: a 100x30 box with insets of 2, zero button insets, a buddy 20 high and a
        // button 16 wide. The inner area is 96x26 and the offset is (26-20)/2 = 3. The buddy goes
        // to (2,5), size 79x20, and the button to (82,2), size 16x26.
        int textYOffset = (size.height - buddySize.height) / 2;
        // A buddy taller than the inner height is shrunk to fit and placed at the top.
        if (textYOffset < 0) {
            textYOffset = 0;
            buddySize.height = size.height;
        }
        
        SpinButton buttonComp = getSpinButton();
        Dimension buttonSize = buttonComp.getPreferredSize();
        int buttonYOffset = buttonInsets.top;
        // The button takes the full inner height less its own top and bottom insets; its width is
        // its preferred width less its side insets.
        buttonSize.height = size.height - buttonInsets.top -
                                          buttonInsets.bottom;
        buttonSize.width -= buttonInsets.left + buttonInsets.right;
        
        // alignment 2 puts the button on the left
        if (getActualAlignment() != 2) {
            buddyComp.setBounds(insets.left,
                                textYOffset + insets.top,
                                size.width - buttonSize.width - _GAP,
                                buddySize.height);
            
            buttonComp.setBounds(size.width - buttonSize.width +
                                 insets.left + buttonInsets.left,
                                 buttonYOffset + insets.top,
                                 buttonSize.width,
                                 buttonSize.height);   
        } else {
            // With the button on the left, the buddy starts after the button width plus the gap.
            buddyComp.setBounds(buttonSize.width + _GAP +
                                insets.left,
                                textYOffset + insets.top,
                                size.width - buttonSize.width - _GAP,
                                buddySize.height);
            
            buttonComp.setBounds(insets.left + buttonInsets.left,
                                 buttonYOffset + insets.top,
                                 buttonSize.width,
                                 buttonSize.height);
        }
    }
    
    public Dimension getPreferredSize()
    {
        Dimension buddySize = _buddyComponent.getPreferredSize();
        Dimension buttonSize = getSpinButton().getPreferredSize();
        
        // add in insets
        SpinnerUI ui = (SpinnerUI)getUI();
        ImmInsets insets = getBorderInsets();
        ImmInsets buttonInsets = ui.getSpinButtonInsets(this);
        int tbuSize = insets.top + insets.bottom;

        // Example: a buddy of 80x20, a button of 16x18, insets of 2 and button insets of 1. The
        // width is 16+80+1+4+2 = 103 and the height is max(20+4, 18+4+2) = 24.
        return new Dimension(buttonSize.width + buddySize.width + _GAP +
                             insets.left + insets.right + buttonInsets.left +
                             buttonInsets.right,
                             Math.max(buddySize.height + tbuSize,
                                      buttonSize.height + tbuSize +
                                      buttonInsets.top + buttonInsets.bottom));    
    }

    public void setEnabled(boolean enabled)
    {
        // Both children are switched along with the container so neither accepts input while it is
        // disabled.
        getSpinButton().setEnabled(enabled);
        _buddyComponent.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * @private
     * @param key a well defined key
     * @return data for the key
     */
    protected Object getPaintData(Object key)
    {
        // "GapX" gives the x of the gap between buddy and button: just left of the button when it
        // is on the right, or the button's right edge when it is on the left.
        if (key.equals("GapX"))
        {
            Rectangle bounds = _spinButton.getBounds();
            if (getActualAlignment() != 2)
                return new Integer(bounds.x - _GAP);

            return new Integer(bounds.x + bounds.width);
        }

        return super.getPaintData(key);
    }

    protected String paramString()
    {
        return new StringBuffer("value=")
            .append(getValue())
            .toString();
    }

    protected void addImpl(Component child, Object constraints, int index)
    {
        // The current button and buddy are added directly; any other SpinBuddy replaces the buddy
        // through setSpinBuddy, which ignores constraints and index, and other components are
        // rejected.
        if (child == _spinButton || child == _buddy)
        {
            super.addImpl(child, constraints, index);
        }
        else
        {
            if (child instanceof SpinBuddy)
            {
                setSpinBuddy((SpinBuddy)child);
            }
            else
            {
                throw new IllegalArgumentException();
            }
        }
    }

    public void requestFocus()
    {
        // Focus always goes to the buddy, which carries the arrow-key listener.
        _buddyComponent.requestFocus();
    }

    ////////////////
    // Event and Listener Methods
    ////////////////

    /**
     * Method to implement the SpinButtonListener interface.
     */
    public void spinButtonSpinning(SpinButtonEvent spe)
    {
        // Moving focus to the buddy lets its key listener receive later arrow keys.
        if (_buddyComponent.isFocusTraversable())
            _buddyComponent.requestFocus();

        // type 1 is an increment
        doIncrement(spe.getType() == 1);
    }

    protected void processEventImpl(AWTEvent e)
    {
        // SpinBoxEvents are handled here and never reach the superclass.
        if (e instanceof SpinBoxEvent) {
            processSpinBoxEvent((SpinBoxEvent)e);
        } else {
            super.processEventImpl(e);
        }
    }

    protected void processSpinBoxEvent(SpinBoxEvent e)
    {
        if (_listeners != null) {
            Enumeration list = _listeners.getListeners();
            if (list != null) {
                while (list.hasMoreElements()) {
                    SpinBoxListener l = (SpinBoxListener)list.nextElement();

                    // Only id 2000 reaches listeners; accessibility below is notified for every
                    // SpinBoxEvent.
                    switch (e.getID()) {
                    case 2000:
                        l.spinBoxValueChanged(e);
                        break;
                    }
                }
            }
        }

        // Update any accessibility clients
        AccessibleContext ac = accessAccessibleContext();
        // Fires ACCESSIBLE_VISIBLE_DATA_PROPERTY from FALSE to TRUE on each step so clients
        // re-read the shown value.
        if (ac != null)
            ac.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                                  Boolean.FALSE, Boolean.TRUE);
    }

    protected void doIncrement(boolean forward)
    {
        // The direction stays as set after the step; _updateEnabled restores it after its own
        // probing.
        _iterator.setIteratingForward(forward);
        // Passing false lets the accelerator decide how many elements are skipped.
        getSpinBuddy().setValue(_nextElement(false));
        _updateEnabled();
        processEvent(new SpinBoxEvent(this,
                                      2000,
                                      getValue()));
    }

    /**
     * This method should return an instance of a SpinButton
     * used by SpinBox.
     */
    protected SpinButton createSpinButton()
    {
        // Called from the constructor before the buddy and iterator are set.
        return new SpinButton(true, false);
    }

    protected SpinButton getSpinButton()
    {
        return _spinButton;
    }

    protected int getInvalidateFlags()
    {
        return super.getInvalidateFlags() | 0x800;
    }

    /**
     * @private
     **/
    protected AccessibleContext createAccessibleContext()
    {
        return new Access(this);
    }

    /**
     * Prefers an explicitly set name or description, then the buddy's, then the superclass
     * default; it takes its value from the buddy and its action from the spin button.
     */
    private static class Access extends AccessibleLWComponent
    {
        public Access(SpinBox spinBox)
        {
            super(spinBox);
            _spinBox = spinBox;
        }

        public AccessibleRole getAccessibleRole()
        {
            return AccessibleRole.AWT_COMPONENT;
        }

        public String getAccessibleName()
        {
            if (accessibleName != null)
                return accessibleName;

            // If we have a spinBuddy, then return its name instead
            SpinBuddy buddy = _spinBox.getSpinBuddy();
            if (buddy != null && buddy instanceof Accessible) {
                String name =
                    ((Accessible)buddy).getAccessibleContext()
                                       .getAccessibleName();
                if (name != null)
                    return name;
            }

            return super.getAccessibleName();
        }

        public String getAccessibleDescription()
        {
            if (accessibleDescription != null)
                return accessibleDescription;

            // If we have a spinBuddy, then return its description instead
            SpinBuddy buddy = _spinBox.getSpinBuddy();
            if (buddy != null && buddy instanceof Accessible) {
                String description =
                    ((Accessible)buddy).getAccessibleContext()
                                       .getAccessibleDescription();
                if (description != null)
                    return description;
            }

            return super.getAccessibleDescription();
        }

        public AccessibleStateSet getAccessibleStateSet()
        {
            AccessibleStateSet states = super.getAccessibleStateSet();
            // EDITABLE is reported exactly when the box is ENABLED.
            if (states.contains(AccessibleState.ENABLED))
                states.add(AccessibleState.EDITABLE);
            return states;
        }

        public AccessibleValue getAccessibleValue()
        {
            SpinBuddy buddy = _spinBox.getSpinBuddy();
            if (buddy != null && buddy instanceof Accessible)
                return ((Accessible)buddy).getAccessibleContext()
                                          .getAccessibleValue();
            // A buddy that is not Accessible leaves the box without an accessible value.
            return null;
        }

        public AccessibleAction getAccessibleAction()
        {
            // NOTE: this delegates the AccessibleAction interface to the
            // spin button.
            return _spinBox.getSpinButton().getAccessibleContext()
                                           .getAccessibleAction();
        }

        private SpinBox _spinBox;
    }

    /**
     * @private
     */
    protected String getDefaultName()
    {
        // The counter is static and post-incremented, so the suffixes count up from 0 across all
        // SpinBox instances.
        return new StringBuffer(String.valueOf(getBaseClassName()))
            .append(_sInstanceCounter++)
            .toString();
    }

    /**
     * @private
     */
    private static class Key extends KeyAdapter
    {
        public void keyPressed(KeyEvent ke)
        {
            int keyCode = ke.getKeyCode();
            SpinButton buttonComp;
            boolean forward;

            // Only up and down arrows step the value; other keys pass through unconsumed.
            if (!(keyCode == KeyEvent.VK_UP ||
                  keyCode == KeyEvent.VK_DOWN))
                return;

            buttonComp = _spinBox.getSpinButton();
            forward = (keyCode == KeyEvent.VK_UP);

            // A step is taken only if the matching button half is enabled, so keys stop exactly
            // where the button does.
            if ((forward && buttonComp.isIncrementEnabled()) ||
                (!forward && buttonComp.isDecrementEnabled())) {

                _spinBox.doIncrement(forward);
                
                // The accelerator advances after each step, so held-key repeats can step further.
                SpinAccelerator accel = _spinBox.getAccelerator();
                if (accel != null)
                    accel.advance();
                
                // Consumed only when a step was made.
                ke.consume();
            }
        }
        
        public void keyReleased(KeyEvent ke)
        {
            // Releasing any key resets the accelerator, so the next press starts from a single
            // step again.
            SpinAccelerator accel = _spinBox.getAccelerator();
            if (accel != null)
                accel.reset();
        }

        private SpinBox _spinBox;

        Key(SpinBox p)
        {
            super();
            _spinBox = p;
        }
    }

    void _updateEnabled()
    {
        // Direction is probed both ways; e.g. when hasMoreElements is false going forward, the
        // increment half is disabled. The caller's direction is restored afterwards.
        Iterator iterator = _iterator;
        SpinButton      button = getSpinButton();
        boolean forward = iterator.isIteratingForward();
        
        iterator.setIteratingForward(true);
        button.setIncrementEnabled(iterator.hasMoreElements());
        iterator.setIteratingForward(false);
        button.setDecrementEnabled(iterator.hasMoreElements());
        iterator.setIteratingForward(forward);
    }

    /**
     *  Advances the iterator and stores the new value. Unless the
     *  flag is set, an available accelerator decides how many
     *  elements are skipped.
     */
    private Object _nextElement(boolean incrementing)
    {
        SpinAccelerator accel = getAccelerator();

        // setIterator passes true and always takes a single element; otherwise, without an
        // accelerator, the step is also one element.
        if (incrementing || accel == null) {
            _value = _iterator.nextElement();
        }
        else {
            // remainingElements turns the accelerator's increment into the count n; skip(n)
            // returns the element that becomes the value.
            int n = _iterator.remainingElements(accel.getIncrement());
            _value = _iterator.skip(n);
        }

        return _value;
    }

    /**
     * Created in the field initializer so it exists before the constructor calls setSpinBuddy.
     */
    private Key _buddyKey = new Key(this);
    private ListenerManager _listeners;
    private Object     _value;
    private SpinButton _spinButton;
    private SpinBuddy  _buddy;
    private Component  _buddyComponent;
    private Iterator   _iterator;

    private static int _sInstanceCounter;
    /**
     * One pixel between buddy and button, used by layout, preferred size and "GapX".
     */
    private static final int _GAP = 1;

    private static final String _UI_CLASS_ID = "SpinnerUI";

    // Cached runtime class instances.
    static Class spinBoxClass;

    // Runtime-to-compile-time class name conversion.
    static Class classForName(String classPathName)
    {
        // A ClassNotFoundException becomes NoClassDefFoundError, carrying the same message.
        try { return Class.forName(classPathName); }
        catch (ClassNotFoundException e)
          { throw new NoClassDefFoundError(e.getMessage()); }
    }
}
