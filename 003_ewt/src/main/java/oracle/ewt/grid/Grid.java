/*
 * Implements a scrollable two-dimensional grid component that paints cells from a TwoDDataSource,
 * sends mouse and key input to per-column CellInputHandlers, tracks a focus cell, an anchor and a
 * selection, and hosts one in-place edit control at a time. Two GeometryManagers, one for columns
 * and one for rows, map between data indices, visual order and pixel positions. Painting, hit
 * testing, scrolling and edit-control placement each go through these managers. The
 * package-private internal* methods take TwoDDataSourceEvents and shift the per-column tables,
 * appearances, selection, geometry and tracked cells before laying out the canvas again. Grid
 * events are raised through processEvent and routed by numeric ID to typed listener lists, while
 * in right-to-left reading direction setCanvasSize, setCanvasOrigin and reshape keep the canvas
 * anchored to the right edge.
 */
package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Dictionary;
import java.util.Enumeration;

import javax.accessibility.AccessibleContext;

import oracle.ewt.EwtComponent;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.NullTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.graphics.GraphicsProxy;
import oracle.ewt.graphics.separator.Separator;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.GridUI;
import oracle.ewt.popup.ToolTipManager;
import oracle.ewt.print.PrintGraphicsProxy;
import oracle.ewt.print.PrinterUtils;
import oracle.ewt.scrolling.ScrollableException;
import oracle.ewt.util.ImmInsets;

/**
 * The canvas is the whole laid-out grid, and the canvas origin is its scroll offset, so -origin.x
 * and -origin.y are the first canvas pixels shown in the inner area; most geometry code below
 * converts through that negation.
 */
public class Grid extends EwtComponent {
  // Value of the focus column and row when no cell has the focus.
  private static final int _FOCUS_INDEX_NONE = -1;

  /**
   * A null data source is replaced by the shared NullTwoDDataSource in the main constructor, so
   * this gives an empty grid.
   */
  public Grid() {
    this(null);
  }

  /**
   * Uses the NullInputHandler instance as the default handler; a null Painter means
   * getDefaultPainter asks the GridUI for one on first use.
   */
  public Grid(TwoDDataSource dSource) {
    this(dSource, (Painter)null, NullInputHandler.getCellInputHandler());
  }

  /**
   * Creates a grid whose cells are painted with the given CellPainter.
   */
  public Grid(TwoDDataSource dSource, CellPainter defaultCellPainter,
              CellInputHandler defaultInputHandler) {
    // Passes a null Painter first and then calls setDefaultCellPainter, which wraps the cell
    // painter in a PainterAdapter and installs that as the default painter.
    this(dSource, (Painter)null, defaultInputHandler);
    setDefaultCellPainter(defaultCellPainter);
  }

  /**
   * Main constructor. A null data source becomes the NullTwoDDataSource, and setDataSource does
   * the same, so the rest of the class calls _dataSource without null checks.
   */
  public Grid(TwoDDataSource dataSource, Painter defaultPainter,
              CellInputHandler defaultInputHandler) {

    if (dataSource == null)
      dataSource = NullTwoDDataSource.getTwoDDataSource();

    // A null layout keeps the container from moving its children; the edit control is positioned
    // by hand in _moveEditControl, and setLayout is overridden to keep the layout null.
    super.setLayout(null);
    _dataSource = dataSource;
    _defaultPainter = defaultPainter;
    _defaultInputHandler = defaultInputHandler;

    _dsListener = new DSListen(this);
    // The same DSListen instance is kept in _dsListener so setDataSource can remove it from the
    // old source and add it to the new one.
    _dataSource.addDataSourceListener(_dsListener);

    _scrollByColumn = true;
    _scrollByRow = true;

    _drawFocusCellHighlite = true;

    // Both setters return early when the value is unchanged; the fields start false, so passing
    // true here does set them and invalidates the canvas.
    setHorizontalSeparatorsVisible(true);
    setVerticalSeparatorsVisible(true);

    // Geometry managers are sized from the data source counts. Only the column manager takes the
    // reading direction, because only horizontal placement depends on it; updateReadingDirection
    // updates it again later.
    _columnGM = new GeometryManager(_dataSource.getColumnCount());
    _columnGM.setReadingDirection( getActualReadingDirection() );

    _rowGM = new GeometryManager(_dataSource.getRowCount());
    // Enables the container, key, mouse and mouse-motion events that the overridden process*
    // methods handle, plus focus events.
    enableEvents(AWTEvent.CONTAINER_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK |
                 AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK |
                 AWTEvent.MOUSE_MOTION_EVENT_MASK);
    // Installs the UI for this class; the Class object is loaded once by name and cached in the
    // static gridClass, which updateUI compares against.
    updateUI((Grid.gridClass != null)?
             Grid.gridClass :
             (Grid.gridClass = Grid.loadClass("oracle.ewt.grid.Grid")));
  }

  /**
   * Hit-tests a canvas point by asking each GeometryManager for the item at its coordinate. The
   * Cell returned is new, so callers such as processMouseEvent can keep or change it.
   */
  Cell __getCellAt(int x, int y) {
    int column = _columnGM.getItemAt(x);
    int row = _rowGM.getItemAt(y);

    // getItemAt(x) will return -1 if x is beyond the last column.
    if (column < 0 || row < 0)
      return null;
    return new Cell(column, row);
  }

  /**
   * Returns the cell's rectangle in canvas coordinates, or null when the column or row is hidden
   * or scrolled off screen. With the overlay border shown, the first on-screen column and row are
   * shrunk by the border's left and top insets so the focus highlight and edit control are not
   * drawn under it. Example: a first column at x 0, 80 wide, with a left inset of 2 gives x 2 and
   * width 78.
   */
  Rectangle __getCellRect(int column, int row) {
    if (!isColumnOnScreen(column) || !isRowOnScreen(row))
      return null;

    Rectangle rect = new Rectangle();
    // Uses _getColumnX rather than the raw position so the right-to-left separator offset is
    // included.
    rect.x = _getColumnX(column);
    rect.y = _rowGM.getItemPosition(row);
    rect.width = _columnGM.getItemSize(column);
    rect.height = _rowGM.getItemSize(row);

    if (isOverlayBorderVisible()) {
      BorderPainter borderPainter = ((GridUI)getUI()).getOverlayBorderPainter(this);
      ImmInsets borderInsets = (borderPainter == null)?
          null:borderPainter.getInsets( getPaintContext() );

      if ((column == getFirstColumnOnScreen()) && (borderInsets != null)) {
        rect.x += borderInsets.left;
        rect.width -= borderInsets.left;
      }

      if ((row == getFirstRowOnScreen()) && (borderInsets != null)) {
        rect.y += borderInsets.top;
        rect.height -= borderInsets.top;
      }
    }

    return rect;
  }

  Component __getEditControl() {
    return _editControl;
  }

  /**
   * Sets the focus cell without the cancelable focus-changing event and without calling any input
   * handler; the data-change and visibility code use it to move or clear focus quietly. Only the
   * accessibility active-descendant event is raised, and only when the cell really changes.
   */
  private void __setFocusCell(int column, int row) {
    int oldCol = _focusColumn;
    int oldRow = _focusRow;

    if ((column != oldCol) || (row != oldRow)) {
      _focusColumn = column;
      _focusRow = row;

      _fireActiveDescendantEvent(oldCol, oldRow, _focusColumn, _focusRow);
    }
  }

  /**
   * Shifts a tracked cell right when columns are inserted at or before it, changing and returning
   * the same Cell object; null passes through. Example: inserting 2 columns at index 3 moves
   * column 3 to 5 and leaves column 2 where it is.
   */
  private Cell _addColumnsToCell(Cell cell, int startColumn, int   columnCount) {
    if ((cell != null) && (cell.column >= startColumn)) {
      cell.column += columnCount;
    }
    return cell;
  }

  /**
   * Row counterpart of the column shift: a row at or after startRow moves down by rowCount, in
   * place.
   */
  private Cell _addRowsToCell(Cell cell, int startRow, int rowCount) {
    if ((cell != null) && (cell.row >= startRow)) {
      cell.row += rowCount;
    }

    return cell;
  }

  /**
   * Applies a pending first column and row once the canvas has a size. setFirstColumnOnScreen
   * stores _firstColumn while the canvas width is zero; when a width arrives, the stored column is
   * applied, which also resets it to -1. With nothing pending and the whole canvas narrower than
   * or equal to the inner area, the view is moved to the first visible column.
   */
  private void _checkForFirstColumnRow(Dimension canvasSize) {
    Dimension innerSize = getInnerSize();

    if (_firstColumn != -1) {
      if (canvasSize.width != 0) {
        // A column hidden after it was chosen is replaced by the next visible one, because
        // setFirstColumnOnScreen throws for a hidden column.
        if (!isColumnVisible(_firstColumn)) {
          _firstColumn = getNextVisibleColumn(_firstColumn);
        }

        setFirstColumnOnScreen(_firstColumn);
      }
    }
    else if ((innerSize.width >= canvasSize.width) && (canvasSize.width != 0)) {
      // getNextVisibleColumn(-1) scans from visual index 0, so this is the first visible column;
      // -1 means none is visible and nothing is moved.
      int nextCol = getNextVisibleColumn(-1);
      if (nextCol != -1) {
        setFirstColumnOnScreen(nextCol);
      }
    }

    if (_firstRow != -1) {
      if (canvasSize.height != 0) {
        setFirstRowOnScreen(_firstRow);
      }
    }
    else if ((innerSize.height >= canvasSize.height) &&
             (canvasSize.height != 0)) {
      int nextRow = getNextVisibleRow(-1);
      if (nextRow != -1) {
        setFirstRowOnScreen(nextRow);
      }
    }
  }

  /**
   * Decides whether a drag near an edge should auto-scroll. The margin is half the average column
   * width or row height: 5 columns totalling 400 pixels give a margin of 40, so x below 40 scrolls
   * toward the start (posX true) and x above innerWidth - 40 scrolls toward the end. With no
   * columns the margin is 0, so only points outside the inner area trigger scrolling.
   */
  private void _checkScroller(MouseEvent theEvent) {
    GridAutoScroller scroller = GridAutoScroller.getAutoScroller();

    boolean xScroll = false;
    boolean yScroll = false;
    boolean posX = false;
    boolean posY = false;
    int theX = theEvent.getX();
    int theWidth = getInnerSize().width;
    int columnCount = getColumnCount();
    int avg =
      (columnCount == 0) ? 0 : (_columnGM.getTotalItemSize() / columnCount);
    int scrollLeftMargin = avg / 2;

    // Check for scrolling in the x direction
    if(theX < scrollLeftMargin) {
      xScroll = true;
      posX = true;
    }
    else if(theX > (theWidth - scrollLeftMargin)) {
      xScroll = true;
      posX = false;
    }

    // Check for scrolling in the y direction
    int theY = theEvent.getY();
    int theHeight = getInnerSize().height;
    int rowCount = getRowCount();
    avg = (rowCount == 0) ? 0 : (_rowGM.getTotalItemSize() / rowCount);
    int scrollTopMargin = avg / 2;

    if(theY < scrollTopMargin) {
      yScroll = true;
      posY = true;
    }
    else if(theY > (theHeight - scrollTopMargin)) {
      yScroll = true;
      posY = false;
    }

    // Moving back inside the margins cancels a scheduled scroll, so auto-scroll runs only while
    // the pointer stays near an edge.
    if((yScroll | xScroll) == false) {
      // We are not out of bounds clear the scroller
      scroller.cancel();
    }              
    else {
      // Somewhere out of bounds, schedule a scroll.
      scroller.schedule(this, xScroll, posX, yScroll, posY);
    }
  }

  /**
   * Keeps the per-column painter, cell painter and handler tables aligned with data column
   * indices. Tables not yet created are skipped; lookups then fall back to the defaults anyway.
   */
  private void _columnsAdded(int startIndex, int count) {
    if (_cellPainters != null)
      _cellPainters.addItems(startIndex, count);
    if (_painters != null)
      _painters.addItems(startIndex, count);
    if (_cellInputHandlers != null)
      _cellInputHandlers.addItems(startIndex, count);
  }

  private void _columnsRemoved(int startIndex, int count) {
    if (_cellPainters != null)
      _cellPainters.removeItems(startIndex, count);
    if (_painters != null)
      _painters.removeItems(startIndex, count);
    if (_cellInputHandlers != null)
      _cellInputHandlers.removeItems(startIndex, count);
  }

  /**
   * Maps a count among visible columns, as used by column-based scroll values, to a visual index
   * that still counts hidden columns. It walks visual indices, counting only visible ones, until
   * visIndex + 1 visible columns are passed. Example: five columns with visual index 1 hidden and
   * visIndex 2 pass visual 0, 2 and 3, returning 3. With nothing hidden the value is returned
   * unchanged.
   */
  private int _convertVisibleColumnIndexToColumnIndex(int visIndex) {
    if (getVisibleColumnCount() == getColumnCount())
      return visIndex;

    int cIndex = 0;
    int vIndex = -1;
    while (vIndex < visIndex) {
      int visible = _columnGM.convertVIndexToDSIndex(cIndex);

      if (_columnGM.isItemVisible(visible)) {
        vIndex++;
      }
      
      cIndex++;
    }
    
    return cIndex - 1;
  }

  /**
   * Row counterpart of the visible-to-visual column conversion, with the same walk and the same
   * shortcut when no row is hidden.
   */
  private int _convertVisibleRowIndexToRowIndex(int visIndex) {
    if (getVisibleRowCount() == getRowCount())
      return visIndex;

    int rIndex = 0;
    int vIndex = -1;
    while (vIndex < visIndex) {
      int visible = _rowGM.convertVIndexToDSIndex(rIndex);

      if (_rowGM.isItemVisible(visible)) {
        vIndex++;
      }
      
      rIndex++;
    }
    
    return rIndex - 1;
  }

  /**
   * Ends the current edit, committing when valid is true and cancelling otherwise; it does nothing
   * without an edit control or a focus cell. Under the grid's lock it captures the control and
   * focus cell, moves focus to the grid and lets the handler commit or cancel, then clears
   * _editControl. The control is hidden, unhooked and removed outside the lock, and the edited
   * event fires last.
   */
  private void _doneEditing(boolean valid) {
    Component editControl;
    int col;
    int row;
    synchronized (this) {
      editControl = _editControl;
      col = _focusColumn;
      row = _focusRow;

      if ((editControl == null) || (col == _FOCUS_INDEX_NONE))
        return;

      _removing = true;
      // _removing is set first so that focusLost, reached while focus moves off the edit control,
      // does not start a second commit.
      requestFocus();

      CellInputHandler handler = getColumnCellInputHandler(col);

      if (valid) {
        Object data = handler.commitEdit(this, col, row);
        // The handler's committed value is written to the data source only when the handler
        // reports the cell as changed.
        if (handler.isDirty(this, col, row))
          getDataSource().setData(col, row, data);
      }
      else {
        handler.cancelEdit(this, col, row);
      }

      // Cleared inside the lock, so isEditing is false before the control is detached.
      _editControl = null;
    }

    editControl.setVisible(false);
    editControl.removeKeyListener(_getKeyListener());
    editControl.removeFocusListener(_getFocusListener());
    remove(editControl);
    // Reset only after remove, because processContainerEvent checks it when the control is removed
    // and would otherwise call commitCellEdit again.
    _removing = false;
    // cell edited
    fireCellEvent(col, row, 2020);
  }

  /**
   * Reports a focus-cell move to assistive technology, but only once an accessible context exists.
   * Both cells go through the AccessibleGrid's index lookup, including the (-1, -1) pair used when
   * no cell has focus.
   */
  private void _fireActiveDescendantEvent(int oldCol, int oldRow,
                                          int newCol, int newRow) {
    AccessibleContext ac = accessAccessibleContext();
    if(ac == null)
      return;

    // createAccessibleContext is final here and only returns an AccessibleGrid, which is what
    // makes the cast hold.
    AccessibleGrid agrid = (AccessibleGrid) ac;

    int oldIndex = agrid.getAccessibleIndexAt(oldCol, oldRow);
    int newIndex = agrid.getAccessibleIndexAt(newCol, newRow);

    ac.firePropertyChange(AccessibleContext.ACCESSIBLE_ACTIVE_DESCENDANT_PROPERTY,
                          agrid.getAccessibleChild(oldIndex),
                          agrid.getAccessibleChild(newIndex));
  }

  /**
   * The FALSE-to-TRUE old and new values differ, so the property change is always delivered; the
   * values themselves carry no meaning.
   */
  private void _fireSelectionProperty() {
    AccessibleContext ac = accessAccessibleContext();
    if(ac == null)
      return;
    ac.firePropertyChange(AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY,
                          Boolean.FALSE, Boolean.TRUE);
  }

  private void _fireVisibleDataProperty() {
    AccessibleContext ac = accessAccessibleContext();
    if(ac == null)
      return;
    ac.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                          Boolean.FALSE, Boolean.TRUE);
  }

  /**
   * Full-height column rectangle in canvas coordinates, spanning exactly the vertical range
   * currently shown, starting at -origin.y.
   */
  private Rectangle _getColumnRect(int column) {
    Point origin = getCanvasOrigin();
    Dimension iSize = getInnerSize();

    Rectangle rect = new Rectangle();
    rect.x = _getColumnX(column);
    rect.y = -origin.y;
    rect.width = _columnGM.getItemSize(column);
    rect.height = iSize.height;
    return rect;
  }

  /**
   * Canvas x of a column. In right-to-left with vertical separators shown, x moves right by one
   * separator width, because there the separator is painted at the column position rather than
   * after the column.
   */
  private int _getColumnX(int column) {
    int x = _columnGM.getItemPosition(column);

    // right-to-left
    if (getActualReadingDirection() == 2 &&
        getVerticalSeparatorsVisible()) {
      x += _vpWidth;
    }

    return x;
  }

  /**
   * Created once and reused so that the same instance added in startCellEdit is the one removed in
   * _doneEditing.
   */
  private FocusAdapter _getFocusListener() {
    if (_focusListener == null) {
      _focusListener = new EditFocus(this);
    }

    return _focusListener;
  }

  /**
   * Same single-instance rule as the focus listener, for adding and removing the key listener on
   * the edit control.
   */
  private GridKeyAdapter _getKeyListener() {
    if (_keyAdapter == null) {
      _keyAdapter = new GridKeyAdapter(this);
    }

    return _keyAdapter;
  }

  /**
   * Full-width row rectangle in canvas coordinates, starting at -origin.x so it covers exactly the
   * columns currently shown.
   */
  private Rectangle _getRowRect(int row) {
    Point origin = getCanvasOrigin();
    Dimension iSize = getInnerSize();

    Rectangle rect = new Rectangle();
    rect.x = -origin.x;
    rect.y = _rowGM.getItemPosition(row);
    rect.width = iSize.width;
    rect.height = _rowGM.getItemSize(row);

    return rect;
  }

  // keyboard event processing =================================================
  private void _handleKeyPressed(KeyEvent theEvent) {
    // Key presses go first to the focus column's handler and then, if not consumed, to keyboard
    // navigation; a grid with no visible row or column ignores keys.
    if ((getVisibleColumnCount() == 0) || (getVisibleRowCount() == 0))
      return;

    if (_focusColumn != _FOCUS_INDEX_NONE)  {
      CellInputHandler handler = getColumnCellInputHandler(_focusColumn);
      handler.keyPressed(theEvent, this, _focusColumn, _focusRow);
    }

    if (!theEvent.isConsumed()) {
      _sendKeyToNavigator(theEvent);
    }
  }

  /**
   * Releases and typed keys only reach the focus cell's handler; navigation reacts to presses
   * alone.
   */
  private void _handleKeyReleased(KeyEvent theEvent) {
    if ((getVisibleColumnCount() == 0) || (getVisibleRowCount() == 0))
      return;

    if (_focusColumn != _FOCUS_INDEX_NONE)  {
      CellInputHandler handler = getColumnCellInputHandler(_focusColumn);
      handler.keyReleased(theEvent, this, _focusColumn, _focusRow);
    }
  }

  private void _handleKeyTyped(KeyEvent theEvent) {
    if ((getVisibleColumnCount() == 0) || (getVisibleRowCount() == 0))
      return;

    if (_focusColumn != _FOCUS_INDEX_NONE)  {
      CellInputHandler handler = getColumnCellInputHandler(_focusColumn);
      handler.keyTyped(theEvent, this, _focusColumn, _focusRow);
    }
  }

  // mouse event processing ====================================================
  private void _handleMouseClicked(MouseEvent theEvent, Cell whichCell,
                                   CellInputHandler whichHandler) {
    // Handlers get events in cell-relative coordinates: the shift is minus the canvas origin minus
    // the cell's position. Example: origin x -100 and column position 250 give -150, so event x
    // 170 becomes 20. The point is shifted back afterwards because the same event object continues
    // through the grid.
    if (whichCell != null) {
      Point origin = getCanvasOrigin();
      int xOriginAdjust = -origin.x - getColumnPosition(whichCell.column);
      int yOriginAdjust = -origin.y - getRowPosition(whichCell.row);
      theEvent.translatePoint(xOriginAdjust, yOriginAdjust);
      whichHandler.mouseClicked(theEvent, this, whichCell.column, whichCell.row);
      theEvent.translatePoint(-xOriginAdjust, -yOriginAdjust);
    }
  }

  private void _handleMouseDragged(MouseEvent theEvent, Cell whichCell,
                                   CellInputHandler whichHandler) {

    // Drags are reported to the handler of the cell where the press happened, not the cell under
    // the pointer, so one handler sees the whole gesture.
    if (_mouseGrabCell != null) {

      int mouseGrabColumn = _mouseGrabCell.column;
      int mouseGrabRow = _mouseGrabCell.row;
      CellInputHandler mouseGrabHandler =
        getColumnCellInputHandler(mouseGrabColumn);
      Point origin = getCanvasOrigin();

      int xOriginAdjust = -origin.x - getColumnPosition(mouseGrabColumn);
      int yOriginAdjust = -origin.y - getRowPosition(mouseGrabRow);
      theEvent.translatePoint(xOriginAdjust, yOriginAdjust);
      mouseGrabHandler.mouseDragged(theEvent, this, mouseGrabColumn, mouseGrabRow);
      theEvent.translatePoint(-xOriginAdjust, -yOriginAdjust);

      // Select a range of cells with a mouse drag.
      if (!theEvent.isConsumed() &&
          ((theEvent.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.META_MASK)) == 0)) {
        // Unless consumed or a Shift, Ctrl or Meta key is held, the selection becomes the
        // rectangle from the pressed cell to the cell under the pointer. _lastColumn and _lastRow
        // record that corner for growSelection, which takes the same _scrollLock.
        if (whichCell != null) {
          // Repaints are held while the selection changes; unfreezeRepaints is in finally so an
          // exception cannot leave them held.
          freezeRepaints();
          try {
            GridSelection selection = getGridSelection();
            synchronized(_scrollLock) { 
              selection.selectCellRange(mouseGrabColumn, mouseGrabRow, whichCell.column, whichCell.row);
              _lastColumn = whichCell.column;
              _lastRow = whichCell.row;
            }
          }
          finally {
            unfreezeRepaints();
          }
        }
      }
    }
    
    // Auto-scroll is checked even when no cell was pressed, as long as nothing consumed the drag.
    if(!theEvent.isConsumed()) {
      _checkScroller(theEvent);
    }
  }

  /**
   * Records the entered cell as the hover cell, which the move and exit handling compare against,
   * and forwards the enter in cell coordinates.
   */
  private void _handleMouseEntered(MouseEvent theEvent, Cell whichCell,
                                   CellInputHandler whichHandler) {
    _moveCell = whichCell;

    if (_moveCell != null) {
      Point origin = getCanvasOrigin();
      int xOriginAdjust = -origin.x - getColumnPosition(_moveCell.column);
      int yOriginAdjust = -origin.y - getRowPosition(_moveCell.row);
      theEvent.translatePoint(xOriginAdjust, yOriginAdjust);
      whichHandler.mouseEntered(theEvent, this, _moveCell.column, _moveCell.row);
      theEvent.translatePoint(-xOriginAdjust, -yOriginAdjust);
    }
  }

  /**
   * The exit goes to the handler of the last hover cell's column, because the event's own cell and
   * handler refer to where the pointer is now, which may be no cell.
   */
  private void _handleMouseExited(MouseEvent theEvent, Cell whichCell,
                                  CellInputHandler whichHandler) {
    if (_moveCell != null) {
      CellInputHandler moveHandler =
      getColumnCellInputHandler(_moveCell.column);
      Point origin = getCanvasOrigin();
      int xOriginAdjust = -origin.x - getColumnPosition(_moveCell.column);
      int yOriginAdjust = -origin.y - getRowPosition(_moveCell.row);
      theEvent.translatePoint(xOriginAdjust, yOriginAdjust);
      moveHandler.mouseExited(theEvent, this, _moveCell.column, _moveCell.row);
      theEvent.translatePoint(-xOriginAdjust, -yOriginAdjust);
    }
  }

  /**
   * Builds per-cell enter and exit events, since the component only gets them for its whole area.
   * When the cell under the pointer changes, the old cell gets MOUSE_EXITED and the new one
   * MOUSE_ENTERED, each with coordinates relative to that cell, before the move itself is
   * forwarded to the current cell.
   */
  private void _handleMouseMoved(MouseEvent theEvent, Cell whichCell,
                                 CellInputHandler whichHandler) {
    int xOriginAdjust;
    int yOriginAdjust;
    int xx = theEvent.getX();
    int yy = theEvent.getY();
    int col = -1;
    int row = -1;
    int oldColumn = -1;
    int oldRow = -1;

    if (whichCell != null) {
      col = whichCell.column;
      row = whichCell.row;
    }

    if (_moveCell != null) {
      oldColumn = _moveCell.column;
      oldRow = _moveCell.row;
    }

    Point origin = getCanvasOrigin();

    // A change includes leaving all cells (column -1) and entering a cell from none; each side is
    // sent only when that cell exists.
    if ((col != oldColumn) || (row != oldRow)) {
      // must send a mouse exit event to the previous cell
      if (_moveCell != null) {
        MouseEvent mExitedEvent = new MouseEvent (this,
                                                  MouseEvent.MOUSE_EXITED,
                                                  theEvent.getWhen(),
                                                  theEvent.getModifiers(),
                                                  xx - origin.x -
                                                  getColumnPosition(
                                                  oldColumn),
                                                  yy - origin.y -
                                                  getRowPosition(oldRow),
                                                  theEvent.getClickCount(),
                                                  theEvent.isPopupTrigger());
        CellInputHandler handler = getColumnCellInputHandler(oldColumn);
        handler.mouseExited(mExitedEvent, this, oldColumn, oldRow);
      }

      // must send a mouse entered event to the new cell
      if (whichCell != null) {
        MouseEvent mEnteredEvent = new MouseEvent (this,
                                                   MouseEvent.MOUSE_ENTERED,
                                                   theEvent.getWhen(),
                                                   theEvent.getModifiers(),
                                                   xx - origin.x -
                                                   getColumnPosition(col),
                                                   yy - origin.y -
                                                   getRowPosition(row),
                                                   theEvent.getClickCount(),
                                                   theEvent.isPopupTrigger());
        CellInputHandler handler = getColumnCellInputHandler(col);
        handler.mouseEntered(mEnteredEvent, this, col, row);
      }

      _moveCell = whichCell;
    }

    if (_moveCell != null) {
      xOriginAdjust = -origin.x - getColumnPosition(_moveCell.column);
      yOriginAdjust = -origin.y - getRowPosition(_moveCell.row);
      theEvent.translatePoint(xOriginAdjust, yOriginAdjust);
      whichHandler.mouseMoved(theEvent, this, _moveCell.column, _moveCell.row);
      theEvent.translatePoint(-xOriginAdjust, -yOriginAdjust);
    }
  }

  /**
   * Presses in the border area are ignored, a left press takes keyboard focus, the cell becomes
   * the drag grab cell and its handler sees the press first. If the handler does not consume a
   * left press, Shift selects from the anchor to this cell (the anchor defaulting to this cell),
   * the menu shortcut modifier toggles this cell, and a plain press selects only this cell; the
   * last two also make this cell the anchor.
   */
  private void _handleMousePressed(MouseEvent theEvent, Cell whichCell,
                                   CellInputHandler whichHandler) {

    final boolean leftClick =
      ((theEvent.getModifiers() & InputEvent.BUTTON1_MASK) != 0);

    // Presses outside the inner bounds are ignored.
    if(!getInnerBounds().contains(theEvent.getX(), theEvent.getY())) {
      return;
    }

    freezeRepaints();

    try {
      if(leftClick) {
        requestFocus();
      }

      int xOriginAdjust;
      int yOriginAdjust;
      // Set even when the press hits no cell, which clears any grab left from before.
      _mouseGrabCell = whichCell;

      if (whichCell != null) {
        Point origin = getCanvasOrigin();
        xOriginAdjust = -origin.x - getColumnPosition(whichCell.column);
        yOriginAdjust = -origin.y - getRowPosition(whichCell.row);
        theEvent.translatePoint(xOriginAdjust, yOriginAdjust);
        whichHandler.mousePressed(theEvent, this, whichCell.column, whichCell.row);
        theEvent.translatePoint(-xOriginAdjust, -yOriginAdjust);

        // Only left clicks change the grid selection.
        if(!theEvent.isConsumed() && leftClick) {
          GridSelection gridSelection = getGridSelection();

          if (theEvent.isShiftDown()) {
            if (_anchorCell == null) {
              _anchorCell = whichCell;
            }

            gridSelection.selectCellRange(whichCell.column, whichCell.row,
                                          _anchorCell.column,_anchorCell.row);
          }
          else {
            // Uses the toolkit's menu shortcut mask rather than a fixed Ctrl mask, so the toggle
            // key follows the platform convention.
            if ((Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() & theEvent.getModifiers()) != 0) {
              if (gridSelection.isCellSelected(whichCell.column, whichCell.row)) {
                gridSelection.removeCellFromSelection(whichCell.column, whichCell.row);
              }
              else {
                gridSelection.addCellToSelection(whichCell.column, whichCell.row);
              }
            }
            else {
              gridSelection.selectCellRange(whichCell.column, whichCell.row,
                                            whichCell.column,whichCell.row);
            }

            _anchorCell = whichCell;
          }

          // Consumed so later processing does not also act on this press.
          theEvent.consume();
        }
      }
    }
    finally {
      unfreezeRepaints();
    }
  }

  private void _handleMouseReleased(MouseEvent theEvent, Cell whichCell,
                                    CellInputHandler whichHandler) {
    // Cancel any scrolling that is occuring. Base on the theory 
    // that if a user has let go of the mouse over a cell we should
    // no longer be scrolling.
    GridAutoScroller.getAutoScroller().cancel();
           
    // The release goes to the grab cell's handler and ends the grab; with no grab the release only
    // cancels auto-scroll.
    if (_mouseGrabCell != null) {
      int mouseGrabColumn = _mouseGrabCell.column;
      int mouseGrabRow = _mouseGrabCell.row;

      CellInputHandler mouseGrabHandler =
             getColumnCellInputHandler(mouseGrabColumn);
      Point origin = getCanvasOrigin();
      int xOriginAdjust = -origin.x - getColumnPosition(mouseGrabColumn);
      int yOriginAdjust = -origin.y - getRowPosition(mouseGrabRow);
      theEvent.translatePoint(xOriginAdjust, yOriginAdjust);
      mouseGrabHandler.mouseReleased(theEvent, this, mouseGrabColumn, mouseGrabRow);
      theEvent.translatePoint(-xOriginAdjust, -yOriginAdjust);
      _mouseGrabCell = null;
    }
  }

  /**
   * True when the column's left edge lies inside the view and the column either ends before the
   * right edge or is wider than the view, since a wider column can never fit. Example: view
   * 0..300, a column at 250 that is 100 wide ends at 350, so it is not complete; a column at 0
   * that is 400 wide is.
   */
  private boolean _isColumnCompletelyOnScreen(int column) {
    Point origin = getCanvasOrigin();
    Dimension iSize = getInnerSize();
    int columnX = _columnGM.getItemPosition(column);
    int columnSize = _columnGM.getItemSize(column);

    origin.x = -origin.x;

    if((columnX >= origin.x) &&
       (columnX <= (origin.x + iSize.width))) {
      if(((columnX + columnSize) > (origin.x + iSize.width)) &&
         (columnSize < iSize.width)) {
        return false;
      }
      else {
        return true;
      }
    }

    return false;
  }

  /**
   * Row counterpart of the complete-visibility test, with the same rule for rows taller than the
   * view.
   */
  private boolean _isRowCompletelyOnScreen(int row) {
    Point origin = getCanvasOrigin();
    Dimension iSize = getInnerSize();
    int rowY = _rowGM.getItemPosition(row);
    int rowSize = _rowGM.getItemSize(row);

    origin.y = -origin.y;

    if((rowY >= origin.y) &&
       (rowY <= (origin.y + iSize.height))) {
      if(((rowY + rowSize) > (origin.y + iSize.height)) &&
         (rowSize < iSize.height)) {
        return false;
      }
      else {
        return true;
      }
    }

    return false;
  }

  /**
   * Places the edit control over the focus cell. Handler bounds are relative to the cell and are
   * moved to the cell's canvas position; without them the cell rectangle from __getCellRect is
   * used. Canvas coordinates are shifted by the origin into component coordinates. When the cell
   * is off screen __getCellRect gives null and the control is hidden.
   */
  private void _moveEditControl() {
    if (_editControl == null)
      return;

    CellInputHandler handler = getColumnCellInputHandler(_focusColumn);
    Rectangle bounds = handler.getEditControlBounds(this, _focusColumn, _focusRow);

    if (bounds != null) {
      bounds.x += _getColumnX(_focusColumn);
      bounds.y += _rowGM.getItemPosition(_focusRow);
    }
    else {
      bounds = __getCellRect(_focusColumn, _focusRow);
    }

    Point origin = getCanvasOrigin();

    if (bounds == null) {
      _editControl.setVisible(false);
    }
    else {
      bounds.x += origin.x;
      bounds.y += origin.y;

      _editControl.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
      _editControl.setVisible(true);
      _editControl.validate();
      _editControl.repaint();
    }
  }

  /**
   * Paints only cells that meet the clip rectangle. The clip's corners are mapped to data indices
   * and then to visual indices, so the loops run in visual order and skip hidden items. Separators
   * are drawn after the cells and the focus highlight last, so it sits on top.
   */
  private void _paintCells(PaintContext paintContext, Graphics g) {
    int columnStart;
    int rowStart;
    int columnStartIndex;
    int rowStartIndex;
    int columnEndIndex;
    int rowEndIndex;
    int rowEnd;
    int columnEnd;
    int cIndex;

    Rectangle paintRect = g.getClipBounds();

    //determine which cells to paint
    columnStartIndex = _columnGM.getItemAt(paintRect.x);
    rowStartIndex = _rowGM.getItemAt(paintRect.y);

    // getItemAt(x) will return -1 if x is beyond the last column.
    // If this index is -1 then don't paint anything
    if (columnStartIndex == -1 || rowStartIndex == -1)
      return;

    columnStart = _columnGM.convertDSIndexToVIndex(columnStartIndex);
    rowStart = _rowGM.convertDSIndexToVIndex(rowStartIndex);

    // The clip's far edge may lie past the last column, where getItemAt gives -1; the last visible
    // column then ends the range.
    columnEnd = _columnGM.getItemAt(paintRect.x + paintRect.width);
    if (columnEnd == -1) {
      columnEnd = getPreviousVisibleColumn(getColumnCount());
    }
    columnEndIndex = _columnGM.convertDSIndexToVIndex(columnEnd);

    rowEnd = _rowGM.getItemAt(paintRect.y + paintRect.height);
    if (rowEnd == -1) {
      rowEnd = getPreviousVisibleRow(getRowCount());
    }
    rowEndIndex = _rowGM.convertDSIndexToVIndex(rowEnd);

    if (columnStart < 0 ||
        rowStart < 0 ||
        columnEndIndex < 0 ||
        rowEndIndex < 0) {
      return;
    }

    // Makes the loop run from the lower visual index to the higher one even when the clip's left
    // edge maps to the higher index.
    if (columnStart > columnEndIndex) {
      int temp = columnEndIndex;
      columnEndIndex = columnStart;
      columnStart = temp;
    }

    for (cIndex = columnStart; cIndex <= columnEndIndex; cIndex++) {
      int currentColumn = _columnGM.convertVIndexToDSIndex(cIndex);
      if (_columnGM.isItemVisible(currentColumn)) {
        _paintColumn(paintContext, g, paintRect, currentColumn, rowStart, rowEndIndex);
      }
    }

    // Widens the separator range by one item at the start, so the separator bordering the first
    // painted item, which belongs to the item before it, is drawn again too.
    if (rowStart != 0) {
      rowStart--;
    }

    if (columnStart != 0) {
      columnStart--;
    }

    _paintVerticalGridLines(paintContext, g, paintRect, rowStart, rowEndIndex,
                            columnStart, columnEndIndex);

    _paintHorizontalGridLines(paintContext, g, paintRect, columnStart,
                              columnEndIndex, rowStart, rowEndIndex);

    // Paint the focus cell if it is on the screen.
    paintFocusCell(paintContext, g);
  }

  /**
   * Paints one column's visible rows in the given visual range. One paint context is reused and
   * moved to each cell with setCell; printing uses the print variant. For each cell the clip is
   * reset and narrowed to the cell so painters cannot draw outside it, then the background, border
   * and content are painted.
   */
  private void _paintColumn(PaintContext paintContext, Graphics g, Rectangle paintRect,
                            int column, int rowStart, int rowEndIndex) {
    GridSelection gridSelection;
    Painter cPainter;
    int x, y, width, height;
    int rIndex, currentRow;

    Shape theClip = g.getClip();

    gridSelection = getGridSelection();
    cPainter = getColumnPainter(column);
    // Held as Object and cast at each use; the casts require CellPrintPaintContext to be a
    // CellPaintContext.
    Object cellCxt = (!(g instanceof PrintGraphics)) ?
        new CellPaintContext(this, paintContext, -1, -1):
        new CellPrintPaintContext(this, paintContext, -1, -1);

    x = _getColumnX(column);
    width = _columnGM.getItemSize(column);

    // Traverse from the top of the clip rect going down.
    for (rIndex = rowStart; rIndex <= rowEndIndex; rIndex++) {
      currentRow = _rowGM.convertVIndexToDSIndex(rIndex);
      if (_rowGM.isItemVisible(currentRow)) {
        y = _rowGM.getItemPosition(currentRow);
        height = _rowGM.getItemSize(currentRow);

        g.setClip(theClip);
        g.clipRect(x, y, width, height);
        ((CellPaintContext)cellCxt).setCell(column, currentRow);

        Color backgroundPainter = 
          ((CellPaintContext)cellCxt).getPaintBackground();
        if(backgroundPainter != null) {
          g.setColor(backgroundPainter);
          // Paint the full size of the cell region since bounded
          // by the grid lines.
          g.fillRect(x, y, width, height);
        }
          
        g.setColor(((CellPaintContext)cellCxt).getPaintForeground());
        g.setFont(((CellPaintContext)cellCxt).getPaintFont());

        ImmInsets cellInsets = ((CellPaintContext)cellCxt).getAppearance().getInsets();
        // query for a border painter. If one exists paint it and adjust our insets
        BorderPainter cellBorderPainter = ((CellPaintContext)cellCxt).getAppearance().getBorderPainter();
        if(cellBorderPainter != null) {
          cellBorderPainter.paint((PaintContext)cellCxt, g, x, y, width, height);
          ImmInsets insets =
              cellBorderPainter.getInsets( (PaintContext)cellCxt);
          // Content insets add the appearance and border insets. Example: appearance insets of 2
          // on every side plus border insets of 1 give 3, so a 60x20 cell paints its content in
          // 54x14.
          cellInsets = new ImmInsets(cellInsets.top + insets.top,
                                     cellInsets.left + insets.left,
                                     cellInsets.bottom + insets.bottom,
                                     cellInsets.right + insets.right);
        }

        cPainter.paint( (PaintContext) cellCxt, g, 
                        x + cellInsets.left, y + cellInsets.top,
                        width - (cellInsets.left + cellInsets.right),
                        height - (cellInsets.top + cellInsets.bottom));
      }
    }

    // Restores the caller's clip, which the loop narrowed to each cell.
    g.setClip(theClip);
  }

  /**
   * Shared by screen painting and printPage; the paint lock keeps two paints of this grid from
   * running at once. The overlay border is painted over the cells at the visible area's position
   * and is left out when printing.
   */
  private void _paintGrid(PaintContext paintContext, Graphics g) {

    synchronized(__paintLock) {
      if ((getVisibleColumnCount() != 0) &&
          (getVisibleRowCount() != 0)) { 
        _paintCells(paintContext, g);
      }

      if (isOverlayBorderVisible() & !(g instanceof PrintGraphics)) {
        Painter overlayBorderPainter = ((GridUI)getUI()).getOverlayBorderPainter(this);
        if (overlayBorderPainter != null) {
          Dimension iSize = getInnerSize();
          Point origin = getCanvasOrigin();
          overlayBorderPainter.paint(paintContext, g, -origin.x, -origin.y, iSize.width, iSize.height);
        } 
      } 
    }
  }

  /**
   * Paints a horizontal separator under each visible row in the visual range, spanning the column
   * range. With horizontal separators hidden but vertical ones shown, only the separator below the
   * last visual row is painted.
   */
  private void _paintHorizontalGridLines(PaintContext paintContext, Graphics g,
                                         Rectangle paintRect, int columnStartIndex, 
                                         int columnEndIndex, int rowStartIndex,
                                         int rowEndIndex) {
    if (!getHorizontalSeparatorsVisible() && !getVerticalSeparatorsVisible()) {
      return;
    }

    Painter horizPainter = getHorizontalSeparatorPainter();
    if (horizPainter == null) {
      return;
    }

    int separatorHeight = horizPainter.getPreferredSize(paintContext).height;

    if (!getHorizontalSeparatorsVisible()) {
      rowStartIndex = rowEndIndex = getRowCount() - 1;
    }

    int x = _getColumnX( _columnGM.convertVIndexToDSIndex(columnStartIndex) );
    int columnEnd = _columnGM.convertVIndexToDSIndex(columnEndIndex);
    // The extra pixel lets the line reach past the last column's right edge. Example: first x 0
    // and a last column at 200 that is 50 wide give width 251; with vertical separators shown it
    // also starts one separator width further left.
    int width = (_getColumnX(columnEnd)
            + _columnGM.getItemSize(columnEnd) - x) + 1;

    int rowIndex;

    if (getVerticalSeparatorsVisible()) {
      Painter sepPainter = getVerticalSeparatorPainter();

      if (sepPainter != null) {
        int strtWdth = sepPainter.getPreferredSize(paintContext).width;
        x -= strtWdth;
        width += strtWdth;
      }
    }
    
    for (rowIndex = rowStartIndex; rowIndex <= rowEndIndex; rowIndex++) {
      int row = _rowGM.convertVIndexToDSIndex(rowIndex);
      if (_rowGM.isItemVisible(row)) {
        horizPainter.paint(paintContext, g, x, 
                           (_rowGM.getItemSize(row) + _rowGM.getItemPosition(row)),
                           width, separatorHeight);
      }
    }
  }

  /**
   * Paints a vertical separator for each visible column in the visual range, spanning the row
   * range and, when horizontal separators show, one separator height above it. In left-to-right
   * the separator follows its column; with vertical separators hidden only the last visual
   * column's separator is painted.
   */
  private void _paintVerticalGridLines(PaintContext paintContext, Graphics g,
                                       Rectangle paintRect, int rowStartIndex,
                                       int rowEndIndex, int columnStartIndex,
                                       int columnEndIndex) {
    if (!getVerticalSeparatorsVisible() && !getHorizontalSeparatorsVisible()) {
      return;
    }

    // left-to-right
    boolean isLTR = (getActualReadingDirection() == 1);
    // Grab the vertical separator painter.
    Painter verticalPainter = getVerticalSeparatorPainter();
    if (verticalPainter == null) {
      return;
    }

    int separatorWidth = verticalPainter.getPreferredSize(paintContext).width;

    if (!getVerticalSeparatorsVisible()) {
      columnStartIndex = columnEndIndex = getColumnCount() - 1;
    }

    int rowStart = _rowGM.convertVIndexToDSIndex(rowStartIndex);
    int y = _rowGM.getItemPosition(rowStart);

    int rowEnd = _rowGM.convertVIndexToDSIndex(rowEndIndex);
    int height = (_rowGM.getItemPosition(rowEnd)
                  + _rowGM.getItemSize(rowEnd) - y) + 1;

    if (getHorizontalSeparatorsVisible()) {
      Painter sepPainter = getHorizontalSeparatorPainter();

      if (sepPainter != null) {
        int strtHght = sepPainter.getPreferredSize(paintContext).height;
        y -= strtHght;
        height += strtHght;
      }
    }
    
    for (int columnIndex = columnStartIndex;
         columnIndex <= columnEndIndex; columnIndex++) {

      int column = _columnGM.convertVIndexToDSIndex(columnIndex);
      if (_columnGM.isItemVisible(column)) {
        int sepX = _columnGM.getItemPosition(column);

        // In left-to-right the separator follows the column; otherwise
        // it is painted at the column position.
        if(isLTR) {
          sepX += _columnGM.getItemSize(column);
        }

        verticalPainter.paint(paintContext, g, sepX, y, separatorWidth, height);
      }
    }
  }

  /**
   * Adjusts a tracked cell for removed columns. A cell inside the removed block moves to
   * removeIndex, the column that followed the block, clamped to the last column, and becomes null
   * when no column remains; a cell after the block shifts left by the count. Example: removing 2
   * columns at 3 maps column 4 to 3 and column 7 to 5.
   */
  private Cell _removeColumnsFromCell(Cell cell, int removeIndex,
      int removeColumnCount) {
    if (cell != null) {
      if (cell.column >= removeIndex &&
          cell.column < removeIndex + removeColumnCount) {
        cell.column = removeIndex;

        if (cell.column >= getColumnCount())
          cell.column = getColumnCount() - 1;
        if (cell.column < 0)
          cell = null;
      }
      else if (cell.column >= removeIndex + removeColumnCount) {
        cell.column -= removeColumnCount;
      }
    }

    return cell;
  }

  /**
   * Row counterpart of the removal adjustment, with the same clamp and the same null result when
   * no row remains.
   */
  private Cell _removeRowsFromCell(Cell cell, int removeIndex,
      int removeRowCount) {
    if (cell != null) {
      if (cell.row >= removeIndex &&
          cell.row < removeIndex + removeRowCount) {
        cell.row = removeIndex;

        if (cell.row >= getRowCount())
          cell.row = getRowCount() - 1;
        if (cell.row < 0)
          cell = null;
      }
      else if (cell.row >= removeIndex + removeRowCount) {
        cell.row -= removeRowCount;
      }
    }

    return cell;
  }

  /**
   * Returns the column to put first on screen so col is fully shown, or -1 when it already is. A
   * column before the first one shown becomes the first. For a later column, the target left edge
   * puts col's right edge at the view's right edge. Example: view 300 wide, col at 600 and 100
   * wide: the target x is 399, inside a column starting at 350, so the next visible column,
   * starting at 450, becomes first.
   */
  private int _scrollColumnIntoView(int col) {
    if(_isColumnCompletelyOnScreen(col)) {
      // This column has been completely scrolled to be into
      // view, make sure we don't do anything.
      return -1;
    }

    int first = getFirstColumnOnScreen();

    if(_columnGM.convertDSIndexToVIndex(col) >=
       _columnGM.convertDSIndexToVIndex(first)) {
      Dimension iSize = getInnerSize();
      // This column is somewhere off the screen so we have to
      // scroll forward to bring it completely into the visible
      // area.
      int proposedX = _columnGM.getItemPosition(col) +
                      _columnGM.getItemSize(col) - 1 - iSize.width;
      // Grab the first dataIndex that would give us the proposed
      // coordinates.
      col = _columnGM.getItemAt(proposedX);

      // If this column isn't exactly on our proposed position,
      // the we have to move forward one column.
      if(_columnGM.getItemPosition(col) != proposedX) {
        col = getNextVisibleColumn(col);
      }
    }

    return col;
  }

  /**
   * Row counterpart: a row before the first shown becomes first; a later row is brought in so its
   * bottom edge meets the bottom of the view.
   */
  private int _scrollRowIntoView(int row) {
    if(_isRowCompletelyOnScreen(row)) {
      // This row has been completely scrolled to be into
      // view, make sure we don't do anything.
      return -1;
    }

    int first = getFirstRowOnScreen();

    if(_rowGM.convertDSIndexToVIndex(row) >= 
       _rowGM.convertDSIndexToVIndex(first)) {
      Dimension iSize = getInnerSize();
      // This row is somewhere off the screen so we have to
      // scroll forward to bring it completely into the visible
      // area.
      int proposedY = _rowGM.getItemPosition(row) +
                      _rowGM.getItemSize(row) - 1 - iSize.height;
      // Grab the first dataIndex that would give us the proposed
      // coordinates.
      row = _rowGM.getItemAt(proposedY);

      // If this row isn't exactly on our proposed position,
      // the we have to move forward one row.
      if(_rowGM.getItemPosition(row) != proposedY) {
        row = getNextVisibleRow(row);
      }
    }

    return row;
  }

  /**
   * Turns a key press into a new focus cell through the GridKeyNavigator. Alt combinations are
   * ignored. Enter and Tab also get the shift flag; Space keeps the focus cell and toggles its
   * selection. A key with no target, or a target equal to the current focus, is dropped unless it
   * is Space.
   */
  private void _sendKeyToNavigator(KeyEvent theEvent) {
    int keyCode;
    Cell cell = null;
    Cell focusCell;
    GridKeyNavigator navigator;

    if ((theEvent.getModifiers() & InputEvent.ALT_MASK) != 0)
      return;

    keyCode = theEvent.getKeyCode();
    focusCell = getFocusCell();
    navigator = getGridKeyNavigator();

    // Equality rather than a mask test: Shift together with Ctrl or any other modifier counts as
    // not shifted.
    boolean shiftPressed = (theEvent.getModifiers() == InputEvent.SHIFT_MASK);
    boolean spacePressed = false;

    switch(keyCode) {
      case KeyEvent.VK_ENTER:
        cell = navigator.enter(this, focusCell, theEvent, shiftPressed);
        break;
      case KeyEvent.VK_TAB:
        cell = navigator.tab(this, focusCell, theEvent, shiftPressed);
        break;
      case KeyEvent.VK_SPACE:
        cell = focusCell;
        spacePressed = true;
        break;
      case KeyEvent.VK_DOWN:
        cell = navigator.down(this, focusCell, theEvent);
        break;
      case KeyEvent.VK_UP:
        cell = navigator.up(this, focusCell, theEvent);
        break;
      case KeyEvent.VK_RIGHT:
        cell = navigator.right(this, focusCell, theEvent);
        break;
      case KeyEvent.VK_LEFT:
        cell = navigator.left(this, focusCell, theEvent);
        break;
      case KeyEvent.VK_PAGE_DOWN:
        cell = navigator.pageDown(this, focusCell, theEvent);
        break;
      case KeyEvent.VK_PAGE_UP:
        cell = navigator.pageUp(this, focusCell, theEvent);
        break;
      case KeyEvent.VK_END:
        cell = navigator.end(this, focusCell, theEvent);
        break;
      case KeyEvent.VK_HOME:
        cell = navigator.home(this, focusCell, theEvent);
        break;
    }

    if (!spacePressed && 
        (cell == null || 
         (cell.column == focusCell.column && cell.row == focusCell.row))) {
      return;
    }

    ToolTipManager.getToolTipManager().leave(this);
    processNewFocusCell(cell, theEvent, spacePressed);
  }

  // event listener tracking classes =========================================
  public synchronized void addCellSelectListener(
                                   GridCellSelectListener theListener) {
    // Listener lists are created on first add; the matching process*Event methods return early
    // while a list is still null.
    if (_cellSelectListeners == null) {
      _cellSelectListeners = new ListenerManager();
    }
    _cellSelectListeners.addListener(theListener);
  }

  public synchronized void addColSelectListener (
                                   GridColSelectListener theListener) {
    if (_colSelectListeners == null) {
      _colSelectListeners = new ListenerManager();
    }
    _colSelectListeners.addListener(theListener);
  }

  public synchronized void addEditListener(GridEditListener eListener) {
    if (_editListeners == null) {
      _editListeners = new ListenerManager();
    }
    _editListeners.addListener(eListener);
  }

  public synchronized void addFocusListener(GridFocusListener focusListener) {
    if (_focusListeners == null) {
      _focusListeners = new ListenerManager();
    }
    _focusListeners.addListener(focusListener);
  }

  /**
   * Calling the getters now fills in any zero default size from the GridUI and invalidates the
   * canvas, once the component is displayable.
   */
  public void addNotify() {
    super.addNotify();
    this.getDefaultRowHeight();
    this.getDefaultColumnWidth();
  }

  public synchronized void addRowSelectListener(
                                   GridRowSelectListener theListener) {
    if (_rowSelectListeners == null) {
      _rowSelectListeners = new ListenerManager();
    }
    _rowSelectListeners.addListener(theListener);
  }

  public synchronized void addScrollListener(GridScrollListener sListener) {
    if (_scrollListeners == null) {
      _scrollListeners = new ListenerManager();
    }

    _scrollListeners.addListener(sListener);
  }
  
  void attachAccessibleGrid(AccessibleGrid theGrid) {
    // If this is true and we are being called it means that
    // our user created an AccessibleGrid but passed it to a
    // different Grid than the one they implemented.
    if(_accessibleGridCreated == true &&
       _accessibleGrid != null) {
      throw new IllegalStateException("You must create an AccessibleGrid when you create the Grid object.");
    }
    _accessibleGrid = theGrid;
  }

  /**
   * Only records the scroll bar; detachAdjustable and getHAdjustable use the stored value.
   */
  public void attachHAdjustable(Adjustable adj)
    throws ScrollableException
  {
    _hAdjustable = adj;  
  }

  public void attachVAdjustable(Adjustable adj)
    throws ScrollableException
  {
    _vAdjustable = adj;  
  }

  /**
   * Both cancelCellEdit and commitCellEdit go through _doneEditing, which does nothing when no
   * edit is active.
   */
  public void cancelCellEdit() {
    _doneEditing(false);
  }

  /**
   * Loads a class by name.
   */
  static Class loadClass(String className) 
  {
    // A missing class becomes NoClassDefFoundError, an Error, so the constructor and updateUI need
    // not handle a checked exception.
    try { 
      return Class.forName( className );
    } 
    catch( ClassNotFoundException e ) 
    {
      throw new NoClassDefFoundError(e.getMessage( ));
    }
  }

  public void commitCellEdit() {
    _doneEditing(true);
  }

  /**
   * Final so subclasses customize through createAccessibleGrid; an AccessibleGrid already attached
   * through attachAccessibleGrid is kept. Once this has run, attachAccessibleGrid throws if
   * another grid is offered.
   */
  protected final AccessibleContext createAccessibleContext() {
    if(_accessibleGrid == null) {
      _accessibleGrid = createAccessibleGrid();
    }
    _accessibleGridCreated = true;
    return _accessibleGrid;
  }

  protected AccessibleGrid createAccessibleGrid() {
    return new AccessibleGrid(this);
  }

  /**
   * Clears whichever stored scroll bar matches by identity; any other Adjustable goes to the
   * superclass.
   */
  public void detachAdjustable(Adjustable adj)
    throws ScrollableException
  {
    if (adj == getHAdjustable()) {
      _hAdjustable = null;
    }
    else if (adj == getVAdjustable()) {
      _vAdjustable = null;
    }
    else {
      super.detachAdjustable(adj);
    }
  }

  /**
   * Delivers a GridValidateEvent synchronously through processEvent and returns whether a listener
   * cancelled it; callers treat true as a veto and stop.
   */
  public final boolean fireCancelableCellEvent(int col, int row, int eventID) {
    GridValidateEvent sEvent = new GridValidateEvent(this, eventID, col, row);
    processEvent(sEvent);
    return sEvent.isCancelled();
  }

  public final boolean fireCancelableColumnEvent(int col, int eventID) {
    GridValidateEvent sEvent = new GridValidateEvent(this, eventID, col, -1);
    processEvent(sEvent);
    return sEvent.isCancelled();
  }

  public final boolean fireCancelableRowEvent(int row, int eventID) {
    GridValidateEvent sEvent = new GridValidateEvent(this, eventID, -1, row);
    processEvent(sEvent);
    return sEvent.isCancelled();
  }

  /**
   * Non-cancelable counterparts deliver plain GridEvents; -1 fills the column or row that does not
   * apply.
   */
  public final void fireCellEvent(int col, int row, int eventID) {
    processEvent( new GridEvent(this, eventID, col, row));
  }

  public final void fireColumnEvent(int col, int eventID) {
    processEvent( new GridEvent(this, eventID, col, -1));
  }

  public final void fireRowEvent(int row, int eventID) {
    processEvent( new GridEvent(this, eventID, -1, row));
  }

  /**
   * Commits the edit on focus loss, except while _doneEditing is itself removing the control.
   */
  void focusLost() {
    if (_removing == false)
      commitCellEdit();
  }

  public AccessibleGrid getAccessibleGrid() {
    return _accessibleGrid;
  }

  /**
   * The default is a SingleAppearanceManager parented to this grid; setAppearanceManager can
   * replace it, and setting null makes this create a new one.
   */
  public AppearanceManager getAppearanceManager() {
    if (_appearanceManager == null) {
      _appearanceManager = new SingleAppearanceManager();
      _appearanceManager.setParent(this);
    }

    return _appearanceManager;
  }

  public PaintContext getCellPaintContext(int column, int row) {
    return new CellPaintContext(this, getPaintContext(), column, row);
  }

  protected int getCellPaintState(int col, int row, int gridPaintState) {
    return col;
  }

  public PaintContext getCellPrintPaintContext(Graphics printer, int column,
                                               int row) {
    return new CellPrintPaintContext(this, getPrintPaintContext(printer), column,
                                     row);
  }

  public int getColumnAt(int xValue) {
    return _columnGM.getItemAt(xValue);
  }

  /**
   * Looks up the column's own handler and falls back to the default one; the table stays null
   * until setColumnCellInputHandler is first called.
   */
  public CellInputHandler getColumnCellInputHandler(int col) {
    if (_cellInputHandlers == null)
      return getDefaultInputHandler();

    CellInputHandler cellHandler = (CellInputHandler)
      _cellInputHandlers.getData(col);

    if (cellHandler == null)
      return getDefaultInputHandler();

    return cellHandler;
  }

  public final CellPainter getColumnCellPainter(int col) {
    if (_cellPainters == null)
      return getDefaultCellPainter();

    CellPainter cellPainter = (CellPainter) _cellPainters.getData(col);
    if (cellPainter == null)
      return getDefaultCellPainter();

    return cellPainter;
  }

  public int getColumnCount() {
    return _dataSource.getColumnCount();
  }

  /**
   * Same fallback as the handler lookup; the default painter itself comes from the GridUI on first
   * use.
   */
  public Painter getColumnPainter(int col) {
    if (_painters == null)
      return getDefaultPainter();

    Painter painter = (Painter)_painters.getData(col);
    if (painter == null)
      return getDefaultPainter();

    return painter;
  }

  public int getColumnPosition(int column) {
    return _columnGM.getItemPosition(column);
  }

  public int getColumnVisibleIndex(int col) {
    return _columnGM.convertDSIndexToVIndex(col);
  }

  public int getColumnWidth(int col) {
    return _columnGM.getItemSize(col);
  }

  public TwoDDataSource getDataSource() {
    return _dataSource;
  }

  public final CellPainter getDefaultCellPainter() {
    return _defaultCellPainter;
  }

  /**
   * Zero means no default width yet: the GridUI supplies one, which is stored in the geometry
   * manager and invalidates the canvas; later calls return the stored value.
   */
  public int getDefaultColumnWidth() {
    int dColumnWidth = _columnGM.getDefaultItemSize();
    if (dColumnWidth == 0) {
      dColumnWidth = ((GridUI)getUI()).getDefaultColumnWidth(this);
      _columnGM.setDefaultItemSize(dColumnWidth);
      invalidateCanvas();
    }

    return dColumnWidth;
  }

  public CellInputHandler getDefaultInputHandler() {
    return _defaultInputHandler;
  }

  public Painter getDefaultPainter() {
    if (_defaultPainter == null) {
      _defaultPainter = ((GridUI)getUI()).getDefaultPainter(this);
    }

    return _defaultPainter;
  }

  public int getDefaultRowHeight() {
    int rHeight = _rowGM.getDefaultItemSize();
    if (rHeight == 0) {
      rHeight = ((GridUI)getUI()).getDefaultRowHeight(this);
      _rowGM.setDefaultItemSize(rHeight);
      invalidateCanvas();
    }

    return rHeight;
  }

  public boolean getDrawFocusCellHighlite() {
    return _drawFocusCellHighlite;
  }

  /**
   * A pending first column, stored before the canvas had a width, wins; otherwise the column at
   * the view's left edge, -origin.x, is returned.
   */
  public int getFirstColumnOnScreen() {
    if (_firstColumn != -1) {
      return _firstColumn;
    }
    else {
      Point origin = getCanvasOrigin();
      return _columnGM.getItemAt(-origin.x);
    }
  }

  public int getFirstRowOnScreen() {
    if (_firstRow != -1) {
      return _firstRow;
    }
    else {
      Point origin = getCanvasOrigin();
      return _rowGM.getItemAt(-origin.y);
    }
  }

  /**
   * Returns a new Cell on each call, so callers may change it without affecting the grid.
   */
  public Cell getFocusCell() {
    if (_focusColumn == _FOCUS_INDEX_NONE) {
      return null;
    }

    return new Cell(_focusColumn, _focusRow);
  }

  public GridKeyNavigator getGridKeyNavigator() {
    if (_keyNavigator == null) {
      _keyNavigator = StandardNavigator.getGridKeyNavigator();
    }

    return _keyNavigator;
  }

  /**
   * A SingleSelection is created on first use; setGridSelection turns null into NullGridSelection,
   * so this never returns null.
   */
  public GridSelection getGridSelection() {
    if (_gridSelection == null) {
      _gridSelection = new SingleSelection();
      _gridSelection.setParent(this);
    }

    return _gridSelection;
  }

  public Adjustable getHAdjustable() {
    return _hAdjustable;
  }

  /**
   * With column scrolling, scroll values count visible columns rather than pixels.
   */
  protected int getHMaximum() {
    if (!getScrollByColumn()) {
      return super.getHMaximum();
    }
    
    return getVisibleColumnCount();
  }

  /**
   * Turns a column scroll value into an origin x: the value is mapped to a visible column's
   * position, then clamped so the view never scrolls past the canvas end. Example: canvas 1000
   * wide, view 300: the lowest origin is -700, so a column at 850 yields -700 rather than -850.
   */
  protected int getHOffsetOfValue(int val) {
    if (!getScrollByColumn()) {
      return super.getHOffsetOfValue(val);
    }

    int cIndex = _convertVisibleColumnIndexToColumnIndex(val);
    int col = _columnGM.convertVIndexToDSIndex(cIndex);
    int xPos = _columnGM.getItemPosition(col);

    Dimension canvas = getCanvasSize();
    Dimension iSize = getInnerSize();
    int maxPos = 0;
    if (canvas.width > iSize.width && canvas.width != 0 && iSize.width != 0)
      maxPos = iSize.width - canvas.width;

    if (-xPos < maxPos) {
      xPos = -maxPos;
    }

    return -xPos;
  }

  /**
   * Inverse mapping: the column at the view's left edge gives the value, rounded up when the edge
   * falls inside that column. Example: columns 100 wide and offset -150: the edge is in visual
   * column 1, which starts at 100, so the value is 2.
   */
  protected int getHValueOfOffset(int hOffset) {
    if (!getScrollByColumn()) {
      return super.getHValueOfOffset(hOffset);
    }

    GeometryManager gm = _columnGM;
    int dataIndex = gm.getItemAt(-hOffset);
    int visibleIndex = gm.convertDSIndexToVIndex(dataIndex);
    if (dataIndex >= 0 && gm.getItemPosition(dataIndex) < -hOffset)
      visibleIndex++;

    return visibleIndex;
  }

  public final Separator getHorizontalSeparator() {
    return _horizontalSeparator;
  }

  public Painter getHorizontalSeparatorPainter() {
    // If we have no horizontal separator painter it means the we have
    // an invisible seperator.
    if(_horizontalPainter == null) {
      return NullPainter.getPainter();
    }

    return _horizontalPainter;
  }

  public boolean getHorizontalSeparatorsVisible() {
    return _horizontalSeparatorsVisible;
  }

  public int getInvalidateFlags() {
    return super.getInvalidateFlags() | 0x4000;
  }

  /**
   * The minimum is one default-sized cell, converted from inner to outer size.
   */
  public Dimension getMinimumSize() {
    int dCW = getDefaultColumnWidth();
    int dRH = getDefaultRowHeight();
    return convertInnerToOuterSize(dCW, dRH);
  }

  /**
   * Scans visual order after forColumn and returns the data index of the first visible column, or
   * -1. A negative forColumn starts the scan at visual index 0, which is how callers ask for the
   * first visible column.
   */
  public int getNextVisibleColumn(int forColumn) {
    int columnCount;
    int cvi;

    if (forColumn >= 0)
      cvi = _columnGM.convertDSIndexToVIndex(forColumn);
    else
      cvi = forColumn;

    columnCount = getColumnCount();

    for (int i = cvi + 1; i < columnCount; i++) {
      int column = _columnGM.convertVIndexToDSIndex(i);

      if (_columnGM.isItemVisible(column))
        return column;
    }

    return -1;
  }

  public int getNextVisibleRow(int forRow) {
    int rowCount;
    int rvi;

    if (forRow >= 0)
      rvi = _rowGM.convertDSIndexToVIndex(forRow);
    else
      rvi = forRow;

    rowCount = getRowCount();

    for (int i = rvi + 1; i < rowCount; i++) {
      int row = _rowGM.convertVIndexToDSIndex(i);

      if (_rowGM.isItemVisible(row))
        return row;
    }

    return -1;
  }

  /**
   * Counts visible columns from the first one on screen whose left edge is at or before the view's
   * right edge, capped at the canvas width, so a partly shown column at the right counts.
   */
  public int getOnScreenColumnCount() {
    int firstColumn = getFirstColumnOnScreen();
    int columnCount = getColumnCount();

    if (columnCount == 0 || firstColumn == -1)
      return 0;

    Point origin = getCanvasOrigin();
    Dimension screenSize = getCanvasSize();
    Dimension iSize = getInnerSize();

    int count = 0;
    int end_position = (-origin.x + iSize.width);

    if (end_position > screenSize.width) {
      end_position = screenSize.width;
    }

    int start_index = _columnGM.convertDSIndexToVIndex(firstColumn);

    for (int index = start_index; index < columnCount; index++) {
      int column = _columnGM.convertVIndexToDSIndex(index);

      if (!_columnGM.isItemVisible(column))
        continue;

      if (_columnGM.getItemPosition(column) > end_position) {
        break;
      }

      count++;
    }

    return count;
  }

  public int getOnScreenRowCount() {
    int firstRow = getFirstRowOnScreen();
    int rowCount = getRowCount();

    if (rowCount == 0 || firstRow == -1)
      return 0;

    Point origin = getCanvasOrigin();
    Dimension screenSize = getCanvasSize();
    Dimension iSize = getInnerSize();

    int count = 0;
    int end_position = (-origin.y + iSize.height);

    if (end_position > screenSize.height) {
      end_position = screenSize.height;
    }

    int start_index = _rowGM.convertDSIndexToVIndex(firstRow);

    for (int index = start_index; index < rowCount; index++) {
      int row = _rowGM.convertVIndexToDSIndex(index);

      if (!_rowGM.isItemVisible(row))
        continue;

      if (_rowGM.getItemPosition(row) > end_position) {
        break;
      }

      count++;
    }

    return count;
    
  }

  public Rectangle getPageBounds(PaintContext paintContext, 
                                 Dictionary printerSetup, 
                                 int originx, int originy, 
                                 int width, int height) {
    GeometryManager columnGM = _columnGM;
    GeometryManager rowGM = _rowGM;
    int end_x = originx + width;
    int end_y = originy + height;

    // determine the starting points
    int start_col = columnGM.getItemAt(originx);
    int start_row = rowGM.getItemAt(originy);

    // find the ending points
    int end_col = columnGM.getItemAt(end_x);
    int end_row = rowGM.getItemAt(end_y);

    int xOffset = 0;
    int yOffset = 0;

    // calculate the page size
    if (end_col != -1 && start_col != end_col) {
      // When another column starts inside the page, the page ends where that column begins.
      // Example: origin 0, width 500, with the column under x 500 starting at 450, gives width
      // 450.
      width = (columnGM.getItemPosition(end_col) - originx);
      xOffset = columnGM.getSeparatorSize();
    }

    if (end_row != -1 && start_row != end_row) {
      height = (rowGM.getItemPosition(end_row) - originy);
      yOffset = rowGM.getSeparatorSize();
    }

    return new Rectangle(width, height, width, height);
  }

  /**
   * Answers the grid's own paint keys and passes anything unmatched or null to the superclass.
   * CELL_KEY is compared by identity and yields the cell under the mouse, which the mouse handlers
   * update.
   */
  protected Object getPaintData(Object key) {
    Object value = null;

    if (DATASOURCE_KEY.equals(key)) {
      value = getDataSource();
    }
    else if (GRID_KEY.equals(key)) {
      value = this;
    }
    // special case Cell because it may change via mouse operations
    else if (key == Grid.CELL_KEY) {
      value = _mouseCell;
    }

    if (value == null)
      value = super.getPaintData(key);

    return value;
  }

  public int getPreferredColumnsOnScreen() {
    return _preferredColumns;
  }

  public int getPreferredRowsOnScreen() {
    return _preferredRows;
  }

  /**
   * Scales the laid-out size to the preferred counts using the average item size; with no layout
   * yet it multiplies the default size, and with no preference it uses the full size. Example: 10
   * visible columns totalling 800 pixels with 4 preferred give 320.
   */
  public Dimension getPreferredSize() {
    validate();

    int prefColumns = getPreferredColumnsOnScreen();
    int prefRows = getPreferredRowsOnScreen();
    int visRows = getVisibleRowCount();
    int visColumns = getVisibleColumnCount();
    int cWidth = _columnGM.getTotalItemSize();
    int rHeight = _rowGM.getTotalItemSize();
    int newW = (cWidth == 0) ? (prefColumns * getDefaultColumnWidth()) :
               ((prefColumns == 0 || visColumns == 0) ?
                cWidth : (prefColumns * cWidth / visColumns));
    int newH = (rHeight == 0) ? (prefRows * getDefaultRowHeight()) :
               ((prefRows == 0 || visRows == 0) ?
                rHeight : (prefRows * rHeight / visRows));
    return convertInnerToOuterSize(newW, newH);
  }

  /**
   * An index at or past the column count is used as a visual index directly, so
   * getPreviousVisibleColumn(getColumnCount()) returns the last visible column; the paint and
   * layout code rely on this.
   */
  public int getPreviousVisibleColumn(int forColumn) {
    int vIndex; // visible index

    if (forColumn < getColumnCount()) {
      vIndex = _columnGM.convertDSIndexToVIndex(forColumn);
    }
    else {
      vIndex = forColumn;
    }

    vIndex = vIndex - 1;

    if (vIndex < 0) {
      return -1;
    }

    for (int i = vIndex; i >= 0; i--) {
      int column = _columnGM.convertVIndexToDSIndex(i);

      if (_columnGM.isItemVisible(column))
        return column;
    }

    return -1;
  }

  public int getPreviousVisibleRow(int forRow) {
    int vIndex; // visible index

    if (forRow < getRowCount()) {
      vIndex = _rowGM.convertDSIndexToVIndex(forRow);
    }
    else {
      vIndex = forRow;
    }

    vIndex = vIndex - 1;
    for (int i = vIndex; i >= 0; i--) {
      int row = _rowGM.convertVIndexToDSIndex(i);

      if (_rowGM.isItemVisible(row))
        return row;
    }

    return -1;
  }

  public int getRepaintFlags() {
    return super.getRepaintFlags()
          | 0x1
          | 0x4
          | 0x20
          | 0x80
          | 0x100
          | 0x200
          | 0x400;
  }

  public int getRowAt(int yValue) {
    return _rowGM.getItemAt(yValue);
  }

  public int getRowCount() {
    return _dataSource.getRowCount();
  }

  public int getRowHeight(int row) {
    return _rowGM.getItemSize(row);
  }

  public int getRowPosition(int row) {
    return _rowGM.getItemPosition(row);
  }

  public int getRowVisibleIndex(int row) {
    return _rowGM.convertDSIndexToVIndex(row);
  }

  public boolean getScrollByColumn() {
    return _scrollByColumn;
  }

  public boolean getScrollByRow() {
    return _scrollByRow;
  }

  public Object getUIClassID() {
    return "GridUI";
  }

  public Adjustable getVAdjustable() {
    return _vAdjustable;
  }

  protected int getVMaximum() {
    if (!getScrollByRow()) {
      return super.getVMaximum();
    }

    return getVisibleRowCount();
  }

  /**
   * A row scroll value maps to the top of the matching visible row; this row mapping has no clamp
   * at the canvas end.
   */
  protected int getVOffsetOfValue(int val) {
    if (!getScrollByRow()) {
      return super.getVOffsetOfValue(val);
    }

    int rIndex = _convertVisibleRowIndexToRowIndex(val);
    int row = _rowGM.convertVIndexToDSIndex(rIndex);

    return -_rowGM.getItemPosition(row);
  }

  protected int getVValueOfOffset(int vOffset) {
    if (!getScrollByRow()) {
      return super.getVValueOfOffset(vOffset);
    }

    int dataIndex = _rowGM.getItemAt(-vOffset);
    return _rowGM.convertDSIndexToVIndex(dataIndex);
  }

  public final Separator getVerticalSeparator() {
    return _verticalSeparator;
  }

  public Painter getVerticalSeparatorPainter() {
    // If we have no vertical separator painter it means the we have
    // an invisible seperator.
    if(_verticalPainter == null) {
      return NullPainter.getPainter();
    }
    return _verticalPainter;
  }

  public boolean getVerticalSeparatorsVisible() {
    return _verticalSeparatorsVisible;
  }

  public int getVisibleColumnCount() {
    return _columnGM.getVisibleItemCount();
  }

  public int getVisibleRowCount() {
    return _rowGM.getVisibleItemCount();
  }

  /**
   * Extends the drag selection from the grab cell by updating one corner, column or row, and
   * selecting the new rectangle; it does nothing unless a press started a drag.
   */
  void growSelection(boolean isColumnGrow, int dataIndex) {
    if ((_mouseGrabCell != null)) {
      GridSelection gridSelection = getGridSelection();
      
      // Extend the drag selection from the grab cell to the last
      // column and row reached while auto-scrolling.
      synchronized(_scrollLock) {
        if(isColumnGrow == true) {
          _lastColumn = dataIndex;
        }
        else {
          _lastRow = dataIndex;
        }
        
        gridSelection.selectCellRange(_mouseGrabCell.column, _mouseGrabCell.row, 
                                      _lastColumn, _lastRow);
      }
    }
  }

  /**
   * Commits any edit first; the edit control is not moved when the view scrolls.
   */
  public void handleHScroll(int oldVal, int newVal) {
    commitCellEdit();
    super.handleHScroll(oldVal, newVal);
  }

  public void handleVScroll(int oldVal, int newVal) {
    commitCellEdit();
    super.handleVScroll(oldVal, newVal);
  }
  
  /**
   * Shifts per-column tables, appearances and selection first, then geometry, then the tracked
   * cells, and only then lays out and resizes the canvas. The first column shown is read before
   * any change. A repaint follows if the inserted column is on screen or lies before the first one
   * shown.
   */
  void internalColumnsAdded(TwoDDataSourceEvent theEvent) {
    int firstColumn = getFirstColumnOnScreen();
    int idx = theEvent.getColumnStartIndex();
    int numCols = theEvent.getColumnCount();

    _columnsAdded(idx, numCols);
    AppearanceManager mgr = getAppearanceManager();
    mgr.columnsAdded(idx, numCols);

    GridSelection gridSelection = getGridSelection();
    gridSelection.columnsAdded(idx, numCols);

    _columnGM.itemsAdded(idx, numCols);

    // The focus moves with its column without raising focus events.
    if ((_focusColumn != _FOCUS_INDEX_NONE) &&
        (_focusRow != _FOCUS_INDEX_NONE)) {
      Cell cell = _addColumnsToCell(new Cell(_focusColumn, _focusRow), idx, numCols);
      __setFocusCell(cell.column, cell.row);
    }

    _anchorCell = _addColumnsToCell(_anchorCell, idx, numCols);
    _moveCell = _addColumnsToCell(_moveCell, idx, numCols);
    _mouseGrabCell = _addColumnsToCell(_mouseGrabCell, idx, numCols);
    Dimension canvasSize = layoutCanvas();
    setCanvasSize(canvasSize.width, canvasSize.height);
    boolean repaint = false;
    int lastColumn = idx;
    if (lastColumn == getColumnCount()) {
      lastColumn--;
    }

    if ((isColumnOnScreen(lastColumn) || lastColumn < firstColumn))
        repaint = true;

    if (repaint)
      repaint();

    _fireVisibleDataProperty();
  }

  /**
   * Whether to repaint is decided before anything is removed, while the on-screen range still
   * describes the old layout.
   */
  void internalColumnsRemoved(TwoDDataSourceEvent theEvent) {
    int idx = theEvent.getColumnStartIndex();
    int numCols = theEvent.getColumnCount();
    int lastVisibleColumn = getFirstColumnOnScreen() + getOnScreenColumnCount();
    boolean repaint = false;

    if (idx <= lastVisibleColumn)
      repaint = true;

    _columnsRemoved(idx, numCols);
    AppearanceManager mgr = getAppearanceManager();
    mgr.columnsRemoved(idx, numCols);

    GridSelection gridSelection = getGridSelection();
    gridSelection.columnsRemoved(idx, numCols);

    _columnGM.itemsRemoved(idx, numCols);

    // An edit in a removed column is cancelled rather than committed, since its cell no longer
    // exists.
    if ((idx <= _focusColumn) && (_focusColumn < idx + numCols)) {
      if (isEditing()) {
        cancelCellEdit();
      }
    }

    if ((_focusColumn != _FOCUS_INDEX_NONE) &&
        (_focusRow != _FOCUS_INDEX_NONE)) {
      Cell cell = _removeColumnsFromCell(
          new Cell(_focusColumn, _focusRow), idx, numCols);

      // If no column remains, focus is cleared.
      if (cell == null) {
        __setFocusCell(_FOCUS_INDEX_NONE, _FOCUS_INDEX_NONE);
      }
      else {
        __setFocusCell(cell.column, cell.row);
      }
    }

    _anchorCell = _removeColumnsFromCell(_anchorCell, idx, numCols);
    _moveCell = _removeColumnsFromCell(_moveCell, idx, numCols);
    _mouseGrabCell = _removeColumnsFromCell(_mouseGrabCell, idx, numCols);
    Dimension canvsSize = layoutCanvas();
    setCanvasSize(canvsSize.width, canvsSize.height);

    if (repaint)
      repaint();

    _fireVisibleDataProperty();
  }

  /**
   * Repaints the canvas span of the changed block. Example: columns 2 to 4 at 100, 150 and 200,
   * each 50 wide, give x from 100 to 250.
   */
  void internalInvalidateCells(TwoDDataSourceEvent theEvent) {
    int colStart = theEvent.getColumnStartIndex();
    int colEnd = colStart + theEvent.getColumnCount() - 1;
    int rowStart = theEvent.getRowStartIndex();
    int rowEnd = rowStart + theEvent.getRowCount() - 1;
    int xStart = _columnGM.getItemPosition(colStart);
    int yStart = _rowGM.getItemPosition(rowStart);
    int xEnd = _columnGM.getItemPosition(colEnd) +
               _columnGM.getItemSize(colEnd);
    int yEnd = _rowGM.getItemPosition(rowEnd) +
               _rowGM.getItemSize(rowEnd);

    repaintCanvas(xStart, yStart, xEnd, yEnd);
    _fireVisibleDataProperty();
  }

  /**
   * Repaints the changed columns over the full laid-out height of all rows.
   */
  void internalInvalidateColumns(TwoDDataSourceEvent theEvent) {
    int colStart = theEvent.getColumnStartIndex();
    int colEnd = colStart + theEvent.getColumnCount() - 1;
    int xStart = _columnGM.getItemPosition(colStart);
    int xEnd = _columnGM.getItemPosition(colEnd) +
               _columnGM.getItemSize(colEnd);

    repaintCanvas(xStart, 0, xEnd, _rowGM.getTotalItemSize());
    _fireVisibleDataProperty();
  }

  void internalInvalidateRows(TwoDDataSourceEvent theEvent) {
    int rowStart = theEvent.getRowStartIndex();
    int rowEnd = rowStart + theEvent.getRowCount() - 1;
    int yStart = _rowGM.getItemPosition(rowStart);
    int yEnd = _rowGM.getItemPosition(rowEnd) +
               _rowGM.getItemSize(rowEnd);

    repaintCanvas(0, yStart, _columnGM.getTotalItemSize(), yEnd);
    _fireVisibleDataProperty();
  }

  /**
   * Row counterpart of internalColumnsAdded; rows have no per-row painter or handler tables to
   * shift.
   */
  void internalRowsAdded(TwoDDataSourceEvent theEvent) {
    int firstRow = getFirstRowOnScreen();
    int idx = theEvent.getRowStartIndex();
    int numRows = theEvent.getRowCount();

    AppearanceManager mgr = getAppearanceManager();
    mgr.rowsAdded(idx, numRows);

    GridSelection gridSelection = getGridSelection();
    gridSelection.rowsAdded(idx, numRows);

    _rowGM.itemsAdded(idx, numRows);

    if ((_focusColumn != _FOCUS_INDEX_NONE) &&
        (_focusRow != _FOCUS_INDEX_NONE)) {
      Cell cell = _addRowsToCell(new Cell(_focusColumn, _focusRow), idx, numRows);
      __setFocusCell(cell.column, cell.row);
    }

    _anchorCell = _addRowsToCell(_anchorCell, idx, numRows);

    _moveCell = _addRowsToCell(_moveCell, idx, numRows);

    _mouseGrabCell = _addRowsToCell(_mouseGrabCell, idx, numRows);
    Dimension canvasSize = layoutCanvas();
    setCanvasSize(canvasSize.width, canvasSize.height);
    boolean repaint = false;
    int lastRow = idx;
    if (lastRow == getRowCount()) {
      lastRow--;
    }

    if ((isRowOnScreen(lastRow) || lastRow < firstRow)) {
      repaint = true;
    }

    if (repaint)
      repaint();

    _fireVisibleDataProperty();
  }

  void internalRowsRemoved(TwoDDataSourceEvent theEvent) {
    int idx = theEvent.getRowStartIndex();
    int numRows = theEvent.getRowCount();
    int lastVisibleRow = getFirstRowOnScreen() + getOnScreenRowCount();
    boolean repaint = false;

    if (idx <= lastVisibleRow)
      repaint = true;

    AppearanceManager mgr = getAppearanceManager();
    mgr.rowsRemoved(idx, numRows);

    GridSelection gridSelection = getGridSelection();
    gridSelection.rowsRemoved(idx, numRows);

    _rowGM.itemsRemoved(idx, numRows);

    if ((idx <= _focusRow) && (_focusRow < idx + numRows)) {
      if (isEditing()) {
        cancelCellEdit();
      }
    }

    if ((_focusColumn != _FOCUS_INDEX_NONE) &&
        (_focusRow != _FOCUS_INDEX_NONE)) {
      Cell cell = _removeRowsFromCell(
          new Cell(_focusColumn, _focusRow), idx, numRows);

      if (cell == null) {
        __setFocusCell(_FOCUS_INDEX_NONE, _FOCUS_INDEX_NONE);
      }
      else {
        __setFocusCell(cell.column, cell.row);
      }
    }

    _anchorCell = _removeRowsFromCell(_anchorCell, idx, numRows);
    _moveCell = _removeRowsFromCell(_moveCell, idx, numRows);
    _mouseGrabCell = _removeRowsFromCell(_mouseGrabCell, idx, numRows);
    Dimension canvsSize = layoutCanvas();
    setCanvasSize(canvsSize.width, canvsSize.height);

    if (repaint) {
      repaint();
    }

    _fireVisibleDataProperty();
  }

  /**
   * Any overlap with the view counts, including touching edges; a hidden column is never on
   * screen.
   */
  public boolean isColumnOnScreen(int column) {
    if (!isColumnVisible(column))
      return false;

    Point origin = getCanvasOrigin();
    Dimension iSize = getInnerSize();
    int columnX = _columnGM.getItemPosition(column);
    int columnSize = _columnGM.getItemSize(column);

    origin.x = -origin.x;

    if (((columnX + columnSize) >= origin. x) &&
        (columnX <= (origin.x + iSize.width))) {
      return true;
    }

    return false;
  }

  public boolean isColumnVisible(int column) {
    return _columnGM.isItemVisible(column);
  }

  public boolean isEditing() {
    return (_editControl != null);
  }

  public boolean isFocusTraversable() {
    return true;
  }

  public boolean isHScrollable() {
    return true;
  }

  public boolean isLowerLeft() {
    return _isLowerLeft;
  }

  public boolean isLowerRight() {
    return _isLowerRight;
  }

  public boolean isOverlayBorderVisible() {
    return _overlayVisible;
  }

  public boolean isRowOnScreen(int row) {
    if (!isRowVisible(row))
      return false;

    Point origin = getCanvasOrigin();
    Dimension iSize = getInnerSize();
    int rowY = _rowGM.getItemPosition(row);
    int rowSize = _rowGM.getItemSize(row);

    origin.y = -origin.y;

    if (((rowY + rowSize) >= origin. y) &&
        (rowY <= (origin.y + iSize.height))) {
      return true;
    }

    return false;
  }

  public boolean isRowVisible(int row) {
    return _rowGM.isItemVisible(row);
  }

  public boolean isUpperLeft() {
    return _isUpperLeft;
  }

  public boolean isUpperRight() {
    return _isUpperRight;
  }

  public boolean isVScrollable() {
    return true;
  }

  /**
   * Pushes separator sizes and default item sizes into both geometry managers and lets them lay
   * out, which yields the canvas extent. The row separator size is the horizontal painter's
   * preferred height and the column separator size is the cached _vpWidth. A pending first column
   * and row are applied last, using the new size.
   */
  protected Dimension layoutCanvas() {
    int rowSize;
    int columnSize;

    if (!getHorizontalSeparatorsVisible()) {
        rowSize = 0;
    }
    else {
      Painter hPainter = getHorizontalSeparatorPainter();
      rowSize = (hPainter == null)?
          0:hPainter.getPreferredSize(getPaintContext()).height;
    }

    _rowGM.setSeparatorSize(rowSize);
    int rHeight = getDefaultRowHeight();
    _rowGM.setDefaultItemSize(rHeight);

    if (!getVerticalSeparatorsVisible()) {
      columnSize = 0;
    }
    else {
      columnSize = _vpWidth;
    }

    _columnGM.setSeparatorSize(columnSize);
    int cWidth = getDefaultColumnWidth();
    _columnGM.setDefaultItemSize(cWidth);

    int xSize = _columnGM.doLayout();
    int ySize = _rowGM.doLayout();

    Dimension canvasSize = new Dimension(xSize, ySize);

    // With no focus cell and something visible, focus moves quietly to the first visible row and
    // to the column where the reading direction starts.
    if (((_focusColumn == _FOCUS_INDEX_NONE) ||
        (_focusRow == _FOCUS_INDEX_NONE)) &&
        ((getVisibleColumnCount() != 0) &&
        (getVisibleRowCount() != 0))) {
      int firstColumn;
      // right-to-left starts at the last visible column
      if(getActualReadingDirection() == 2) {
          firstColumn = getPreviousVisibleColumn(getColumnCount());
      }
      else {
          firstColumn = getNextVisibleColumn(-1);
      }

      __setFocusCell(firstColumn, getNextVisibleRow(-1));
    }

    _checkForFirstColumnRow(canvasSize);
    return canvasSize;
  }

  protected void paintCanvasInterior(Graphics g) {
    PaintContext paintContext = getPaintContext();
    _paintGrid(paintContext, g);
  }

  /**
   * Repaints one cell at once, with the area grown one pixel up and left to take in the bordering
   * separator lines.
   */
  public void paintCell(int col, int row) {
    if (!isColumnVisible(col) || !isRowVisible(row))
      return;

    validate();
    paintImmediateCanvas(_getColumnX(col) - 1, _rowGM.getItemPosition(row) - 1,
                         _columnGM.getItemSize(col) + 1, _rowGM.getItemSize(row) + 1);
  }

  public void paintColumn(int column) {
    if ((getVisibleRowCount() == 0) || !isColumnVisible(column) ||
        !isColumnOnScreen(column))
      return;

    validate();
    Rectangle rect = _getColumnRect(column);
    paintImmediateCanvas(rect.x, rect.y, rect.width, rect.height);
  }

  /**
   * The highlight is drawn only while the grid has keyboard focus and the cell is on screen; the
   * painter comes from the GridUI.
   */
  protected void paintFocusCell(PaintContext paintCxt, Graphics g) {
    if (getDrawFocusCellHighlite() && (_focusColumn != _FOCUS_INDEX_NONE) &&
        hasFocus()) {
      Rectangle cellRect = __getCellRect(_focusColumn, _focusRow);
      if (cellRect == null) {
        return;
      }
      
      Painter cellPainter = ((GridUI)getUI()).getFocusCellPainter(this);
      if (cellPainter != null) {
        cellPainter.paint(paintCxt, g, cellRect.x, cellRect.y, cellRect.width, cellRect.height);
      }
    }
  }

  public void paintRow(int row) {
    if ((getVisibleColumnCount() == 0) || !isRowVisible(row) ||
        !isRowOnScreen(row))
      return;

    validate();
    Rectangle rect = _getRowRect(row);
    paintImmediateCanvas(rect.x, rect.y, rect.width, rect.height);
  }

  /**
   * Prints the grid through a GraphicsProxy that stores the clip rectangle under CLIP_RECT_KEY.
   * Afterwards, when the printer settings allow, separators are drawn along the page's top and
   * left edges, trimmed so they do not run past the canvas. The clip is set back at the end.
   */
  public void printPage(PaintContext paintContext, Dictionary printerSetup, 
                        Graphics printer) {
    GraphicsProxy theGraphics;

    if (printer instanceof PrintGraphics) {
      // Keep the PrintGraphics methods available through the proxy
      theGraphics = new PrintGraphicsProxy(printer, (PrintGraphics)printer);
    }
    else {
      theGraphics = new GraphicsProxy(printer);
    }
    
    Rectangle clipRect = printer.getClipBounds();
    theGraphics.put(CLIP_RECT_KEY, clipRect);
    
    _paintGrid(getPrintPaintContext(printer), theGraphics);

    // The setting keys match DISPLAY_HORIZONTAL_SEPARATOR and DISPLAY_VERTICAL_SEPARATOR; a
    // missing setting counts as true.
    if (PrinterUtils.getPrinterProperty(printerSetup, 
                                  "grid.dispHSep", true)) {
      Painter sep = getHorizontalSeparatorPainter();
      if (sep != null) {
        int width = clipRect.width;
        int canvasWidth = getCanvasWidth();
        
        if ((clipRect.x + width) > canvasWidth)
          width = canvasWidth - clipRect.x;
        
        int height = sep.getPreferredSize(paintContext).height;
        sep.paint(paintContext, printer, clipRect.x, clipRect.y, width, height);
      }
    }

    if (PrinterUtils.getPrinterProperty(printerSetup, 
                                  "grid.dispVSep", true)) {
      Painter sep = getVerticalSeparatorPainter();
      if (sep != null) {
        int height = clipRect.height;
        int canvasHeight = getCanvasHeight();
        
        if ((clipRect.y + height) > canvasHeight)
          height = canvasHeight - clipRect.y;
          
        int width = sep.getPreferredSize(paintContext).width;
        sep.paint(paintContext, printer, clipRect.x, clipRect.y, width, height);
      }
    }
    
    printer.setClip(clipRect);
  }

  /**
   * Routes cell selection events by ID to the listener methods; the selected and deselected
   * notifications also raise the accessibility selection event, while the selecting and
   * deselecting ones do not.
   */
  protected void processCellSelectEvent(GridEvent gEvent) {
    int eventID = gEvent.getID();
    Enumeration listeners;

    if (_cellSelectListeners == null) {
      return;
    }

    listeners = _cellSelectListeners.getListeners();

    if (listeners == null) {
      return;
    }

    switch (eventID) {
      case 2002:
        while (listeners.hasMoreElements())
          ((GridCellSelectListener)listeners.
            nextElement()).cellSelected(gEvent);

        _fireSelectionProperty();
        break;
      case 2001:
        while (listeners.hasMoreElements())
          ((GridCellSelectListener)listeners.
            nextElement()).cellSelecting(gEvent);

        break;
      case 2004:
        while (listeners.hasMoreElements())
          ((GridCellSelectListener)listeners.
            nextElement()).cellDeselected(gEvent);

        _fireSelectionProperty();
        break;
      case 2003:
        while (listeners.hasMoreElements())
          ((GridCellSelectListener)listeners.
            nextElement()).cellDeselecting(gEvent);

        break;
    }
  }

  protected void processColSelectEvent(GridEvent gEvent) {
    int eventID = gEvent.getID();
    Enumeration listeners;

    if (_colSelectListeners == null) {
      return;
    }

    listeners = _colSelectListeners.getListeners();

    if (listeners == null) {
      return;
    }

    switch (eventID) {
      case 2010:
        while (listeners.hasMoreElements())
          ((GridColSelectListener)listeners.
            nextElement()).columnSelected(gEvent);

        _fireSelectionProperty();
        break;
      case 2009:
        while (listeners.hasMoreElements())
          ((GridColSelectListener)listeners.
            nextElement()).columnSelecting(gEvent);

        break;
      case 2012:
        while (listeners.hasMoreElements())
          ((GridColSelectListener)listeners.
            nextElement()).columnDeselected(gEvent);

        _fireSelectionProperty();
        break;
      case 2011:
        while (listeners.hasMoreElements())
          ((GridColSelectListener)listeners.
            nextElement()).columnDeselecting(gEvent);

        break;
    }
  }

  /**
   * If the edit control is removed by anything other than _doneEditing, the edit is committed so
   * the grid does not keep a detached control.
   */
  protected void processContainerEvent(ContainerEvent theEvent) {
    super.processContainerEvent(theEvent);

    if ((theEvent.getID() == ContainerEvent.COMPONENT_REMOVED)&&
        (theEvent.getChild() == _editControl) &&
        (_removing == false)) {
      commitCellEdit();
    }
  }

  /**
   * The cellEdited notification also tells accessibility that visible data changed.
   */
  protected void processEditEvent(GridEvent gEvent) {
    int eventID = gEvent.getID();
    Enumeration listeners;

    if (_editListeners == null) {
      return;
    }

    listeners = _editListeners.getListeners();

    if (listeners == null) {
      return;
    }

    switch (eventID) {
      case 2020:
        while (listeners.hasMoreElements())
        ((GridEditListener)listeners.nextElement()).cellEdited(gEvent);

        _fireVisibleDataProperty();
        break;
      case 2019:
        while (listeners.hasMoreElements())
        ((GridEditListener)listeners.nextElement()).cellEditing(gEvent);

        break;
    }
  }

  /**
   * GridEvents are routed by ID range to the typed dispatchers, and one with an ID outside those
   * ranges is dropped; every other event goes to the superclass.
   */
  protected void processEventImpl(AWTEvent theEvent) {
    if (theEvent instanceof GridEvent) {
      GridEvent gEvent = (GridEvent)theEvent;

      switch (theEvent.getID()) {
        // cell selection
        case 2001:
        case 2002:
        case 2003:
        case 2004:
          processCellSelectEvent(gEvent);
          break;
        // row selection
        case 2005:
        case 2006:
        case 2007:
        case 2008:
          processRowSelectEvent(gEvent);
          break;
        // column selection
        case 2009:
        case 2010:
        case 2011:
        case 2012:
          processColSelectEvent(gEvent);
          break;
        // focus cell
        case 2017:
        case 2018:
          processFocusCellEvent(gEvent);
          break;
        // editing
        case 2019:
        case 2020:
          processEditEvent(gEvent);
          break;
        // scrolling
        case 2021:
        case 2022:
        case 2023:
        case 2024:
          processScrollEvent(gEvent);
          break;
      }
    }
    else {
      super.processEventImpl(theEvent);
    }
  }

  protected void processFocusCellEvent(GridEvent gEvent) {
    int eventID = gEvent.getID();
    Enumeration listeners;

    if (_focusListeners == null) {
      return;
    }

    listeners = _focusListeners.getListeners();

    if (listeners == null) {
      return;
    }

    switch (eventID) {
      case 2017:
        while (listeners.hasMoreElements())
        ((GridFocusListener)listeners.nextElement()).focusCellChanging(gEvent);

        break;
      case 2018:
        while (listeners.hasMoreElements())
        ((GridFocusListener)listeners.nextElement()).focusCellChanged(gEvent);

        break;
    }
  }

  /**
   * The superclass and its listeners see each key first; a consumed key or a disabled grid ends
   * processing here.
   */
  protected void processKeyEvent(KeyEvent theEvent) {
    int eventID;

    super.processKeyEvent(theEvent);

    if (theEvent.isConsumed() || !isEnabled())
      return;

    // While editing, a key reaching the grid only moves focus back to the edit control and is not
    // handled further.
    if (_editControl != null) {
      _editControl.requestFocus();
      return;
    }

    eventID = theEvent.getID();
    if (eventID == KeyEvent.KEY_PRESSED) {
      _handleKeyPressed(theEvent);
    }
    else if (eventID == KeyEvent.KEY_TYPED) {
      _handleKeyTyped(theEvent);
    }
    else if (eventID == KeyEvent.KEY_RELEASED) {
      _handleKeyReleased(theEvent);
    }
  }

  /**
   * Converts outer coordinates to canvas coordinates to find the cell, records it for CELL_KEY,
   * and looks up that column's handler. The handler is null when no cell is hit; the helpers only
   * use it together with a non-null cell.
   */
  protected void processMouseEvent(MouseEvent theEvent) {
    super.processMouseEvent(theEvent);

    if (theEvent.isConsumed() || !isEnabled())
      return;

    Point pt = convertOuterToCanvas(theEvent.getX(), theEvent.getY());
    Cell cell = __getCellAt(pt.x, pt.y);
    _mouseCell = cell;

    CellInputHandler handler = null;

    if (cell != null)
      handler = getColumnCellInputHandler(cell.column);

    switch(theEvent.getID()) {
      case MouseEvent.MOUSE_CLICKED:
        _handleMouseClicked(theEvent, cell, handler);
        break;
      case MouseEvent.MOUSE_PRESSED:
        _handleMousePressed(theEvent, cell, handler);
        break;
      case MouseEvent.MOUSE_RELEASED:
        _handleMouseReleased(theEvent, cell, handler);
        break;
      case MouseEvent.MOUSE_ENTERED:
        _handleMouseEntered(theEvent, cell, handler);
        break;
      case MouseEvent.MOUSE_EXITED:
        _handleMouseExited(theEvent, cell, handler);
        break;
    }
  }

  protected void processMouseMotionEvent(MouseEvent theEvent) {
    super.processMouseMotionEvent(theEvent);

    if (theEvent.isConsumed() || !isEnabled())
      return;

    Point pt = convertOuterToCanvas(theEvent.getX(), theEvent.getY());
    Cell cell = __getCellAt(pt.x, pt.y);
    _mouseCell = cell;

    CellInputHandler handler = null;

    if (cell != null)
      handler = getColumnCellInputHandler(cell.column);

    switch(theEvent.getID()) {
      case MouseEvent.MOUSE_MOVED:
        _handleMouseMoved(theEvent, cell, handler);
        break;
      case MouseEvent.MOUSE_DRAGGED:
        _handleMouseDragged(theEvent, cell, handler);
        break;
    }
  }

  /**
   * Applies a keyboard focus move; requestFocus may be vetoed. On success Space toggles the cell,
   * Ctrl leaves the selection alone, Shift with an anchor selects the range to the anchor, and
   * anything else, including Shift without an anchor, makes the cell the only selection and the
   * new anchor. Scrolling waits until repaints are released.
   */
  protected void processNewFocusCell(Cell cell, KeyEvent event,
                                     boolean toggleSelection) {
    int col = cell.column;
    int row = cell.row;
    boolean result = false;

    freezeRepaints();

    try {
      result = requestFocus(col, row, event);
      if (result) {
        GridSelection gridSelection = getGridSelection();

        if (toggleSelection) {
          gridSelection.setCellSelected(col, row, !gridSelection.isCellSelected(col, row));
        }
        else if (event.isControlDown()) {
          // nothing to do here....focus already changed...
        }
        else if (event.isShiftDown() && (_anchorCell != null)) {
          gridSelection.selectCellRange(col, row,
                                        _anchorCell.column,_anchorCell.row);
        }
        else {
          _anchorCell = cell;
          gridSelection.deselectAll();
          gridSelection.setCellSelected(col, row, true);
        }
      }
    }
    finally {
      unfreezeRepaints();
    }
    
    if (result) {
      scrollCellIntoView(col, row);
    }
  }

  protected void processRowSelectEvent(GridEvent gEvent) {
    int eventID = gEvent.getID();
    Enumeration listeners;

    if (_rowSelectListeners == null) {
      return;
    }

    listeners = _rowSelectListeners.getListeners();

    if (listeners == null) {
      return;
    }

    switch (eventID) {
      case 2006:
        while (listeners.hasMoreElements())
          ((GridRowSelectListener)listeners.nextElement()).rowSelected(gEvent);

        _fireSelectionProperty();
        break;
      case 2005:
        while (listeners.hasMoreElements())
          ((GridRowSelectListener)listeners.nextElement()).rowSelecting(gEvent);

        break;
      case 2008:
        while (listeners.hasMoreElements())
          ((GridRowSelectListener)listeners.nextElement()).rowDeselected(gEvent);

        _fireSelectionProperty();
        break;
      case 2007:
        while (listeners.hasMoreElements())
          ((GridRowSelectListener)listeners.nextElement()).rowDeselecting(gEvent);

        break;
    }
  }

  protected void processScrollEvent(GridEvent eventData) {
    int eventId = eventData.getID();
    Enumeration listeners;

    if (_scrollListeners == null)
      return;

    listeners = _scrollListeners.getListeners();

    if (listeners == null)
      return;

    switch (eventId) {
      case 2021:
        while (listeners.hasMoreElements())
          ((GridScrollListener)listeners.nextElement()).
              columnScrolling(eventData);
        break;
      case 2022:
        while (listeners.hasMoreElements())
          ((GridScrollListener)listeners.nextElement()).
          columnScrolled(eventData);
        break;
      case 2023:
        while (listeners.hasMoreElements())
          ((GridScrollListener)listeners.nextElement()).
            rowScrolling(eventData);

        break;
      case 2024:
        while (listeners.hasMoreElements())
          ((GridScrollListener)listeners.nextElement()).
            rowScrolled(eventData);

    }
  }

  public synchronized void removeCellSelectListener(
                                  GridCellSelectListener theListener) {
    if (_cellSelectListeners != null)
      _cellSelectListeners.removeListener(theListener);
  }

  public synchronized void removeColSelectListener(
                                  GridColSelectListener theListener) {
    if (_colSelectListeners != null)
      _colSelectListeners.removeListener(theListener);
  }

  public synchronized void removeEditListener(GridEditListener eListener) {
    if (_editListeners != null)
      _editListeners.removeListener(eListener);
  }

  public synchronized void removeFocusListener(GridFocusListener focusListener) {
    if (_focusListeners != null)
      _focusListeners.removeListener(focusListener);
  }

  /**
   * Cancels auto-scrolling aimed at this grid before it leaves the hierarchy, so the scroller no
   * longer targets it.
   */
  public void removeNotify() {
    GridAutoScroller.getAutoScroller().cancel(this);
    super.removeNotify();
  }

  public synchronized void removeRowSelectListener(
                                  GridRowSelectListener theListener) {
    if (_rowSelectListeners != null)
      _rowSelectListeners.removeListener(theListener);
  }

  public synchronized void removeScrollListener(GridScrollListener sListener) {
    if (_scrollListeners != null)
      _scrollListeners.removeListener(sListener);
  }

  /**
   * Moves the focus cell with full notification. Returns true at once when unchanged and false
   * when the focus-changing event is vetoed. Otherwise the old cell's handler validates, any edit
   * is committed and the old handler gets focusLost; then the new cell is set, accessibility and
   * the new handler are told, the focus-changed event fires, and both cells are repainted when
   * highlighting is on.
   */
  public boolean requestFocus(int column, int row, AWTEvent event) {
    if ((_focusColumn == column) && (_focusRow == row))
      return true;

    // focus cell changing
    if (fireCancelableCellEvent(column, row, 2017)) {
      return false;
    }

    freezeRepaints();

    try {
      synchronized (this) {
        int oldCol = _focusColumn;
        int oldRow = _focusRow;

        if (oldCol != _FOCUS_INDEX_NONE) {
          CellInputHandler handler = getColumnCellInputHandler(oldCol);
          handler.validateFocus(this, oldCol, oldRow);
          commitCellEdit();
          handler.focusLost(event, this, oldCol, oldRow);
          // Focus is cleared before the repaint so the old cell is painted without the highlight.
          _focusColumn = -1;
          _focusRow = -1;
          if(getDrawFocusCellHighlite()) {
            paintCell(oldCol, oldRow);
          }
        }

        _focusColumn = column;
        _focusRow = row;

        _fireActiveDescendantEvent(oldCol, oldRow, _focusColumn, _focusRow);

        getColumnCellInputHandler(_focusColumn).focusGained(event, this, column, row);

        // focus cell changed
        fireCellEvent(column, row, 2018);

        if(getDrawFocusCellHighlite()) {
          paintCell(column, row);
        }
      }
    }
    finally {
      unfreezeRepaints();
    }

    return true;
  }

  /**
   * After resizing, the canvas size is applied again (which in right-to-left re-anchors it) and a
   * pending first column and row are applied. In right-to-left the origin then moves by the change
   * in inner width so the content stays right-aligned. Example: inner width 400 to 500 with origin
   * -200 gives -100.
   */
  public void reshape(int x, int y, int width, int height) {
    final int oldInnerWidth = getInnerSize().width;

    super.reshape(x, y, width, height);

    Dimension canvasSize = getCanvasSize();
    setCanvasSize(canvasSize.width, canvasSize.height);
    _checkForFirstColumnRow(canvasSize);

    // right-to-left
    if (getActualReadingDirection() == 2) {
      int oldCanvasWidth = canvasSize.width;
      int newInnerWidth = getInnerSize().width;

      if(oldInnerWidth <= 0) {
        // No previous inner size: align the canvas with the right edge.
        setCanvasOrigin(newInnerWidth - oldCanvasWidth, 
                        getCanvasOrigin().y);
      }
      else if(oldInnerWidth != newInnerWidth) {
        Point currentOffset;

        // The inner width changed, so move the origin by the same
        // amount to keep the canvas anchored to the right edge.
        commitCellEdit();

        currentOffset = getCanvasOrigin();

        int proposedWLoc = currentOffset.x + (newInnerWidth - oldInnerWidth);

        if(proposedWLoc > 0) {
          if(oldCanvasWidth > newInnerWidth) {
            // An allowable origin has to be less than zero as to keep
            // the canvas within the inner bounds.
            proposedWLoc = 0;
          }
          else if((proposedWLoc + oldCanvasWidth) > newInnerWidth) {
            // Keep the right edge of the canvas inside the inner bounds.
            proposedWLoc = newInnerWidth - oldCanvasWidth;
          }
        }

        setCanvasOrigin(proposedWLoc, currentOffset.y);
      }    
    }
  }

  /**
   * Scrolls so the cell is fully visible. Both axes are computed first, and either cancelable
   * event vetoes the whole scroll; the scrolled events fire after the origin moves, only for the
   * axes that moved.
   */
  public void scrollCellIntoView(int col, int row) {
    int newX = _scrollColumnIntoView(col);
    int newY = _scrollRowIntoView(row);

    if(newX == -1 && newY == -1) {
      // Nothing to do because we are in view.
      return;
    }
    
    // column scroll changing
    if(newX != -1 && fireCancelableColumnEvent(newX, 2021)) {
      return;
    }

    // row scroll changing
    if(newY != -1 && fireCancelableRowEvent(newY, 2023)) {
      return;
    }

    Point offset = getCanvasOrigin();
    int xOffset = offset.x;
    int yOffset = offset.y;

    if(newX != -1) {
      xOffset = -_columnGM.getItemPosition(newX);
    }

    if(newY != -1) {
      yOffset = -_rowGM.getItemPosition(newY);
    }

    setCanvasOrigin(xOffset, yOffset);
    
    if(newX != -1) {
      // column scroll changed
      fireColumnEvent(newX, 2022);
    }

    if(newY != -1) {
      // row scroll changed
      fireRowEvent(newY, 2024);
    }
  }

  /**
   * Goes through setFirstColumnOnScreen, which commits any edit when the origin changes and stores
   * the column as pending while the canvas has no width.
   */
  public void scrollColumnIntoView(int col) {
    int newX = _scrollColumnIntoView(col);
    if(newX == -1) {
      // Nothing to do because we are in view.
      return;
    }
    
    if(fireCancelableColumnEvent(newX, 2021)) {
      return;
    }

    setFirstColumnOnScreen(newX);
    fireColumnEvent(newX, 2022);
  }

  public void scrollRowIntoView(int row) {
    int newY = _scrollRowIntoView(row);
    if(newY == -1) {
      // Nothing to do because we are in view.
      return;
    }
    
    if(fireCancelableRowEvent(newY, 2023)) {
      return;
    }

    setFirstRowOnScreen(newY);
    fireRowEvent(newY, 2024);
  }

  /**
   * The old manager is detached before the new one is attached. null is allowed here:
   * getAppearanceManager then creates a new SingleAppearanceManager on next use.
   */
  public void setAppearanceManager(AppearanceManager appMgr) {
    if (_appearanceManager != null)
      _appearanceManager.setParent(null);

    _appearanceManager = appMgr;

    if (_appearanceManager != null)
      _appearanceManager.setParent(this);

    // Because we don't know what changed, just fully repaint any interior
    // because we can not ever know exactly what change has occurred.
    repaintInterior();
  }

  public void setCanvasOrigin(int xValue, int yValue) {
    // In right-to-left, a canvas narrower than the inner width has to be
    // moved away from zero so that it stays on the right edge.
    if(getActualReadingDirection() == 2) {
      int cWidth = getCanvasSize().width;
      int iWidth = getInnerSize().width;

      // Example: a canvas 200 wide in an inner area 500 wide: any x below 300 becomes 300, putting
      // the canvas against the right edge.
      if((xValue + cWidth) < iWidth) {
        xValue = (iWidth - cWidth);
      }
    }

    super.setCanvasOrigin(xValue, yValue);
  }

  /**
   * In right-to-left, keeps the right end of the content in place as the canvas width changes: the
   * origin moves by the old width minus the new one, then is clamped; a first size puts the canvas
   * flush right. Example: origin -100 and width 800 to 900 give -200.
   */
  public void setCanvasSize(int xValue, int yValue) {
    int oldCanvasWidth = getCanvasSize().width;

    super.setCanvasSize(xValue, yValue);

    // right-to-left
    if (getActualReadingDirection() == 2) {
      int newInnerWidth = getInnerSize().width;

      if (newInnerWidth != 0) {
        int newCanvasWidth = getCanvasSize().width;
        Point currentOffset = getCanvasOrigin();

        int originX;
        if(oldCanvasWidth <= 0) {
          // Assume a new Canvas this should be the far right edge.
          originX = newInnerWidth - newCanvasWidth;
        }
        else {
          originX = currentOffset.x + oldCanvasWidth - newCanvasWidth;
          if(originX > 0) {
            if(newCanvasWidth > newInnerWidth) {
              // An allowable origin has to be less than zero as to keep
              // the canvas within the inner bounds.
              originX = 0;
            }
            else if((originX + newCanvasWidth) > newInnerWidth) {
              // Keep the right edge of the canvas inside the inner bounds.
              originX = newInnerWidth - newCanvasWidth;
            }            
          }
        }

        setCanvasOrigin(originX, currentOffset.y);
      }
    }
  }


  /**
   * The table is sized from the current column count; internalColumnsAdded and
   * internalColumnsRemoved keep it aligned afterwards.
   */
  public void setColumnCellInputHandler(int column, CellInputHandler cellInp) {
    if (_cellInputHandlers == null)
      _cellInputHandlers = new ArrayOneDDataSource(getColumnCount());

    _cellInputHandlers.setData(column, cellInp);
  }

  /**
   * Also installs an AlignmentPainter around a PainterAdapter as the column painter, so painting
   * reaches the cell painter through the column painter table.
   */
  public final void setColumnCellPainter(int column, CellPainter cellPainter) {
    if (_cellPainters == null)
      _cellPainters = new ArrayOneDDataSource(getColumnCount());

    _cellPainters.setData(column, cellPainter);
    setColumnPainter(column, new AlignmentPainter(new PainterAdapter(this, cellPainter)));    
  }

  /**
   * paintColumn repaints at once, but only when the column is visible and on screen.
   */
  public void setColumnPainter(int column, Painter painter) {
    if (_painters == null) {
      _painters = new ArrayOneDDataSource(getColumnCount());
    }

    _painters.setData(column, painter);
    paintColumn(column);
  }

  /**
   * Hiding a column also clears its column selection and each selected cell in it, moves a pending
   * first column on, and clears focus from it without events; showing one only invalidates the
   * layout.
   */
  public void setColumnVisible(int column, boolean isVisible) {
    if (isColumnVisible(column) == isVisible)
      return;

    _columnGM.setItemVisible(column, isVisible);

    invalidateCanvas();

    if (!isVisible) {
      if (_firstColumn == column) {
        // The pending first column moves to the next visible one.
        _firstColumn = getNextVisibleColumn(_firstColumn);
      }

      GridSelection gridSelection = getGridSelection();
      int removedColumn = column;

      if (gridSelection.isColumnSelected(removedColumn)) {
        gridSelection.setColumnSelected(removedColumn, false);
      }

      Cell[] cells = gridSelection.getSelectedCells();
      if (cells != null) {
        for (int index = 0; index < cells.length; index++) {
          if (cells[index].column == removedColumn) {
            gridSelection.setCellSelected(removedColumn, cells[index].row, false);
          }
        }
      }

      if(column == _focusColumn) {
        __setFocusCell(_FOCUS_INDEX_NONE, _FOCUS_INDEX_NONE);
      }
    }
  }

  /**
   * Moves a column to another visual position and lays out again. When it is on screen before and
   * after, the area from one pixel left of the leftmost of its old and new positions rightward is
   * repainted; otherwise the whole interior is.
   */
  public synchronized void setColumnVisibleIndex(int column, int visibleIndex) {
    if (getColumnVisibleIndex(column) == visibleIndex)
      return;

    int oldLoc = _columnGM.getItemPosition(column);
    boolean wasOnScreen = isColumnOnScreen(column);

    _columnGM.setItemVisibleIndex(column, visibleIndex);

    Dimension canvasSize = layoutCanvas();
    setCanvasSize(canvasSize.width, canvasSize.height);

    boolean isNowOnScreen = isColumnOnScreen(column);

    if (isNowOnScreen || wasOnScreen) {
      if(isNowOnScreen && wasOnScreen) {
        Dimension innerSize = getInnerSize();
        int newX = _columnGM.getItemPosition(column);
        int removeW, removeX;

        // Repaint from whichever of the old and new positions is left most.
        if(oldLoc < newX) {
          removeX = oldLoc;
        }
        else {
          removeX = newX;
        }
        removeX -= 1;
        removeW = innerSize.width;

        repaintCanvas(removeX, -getCanvasOrigin().y, removeW, innerSize.height);
      }
      else {
        // The column is off screen before or after the move, so
        // repaint the whole interior.
        repaintInterior();
      }
    }
  }

  /**
   * After resizing, the area from the column's left edge, or the view's left edge if that is
   * further right, is repainted, since later columns moved. The edit control is moved when its
   * cell could have shifted: in right-to-left on any change, otherwise only for changes at or
   * before the focus column.
   */
  public void setColumnWidth(int column, int width) {
    if (getColumnWidth(column) == width)
      return;

    GeometryManager columnGM = _columnGM;
    columnGM.setItemSize(column, width);

    Dimension canvasSize = layoutCanvas();
    setCanvasSize(canvasSize.width, canvasSize.height);

    if(isColumnOnScreen(column)) {
      Dimension innerSize = getInnerSize();
      Point currentOffset = getCanvasOrigin();
      int newX = columnGM.getItemPosition(column);

      if(newX < -currentOffset.x) {
        newX = -currentOffset.x;
      }
      
      repaintCanvas(newX, -currentOffset.y, 
                    innerSize.width, innerSize.height);
    }
    
    // right-to-left, or a column at or before the focus column
    if (isEditing() && ((getActualReadingDirection() == 2) ||
        (columnGM.convertDSIndexToVIndex(column) <=
                 columnGM.convertDSIndexToVIndex(_focusColumn)))) {
      _moveEditControl();
    }
  }

  /**
   * Swaps the data source and resets per-source state: the listener moves, geometry managers are
   * rebuilt, per-column tables are dropped, appearance manager and selection are detached and
   * reattached, and tracked cells and focus are cleared. A null source becomes the
   * NullTwoDDataSource.
   */
  public void setDataSource(TwoDDataSource dataSource) {
    TwoDDataSource oldSource = getDataSource();

    if (dataSource == null)
      dataSource = NullTwoDDataSource.getTwoDDataSource();

    if (dataSource == oldSource)
      return;

    oldSource.removeDataSourceListener(_dsListener);
    dataSource.addDataSourceListener(_dsListener);
    _dataSource = dataSource;

    // Default sizes are read from the old managers before they are replaced, so they carry over to
    // the new source.
    int dColumnWidth = getDefaultColumnWidth();
    _columnGM = new GeometryManager(dataSource.getColumnCount());
    _columnGM.setDefaultItemSize(dColumnWidth);

    int dRowHeight = getDefaultRowHeight();
    _rowGM = new GeometryManager(dataSource.getRowCount());
    _rowGM.setDefaultItemSize(dRowHeight);

    // reset everything
    _cellInputHandlers = null;
    _cellPainters      = null;
    _painters          = null;

    if (_appearanceManager != null) {
      // reset appearance manager of parent to cause flush
      _appearanceManager.setParent(null);
      _appearanceManager.setParent(this);
    }

    if (_gridSelection != null) {
      // reset selection manager of parent to cause flush
      _gridSelection.setParent(null);
      _gridSelection.setParent(this);
    }

    _mouseGrabCell = null;
    _moveCell = null;
    _anchorCell = null;
    __setFocusCell(_FOCUS_INDEX_NONE, _FOCUS_INDEX_NONE);

    // Keep the pending first column and row within the new data.
    _firstColumn = Math.min(_firstColumn, dataSource.getColumnCount() - 1);
    // Example: a pending first row of 50 with a new source of 10 rows becomes 9; -1, meaning none,
    // stays -1.
    _firstRow = Math.min(_firstRow, dataSource.getRowCount() - 1);
    invalidateCanvas();
  }

  /**
   * The CellPainter is kept for getDefaultCellPainter and wrapped in a PainterAdapter, which
   * becomes the Painter used for painting.
   */
  public final void setDefaultCellPainter(CellPainter cellPainter) {
    _defaultCellPainter = cellPainter;
    setDefaultPainter(new PainterAdapter(this, cellPainter));
  }

  public void setDefaultColumnWidth(int width) {
    GeometryManager columnGM = _columnGM;
    columnGM.setDefaultItemSize(width);

    invalidateCanvas();
  }

  /**
   * null installs the NullInputHandler instance rather than leaving the default empty.
   */
  public void setDefaultInputHandler(CellInputHandler inputH) {
    if (inputH == null)
      _defaultInputHandler = NullInputHandler.getCellInputHandler();
    else
      _defaultInputHandler = inputH;
  }

  public void setDefaultPainter(Painter painter) {
    _defaultPainter = painter;
  }

  public void setDefaultRowHeight(int height) {
    GeometryManager rowGM = _rowGM;
    rowGM.setDefaultItemSize(height);

    invalidateCanvas();
  }

  public void setDrawFocusCellHighlite(boolean drawFocusCellHighlite) {
    if (getDrawFocusCellHighlite() != drawFocusCellHighlite) {
      _drawFocusCellHighlite = drawFocusCellHighlite;

      if ((_focusColumn != _FOCUS_INDEX_NONE) && (_focusRow != _FOCUS_INDEX_NONE)) {
        paintCell(_focusColumn, _focusRow);
      }
    }
  }

  /**
   * Any edit is committed when the enabled state changes.
   */
  public void setEnabled(boolean enabled) {
    if (enabled != isEnabled()) {
      super.setEnabled(enabled);
      commitCellEdit();
    }
  }

  /**
   * Throws for an out-of-range or hidden column. Before the canvas has a width the column is
   * stored as pending for _checkForFirstColumnRow; afterwards the pending value is cleared and the
   * origin moved so the column's left edge meets the view's left edge, committing any edit first.
   */
  public void setFirstColumnOnScreen(int k) {
    if ((k < 0) || (k >= getColumnCount()) ||
        (_columnGM.isItemVisible(k) == false)) {
          throw new IllegalArgumentException();
        }

    if(((EwtComponent)this).getCanvasWidth() == 0) {
      // If we have no size, we are doing an initialization,
      // so we should store off this value, when established
      // we should then go for it.
      _firstColumn = k;
    }
    else {
      // From now on the canvas origin decides the first column.
      _firstColumn = -1;

      int newX = -_columnGM.getItemPosition(k);

      Point currentOffset = getCanvasOrigin();

      if(newX != currentOffset.x) {
        commitCellEdit();

        setCanvasOrigin(newX, currentOffset.y);
      }
    }
  }

  public void setFirstRowOnScreen(int k) {
    if ((k < 0) || (k >= getRowCount()) ||
        (_rowGM.isItemVisible(k) == false))
      throw new IllegalArgumentException();

    if(((EwtComponent)this).getCanvasHeight() == 0) {
      // If we have no size, we are doing an initialization,
      // so we should store off this value, when established
      // we should then go for it.
      _firstRow = k;
    }
    else {
      // From now on the canvas origin decides the first row.
      _firstRow = -1;

      int newY = -_rowGM.getItemPosition(k);

      Point currentOffset = getCanvasOrigin();

      if(newY != currentOffset.y) {
        commitCellEdit();
        setCanvasOrigin(currentOffset.x, newY);
      }
    }
  }
  
  public void setGridKeyNavigator(GridKeyNavigator gridKeyNav) {
    _keyNavigator = gridKeyNav;
  }

  /**
   * null installs NullGridSelection, which is why getGridSelection does not return null.
   */
  public void setGridSelection(GridSelection gridSelection) {
    if (_gridSelection != null) {
      _gridSelection.setParent(null);
    }

    if (gridSelection == null) {
      gridSelection = NullGridSelection.getGridSelection();
    }

    _gridSelection = gridSelection;
    _gridSelection.setParent(this);

    // Because we don't know what changed, just fully repaint any interior
    // because we can not ever know exactly what change has occurred.
    repaintInterior();
  }

  public final void setHorizontalSeparator(Separator separator) {
    _horizontalSeparator = separator;
    
    if(separator == null) {
      setHorizontalSeparatorPainter( null );
    }
    else {
      setHorizontalSeparatorPainter( new SeparatorAdapt(this, separator, true) );    
    }
  }
  
  public void setHorizontalSeparatorPainter(Painter painter) {
    if (_horizontalPainter == painter)
      return;

    _horizontalPainter = painter;

    invalidateCanvas();
  }
  
  public void setHorizontalSeparatorsVisible(boolean horizontalVisible) {
    if (_horizontalSeparatorsVisible == horizontalVisible)
      return;

    _horizontalSeparatorsVisible = horizontalVisible;

    // The separator size is part of the canvas layout.
    invalidateCanvas();
  }
  
  /**
   * Any layout manager passed in is ignored; the edit control is placed by _moveEditControl.
   */
  public void setLayout(LayoutManager mgr) {
    super.setLayout(null);
  }

  public void setLowerLeft(boolean isLowerLeft) {
    if (_isLowerLeft == isLowerLeft)
      return;

    _isLowerLeft = isLowerLeft;
    invalidate();
    repaint();
  }

  public void setLowerRight(boolean isLowerRight) {
    if (_isLowerRight == isLowerRight)
      return;

    _isLowerRight = isLowerRight;
    invalidate();
    repaint();
  }
  
  public void setOverlayBorderVisible(boolean isVisible) {
    if (_overlayVisible == isVisible)
      return;

    _overlayVisible = isVisible;
    repaint();
  }

  public void setPreferredColumnsOnScreen(int prefColumns) {
    _preferredColumns = prefColumns;
  }

  public void setPreferredRowsOnScreen(int prefRows) {
    _preferredRows = prefRows;
  }

  /**
   * Mirrors setColumnWidth for rows; the edit control moves only when the changed row is at or
   * before the focus row, since reading direction does not affect rows.
   */
  public void setRowHeight(int row, int theHeight) {
    if (getRowHeight(row) == theHeight)
      return;

    GeometryManager rowGM = _rowGM;
    rowGM.setItemSize(row, theHeight);

    Dimension canvasSize = layoutCanvas();
    setCanvasSize(canvasSize.width, canvasSize.height);

    if(isRowOnScreen(row)) {
      Dimension innerSize = getInnerSize();
      Point currentOffset = getCanvasOrigin();
      int newY = rowGM.getItemPosition(row);    

      if(newY < -currentOffset.y) {
        newY = -currentOffset.y;
      }
      
      repaintCanvas(-currentOffset.x, newY,
                    innerSize.width, innerSize.height);
    }

    if (isEditing() && (rowGM.convertDSIndexToVIndex(row) <=
                        rowGM.convertDSIndexToVIndex(_focusRow))) {
      _moveEditControl();
    }
  }

  /**
   * Row counterpart of setColumnVisible: hiding clears the row's selection and its selected cells,
   * moves a pending first row on, and clears focus from it.
   */
  public void setRowVisible(int row, boolean isVisible) {
    if (isRowVisible(row) == isVisible)
      return;

    _rowGM.setItemVisible(row, isVisible);

    invalidateCanvas();

    if (!isVisible) {
      if (_firstRow == row) {
        // The pending first row moves to the next visible one.
        _firstRow = getNextVisibleRow(_firstRow);
      }

      GridSelection gridSelection = getGridSelection();

      if (gridSelection.isRowSelected(row)) {
        gridSelection.setRowSelected(row, false);
      }

      Cell[] cells = gridSelection.getSelectedCells();
      if (cells != null) {
        for (int index = 0; index < cells.length; index++) {
          if (cells[index].row == row) {
            gridSelection.setCellSelected(cells[index].column, row, false);
          }
        }
      }

      if(row == _focusRow) {
        __setFocusCell(_FOCUS_INDEX_NONE, _FOCUS_INDEX_NONE);
      }
    }
  }

  public synchronized void setRowVisibleIndex(int row, int visibleIndex) {
    if (getRowVisibleIndex(row) == visibleIndex)
      return;

    int oldLoc = _rowGM.getItemPosition(row);
    boolean wasOnScreen = isRowOnScreen(row);

    _rowGM.setItemVisibleIndex(row, visibleIndex);

    Dimension canvasSize = layoutCanvas();
    setCanvasSize(canvasSize.width, canvasSize.height);

    boolean isNowOnScreen = isRowOnScreen(row);

    if (isNowOnScreen || wasOnScreen) {
      if(isNowOnScreen && wasOnScreen) {
        Dimension innerSize = getInnerSize();
        int newY = _rowGM.getItemPosition(row);
        int removeH, removeY;

        // Repaint from whichever of the old and new positions is top most.
        if(oldLoc < newY) {
          removeY = oldLoc;
        }
        else {
          removeY = newY;
        }
        removeY -= 1;
        removeH = innerSize.height;

        repaintCanvas(-getCanvasOrigin().x, removeY, innerSize.width, removeH);
      }
      else {
        // The row is off screen before or after the move, so
        // repaint the whole interior.
        repaintInterior();
      }
    }
  }

  public void setScrollByColumn(boolean scrollByColumn) {
    if (scrollByColumn == getScrollByColumn())
      return;

    _scrollByColumn = scrollByColumn;

    // Reapply the canvas size so the scrolling is recomputed.
    Dimension canvasSize = this.getCanvasSize();
    this.setCanvasSize(canvasSize.width, canvasSize.height);
  }

  public void setScrollByRow(boolean scrollByRow) {
    if (scrollByRow == getScrollByRow())
      return;

    _scrollByRow = scrollByRow;

    // Reapply the canvas size so the scrolling is recomputed.
    Dimension canvasSize = this.getCanvasSize();
    this.setCanvasSize(canvasSize.width, canvasSize.height);
  }

  public void setUpperLeft(boolean isUpperLeft) {
    if (_isUpperLeft == isUpperLeft)
      return;

    _isUpperLeft = isUpperLeft;
    invalidate();
    repaint();
  }

  public void setUpperRight(boolean isUpperRight) {
    if (_isUpperRight == isUpperRight)
      return;

    _isUpperRight = isUpperRight;
    invalidate();
    repaint();
  }
  
  public final void setVerticalSeparator(Separator separator) {
    _verticalSeparator = separator;
    
    if(separator == null) {
      setVerticalSeparatorPainter( null );
    }
    else {
      setVerticalSeparatorPainter( new SeparatorAdapt(this, separator, false) );    
    }
  }

  /**
   * Caches the painter's preferred width in _vpWidth, which layoutCanvas uses as the column
   * separator size and _getColumnX as the right-to-left offset; the canvas is invalidated only
   * while vertical separators show.
   */
  public void setVerticalSeparatorPainter(Painter painter) {
    if (_verticalPainter == painter)
      return;

    _verticalPainter = painter;

    int oldVPWidth = _vpWidth;

    if(painter == null) {
      _vpWidth = 0;
    }
    else {
      _vpWidth = painter.getPreferredSize(getPaintContext()).width;
    }

    if (getVerticalSeparatorsVisible()) {
      invalidateCanvas();
    }
  }
  
  public void setVerticalSeparatorsVisible(boolean verticalVisible) {
    if (_verticalSeparatorsVisible == verticalVisible)
      return;

    _verticalSeparatorsVisible = verticalVisible;

    // The separator size is part of the canvas layout.
    invalidateCanvas();
  }

  /**
   * Does nothing if that cell is already being edited; otherwise commits any other edit and asks
   * the column's handler for a control, where none means the cell is not editable, and listeners
   * may veto. The control is added hidden and styled from the cell's appearance; focus moves to
   * the cell, which is scrolled into view, and the handler starts the edit with the current data.
   * If startEdit throws, the edit is cancelled; otherwise the control is placed and, if shown,
   * takes focus.
   */
  public void startCellEdit(int col, int row) {
    int oldCol;
    int oldRow;
    Object data;
    Component editControl;

    synchronized(this) {
      oldCol = _focusColumn;
      oldRow = _focusRow;

      if (isEditing() && (oldCol == col) && (oldRow == row))
        return;
    }

    // commit any prior edit
    commitCellEdit();

    CellInputHandler inputH = getColumnCellInputHandler(col);
    editControl = inputH.getEditControl(this, col, row);

    if (editControl == null)
      return;

    // cell editing
    if (fireCancelableCellEvent(col, row, 2019))
      return;

    _editControl = editControl;

    editControl.addFocusListener(_getFocusListener());
    editControl.addKeyListener(_getKeyListener());
    // Add the component as invisible; it is shown once it has been
    // moved over the cell.
    editControl.setVisible(false);
    add(editControl);

    AppearanceManager appMgr = getAppearanceManager();
    Appearance appearance = appMgr.getCellPaintingAppearance(col, row);

    editControl.setFont(appearance.getFont());
    // Lightweight controls also take a fill, alignment and reading direction from the cell's
    // appearance.
    if (editControl instanceof LWComponent) {
      ((LWComponent)editControl).
        setFill( new FGBGColorChange( FilledRectPainter.getPainter(), false ) );
      ((LWComponent)editControl).
        setAlignment(appearance.getHorizontalJustify());
      ((LWComponent)editControl).
        setReadingDirection(appearance.getReadingDirection());
    }

    freezeRepaints();

    try {
      requestFocus(col, row, null);
      scrollCellIntoView(col, row);

      data = getDataSource().getData(col, row);

      try  {
        inputH.startEdit(this, col, row, data);
      }
      catch (Exception e) {
        // edit failed to start
        _doneEditing(false);
        return;
      }

      _moveEditControl();
      
      if (editControl.isVisible())
        editControl.requestFocus();
    }
    finally {
      unfreezeRepaints();
    }
  }

  /**
   * After the reading direction changes, the column geometry gets the new direction and the same
   * first cell is scrolled back into view.
   */
  protected void updateReadingDirection(int r) {
    super.updateReadingDirection(r);
    GeometryManager columnGM = _columnGM;

    if (columnGM != null) {
      int row = getFirstRowOnScreen();
      int column = getFirstColumnOnScreen();

      columnGM.setReadingDirection(r);

      if ((column != -1) && (row != -1)) {
        // Keep the same first cell in view.
        scrollCellIntoView(column, row);
      }
    }
  }

  /**
   * Refreshes the UI only when the class passed in is this grid class.
   */
  protected void updateUI(Class uiClass) {
    if (uiClass == ((gridClass == null)?
                    (gridClass = loadClass("oracle.ewt.grid.Grid")):gridClass)) {
      updateUI();
    }
  }

  // Private Instance Variables

  // Listener lists, created when the first listener is added.
  private ListenerManager      _cellSelectListeners;
  private ListenerManager      _colSelectListeners;
  private ListenerManager      _rowSelectListeners;
  private ListenerManager      _focusListeners;
  private ListenerManager      _editListeners;
  private ListenerManager      _scrollListeners;

  // Key navigation strategy, created on first use.
  private GridKeyNavigator     _keyNavigator;

  // Our AppearanceManager holds all the "Appearances" of all the
  // different rows and columns.
  private AppearanceManager    _appearanceManager;
  // Our GridSelection maintains all the current selections.
  private GridSelection        _gridSelection;

  // The GeometryManagers are responsible for managing the size and position
  // of the rows and columns as well as any mapping between the visual order
  // and the order in the underlying model. One of each for column and row.
  private GeometryManager      _columnGM;
  private GeometryManager      _rowGM;

  // Our DataSource is responsible for providing all of the data to be
  // painted in the individual cell.
  private TwoDDataSource       _dataSource;
  /**
   * Registered on the current data source and kept so setDataSource can move it.
   */
  private DSListen             _dsListener;

  // The default cell painter, if one was set.
  private CellPainter          _defaultCellPainter;

  // Painter used for columns that have no painter of their own.
  private Painter _defaultPainter;

  // Input handler used for columns that have no handler of their own.
  private CellInputHandler _defaultInputHandler;

  // The separators set by the user and the painters used to paint them.
  private Separator            _horizontalSeparator;
  private Separator            _verticalSeparator;
  private Painter              _horizontalPainter;
  private Painter              _verticalPainter;
  // Cached preferred width of the vertical separator painter.
  private int                  _vpWidth;
  
  // The cell that has the focus.
  int                          _focusColumn = _FOCUS_INDEX_NONE;
  int                          _focusRow = _FOCUS_INDEX_NONE;

  // The control currently used to edit a cell, or null when not editing.
  private transient Component _editControl;

  // Whether the overlay border is painted.
  private boolean _overlayVisible;
  // Preferred number of rows and columns on screen, used by getPreferredSize.
  private int _preferredRows;
  private int _preferredColumns;

  // Per-column painters and input handlers; null until one is set.
  private ArrayOneDDataSource _cellPainters;
  private ArrayOneDDataSource _painters;
  private ArrayOneDDataSource _cellInputHandlers;

  // Listeners added to the edit control.
  private GridKeyAdapter _keyAdapter;
  private FocusAdapter _focusListener;
  
  // Cells tracked while handling mouse events: the cell the mouse was
  // pressed on, the cell the mouse is over, and the selection anchor.
  private transient Cell _mouseGrabCell;
  private Cell _moveCell;
  private Cell _anchorCell;

  // Whether scrolling goes by whole columns and rows rather than by pixel.
  private boolean _scrollByColumn;
  private boolean _scrollByRow;

  /**
   * Whether paintFocusCell and requestFocus draw the focus highlight.
   */
  private boolean _drawFocusCellHighlite;

  // Attached scroll bars.
  private Adjustable _hAdjustable;
  private Adjustable _vAdjustable;

  // The cell under the mouse, returned by getPaintData for CELL_KEY.
  private Cell _mouseCell;

  /**
   * True while _doneEditing is removing the edit control; focusLost and processContainerEvent skip
   * their commit then.
   */
  private transient boolean     _removing;

  private boolean               _isUpperLeft;
  private boolean               _isUpperRight;
  private boolean               _isLowerLeft;
  private boolean               _isLowerRight;

  /**
   * Far corner of the drag selection, shared by mouse drags and growSelection under _scrollLock.
   */
  private transient int _lastColumn;
  private transient int _lastRow;

  // First column and row to show once the canvas has a size; -1 when none.
  private int _firstColumn = -1;
  private int _firstRow = -1;

  // This lock gates the use of the last column and row over all the different events.
  private transient Object _scrollLock = new Object();

  // Serializes painting of the grid.
  transient Object __paintLock = new Object();

  /**
   * _accessibleGridCreated turns true in createAccessibleContext; attachAccessibleGrid then
   * refuses to attach another AccessibleGrid.
   */
  private AccessibleGrid _accessibleGrid;
  private boolean        _accessibleGridCreated;

  // This key represents the cell. This is used by getPaintData.
  public static final String CELL_KEY               = "Cell";
  public static final String APPEARANCE_KEY         = "Appearance";
  /**
   * This is a key representing the underlying data source. This is used
   * by getPaintData.
   */
  public static final String DATASOURCE_KEY         = "DataSource";
  /**
   * This is a key that returns the current Grid's object... This is used
   * by getPaintData.
   */
  public static final String GRID_KEY               = "Grid";
  /**
   * This is a key that holds a rectangle within the control being
   * actually printed.  This is used by printPage.
   */
  public static final String CLIP_RECT_KEY          = "grid.clipRect";
  

  /**
   * Printer setting: whether to print the horizontal separator.
   * Default is TRUE.
   */
  public static final Object DISPLAY_HORIZONTAL_SEPARATOR =
    "grid.dispHSep";

  /**
   * Printer setting: whether to print the vertical separator.
   * Default is TRUE.
   */
  public static final Object DISPLAY_VERTICAL_SEPARATOR =
    "grid.dispVSep";

  /**
   * Cached Class object for this grid class, loaded by name on first need in the constructor or
   * updateUI.
   */
  static Class gridClass;

}
