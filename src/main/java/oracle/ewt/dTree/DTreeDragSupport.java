package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.image.FilteredImageSource;

import oracle.bali.share.datatransfer.ObjectTransferable;
import oracle.ewt.dnd.DragGestureEvent;
import oracle.ewt.dnd.DragGestureListener;
import oracle.ewt.dnd.DragSource;
import oracle.ewt.dnd.DragSourceDragEvent;
import oracle.ewt.dnd.DragSourceDropEvent;
import oracle.ewt.dnd.DragSourceEvent;
import oracle.ewt.dnd.DragSourceListener;
import oracle.ewt.graphics.TransparencyFilter;

/**
 * This class manages drag-and-drop support for a tree.  It installs a
 * DragGestureRecognizer and uses each item's DTreeDragSource to
 * implement the drag source protocol for tree items.
 * <p>
 * It uses the selection to determine what gets dragged.
 */
public class DTreeDragSupport
{
/**
 * Create a drag support for the given tree.
 */
  public DTreeDragSupport(
    DTree tree)
  {
    _tree    = tree;
    _enabled = true;

    // The Dragger registers itself as gesture listener with the default drag source, so no field
    // keeps it.
    new Dragger(tree);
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
    return _enabled;
  }

/**
 * Set whether the support is actively working.
 */
  public void setEnabled(
    boolean state)
  {
    _enabled = state;
  }

// ---- Begin drag-and-drop subclassing interface ----

/**
 * Called during the operation of the support, this method allows
 * subclasses to provide their own drag image based on the drag items.
 * The default implementation returns an image based on the provided
 * item.  This is used by default to create a drag image.
 */
  protected Image createDragImage(
    DTreeRangeSet dragItems,
    DTreeItem     anchorItem)
  {
    // Only the anchor item is drawn, whatever the other drag items are.
    DTree tree = getTree();

    // build unfiltered image;
    Dimension size = anchorItem.getSize();
    Image     image = tree.createImage(
                                 size.width, 
                                 size.height);
    Graphics  g = image.getGraphics();
    Color     background = tree.getBackground();

    // The background is filled first so that TransparencyFilter can turn exactly those pixels
    // transparent in the drag image.
    g.setColor(background);
    g.fillRect(0, 0, size.width, size.height);
    
    // reset line colour;
    g.setColor(tree.getForeground());
    
    anchorItem.paint(g, false, false, size.width, size.height);

    Image dragImage = tree.createImage(new FilteredImageSource(image.getSource(), 
                                         new TransparencyFilter(background)));
    g.dispose();
    image.flush();
    return dragImage;
  }

/**
 * Called during the operation of the support, this method allows
 * subclasses to provide their own transferable based on the drag items.
 * The default implementation will get the transferable of each item (through
 * the item's DTreeDragSource) and, for several items, create an
 * ObjectTransferable to encapsulate these transferables.
 */  
  protected Transferable createTransferable(
    DTreeRangeSet dragItems)
  {
    // Returns null for an empty set. A single item uses its own transferable. Several items are
    // wrapped together, but only if every item has a source and a non-null transferable.
    Transferable transferable = null;
    int          numItems = dragItems.getItemCount();

    if (numItems == 1)
    {
      DTreeItem     item = dragItems.getFirstItem();
      DTreeDragSource source = getDTreeDragSource(item);
          
      if (source != null)
      {
        transferable = source.getTransferable(item);
      }
    }
    else if (numItems > 1)
    {
      DTreeItem[]    items = dragItems.getItems();
      Transferable[] transferables = new Transferable[items.length];
      
      for (int i = 0; i < items.length; i++)
      {
        DTreeItem     item = items[i];
        DTreeDragSource source = getDTreeDragSource(item);
           
        if (source == null)
        {
          return null;
        }
        Transferable subTransfer = source.getTransferable(item);
                   
        if (subTransfer == null)
        {
          // we cannot have a null transferable, return null immediately
          return null;
        }
        transferables[i] = subTransfer;
      }
      transferable = ObjectTransferable.createTransferable(transferables);
    }
    return transferable;
  }

/**
 * Called during the operation of the support, this method allows
 * subclasses to perform their own cleanup.  The default implementation
 * finds each drag source item and triggers it's dragDropEnd method.
 */  
  protected void dragDropEnd(
    DTreeRangeSet dragItems,
    int           dropResult)
  {
    DTreeItem[] items = dragItems.getItems();
    
    for (int i = 0; i < items.length; i++)
    {
      DTreeItem     item = items[i];
      DTreeDragSource source = getDTreeDragSource(item);
      
      if (source != null)
      {
        source.dragDropEnd(item, dropResult);
      }
    }
  }

/**
 * Called during the operation of the support, this method allows
 * subclasses to provide their own drag source for a specific item.
 * The default implementation returns the item's drag source.
 */  
  protected DTreeDragSource getDTreeDragSource(
    DTreeItem dragItem)
  {
    return dragItem.getDragSource();
  }

/**
 * Called during the operation of the support, this method allows
 * subclasses to provide their own list of source actions based on
 * the current drag items.
 * The default implementation finds each drag source item and returns
 * a and'ed combination of all the actions.
 */  
  protected int getSourceActions(
    DTreeRangeSet dragItems)
  {
    DTreeItem[] items = dragItems.getItems();
    // Starts from all actions and ANDs in each item's actions. An empty set, or any item without a
    // source, yields ACTION_NONE, and the loop stops as soon as nothing is left.
    int         allActions = DnDConstants.ACTION_COPY_OR_MOVE | 
                             DnDConstants.ACTION_LINK;
    
    if (items.length == 0)
    {
      allActions = DnDConstants.ACTION_NONE;
    }
    else
    {
      for (int i = 0; (i < items.length) && (allActions != DnDConstants.ACTION_NONE); i++)
      {
        DTreeItem     item = items[i];
        DTreeDragSource source = getDTreeDragSource(item);
      
        if (source != null)
        {
          allActions &= source.getSourceActions(item);
        }
        else
        {
          allActions = DnDConstants.ACTION_NONE;
        }
      }
    }
    return allActions;
  }

// ---- Private classes ----

  private class Dragger implements DragSourceListener,
                                   DragGestureListener
  {
    public Dragger(
      DTree tree)
    {
      // The recognizer offers copy, move and link. getSourceActions later narrows these per drag.
      DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
        tree, 
        DnDConstants.ACTION_COPY_OR_MOVE | 
        DnDConstants.ACTION_LINK, 
        this);
    }

  // ---- Implementation of DragGestureListener and DragSourceListener ----
        
    public void dragGestureRecognized(
      DragGestureEvent dragGestureEvent)
    {
      // A drag starts only from a press on a selected item. Dragging an unselected item does
      // nothing.
      boolean enabled = DTreeDragSupport.this.isEnabled();
      
      if (!enabled)
      {
        return;
      }
      
      DTree    tree = DTreeDragSupport.this.getTree();
      Point    dragOrigin = dragGestureEvent.getDragOrigin();
      Point    origCanvas = tree.convertOuterToCanvas(dragOrigin.x, 
                                                      dragOrigin.y);
      DTreeItem clickItem = tree.getItemAt(origCanvas.x, origCanvas.y);
      DTreeSelection selection = tree.getSelection();
      
      if (clickItem != null && 
          selection.isSelected(clickItem))
      {
        DTreeRangeSet dragItems = selection.getSelectionRanges();
      
        // The set produced by getAncestorRanges is the one that is checked, transferred, published
        // and finally passed to dragDropEnd.
        dragItems = dragItems.getAncestorRanges();
        if (DTreeDragSupport.this.getSourceActions(dragItems) == DnDConstants.ACTION_NONE)
        {
          // we have no sources, no drag to do
          return;
        }
        Transferable trans = DTreeDragSupport.this.createTransferable(dragItems);
        if (trans != null)
        {
          // we have export items, we want to drag something
          _setDragItems(dragItems);
          dragGestureEvent.startDrag(
                                     null,
                                     DTreeDragSupport.this.createDragImage(dragItems, clickItem),
                                     new Point((clickItem.getX() - origCanvas.x), 
                                               (clickItem.getY() - origCanvas.y)),
                                     trans, 
                                     this);
        }
      }
    }

    public void dragDropEnd(
      DragSourceDropEvent event)
    {
      // A failed drop is reported to the items as ACTION_NONE.
      int action = DnDConstants.ACTION_NONE;
      
      if (event.getDropSuccess())
      {
        action = event.getDropAction();
      }
      
      DTreeDragSupport.this.dragDropEnd(_getDragItems(), action);
      // Clearing the set also removes the range set and the client property from the tree.
      _setDragItems(null);
    }
    
    public void dragEnter(
      DragSourceDragEvent dragSourceDragEvent) {}
    
    public void dragOver(
      DragSourceDragEvent dragSourceDragEvent) {}
    
    public void dropActionChanged(
      DragSourceDragEvent dragSourceDragEvent) {}
    
    public void dragExit(
      DragSourceEvent dragSourceEvent) {}

  // ---- Private methods ----
  
    private DTreeRangeSet _getDragItems()
    {
      return _dragItems;
    }
    
    private void _setDragItems(
      DTreeRangeSet dragItems)
    {
      // Setting the same set again does nothing. The old set is unregistered before the new one is
      // registered.
      if (_dragItems != dragItems)
      {
        DTree tree = DTreeDragSupport.this.getTree();
        
        if (_dragItems != null)
        {
          tree.putClientProperty(__CLIENT_PROP_DRAG_ITEMS, null);
          tree.__removeRangeSet(_dragItems);
        }

        _dragItems = dragItems;
        
        if (_dragItems != null)
        {
          tree.__addRangeSet(_dragItems);
          tree.putClientProperty(__CLIENT_PROP_DRAG_ITEMS,  _dragItems);
        }
      }
    }
    
  // ---- Fields ----
    
    private DTreeRangeSet _dragItems;
  }

// ---- Fields ----
  
  static final String __CLIENT_PROP_DRAG_ITEMS = "_ewtDTreeDragItems";
  private DTree   _tree;
/** Whether the support is actively working **/
  private boolean _enabled;
}
