/*
 * Keeps a drag over a drop target as it stood when the event was made (its location, proposed drop
 * action and the actions the source allows), while data flavors and the accept or reject answer go
 * live to the DropTargetContext.
 */
package oracle.ewt.dnd;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;

/**
 * A drag entering, moving over or changing its action over a drop target.
 */
public class DropTargetDragEvent extends DropTargetEvent
{
  public DropTargetDragEvent(
    DropTargetContext dtc,
    Point             location,
    int               dropAction,
    int               sourceActions)
  {
    // dtc must not be null: DropTargetEvent reads its drop target to use as the event source.
    super(dtc);
    _location = location;
    _dropAction = dropAction;
    _sourceActions = sourceActions;
  }

  public Point getLocation()
  {
    return _location;
  }

  public DataFlavor[] getCurrentDataFlavors()
  {
    return getDropTargetContext().getCurrentDataFlavors();
  }

  public int getSourceActions()
  {
    return _sourceActions;
  }

  public int getDropAction()
  {
    return _dropAction;
  }

  /**
   * Nothing is stored on the event; the answer goes straight to the context given at construction.
   */
  public void acceptDrag(int dragOperation)
  {
    getDropTargetContext().acceptDrag(dragOperation);
  }

  public void rejectDrag()
  {
    getDropTargetContext().rejectDrag();
  }

  private Point _location;
  private int   _dropAction;
  private int   _sourceActions;
}
