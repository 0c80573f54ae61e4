/*
 * Adapts a BoundedRangeModel to the PercentageSupport base: every getter, setter and listener call
 * goes straight to the wrapped model, so the adaptor keeps no value of its own. Listeners are
 * registered on the wrapped model itself and hear its "value" changes.
 */
package oracle.ewt.meter;

import java.beans.PropertyChangeListener;

/**
 * Shows a plain BoundedRangeModel as a StringRangeModel, its value as a percentage.
 */
public class StringModelAdaptor extends PercentageSupport
{
  public StringModelAdaptor(BoundedRangeModel model)
  {
    _model = model;
  }

  public int getMinimum()
  {
    return _model.getMinimum();
  }

  public int getMaximum()
  {
    return _model.getMaximum();
  }

  public int getValue()
  {
    return _model.getValue();
  }

  public void setValue(int value)
  {
    _model.setValue(value);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    _model.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    _model.removePropertyChangeListener(listener);
  }

  /**
   * Set once by the constructor and never replaced.
   */
  private BoundedRangeModel _model;
}
