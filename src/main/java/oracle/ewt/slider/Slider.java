/*
 * Displays and edits an integer held in a BoundedRangeModel, drawing itself through a painter that
 * the installed SliderUI supplies. It listens to whichever model it holds: any property change
 * repaints it, and a "value" change is also re-fired to accessibility clients. Mouse, motion and
 * key events reach the UI's input handler only when no earlier listener consumed them and the
 * slider is enabled. The same handler's armed test adds a bit to the paint state. The nested
 * accessible context reads and writes the model the slider holds at call time.
 */
package oracle.ewt.slider;

import java.awt.AWTEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleValue;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.lwAWT.AbstractPainterComponent;
import oracle.ewt.meter.BoundedRangeModel;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.SliderUI;

/**
 * A Slider is a simple slider widget useful for controlling integer
 * values held in a BoundedRangeModel. Mouse and key input is handed
 * to the SliderInputHandler supplied by the SliderUI.
 */
public class Slider extends AbstractPainterComponent
{
    /**
     * Constructs a horizontal slider
     */
    public Slider()
    {
        // Passing null leaves the slider with no model, so the accessible value, minimum and
        // maximum all report 0.
        this(null);
    }

    /**
     * Constructs a horizontal slider with the
     * specified range model.
     */
    public Slider(BoundedRangeModel model)
    {
        // Enabling these masks makes the process methods below receive the events even when no
        // listeners are registered.
        enableEvents(AWTEvent.KEY_EVENT_MASK |
                     AWTEvent.MOUSE_MOTION_EVENT_MASK |
                     AWTEvent.MOUSE_EVENT_MASK);
        setModel(model);
        setAlignment(3);
    }

    public void setModel(BoundedRangeModel model)
    {
        // Setting the current model again would register a second listener, so it returns early;
        // on a slider without a model, null is likewise a no-op and does not repaint.
        if (model == getModel())
            return;
        // The old model is detached first so its changes stop repainting this slider.
        if (_model != null)
            _model.removePropertyChangeListener(_propertyListener);
        _model = model;
        // Cleared before the null test so a null model leaves no listener referenced.
        _propertyListener = null;
        if (_model != null)
        {
            _propertyListener = new _PropListener();
            _model.addPropertyChangeListener(_propertyListener);
        }
        repaint();
    }

    public BoundedRangeModel getModel()
    {
        return _model;
    }

    public Object getUIClassID()
    {
        return _UI_CLASS_ID;
    }

    public boolean isFocusTraversable()
    {
        return true;
    }

    protected Object getPaintData(Object key)
    {
        // A null key is treated like "Model" and yields the current model, which may be null;
        // every other key is answered by the superclass.
        Object value = null;

        // Optimize toward "Model".
        if ((key == null) || (key == "Model"))
            value = getModel();
        else
            value = super.getPaintData(key);

        return value;
    }

    protected final SliderUI getSliderUI()
    {
        // Throws ClassCastException if the installed UI is not a SliderUI.
        return (SliderUI)getUI();
    }

    /**
     * @private
     **/
    protected Painter getPainter()
    {
        SliderUI ui = getSliderUI();
        return ui.getPainter(this);
    }

    ///////////////
    // Event Methods
    ///////////////

    protected void processMouseEvent(MouseEvent e)
    {
        // Superclass dispatch runs first so registered listeners can consume the event, and the
        // handler is then skipped.
        super.processMouseEvent(e);

        if (e.isConsumed() || !isEnabled())
            return;

        SliderInputHandler handler = _getInputHandler();
        handler.processMouseEvent(e, this);
    }

    protected void processMouseMotionEvent(MouseEvent e)
    {
        super.processMouseMotionEvent(e);
        if (e.isConsumed() || !isEnabled())
            return;

        SliderInputHandler handler = _getInputHandler();
        handler.processMouseMotionEvent(e, this);
    }

    protected void processKeyEvent(KeyEvent e)
    {
        super.processKeyEvent(e);
        if (e.isConsumed() || !isEnabled())
            return;

        SliderInputHandler handler = _getInputHandler();
        handler.processKeyEvent(e, this);
    }

    ///////////////
    // Painting
    ///////////////

    /**
     * @private
     */
    protected int getPaintState()
    {
        int state = super.getPaintState();

        // armed state flag
        SliderInputHandler handler = _getInputHandler();
        // The armed bit is ORed in on every call, so the painter sees the handler's current armed
        // state on each repaint.
        if (handler.isArmed(this))
            state |= 2;

        return state;
    }
    
    /**
     * @private
     **/
    protected AccessibleContext createAccessibleContext()
    {
        return new Access(this);
    }

    // Accessibility Implementation
    private static class Access extends AccessibleLWComponent
                                implements AccessibleValue
    {
        /**
         * Always adds HORIZONTAL to the state set and acts as its own AccessibleValue.
         */
        public Access(Slider slider)
        {
            super(slider);
            _slider = slider;
        }

        public AccessibleStateSet getAccessibleStateSet()
        {
            AccessibleStateSet states = super.getAccessibleStateSet();
            states.add(AccessibleState.HORIZONTAL);
            return states;
        }

        public AccessibleRole getAccessibleRole()
        {
            return AccessibleRole.SLIDER;
        }

        public AccessibleValue getAccessibleValue()
        {
            return this;
        }

        public Number getCurrentAccessibleValue()
        {
            BoundedRangeModel model = _slider.getModel();
            // With no model the value is reported as 0 rather than failing.
            return new Integer(model == null ? 0 : model.getValue());
        }

        public boolean setCurrentAccessibleValue(Number n)
        {
            BoundedRangeModel model = _slider.getModel();
            // Without a model nothing can be written, so false is returned; otherwise only the
            // integer part is passed on, e.g. 3.7 becomes 3.
            if (model == null)
                return false;

            model.setValue(n.intValue());
            return true;
        }

        public Number getMinimumAccessibleValue()
        {
            BoundedRangeModel model = _slider.getModel();
            return new Integer(model == null ? 0 : model.getMinimum());
        }

        public Number getMaximumAccessibleValue()
        {
            BoundedRangeModel model = _slider.getModel();
            return new Integer(model == null ? 0 : model.getMaximum());
        }

        private Slider _slider;
    }

    /**
     * Looked up from the UI on every event and paint, so a UI swap takes effect at once.
     */
    private SliderInputHandler _getInputHandler()
    {
        SliderUI ui = getSliderUI();
        return ui.getSliderInputHandler(this);
    }

    private class _PropListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent e)
        {
            __propertyChange(e);
        }
    }

    /**
     * Runs for every model property change; only "value" changes are forwarded, re-fired as
     * ACCESSIBLE_VALUE_PROPERTY with the model's old and new values, and only when a context is
     * returned.
     */
    void __propertyChange(PropertyChangeEvent e)
    {
        repaint();

        // support accessibility events
        AccessibleContext ac = accessAccessibleContext();
        if (ac != null && "value".equals(e.getPropertyName()))
            ac.firePropertyChange(AccessibleContext.ACCESSIBLE_VALUE_PROPERTY,
                e.getOldValue(), e.getNewValue());
    }

    private BoundedRangeModel _model;
    private boolean         _armed;

    // a model change listener
    private PropertyChangeListener _propertyListener;

    private static final String _UI_CLASS_ID = "SliderUI";
}
