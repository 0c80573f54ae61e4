package oracle.ewt.header;

import oracle.ewt.event.Cancelable;

/**
 * A HeaderEvent sent before a change ("-ing" ids); a listener cancels it to refuse the change.
 */
public class HeaderValidateEvent extends HeaderEvent implements Cancelable
{
  public HeaderValidateEvent(Header source, int id, int item)
  {
    super(source, id, item);
  }

  public void cancel()
  {
    _cancel = true;
  }

  public boolean isCancelled()
  {
    return _cancel;
  }

  private boolean _cancel = false;
}
