package oracle.ewt.plaf;

import java.awt.Rectangle;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement DTree.
 *
 * @see oracle.ewt.dTree.DTree
 */

public interface TreeUI extends ComponentUI
{
  /**
   * Returns rectangle bounds for in-place edit region.
   *
   * @param tree
   * @param ltm Tree's paint context.
   * @param item Item to get in place edit region for.
   */
  Rectangle getEditBounds(LWComponent tree, PaintContext ltm, 
                          DTreeItem item)
 ;

  /**
   * Returns a painter for a specified item.
   *
   * @param tree
   * @param item
   */
  Painter getItemPainter(LWComponent tree, DTreeItem item);

  /**
   * Returns an estimated height for a deferred item.
   *
   * @param tree
   * @param ltm Tree's paint context.
   * @param parent
   * @param index Item's index.
   */
  int getDeferredChildHeight(LWComponent tree, PaintContext ltm,
                             DTreeDeferringParent parent,
                             int index);

  /**
   * Returns a painter for an item's expansion button.
   *
    * @param tree
   * @param item
   */
  Painter getExpansionButtonPainter(LWComponent tree, DTreeItem item);

}
