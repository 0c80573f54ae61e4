/*
 * Holds a drop on a drop target: its location, proposed drop action, the source's allowed actions
 * and whether the transfer is local are fixed at construction. The data, its flavors and the
 * accept or reject answer are not kept here but go through the DropTargetContext passed in.
 */
package oracle.ewt.dnd;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * A drop on a drop target: the target accepts or rejects it, reads the data, and completes it.
 */
public class DropTargetDropEvent extends DropTargetEvent
{
  public DropTargetDropEvent(
    DropTargetContext dtc,
    Point             location,
    int               dropAction,
    int               sourceActions,
    boolean           isLocal)
  {
    // dtc must not be null, since DropTargetEvent takes its drop target as the event source.
    super(dtc);
    _location = location;
    _dropAction = dropAction;
    _sourceActions = sourceActions;
    _isLocal = isLocal;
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
   * Fetched from the context on each call, not captured when the event was made.
   */
  public Transferable getTransferable()
  {
    return getDropTargetContext().getTransferable();
  }

  /**
   * Acceptance and rejection are recorded only in the context, not on the event.
   */
  public void acceptDrop(int dropAction)
  {
    getDropTargetContext().acceptDrop(dropAction);
  }

  public void rejectDrop()
  {
    getDropTargetContext().rejectDrop();
  }

  public boolean isLocalTransfer()
  {
    return _isLocal;
  }

  private Point   _location;
  private int     _dropAction;
  private int     _sourceActions;
  private boolean _isLocal;
}
