/*
 * Keeps an integer range fixed at construction and a current value clamped into it, and reports
 * value changes to property listeners. The percentage text it offers comes from PercentageSupport,
 * which reads the minimum, maximum and value defined here. The constructor rejects an inverted
 * range, and setValue clamps before firing a "value" event only when the stored value really
 * changes.
 */
package oracle.ewt.meter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * An implementation of BoundedRangeModel.
 */
public class BoundedRangeModelImpl extends PercentageSupport
{

  public BoundedRangeModelImpl(int min, int max, int val)
  {
    if (max < min)
      throw new IllegalArgumentException("max is less than min");

    _min = min;
    _max = max;

    // An out-of-range start value is clamped rather than rejected; for example min 0, max 100 and
    // val 150 store 100.
    if (val < min)
      _value = min;
    else if (val > max)
      _value = max;
    else
      _value = val;
  }

  @Override
  public int getMinimum()
  {
    return _min;
  }

  @Override
  public int getMaximum()
  {
    return _max;
  }

  @Override
  public int getValue()
  {
    return _value;
  }

  public void setValue(int newVal)
  {
    if (newVal < getMinimum())
      newVal = getMinimum();
    else if (newVal > getMaximum())
      newVal = getMaximum();

    // Clamping runs first, so setting -5 when the value already sits at a minimum of 0 fires no
    // event.
    if (newVal != getValue())
    {
      Integer oldVal = new Integer(_value);
      _value = newVal;
      _firePropertyChanged("value", oldVal, new Integer(newVal));
    }
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    // The support object is created on the first listener add, so events fired before then are
    // dropped by _firePropertyChanged.
    if (_support == null)
      _support = new PropertyChangeSupport(this);
    _support.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    if (_support != null)
      _support.removePropertyChangeListener(listener);
  }

  private void _firePropertyChanged(String property,
                                    Object oldObj,
                                    Object newObj)
  {
    if (_support != null)
      _support.firePropertyChange(property, oldObj, newObj);
  }


  private int _min;
  private int _max;
  private int _value;

  private PropertyChangeSupport _support;
}
