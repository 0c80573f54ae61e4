package oracle.ewt.spinBox;

import oracle.ewt.event.EwtEvent;

/**
 * Sent by a SpinBox when its value changes.
 */
public class SpinBoxEvent extends EwtEvent
{
  public SpinBoxEvent(SpinBox source, int id, Object value)
  {
    super(source, id);
    _value = value;
  }

  /**
   * The value of the spin box.
   */
  public Object getValue()
  {
    return _value;
  }

  private Object _value;
}
