package oracle.ewt.meter;

import java.beans.PropertyChangeListener;

/**
 * An integer value between a minimum and a maximum, as shown by meters and sliders. A change of
 * the value is reported to the listeners as the "value" property.
 */
public interface BoundedRangeModel
{
  public int getMinimum();

  public int getMaximum();

  public int getValue();

  public void setValue(int value);

  public void addPropertyChangeListener(PropertyChangeListener listener);

  public void removePropertyChangeListener(PropertyChangeListener listener);
}
