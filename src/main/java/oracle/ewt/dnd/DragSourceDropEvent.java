package oracle.ewt.dnd;

/**
 * Ends a drag: whether a drop happened and succeeded, and with which action.
 */
public class DragSourceDropEvent extends DragSourceEvent
{
  /**
   * A drag that ended without a drop.
   */
  public DragSourceDropEvent(DragSourceContext dsc)
  {
    super(dsc);
  }

  public DragSourceDropEvent(DragSourceContext dsc, int action, boolean success)
  {
    super(dsc);
    _action = action;
    _success = success;
  }

  public boolean getDropSuccess()
  {
    return _success;
  }

  public int getDropAction()
  {
    return _action;
  }

  private int     _action;
  private boolean _success;
}
