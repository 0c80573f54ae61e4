package oracle.ewt.dTree;

import java.awt.datatransfer.Transferable;

/**
 * Lets a tree item be dragged.
 */
public interface DTreeDragSource
{
  /**
   * The DnDConstants actions the item allows.
   */
  public int getSourceActions(DTreeItem item);
  public Transferable getTransferable(DTreeItem item);

  /**
   * Told how the drag of the item ended: the action done, ACTION_NONE if none.
   */
  public void dragDropEnd(DTreeItem item, int action);
}
