package oracle.ewt.pivot;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.ProxyInputHandler;

/**
 * Input handler for pivot headers. Note that this input handler extends from
 * <code>ProxyInputHandler</code> and contains by default a
 * <code>NullInputHandler</code>. This is done so an input handler attached to
 * the <code>Grid</code> will be called. However, then the <code>Grid</code>'s 
 * input handler chain always has a non-null input handler.
 */
public class PivotHeaderInputHandler extends ProxyInputHandler
{
  /**
   * Constructor
   */
  public PivotHeaderInputHandler()
  {
    super(NullInputHandler.getCellInputHandler());
  }

  /**
   * Leaving the grid always restores the default cursor, so a drill cursor set in mouseMoved does
   * not stay after the pointer goes. This event is not passed to the nested handler.
   */
  public void mouseExited(MouseEvent e, Grid grid, int col, int row)
  {
    grid.setCursor(Cursor.getDefaultCursor());
  }

  /**
   * Processes mouse-moved events occurring on this input handler's parent
   * <code>PivotHeader</code> before passing them on to the nested
   * handler. Sets the cursor to the header's drill cursor when the mouse is
   * over a drill area and a default cursor otherwise.
   * @param p_me MouseEvent
   * @param p_grid Grid
   * @param p_col int the column that the event occurred on
   * @param p_row int the row that the event occurred on
   */
  public void mouseMoved(
    MouseEvent p_me,
    Grid       p_grid,
    int        p_col,
    int        p_row
    )
  {
    // An event consumed earlier is neither examined here nor forwarded to the nested handler.
    if (p_me.isConsumed())
      return;

    PivotHeader pivot = _getHeader(p_grid);
    AbstractPivotHeaderCell cell = pivot.getPivotHeaderCell(p_col, p_row);

    if (cell != null)
    {
      // isDrill is asked with the spanning cell's own column and row, so the point must be
      // relative to that cell's origin rather than to the grid cell under the mouse.
      Point relPt = _convertPoint(p_grid, cell, p_col, p_row, 
                                  p_me.getX(), p_me.getY());


      int cellColumn = cell.getColumn();
      int cellRow = cell.getRow();
      
      Cursor curCursor = p_grid.getCursor();
      Cursor newCursor;
      
      if (pivot.isDrill(cellColumn, cellRow, relPt.x, relPt.y))
      {
        // Show drill cursor
        newCursor = pivot.getDrillCursor(cellColumn, cellRow);
      }
      else
      {
        // Show default cursor
        newCursor = Cursor.getDefaultCursor();
      }

      // Set the cursor only if it's different than the current cursor.
      if (curCursor != newCursor)
      {
        p_grid.setCursor(newCursor);
        // Consuming keeps the nested handler from also handling this move. When the cursor is
        // already right, the event still propagates.
        p_me.consume();
      }
    }
            
    // If the event hasn't been handled then propagate it to the
    // nested InputHandler handler
    if (!p_me.isConsumed())
    {
      super.mouseMoved(p_me, p_grid, p_col, p_row);
    }
  }

  /**
   * Processes mouse-press events occurring on this input handler's parent
   * <code>PivotHeader</code> before passing them on to the nested
   * handler.
   * 
   * Handles drill requests. If the drill area of a drillable cell is pressed,
   * fires a drill request; if that of a collapsable cell is pressed, fires
   * a collapse.
   * @param pe MouseEvent mouse event to handle
   * @param p_grid Grid
   * @param p_col int the column that the event occurred on
   * @param p_row int the row that the event occurred on
   */
  public void mousePressed(
    MouseEvent pe,
    Grid       p_grid,
    int        p_col,
    int        p_row
    )
  {
    if (pe.isConsumed())
      return;

    // Only the left button can drill or collapse. Other buttons return here, so they never reach
    // the nested handler.
    boolean isLeftButton = (pe.getModifiers() & MouseEvent.BUTTON1_MASK) != 0;
    if (!isLeftButton)
      return;
    
    PivotHeader pivotHeader = _getHeader(p_grid);
    AbstractPivotHeaderCell cell = pivotHeader.getPivotHeaderCell(p_col, p_row);
      
    if (cell != null)
    {
      // Drilling takes precedence, and collapse is only checked when the cell is not drillable.
      // These tests use the grid cell under the mouse, while the hit test below uses the spanning
      // cell's origin.
      boolean columnWillDrill = pivotHeader.isDrillable(p_col, p_row);
      boolean columnWillCollapse = columnWillDrill
                                     ? false
                                     : pivotHeader.isCollapsable(p_col, p_row);
      
      Point relPt = _convertPoint(p_grid,  cell, p_col, p_row,
                                  pe.getX(), pe.getY());
      
      if (columnWillDrill || columnWillCollapse)
      {
        if (pivotHeader.isDrill(cell.getColumn(), cell.getRow(), relPt.x, relPt.y))
        {
          if (columnWillDrill)
            pivotHeader.fireHeaderCellDrillRequest(p_col, p_row);
          else
            pivotHeader.fireCollapse(p_col, p_row);

          // A handled drill or collapse is consumed, so the nested handler does not also act on
          // the press.
          pe.consume();
        }
      }
    }
      
    // If the event hasn't been handled then propagate it to the
    // nested input handler
    if (!pe.isConsumed())
    {
      super.mousePressed(pe, p_grid, p_col, p_row);
    }
  }

  //
  // Private Methods
  // 

  private PivotHeader _getHeader(Grid grid)
  {
    // Precondition: the grid must be placed directly in a PivotHeader, or this cast throws
    // ClassCastException.
    return (PivotHeader)grid.getParent();
  }  

  // Converts a point within the given grid cell into a point relative to
  // the origin of the (possibly spanning) pivot header cell.
  private Point _convertPoint(Grid                    p_grid, 
                              AbstractPivotHeaderCell cell,
                              int                     p_col,
                              int                     p_row,
                              int                     p_x,
                              int                     p_y)
  {
    // A reading direction of 1 is treated as left-to-right. Otherwise x is mirrored within the
    // column hit. For example, with width 80 and x 10 the result is 70.
    boolean isLeftToRight = p_grid.getActualReadingDirection() == 1;

    if (!isLeftToRight)
      p_x = p_grid.getColumnWidth(p_col) - p_x;
    
    // This adds the widths of the spanned columns before the one hit. For example, a cell starting
    // at column 2, an event in column 4, widths 50 and 60, and x 5 give 115. Rows are summed the
    // same way.
    for (int col = cell.getColumn(); col < p_col; ++col)
      p_x += p_grid.getColumnWidth(col);
    
    for (int row = cell.getRow(); row < p_row; ++row)
      p_y += p_grid.getRowHeight(row);
      
    return new Point(p_x, p_y);
  }
}
