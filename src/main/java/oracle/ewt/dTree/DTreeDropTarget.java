package oracle.ewt.dTree;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * Lets a tree item take drops, into itself (insertionPoint -1) or as a child at insertionPoint.
 */
public interface DTreeDropTarget
{
  /**
   * Returns the action the item would take for the drop, ACTION_NONE to refuse it.
   */
  public int getTargetAction(DTreeItem item, int insertionPoint, Point location,
                             DataFlavor[] flavors, int dropAction, int sourceActions);

  public boolean handleDrop(DTreeItem item, int insertionPoint, Point location,
                            Transferable data, int action);
}
