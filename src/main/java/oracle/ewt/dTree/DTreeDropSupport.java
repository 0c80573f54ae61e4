package oracle.ewt.dTree;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;

import oracle.ewt.dnd.DropTarget;
import oracle.ewt.dnd.DropTargetDragEvent;
import oracle.ewt.dnd.DropTargetDropEvent;
import oracle.ewt.dnd.DropTargetEvent;
import oracle.ewt.dnd.DropTargetListener;

/**
 * This class manages drop support for a tree.  It installs a
 * DropTarget and uses each item's DTreeDropTarget to
 * implement the drop target protocol for tree items.
 */
public class DTreeDropSupport
{
/**
 * Create a drop support for the given tree.
 */
  public DTreeDropSupport(
    DTree tree)
  {
    _tree = tree;
    // The enabled state lives on the tree's drop target and is read and written through
    // getEWTDropTarget, not kept in a field here.
    new DropTarget(tree, new Dropper());
  }
  
/**
 * Get the tree associated with this support.
 */
  public DTree getTree()
  {
    return _tree;
  }

/**
 * Return true if the support is actively working.
 */
  public boolean isEnabled()
  {
    return getTree().getEWTDropTarget().isActive();
  }

/**
 * Set whether the support is actively working.
 */
  public void setEnabled(
    boolean state)
  {
    getTree().getEWTDropTarget().setActive(state);
  }

// ---- Begin drop subclassing interface ----

/**
 * Called during the operation of the support, this method allows
 * subclasses to provide their own drop target for a specific item.
 * The default implementation returns the item's drop target.
 */  
  protected DTreeDropTarget getDTreeDropTarget(
    DTreeItem item)
  {
    return item.getDropTarget();
  }

// ---- Private classes ----

  private class Dropper implements DropTargetListener
  {
  // ---- Implementation of DropTargetListener ----
        
    public void dragEnter(
      DropTargetDragEvent dropTargetDragEvent)
    {
      _handleDrag(dropTargetDragEvent);
    }
    
    public void dragOver(
      DropTargetDragEvent dropTargetDragEvent)
    {
      _handleDrag(dropTargetDragEvent);
    }
        
    public void dropActionChanged(
      DropTargetDragEvent dropTargetDragEvent)
    {
      _handleDrag(dropTargetDragEvent);
    }

    public void dragExit(
      DropTargetEvent dropTargetEvent)
    {
      DTree tree = DTreeDropSupport.this.getTree();
      
      // Any highlight is removed once the drag leaves the tree.
      tree.setDropHighlightItem(null);
    }
    
    public void drop(
      DropTargetDropEvent dropTargetDropEvent)
    {
      DTreeItem dropItem;
      DTree     tree = DTreeDropSupport.this.getTree();
      
      // The highlight is cleared before the drop is handled, so it goes away whether the drop is
      // accepted or rejected.
      tree.setDropHighlightItem(null);
      
      Point     dropOrigin = dropTargetDropEvent.getLocation();
      DTreeItem hitItem = _getItemAt(dropOrigin);
      
      if (hitItem != null)
      {
        DataFlavor[] flavors = dropTargetDropEvent.getCurrentDataFlavors();
        int          sourceActions = dropTargetDropEvent.getSourceActions();
        int          dropAction = dropTargetDropEvent.getDropAction();
        
        dropItem = _getDropItem(hitItem, dropOrigin, flavors, dropAction, sourceActions);
        
        if (dropItem != null) 
        {
          DTreeDropTarget dropTarget = DTreeDropSupport.this.getDTreeDropTarget(dropItem);
        
          if (dropTarget != null)
          {
            // -1 means a drop into dropItem. Otherwise dropItem is the parent and the value is the
            // slot after the hit item, so hit index 2 gives 3.
            int insertionPoint = (dropItem == hitItem) ? -1 : (hitItem.getIndex() + 1);
            Point dropItemOrigin = _convertOuterToItem(dropItem, dropOrigin);
            int targetAction = dropTarget.getTargetAction(dropItem, 
                                                          insertionPoint, 
                                                          dropItemOrigin, 
                                                          flavors, 
                                                          dropAction, 
                                                          sourceActions);
            // The target action must share a bit with the source actions. A target returning COPY
            // for a move-only source is rejected.
            if ((targetAction & sourceActions) != 0)
            {
              // The drop is accepted before the transferable is handed to the target, and the
              // target's result is reported through dropComplete.
              dropTargetDropEvent.acceptDrop(targetAction);
              boolean success = dropTarget.handleDrop(dropItem, 
                                                      insertionPoint, 
                                                      dropItemOrigin, 
                                                      dropTargetDropEvent.getTransferable(),
                                                      targetAction);
              dropTargetDropEvent.getDropTargetContext().dropComplete(success);
              return;
            }
          }
        }
      }
      
      // Reached when no item was hit, the drop item was refused, there is no target, or no action
      // is shared.
      dropTargetDropEvent.rejectDrop();
    }

  // ---- Private methods ----

    private void _checkTargetAction(
      int targetAction, 
      int sourceActions)
    {
    }

  /**
   * Identify the drop item based on the hit item.  If the drop is in the
   * band just below the hit item, or the hit item will not accept the drop,
   * the parent is asked whether it accepts an insertion below the hit item;
   * if so, the parent becomes the drop item.  Returns null if the drop item
   * lies within the items being dragged.
   */
    private DTreeItem _getDropItem(
      DTreeItem hitItem,
      Point     dropOrigin,
      DataFlavor[] flavors, 
      int          dropAction, 
      int          sourceActions)
    {
      DTree tree = DTreeDropSupport.this.getTree();
      Point treeItemOrigin = tree.convertOuterToCanvas(dropOrigin.x, dropOrigin.y);
      // Cursor position relative to the hit item's origin, in canvas coordinates.
      Point dropItemOrigin = new Point(treeItemOrigin.x - hitItem.getX(),
                                       treeItemOrigin.y - hitItem.getY());
      DTreeItem  dropItem = hitItem; 
      DTreeDropTarget dropTarget = DTreeDropSupport.this.getDTreeDropTarget(hitItem);
        
      // if we are over the 'drop next to' band, or this item cannot accept
      // the drop, the parent receives the drop only if it can actually accept
      // an insertion below the hit item.  Otherwise we still continue to
      // process this item as the drop target.
      if (_isDropNextTo(hitItem, dropItemOrigin) || (dropTarget == null) ||
          (dropTarget.getTargetAction(hitItem, -1, dropItemOrigin, flavors, 
                                      dropAction, sourceActions) == DnDConstants.ACTION_NONE))
      {
        // The parent is asked about an insertion at the slot right after the hit item.
        DTreeItem       parent = hitItem.getParent();
        DTreeDropTarget parentTarget = DTreeDropSupport.this.getDTreeDropTarget(parent);
        Point           parentOrigin = new Point(treeItemOrigin.x - parent.getX(),
                                                 treeItemOrigin.y - parent.getY());

        if ((parentTarget != null) &&
            (parentTarget.getTargetAction(parent, 
                                          (hitItem.getIndex() + 1),
                                          parentOrigin,
                                          flavors,
                                          dropAction,
                                          sourceActions) != DnDConstants.ACTION_NONE))
        {
          // The parent takes over only if it accepts. Otherwise the hit item stays the drop item
          // even when it refuses, and the later action check rejects it.
          dropItem = parent;
        }
      }
      
      // Set by DTreeDragSupport on this same tree and null when the drag came from elsewhere. A
      // drop onto a dragged item or one of its descendants yields null.
      DTreeRangeSet dragItems = (DTreeRangeSet)tree.getClientProperty(
                                  DTreeDragSupport.__CLIENT_PROP_DRAG_ITEMS);
      
      if ((dragItems != null) && (dragItems.isItemDescendent(dropItem)))
      {
        return null;
      }
            
      return dropItem;
    }
    
    private DTreeItem _getItemAt(
      Point dropOrigin)
    {
      DTree tree = DTreeDropSupport.this.getTree();
      Point treeItemOrigin = tree.convertOuterToCanvas(dropOrigin.x, dropOrigin.y);
      DTreeItem hitItem    = tree.getItemAt(treeItemOrigin.x, treeItemOrigin.y);
                        
      if ((hitItem != null))
      {
        int      itemLeft = hitItem.getX();
        Dimension size   = hitItem.getSize();
        
        // Only the item's own horizontal extent counts, so the indent band and any space past its
        // right edge give no hit. With x 40 and width 100, 40 to 139 hit.
        if ((treeItemOrigin.x >= itemLeft) &&
            (treeItemOrigin.x < (itemLeft + size.width)))
        {
          return hitItem;
        }
      }
      return null;
    }
    
    private boolean _isDropNextTo(
      DTreeItem hitItem,
      Point     itemOrigin)
    {
      Dimension size = hitItem.getSize();
      
      // Both bounds of the bottom band are exclusive. With height 20 and the offset of 5, y values
      // 16 to 19 mean "drop after".
      if ((itemOrigin.y > (size.height - __DROP_BELOW_OFFSET)) &&
          (itemOrigin.y < size.height))
      {
        // always drop after this item
        return true;
      }
      return false;
    }
    
    private void _handleDrag(
      DropTargetDragEvent dropTargetDragEvent)
    {
      DTreeItem dropItem;
      DTree     tree = DTreeDropSupport.this.getTree();

      Point     dragOrigin = dropTargetDragEvent.getLocation();
      DTreeItem hitItem = _getItemAt(dragOrigin);
      
      if (hitItem != null)
      {
        DataFlavor[] flavors = dropTargetDragEvent.getCurrentDataFlavors();
        int dropAction = dropTargetDragEvent.getDropAction();
        int sourceActions = dropTargetDragEvent.getSourceActions();
        dropItem = _getDropItem(hitItem, dragOrigin, flavors, dropAction, sourceActions);
        
        if (dropItem != null)
        {
          DTreeDropTarget dropTarget = DTreeDropSupport.this.getDTreeDropTarget(dropItem);
        
          if (dropTarget != null)
          {
            int insertionPoint = (dropItem == hitItem) ? -1 : (hitItem.getIndex() + 1);
            // As in drop(), this position is relative to the drop item.
            Point dropItemOrigin = _convertOuterToItem(dropItem, dragOrigin);
            int targetAction = dropTarget.getTargetAction(dropItem, 
                                                          insertionPoint, 
                                                          dropItemOrigin, 
                                                          flavors, 
                                                          dropAction, 
                                                          sourceActions);
            
            if ((targetAction & sourceActions) != 0)
            {
              dropTargetDragEvent.acceptDrag(targetAction);
              // The highlight is always placed on the hit item. The style tells whether the drop
              // goes into it or after it under its parent.
              tree.setDropHighlightStyle((dropItem == hitItem)
                                           ? DTree.DROP_STYLE_INTO
                                           : DTree.DROP_STYLE_AFTER);
              tree.setDropHighlightItem(hitItem);
              return;
            }
          }
        }
      }
      
      // A rejected drag clears any highlight left from an earlier position.
      dropTargetDragEvent.rejectDrag();
      tree.setDropHighlightItem(null);
    }
    
    private Point _convertOuterToItem(
      DTreeItem item,
      Point     dragOrigin)
    {
      DTree tree = DTreeDropSupport.this.getTree();
      Point treeItemOrigin = tree.convertOuterToCanvas(dragOrigin.x, dragOrigin.y);
      Point dropItemOrigin = new Point(treeItemOrigin.x - item.getX(),
                                       treeItemOrigin.y - item.getY());
      return dropItemOrigin;
    }
  }

// ---- Fields ----
  
  private DTree   _tree;

  /**
   * Height in pixels of the band at the bottom of an item that means "drop after this item".
   */
  static final int __DROP_BELOW_OFFSET = 5;
}
