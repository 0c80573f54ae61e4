package oracle.ewt.dnd;

import java.util.EventObject;

/**
 * An event of a drag over a drop target.
 */
public class DropTargetEvent extends EventObject
{
  public DropTargetEvent(DropTargetContext dtc)
  {
    super(dtc.getDropTarget());
    _context = dtc;
  }

  public DropTargetContext getDropTargetContext()
  {
    return _context;
  }

  private DropTargetContext _context;
}
