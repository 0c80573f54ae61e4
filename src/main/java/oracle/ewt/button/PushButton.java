package oracle.ewt.button;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.accessibility.AccessibleContext;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ButtonUI;
import oracle.ewt.util.WindowUtils;

/**
 * A PushButton is a button representing a command that can be activated
 * by clicking on it or by pressing an equivalent keystroke.
 *
 * <p>This class supports the following keyboard traversal and activation keys:
 * <ul>
 *   <li><code>ENTER</code> activates the button when it is the effective
 *   default button
 *   </li>
 * </ul>
 *
 * <p>This class notifies listeners of the following events:
 * <ul>
 *   <li><strong>Notification:</strong> Notified when user activation occurs
 *   <ul>
 *     <li><code>addActionListener()</code>:
 *         <code>ActionListener</code></li>
 *   </ul></li>
 * </ul>
 */
public class PushButton extends AbstractButton
{
    /**
     * Create a PushButton with no label.
     */
    public PushButton()
    {
        // Delegates with an empty label rather than null. getPaintData ignores labels of zero
        // length, so this button paints whatever the superclass supplies.
        this("");
    }

    /**
     * Create a PushButton with a given image.
     * @param image the image on the button
     */
    public PushButton(Image image)
    {
        // The image is wrapped so that the button only ever holds an ImageSet. The label stays
        // null.
        this(new SynthesizingImageSet(image));
    }

    /**
     * Create a PushButton with a given label.
     * @param label the button's text label
     */
    public PushButton(String label)
    {
        // Each constructor sets exactly one of label or image set. The other stays null.
        _init(label, null);
    }

    /**
     * Create a PushButton with images.
     * @param imageSet the ImageSet containing the button's images
     */
    public PushButton(ImageSet imageSet)
    {
        _init(null, imageSet);
    }

    /**
     * Add a listener to this button for when the button is activated.
     * The ActionEvent object passed to the listener will contain
     * information describing how the button was activated (eg what
     * modifier keys were pressed, etc.)
     * @param     listener     The ActionListener to add
     */
    public void addActionListener(ActionListener listener)
    {
        // The manager is created on the first add. Until then processActionEvent delivers nothing.
        if (_listeners == null)
            _listeners = new ListenerManager();

        _listeners.addListener(listener);
    }

    /**
     * Returns the button's ButtonUI object.
     */
    protected final ButtonUI getButtonUI()
    {
        return (ButtonUI) getUI();
    }

    /**
     * Returns the ImageSet used to paint the button
     */
    public ImageSet getImageSet()
    {
        return _imageSet;
    }

    /**
     * Returns the button's text label.
     */
    public String getLabel()
    {
        return _label;
    }

    /**
     * Returns the button's Painter
     */
    public Painter getPainter()
    {
        // An explicitly set painter wins. Otherwise the UI is asked on every call, so a new UI
        // supplies a new painter without this field being reset.
        if (_painter == null)
            return getButtonUI().getPainter(this);
        return _painter;
    }

    /**
     * @return "ButtonUI"
     */
    public Object getUIClassID()
    {
        return "ButtonUI";
    }

    /**
     * Returns true if the PushButton is the "default" button in its top-level
     * container.  The default button, if it's not explicitly given focus,
     * will be activated when ENTER is hit.
     */
    public boolean isDefault()
    {
        return _isDefault;
    }

    /**
     * Is this button to the left of other buttons?
     */
    public boolean isLeftmost()
    {
        return _isLeftmost;
    }

    /**
     * Is this button to the right of other buttons?
     */
    public boolean isRightmost()
    {
        return _isRightmost;
    }

    /**
     * Remove a listener from this button.
     * @param     listener     The ActionListener to remove
     */
    public void removeActionListener(ActionListener listener)
    {
        if (_listeners != null)
            _listeners.removeListener(listener);
    }

    /**
     * Sets the "default" state of the button.
     * <p>
     * A button that is "default" is drawn differently from a button
     * that is not. Pressing Enter will press the "default" button.
     */
    public void setDefault(boolean b)
    {
        // Only a change in the effective default state needs a repaint. If another PushButton has
        // focus, or this one does, toggling the flag leaves its appearance unchanged.
        if (b != isDefault())
        {
            // Must be read before _isDefault is assigned, or old and new would always match.
            boolean oldValue = _isReallyDefault();
            _isDefault = b;

            if (oldValue != _isReallyDefault())
                invalidateAndRepaintIfNecessary(64);
        }
    }

    /**
     * Sets the label's icon the specified image.
     */
    public final void setImage(Image image)
    {
        // A null image clears the image set instead of wrapping null.
        setImageSet(image == null ? null
                                  : new SynthesizingImageSet(image));
    }

    /**
     * Sets the ImageSet
     */
    public void setImageSet(ImageSet imageSet)
    {
        // Comparison is by identity. Setting the same ImageSet instance again does nothing, even
        // if its images changed.
        if (_imageSet != imageSet)
        {
            _imageSet = imageSet;

            // Resize ourselves if our new icon is a different size
            invalidate();
            repaint();
        }
    }

    /**
     * Sets the button's label to <CODE>text</CODE>.
     */
    public void setLabel(String text)
    {
        //
        // Get the accessible context, if any
        //
        AccessibleContext ac =
            accessAccessibleContext();

        //
        // Store old accessible name in case it changes
        //
        String oldAccName =
            (ac == null ? null : ac.getAccessibleName());

        //
        // If the label text has changed then fire property change
        // to allow listeners to be notified
        //
        String oldLabel = _label;
        // The old accessible name was read before this assignment and the new one is read after
        // it. This is because the accessible name can follow the label.
        _label = text;

        if (ac != null)
        {
            // Fired whenever an accessible context exists, even if the text equals the old label.
            ac.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                                  oldLabel,
                                  text);

            //
            // If the accessible name has changed in the process of changing
            // the label then fire a property change for the name
            //
            String newAccName = ac.getAccessibleName();
            if (newAccName != oldAccName)
            {
                ac.firePropertyChange(AccessibleContext.ACCESSIBLE_NAME_PROPERTY,
                                      oldAccName,
                                      newAccName);
            }
        }

        // Layout is redone even when the label is unchanged.
        invalidate();
        repaint();
    }

    /**
     * This button lies on the left side of a horizontal button row.
     */
    public void setLeftmost(boolean b)
    {
        if (b != _isLeftmost)
        {
            _isLeftmost = b;
            invalidate();
            repaint();
        }
    }

    /**
     * Set the button's painter.
     */
    public void setPainter(Painter painter)
    {
        if (painter != _painter)
        {
            _painter = painter;

            // Resize ourselves if the new painter paints a different size
            // than the old one
            invalidate();
            repaint();
        }
    }

    /**
     * This button lies on the right side of a horizontal button row.
     */
    public void setRightmost(boolean b)
    {
        if (b != _isRightmost)
        {
            _isRightmost = b;
            invalidate();
            repaint();
        }
    }


    // Returns the default button of this container, if any
    private static PushButton _getDefaultButton(Container container)
    {
        // A PushButton is itself a Container. It is checked first, and a non-default button still
        // has its children searched.
        if (container instanceof PushButton)
        {
            if (((PushButton)container).isDefault())
                return (PushButton)container;
        }

        // We have a container - iterate through its children to find
        // the default button.        
        int componentCount = container.getComponentCount();
        for (int i = 0; i < componentCount; ++i)
        {
            Component c = container.getComponent(i);
            // Hidden components and their whole subtrees are skipped. The search is depth-first in
            // child order, so if several buttons are marked default, the first one found wins.
            if (c.isVisible() && c instanceof Container)
            {
                PushButton defaultButton = _getDefaultButton((Container) c);
                if (defaultButton != null)
                {
                    return defaultButton;
                }
            }
        };
        // Null when no visible default button exists below this container.
        return null;
    } 

    // Initialization code for all of the various constructors.
    // May only be called once within a constructor
    private void _init(String label, ImageSet imageSet)
    {
        // No invalidate or repaint is needed because this only runs during construction.
        _label = label;
        _imageSet = imageSet;
        setAlignment(3);
    }

    // We are really default if:
    // 1) we have the focus or
    // 2) we are default and no push button has the focus.
    private boolean _isReallyDefault()
    {
        LWComponent component = LWComponent.getFocusedComponent();
        // Example: with default button A and button B focused, B is really default and A is not.
        // With a text field focused, A is. The result is recomputed on each call, so it follows
        // focus without stored state.
        boolean defaulted = ((component == this) ||
                             (!(component instanceof PushButton) && isDefault()));
        return defaulted;
    }

    // Repaint the default push button of the containing window.
    // Called when focus is gained or lost.
    private void _repaintDefaultPushButton()
    {
        //
        // Synchronize on the tree lock so we don't change the box status
        // while the tree is being modified.
        //
        synchronized(getTreeLock())
        {
            // The tree lock is held so the container tree cannot change during the recursive
            // search.
            Window w = WindowUtils.getWindow(this);

            // Never paint defaults in a missing or hidden window.
            if ((w == null) || !w.isVisible())
                return;

            // Repaint the new default logic.
            PushButton defaultButton = _getDefaultButton(w);

            if (defaultButton != null)
                defaultButton.repaint();
        }
    }

    //
    // Called from the abstract superclass if the button is supposed to
    // be "fired"
    //
    protected void activate(int modifiers)
    {
        // Fire the "activate" event
        processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                     null, modifiers));
    }

    /**
     * Create a new accessible button - used internally
     */
    protected AccessibleContext createAccessibleContext()
    {
        return new AccessiblePushButton(this);
    }

    /**
     * Provide default behavior for hotkey (eg Enter)
     */
    protected boolean doesKeyCausePress(KeyEvent event, boolean pressed)
    {
        // Make sure this key can activate the button
        if (super.doesKeyCausePress(event, pressed))
            return true;

        // First check to see if this is the default button and
        // the hot key is Enter.  Then see if we are actually
        // the button that will be fired.
        return (event.getKeyCode() == KeyEvent.VK_ENTER &&
                _isReallyDefault());
    }

    /**
     *  Returns an implementation name for this class. The name is the
     *  name of this class appended by a distinct instance number.
     */
    protected String getDefaultName()
    {
        // The counter is static and shared by all PushButtons. Each call takes a new number, so
        // two calls on the same button yield different names.
        return getBaseClassName()+_sInstanceCounter++;
    }

    // Return the value to paint if the key matches PaintContext.LABEL_KEY
    // (or is null) or PaintContext.IMAGESET_KEY
    protected Object getPaintData(Object key)
    {
        Object data = null;

        // A null key is treated as the label key. An empty label yields no data.
        if (key == PaintContext.LABEL_KEY || key == null)
        {
            String label = getLabel();
            if (label != null && label.length() > 0)
                data = label;
        }
        else if (key == PaintContext.IMAGESET_KEY)
        {
            // May be null when the button has no images, which leads to the superclass fallback
            // below.
            data = getImageSet();
        }
            
        // The call to getLabel()/getImageSet() may have returned no data.
        // In this case, fall through to the superclass which will try to
        // find a key any way it can.
        if (data == null)
            data = super.getPaintData(key);

        return data;
    }

    /**
     * Add in the "default" state if necessary
     */
    protected int getPaintState()
    {
        int state = super.getPaintState();
        // The default bit is added from the live focus state, so painting reflects focus moves
        // without stored flags.
        if (_isReallyDefault())
            state |= 0x40;

        return state;
    }

    /**
     * Return true if this button is pressed
     */
    protected boolean isArmed()
    {
        return _isArmed;
    }

    /**
     *  This is a contains for just the rectangular area defined by the
     *  the x, y, width, height rectangle passed in as paramter.
     *
     *  @see        java.awt.Component#contains
     */
    protected boolean interiorContains(int x, int y, int width, int height)
    {
        return pointInInterior(x, y, width, height);
    }

    /**
     * Returns a String for debugging.  Subclasses should override
     * this method, call it (super.paramString() + paramString) and 
     * return the complete string.
     */
    protected String paramString()
    { 
        String s = super.paramString(); 
        String label = _label;

        if (label != null) {
            s += ",label=" + label;
        }

        return s;
    }

    // This method is called by processEvent() if the event passed in is
    // an ActionEvent
    protected void processActionEvent(ActionEvent event)
    {
        if (_listeners != null)
        {
            // Iterate through all the listeners and tell them we've
            // been pressed
            Enumeration e = _listeners.getListeners();
            // A manager that returns no enumeration is treated like having no listeners.
            if (e == null)
                return;

            while (e.hasMoreElements())
            {
                ActionListener target = (ActionListener) e.nextElement();
                // Only ACTION_PERFORMED reaches listeners. Any other ActionEvent ID is silently
                // dropped.
                switch(event.getID())
                {
                    case ActionEvent.ACTION_PERFORMED:
                        target.actionPerformed(event);
                        break;
                }
            }
        }
    }

    /**
     * This special overloaded method saves us from having lots of
     * small processEvent() configuration methods
     */
    protected void processEventImpl(AWTEvent event)
    {
        // Process the event if it we understand it
        if (event instanceof ActionEvent)
            processActionEvent((ActionEvent) event);
        else
            super.processEventImpl(event);
    }

    /**
     * Called when the Push Button gains or loses focus.
     */
    protected void processFocusEvent(FocusEvent fe)
    {
        // Every focus change, gain or loss, repaints the window's default button. Its
        // really-default state depends on which component has focus.
        super.processFocusEvent(fe);

        // Repaint the default push button logic as the paint state has 
        // changed.
        _repaintDefaultPushButton();
    }

    //
    // Record as pressed or not
    //
    protected void setArmed(boolean isArmed)
    {
        // Skips the repaint when the armed state is unchanged. Otherwise it paints via
        // paintImmediate rather than repaint().
        if (isArmed == isArmed())
            return;

        _isArmed = isArmed;
        paintImmediate();
    }

    // The button label
    private String _label;

    /**
     * May be null. Painting then falls back to the superclass's paint data.
     */
    private ImageSet _imageSet;

    // Is this Push Button pressed or not?
    private boolean _isArmed;

    // Is this button the Default Button in its top-level window?
    private boolean _isDefault;

    // Button specific data
    private boolean _isLeftmost;
    /**
     * These flags only affect layout and painting. Whoever arranges the button row must set them.
     */
    private boolean _isRightmost;

    // Optional action listeners
    private ListenerManager _listeners;

    // The button's painter
    private Painter _painter;

    // Used to synthesize a unique default name
    static private int _sInstanceCounter = 0;
}
