package oracle.ewt.grid;

import oracle.ewt.event.Cancelable;

/**
 * A GridEvent sent before a change ("-ing" ids); a listener cancels it to refuse the change.
 */
public class GridValidateEvent extends GridEvent implements Cancelable
{
  public GridValidateEvent(Object source, int id, int columnIndex, int rowIndex)
  {
    super(source, id, columnIndex, rowIndex);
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
