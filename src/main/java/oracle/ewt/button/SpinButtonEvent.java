package oracle.ewt.button;

import oracle.ewt.event.EwtEvent;

/**
 * Sent by a SpinButton at each step of its spinning (2000); its type says
 * which way: 1 to increment, 2 to decrement.
 */
public class SpinButtonEvent extends EwtEvent
{
  public SpinButtonEvent(SpinButton source, int id, int type)
  {
    super(source, id);
    _type = type;
  }

  public int getType()
  {
    return _type;
  }

  private int _type;
}
