/*
 * A table event that listeners can veto: cancel() sets a flag that starts false and is never
 * cleared, and isCancelled() reports it.
 */
package oracle.ewt.pivot;

import oracle.ewt.event.Cancelable;
import oracle.ewt.table.TableEvent;

class PivotValidateEvent extends TableEvent
    implements Cancelable
{
  public PivotValidateEvent(Object source, int id,
                            int column, int row)
  {
    super(source, id, column, row);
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
