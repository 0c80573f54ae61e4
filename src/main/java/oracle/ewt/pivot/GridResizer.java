package oracle.ewt.pivot;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import oracle.ewt.grid.Grid;

/**
 * Lets the user resize the table's columns (column pivot header) or rows (row pivot header) by
 * dragging the trailing edge of a pivot header cell. While the edge is dragged the pivot header
 * shows the resize feedback (and no drag and drop starts, see PivotDragDropAdapter); on release
 * the PivotTable resizes its grid column or row and the header's by the same amount.
 */
class GridResizer extends MouseAdapter implements MouseMotionListener
{
  public GridResizer(PivotHeader pivotHeader)
  {
    _pivotHeader = pivotHeader;
    Grid grid = pivotHeader.getGrid();
    grid.addMouseListener(this);
    grid.addMouseMotionListener(this);
  }

  public void mouseMoved(MouseEvent e)
  {
    Grid grid = _pivotHeader.getGrid();
    boolean onEdge = (_getEdgeItem(e) != -1);
    // Only the cursor set here is reset, so the cell input handler's cursors are kept.
    if (onEdge)
      grid.setCursor(Cursor.getPredefinedCursor(_pivotHeader.isHorizontal() ?
                                                Cursor.E_RESIZE_CURSOR :
                                                Cursor.S_RESIZE_CURSOR));
    else if (_onEdge)
      grid.setCursor(Cursor.getDefaultCursor());
    _onEdge = onEdge;
  }

  public void mousePressed(MouseEvent e)
  {
    int item = _getEdgeItem(e);
    if (item == -1)
      return;
    _pivotHeader.setResizeItem(item);
    _newSize = _getSize(item);
    e.consume();
  }

  public void mouseDragged(MouseEvent e)
  {
    int item = _pivotHeader.getResizeItem();
    if (item == -1)
      return;
    Grid grid = _pivotHeader.getGrid();
    Point p = grid.convertOuterToCanvas(e.getX(), e.getY());
    int start = _pivotHeader.isHorizontal() ? grid.getColumnPosition(item)
                                            : grid.getRowPosition(item);
    _newSize = Math.max(_MIN_SIZE, (_pivotHeader.isHorizontal() ? p.x : p.y) - start);
    _pivotHeader.updateResizeFeedback(_newSize);
    e.consume();
  }

  public void mouseReleased(MouseEvent e)
  {
    int item = _pivotHeader.getResizeItem();
    if (item == -1)
      return;
    _pivotHeader.setResizeItem(-1);
    PivotTable table = _pivotHeader.getPivotTable();
    if (table != null)
    {
      // The header's cells may be wider than the grid's by the separator, so the grid is
      // resized by the same amount, not to the same size.
      int delta = _newSize - _getSize(item);
      if (_pivotHeader.isHorizontal())
        table.setColumnWidth(item, table.getColumnWidth(item) + delta);
      else
        table.setRowHeight(item, table.getRowHeight(item) + delta);
    }
    e.consume();
  }

  private int _getSize(int item)
  {
    return _pivotHeader.isHorizontal() ? _pivotHeader.getColumnWidth(item)
                                       : _pivotHeader.getRowHeight(item);
  }

  /**
   * The column (row) whose trailing edge is within a few pixels of the pointer, or -1.
   */
  private int _getEdgeItem(MouseEvent e)
  {
    if (!_pivotHeader.isEnabled())
      return -1;
    Grid grid = _pivotHeader.getGrid();
    Point p = grid.convertOuterToCanvas(e.getX(), e.getY());
    boolean horizontal = _pivotHeader.isHorizontal();
    int offset = horizontal ? p.x : p.y;
    int count = horizontal ? grid.getColumnCount() : grid.getRowCount();
    for (int i = 0; i < count; i++)
    {
      int end = horizontal ? grid.getColumnPosition(i) + grid.getColumnWidth(i)
                           : grid.getRowPosition(i) + grid.getRowHeight(i);
      if (offset >= end - _TARGET && offset <= end + _TARGET)
        return i;
    }
    return -1;
  }

  private static final int _TARGET = 3;
  private static final int _MIN_SIZE = 2;
  private PivotHeader _pivotHeader;
  private int _newSize;
  private boolean _onEdge;
}
