/*
 * Lets the user drag items of a pivot header and drop them to pivot or swap them, on either the
 * header's own row or column header (chosen by orientation) or its grid. dragGestureRecognized
 * finds the item under the pointer, records it with setDragItem and starts a drag that carries a
 * PivotTransfer built from the header and that item's index. During dragOver, _isSwap decides
 * whether the pointer is inside an item (swap) or near its edges (insert), and _getIndex turns
 * that into the drop location shown on the header. drop reads the PivotTransfer back, fixes the
 * index for moves within one header and fires a pivot or swap event on the PivotTable. dragExit,
 * drop and dragDropEnd reset the header's drop location or drag item to -1.
 */
package oracle.ewt.pivot;

import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;

import oracle.bali.share.datatransfer.TransferUtils;
import oracle.ewt.dnd.DragGestureEvent;
import oracle.ewt.dnd.DragGestureListener;
import oracle.ewt.dnd.DragSource;
import oracle.ewt.dnd.DragSourceDragEvent;
import oracle.ewt.dnd.DragSourceDropEvent;
import oracle.ewt.dnd.DragSourceEvent;
import oracle.ewt.dnd.DragSourceListener;
import oracle.ewt.dnd.DropTarget;
import oracle.ewt.dnd.DropTargetDragEvent;
import oracle.ewt.dnd.DropTargetDropEvent;
import oracle.ewt.dnd.DropTargetEvent;
import oracle.ewt.dnd.DropTargetListener;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.bigCell.AbstractBigCell;
import oracle.ewt.header.Header;

/**
 * A class which implements the EWT drag and drop source and
 * target interfaces for a pivot header.
 *
 * @see PivotHeader
 */
class PivotDragDropAdapter
  implements DropTargetListener,
             DragSourceListener,
             DragGestureListener
{
  public PivotDragDropAdapter(
    PivotHeader pivotHeader)
  {
    _pivotHeader = pivotHeader;

    // ensure the correct drag/drop components are notified based on
    // the table type
    Header header = (_pivotHeader.isHorizontal()) ?
      _pivotHeader.getRowHeader() :
      _pivotHeader.getColumnHeader();
    // The header and the grid each get a gesture recognizer and a drop target, so a drag can start
    // from and land on either component.
    DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
      header, 2, this);
    new DropTarget(header, this);

    Grid grid = _pivotHeader.getGrid();
    DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
      grid, 2, this);
    new DropTarget(_pivotHeader.getGrid(), this);
  }

  public void dragEnter(DropTargetDragEvent event)
  {
    // no-op
  }

  public void dragOver(DropTargetDragEvent event)
  {
    if (!_acceptDrag(event))
    {
      // Rejecting here means no drop feedback is set for disabled headers or foreign data flavors.
      event.rejectDrag();
    }
    else
    {
      // Swap is decided first because _getIndex only rounds to an insertion point when the drop is
      // not a swap.
      boolean is_swap = _isSwap(event.getLocation());
      _setDropLocation(_getIndex(event.getLocation(), is_swap),
                       is_swap);
    }
  }

  public void dragScroll(DropTargetDragEvent event)
  {
    // no-op
  }

  public void dragExit(DropTargetEvent event)
  {
    // A location of -1 clears the drop feedback shown on the header.
    _setDropLocation(-1, false);
  }

  public void dropActionChanged(DropTargetDragEvent event)
  {
    // no-op
  }

  public void drop(DropTargetDropEvent event)
  {
    event.acceptDrop(1);
    // Feedback is cleared before the data is read, so it is also gone when the transfer fails.
    _setDropLocation(-1, false);
    Transferable transferable = event.getTransferable();
    try
    {
      Object data = transferable.getTransferData(
        PivotTransfer.DATA_FLAVOR);
      if (data instanceof PivotTransfer)
      {
        
        boolean fire_pivot = true;
        PivotTransfer transfer = (PivotTransfer)data;
        Object source = transfer.getSource();
        int source_index = transfer.getIndex();
        
        PivotHeader destination = _pivotHeader;
        // Swap mode and index are computed again from the drop point rather than reused from the
        // last dragOver.
        boolean is_swap = _isSwap(event.getLocation());
        int dest_index = _getIndex(event.getLocation(), is_swap);
        PivotTable pivot_table = _pivotHeader.getPivotTable();

        if (source == destination)
        {
          if (!is_swap)
          {

            //the dragged item lies before the drop location,
            //so the drop location shifts down by one
            if (source_index < dest_index)
            {
              // Example: moving item 1 to insertion point 4 in the same header gives 3, because
              // removing item 1 shifts the later items back by one.
              dest_index--;
            }
            
          }
          
          //if they're trying to drop on themselves, then don't
          //create the pivotEvent
          if (source_index == dest_index)
          {
            // Example: item 2 dropped at insertion point 3 becomes 2 after the shift, so nothing
            // moves and no event is fired.
            fire_pivot = false;
          }
        }
            

        if (fire_pivot)
        {
          if (!is_swap)
          {
            pivot_table.firePivotEvent(
                      source, source_index,
                      destination, dest_index);
          }
          else
          {
            pivot_table.fireSwapEvent(
                      source, source_index,
                      destination, dest_index);
          }
          // Selection is cleared only when an event was fired; a no-op drop keeps the current
          // selection.
          pivot_table.deselectAll();
        }

        event.getDropTargetContext().dropComplete(true);
      }
      else
      {
        event.getDropTargetContext().dropComplete(false);
      }
    }
    catch (Exception exception)
    {
      // Any failure reading the transfer data ends the drop as unsuccessful without firing an
      // event.
      event.getDropTargetContext().dropComplete(false);
    }
  }

  public void dragGestureRecognized(DragGestureEvent event)
  {
    // Don't drag while drilling or resizing
    if (    _pivotHeader.isDragEnabled()
         && !_pivotHeader.isDrilling()
         && _pivotHeader.getResizeItem() == -1)
    {
      int prim_index;
      Point origin = event.getDragOrigin();
      Header header;
      boolean horiz = _pivotHeader.isHorizontal();
      if (horiz)
      {
        header = _pivotHeader.getRowHeader();
      }
      else
      {
        header = _pivotHeader.getColumnHeader();
      }
      if (event.getComponent() == header)
      {
        if (header.getItemCount() == 0)
        {
          return;
        }
        
        // A press outside every header item starts no drag.
        prim_index = header.getItemAt(origin.x, origin.y);
        if (prim_index == -1)
        {
          return;
        }
        if (horiz)
        {
          // The point passed to startDrag is the negated offset of the pointer from the start of
          // the item along the header axis, with 5 on the other axis. Example: pointer y 130 over
          // an item at position 100 gives y -30.
          origin.x = 5;
          origin.y -= header.getItemPosition(prim_index);
          origin.y = -origin.y;
        }
        else
        {
          origin.x -= header.getItemPosition(prim_index);
          origin.x = -origin.x;
          origin.y = 5;
        }
      }
      else
      {
        Grid grid = _pivotHeader.getGrid();
        if (grid.getRowCount() == 0 || grid.getColumnCount() == 0)
        {
          return;
        }
        
        int column = grid.getColumnAt(origin.x);
        int row = grid.getRowAt(origin.y);
      

        // A big cell spanning several rows or columns maps the drag to the item where the span
        // starts.
        AbstractBigCell bigCell = 
          AbstractBigCell.getBigCell(grid, column, row);
        int item_column = column;
        int item_row = row;
        if (bigCell != null)
        {
          if (horiz)
          {
            item_row = bigCell.getRow();
          }       
          else 
          {
            if (_pivotHeader.isOutline() &&
                bigCell instanceof AbstractPivotHeaderCell)
            {
              AbstractPivotHeaderCell headerCell = 
              (AbstractPivotHeaderCell)bigCell;
              // In outline mode the column for a pivot header cell is shifted by its indent, so
              // the dragged item matches the indented level.
              item_column = headerCell.getColumn() + 
                headerCell.getIndent();
            }
            else
            {
              item_column = bigCell.getColumn();
            }
          }
        }
        
        if (horiz)
        {
          prim_index = item_row;
          origin.x = 5;
          // The offset uses the position of the row or column under the pointer, not the start of
          // the big cell.
          origin.y -= grid.getRowPosition(row);
          origin.y = -origin.y;
        }
        else
        {
          prim_index = item_column;
          origin.x -= grid.getColumnPosition(column);
          origin.x = -origin.x;
          origin.y = 5;
        }
      }
      Image drag_image = _pivotHeader.getDragImage(prim_index);
      // Recording the drag item lets the header mark it until dragDropEnd resets it to -1.
      _pivotHeader.setDragItem(prim_index);

      event.startDrag(null, drag_image, origin, PivotTransfer.createTransferable(_pivotHeader, prim_index), this);

      // Consume the source of the gesture.
      Object[] components = event.toArray();
      // The last object of the gesture is consumed when it is an input event, so it is marked
      // handled after the drag starts.
      Object last_component = components[components.length - 1];
      if (last_component instanceof InputEvent)
      {
        ((InputEvent)last_component).consume();
      }
    }
  }

  public void dragEnter(DragSourceDragEvent event)
  {
    // no-op
  }

  public void dragOver(DragSourceDragEvent event)
  {
    // no-op
  }

  public void dropActionChanged(DragSourceDragEvent event)
  {
    // no-op
  }

  public void dragExit(DragSourceEvent event)
  {
    // no-op
  }

  public void dragDropEnd(DragSourceDropEvent event)
  {
    // Runs whether or not the drop succeeded, so the dragged item's mark is always cleared.
    _pivotHeader.setDragItem(-1);
  }

  private boolean _acceptDrag(DropTargetDragEvent event)
  {
    if (!_pivotHeader.isEnabled())
    {
      return false;
    }
    DataFlavor[] data_flavors = event.getCurrentDataFlavors();
    if (data_flavors == null)
    {
      return false;
    }
    // One supported flavor is enough to accept; a null flavor array is rejected.
    for (int i = 0; i < data_flavors.length; i++)
    {
      if (TransferUtils.supportsDataFlavor(
            data_flavors[i],
            PivotTransfer.DATA_FLAVOR))
      {
        return true;
      }
    }
    
    return false;
  }

  void _setDropLocation(int dropLocation, boolean isSwap)
  {
    _pivotHeader.setDropLocation(dropLocation, isSwap);
  }

  /**
   * A point is a swap only when swapping is allowed and it lies at least _PIVOT_SIZE pixels inside
   * both ends of an item. Example: item at 100 with size 40 swaps for 106 through 134; 104 is an
   * insert instead.
   */
  private boolean _isSwap(Point point)
  {
    if (!_pivotHeader.getPivotTable().isSwapAllowed())
    {
      return false; //no swap allowed!
    }
    
    int item = -1;
    if (_pivotHeader.isHorizontal())
    {
      Header header = _pivotHeader.getRowHeader();
      item = header.getItemAt(point.x, point.y);
      if (item == -1)
      {
        return false;
      }
      int header_item_position = header.getItemPosition(item);
      int header_item_size = header.getItemSize(item);
      if (point.y < header_item_position + _PIVOT_SIZE)
      {
        return false;
      }
      if (point.y > (header_item_position + header_item_size) -
          _PIVOT_SIZE)
      {
        return false;
      }
    }
    else
    {
      Header header = _pivotHeader.getColumnHeader();
      item = header.getItemAt(point.x, point.y);
      if (item == -1)
      {
        return false;
      }
      int header_item_position = header.getItemPosition(item);
      int header_item_size = header.getItemSize(item);
      if (point.x < header_item_position + _PIVOT_SIZE)
      {
        return false;
      }
      if (point.x > (header_item_position + header_item_size) -
          _PIVOT_SIZE)
      {
        return false;
      }
    }

    return true;
  }

  /**
   * For swaps returns the item under the point, which may be -1; for inserts returns the boundary
   * nearest the point, with 0 when no item is hit. Example: item 3 at 100 with size 40 and pointer
   * 125, past the middle 120, gives 4.
   */
  private int _getIndex(Point point, boolean isSwap)
  {
    int drop_location = -1;
    if (_pivotHeader.isHorizontal())
    {
      Header header = _pivotHeader.getRowHeader();
      drop_location = header.getItemAt(point.x, point.y);
      if (!isSwap)
      {
        if (drop_location == -1)
        {
          drop_location = 0;
        }
        else
        {
          int header_item_position =
            header.getItemPosition(drop_location);
          int header_item_size =
            header.getItemSize(drop_location);
          if (point.y > header_item_position +
              (header_item_size/2))
          {
            ++drop_location;
          }
        }
      }
    }
    else
    {
      Header header = _pivotHeader.getColumnHeader();
      // In right-to-left reading the index advances when the pointer is left of the middle, the
      // mirror of the left-to-right test.
      boolean left_to_right =
              (    _pivotHeader.getActualReadingDirection() == 1);
      drop_location = header.getItemAt(point.x, point.y);
      if (!isSwap)
      {
        if (drop_location == -1)
        {
          drop_location = 0;
        }
        else
        {
          if (!isSwap)
          {

            int header_item_position =
              header.getItemPosition(drop_location);
            int header_item_size =
              header.getItemSize(drop_location);
            if (left_to_right)
            {
              if (point.x > header_item_position +
                  (header_item_size/2))
              {
                ++drop_location;
              }
            }
            else
            {
              if (point.x < header_item_position +
                  (header_item_size/2))
              {
                ++drop_location;
              }
            }
          }
        }
      }
    }
    return drop_location;
  }

  /**
   * The header whose items are dragged; it holds the drag item, resize item and drop feedback this
   * adapter updates.
   */
  PivotHeader _pivotHeader;
  
  /**
   * Edge margin in pixels within which a drop point counts as an insert rather than a swap.
   */
  private static final int _PIVOT_SIZE = 6;
}
