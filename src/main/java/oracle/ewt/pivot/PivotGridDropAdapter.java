package oracle.ewt.pivot;

import oracle.ewt.dnd.DropTarget;
import oracle.ewt.dnd.DropTargetDragEvent;
import oracle.ewt.dnd.DropTargetDropEvent;
import oracle.ewt.dnd.DropTargetEvent;
import oracle.ewt.dnd.DropTargetListener;

/**
 * The drop target of a pivot grid's data area: pivot header items are pivoted and swapped only
 * between the pivot headers, so a drag over the data cells is refused and a drop there does
 * nothing.
 */
class PivotGridDropAdapter implements DropTargetListener
{
  public PivotGridDropAdapter(PivotGrid pivotGrid)
  {
    new DropTarget(pivotGrid.getGrid(), this);
  }

  public void dragEnter(DropTargetDragEvent event)
  {
    event.rejectDrag();
  }

  public void dragOver(DropTargetDragEvent event)
  {
    event.rejectDrag();
  }

  public void dropActionChanged(DropTargetDragEvent event)
  {
    event.rejectDrag();
  }

  public void dragExit(DropTargetEvent event)
  {
  }

  public void drop(DropTargetDropEvent event)
  {
    event.rejectDrop();
  }
}
