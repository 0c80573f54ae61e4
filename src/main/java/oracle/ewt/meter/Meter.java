/*
 * Shows a range model as a horizontal progress bar drawn by a painter, and exposes it as an
 * accessible progress bar with a readable and settable value. Every model is held as a
 * StringRangeModel, and a plain BoundedRangeModel is wrapped on the way in. setModel attaches an
 * inner listener to the current model; each model event then repaints the meter and, for "value"
 * events, is re-sent as an accessible value change. The painter falls back to the one the MeterUI
 * supplies whenever none has been set explicitly.
 */
package oracle.ewt.meter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleValue;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.lwAWT.AbstractPainterComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.MeterUI;

/**
 * A bar meter.
 */
public class Meter extends AbstractPainterComponent
{
  /**
   * One instance is made by setModel for each attached model, and it routes every event to
   * __propertyChange.
   */
  private class _PropListener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent event)
    {
      __propertyChange(event);
    }
  }


  private static class Access extends AccessibleLWComponent
    implements AccessibleValue
  {
    public Access(Meter meter)
    {
      super(meter);
      _meter = meter;
    }

    @Override
    public AccessibleStateSet getAccessibleStateSet()
    {
      AccessibleStateSet ass = super.getAccessibleStateSet();
      BoundedRangeModel model = _meter.getModel();
      
      // We're busy if we're not at the max yet.
      if (model != null && model.getValue() < model.getMaximum())
        ass.add(AccessibleState.BUSY);

      // HORIZONTAL is added on every call, whatever the model.
      ass.add(AccessibleState.HORIZONTAL);
      
      return ass;
    }

    /**
     * Gets the role of this object.
     * 
     * @return an instance of AccessibleRole describing the role of the
     *         object
     * @see AccessibleRole
     */
    @Override
    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.PROGRESS_BAR;
    }

    public AccessibleValue getAccessibleValue()
    {
      return this;
    }

    public Number getCurrentAccessibleValue()
    {
      BoundedRangeModel model = _meter.getModel();
      return new Integer(model == null ? 0 : model.getValue());
    }

    /**
     * Without a model this reports failure. Otherwise the Number is cut to an int, so 7.9 becomes
     * 7, and the model decides whether to clamp it.
     */
    public boolean setCurrentAccessibleValue(Number n)
    {
      BoundedRangeModel model = _meter.getModel();
      if (model == null)
        return false;
      
      model.setValue(n.intValue());
      return true;
    }

    public Number getMinimumAccessibleValue()
    {
      BoundedRangeModel model = _meter.getModel();
      return new Integer(model == null ? 0 : model.getMinimum());
    }

    public Number getMaximumAccessibleValue()
    {
      BoundedRangeModel model = _meter.getModel();
      return new Integer(model == null ? 0 : model.getMaximum());
    }
    
    private Meter _meter;
  }


  /**
   * Constructor, creates a meter with no model and the default painter.
   */
  public Meter()
  {
    this(null, null);
  }

  /**
   * Constructor, creates a meter with the specified
   *               model and painter as supplied.
   */
  public Meter(BoundedRangeModel model, Painter painter)
  {
    // The painter is stored before setModel runs, because setModel may repaint.
    _init(painter);
    setModel(model);
  }

  /**
   * Constructor, creates a meter with the specified
   *               model and painter as supplied.
   */
  public Meter(StringRangeModel model, Painter painter)
  {
    _init(painter);
    setModel(model);
  }

  /**
   * Returns the UI classID
   */
  public Object getUIClassID()
  {
    return "MeterUI";
  }

  /**
   * Sets the model.
   */
  public final void setModel(BoundedRangeModel model)
  {
    // A null model or one that already is a StringRangeModel passes through unchanged, while any
    // other model gets a new StringModelAdaptor. A fresh adaptor never equals the current model,
    // so passing the same plain model twice replaces the listener each time.
    setModel((model == null || model instanceof StringRangeModel) ?
             (StringRangeModel)model :
             (StringRangeModel)new StringModelAdaptor(model));
  }

  /**
   * Sets the model.
   */
  public void setModel(StringRangeModel model)
  {
    // Models are compared by identity, so re-setting the current model does nothing.
    if (model != getModel())
    {
      // The old model's listener is removed first, so that model no longer triggers repaints of
      // this meter.
      if (_model != null)
        _model.removePropertyChangeListener(_propertyListener);

      _model = model;
      // The listener is cleared before the null check, so a null model leaves no listener behind.
      _propertyListener = null;

      if (_model != null)
      {
        _propertyListener = new _PropListener();
        _model.addPropertyChangeListener(_propertyListener);
      }

      repaint();
    }
  }

  /**
   * Returns the model.
   */
  public StringRangeModel getModel()
  {
    return _model;
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  protected Object getPaintData(Object key)
  {
    Object value = null;

    // Keys are compared by reference, so only the same "Model" string instance matches, and a null
    // key also yields the model.
    if ((key == null) || (key == "Model"))
      value = getModel();
    else
      value = super.getPaintData(key);
    return value;
  }

  public Painter getPainter()
  {
    // An explicit painter wins; otherwise the UI must be a MeterUI for the cast to succeed.
    if (_painter == null)
      return ((MeterUI)getUI()).getPainter(this);
    else
      return _painter;
  }

  public void setPainter(Painter painter)
  {
    if (_painter != painter)
    {
      _painter = painter;
      repaint();
    }
  }
  
  void __propertyChange(PropertyChangeEvent e)
  {
    repaint();

    AccessibleContext ac = accessAccessibleContext();
    // Every property repaints, but only "value" is forwarded to an accessible context, and only
    // once one exists, carrying the event's own old and new values.
    if (ac != null && "value".equals(e.getPropertyName()))
      ac.firePropertyChange(AccessibleContext.ACCESSIBLE_VALUE_PROPERTY,
                            e.getOldValue(),
                            e.getNewValue());
  }
  
  private void _init(Painter painter)
  {
    _painter = painter;
  }

  private StringRangeModel _model;
  private Painter _painter;
  private PropertyChangeListener _propertyListener;
}
