package oracle.ewt.pivot;

import oracle.ewt.event.Cancelable;

/**
 * A pivot header event class that can be canceled.
 */
class PivotHeaderValidateEvent extends PivotHeaderEvent implements Cancelable
{
  /**
   * Constructor.
   * @param source Object source
   * @param id event ID
   * @param isHorizontal <code>true</code> if a column header event
   * @param column column
   * @param row row
   */
  public PivotHeaderValidateEvent(Object source,
                                  int    id,
                                  boolean isHorizontal,
                                  int    column,
                                  int    row)
  {
    super(source, id, isHorizontal, column, row);
  }

  /**
   * Cancels this event.
   */
  public void cancel()
  {
    // Once set, cancellation cannot be undone. Listeners that run later in the same post still see
    // it.
    _cancel = true;
  }

  /**
   * Returns <code>true</code> if this event has been canceled.
   */
  public boolean isCancelled()
  {
    return _cancel;
  }

  //
  // Private Members
  // 

  private boolean _cancel = false;
}
