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
 * Two-dimensional component that displays a {@link oracle.ewt.dataSource.TwoDDataSource}. You use
 * <code>getDataSource</code> and <code>setDataSource</code> to access the data. The 
 * data source is <code>oracle.ewt.dataSource.NullTwoDDataSource</code> by default.
 * 
 * <p>The selection model is accessed with <code>getGridSelection</code> and
 * <code>setGridSelection</code>. The default selection is {@link oracle.ewt.grid.SingleSelection}.
 * 
 * <p>Listeners can be registered for cell, row and column selection, focus cell
 * changes, cell editing and scrolling.
 * 
 * <p>Key and mouse input for a cell is first passed to the input handler of the
 * cell's column. If the handler does not consume the event, the grid performs
 * standard navigation and selection.
 * 
 * <p>Use <code>startCellEdit</code>, <code>commitCellEdit</code> and
 * <code>cancelCellEdit</code> to begin and end edits.
 */
public class Grid extends EwtComponent
{

    /**
     * Used with <code>getPaintData</code> to obtain the cell associated with the
     * last mouse event.
     */
    public static final String CELL_KEY = "Cell";

    /**
     * Key for the appearance paint data.
     */
    public static final String APPEARANCE_KEY = "Appearance";

    /**
     * Used with <code>getPaintData</code> to obtain this grid's data source.
     */
    public static final String DATASOURCE_KEY = "DataSource";

    /**
     * Used with <code>getPaintData</code> to obtain this grid.
     */
    public static final String GRID_KEY = "Grid";

    /**
     * Key under which <code>printPage</code> stores the clipping rectangle
     * in the graphics proxy used for printing.
     */
    public static final String CLIP_RECT_KEY = "grid.clipRect";

    /**
     * Printer property; if true (the default), <code>printPage</code>
     * paints the horizontal separator.
     */
    public static final Object DISPLAY_HORIZONTAL_SEPARATOR =
        "grid.dispHSep";

    /**
     * Printer property; if true (the default), <code>printPage</code>
     * paints the vertical separator.
     */
    public static final Object DISPLAY_VERTICAL_SEPARATOR = "grid.dispVSep";

    /**
     * Indicates that there is no item currently matching the request.
     */
    private static final int _FOCUS_INDEX_NONE = -1;

    /**
     * Keep a list of listeners, if one is registered.
    */
    private ListenerManager _cellSelectListeners, _colSelectListeners,
                            _rowSelectListeners, _focusListeners,
                            _editListeners, _scrollListeners;
    private GridKeyNavigator _keyNavigator;

    private AppearanceManager _appearanceManager;
    private GridSelection _gridSelection;
    private GeometryManager _columnGM, _rowGM;
    private TwoDDataSource _dataSource;
    private DSListen _dsListener;
    private CellPainter _defaultCellPainter;
    private Painter _defaultPainter;
    private CellInputHandler _defaultInputHandler;
    private boolean _horizontalSeparatorsVisible;
    private boolean _verticalSeparatorsVisible;
    private Separator _horizontalSeparator;
    private Separator _verticalSeparator;
    private Painter _horizontalPainter;
    private Painter _verticalPainter;
    private int _vpWidth;

    // focus (editing) cell coordinates
    int _focusColumn = _FOCUS_INDEX_NONE;
    /**
     * -1 in either index means there is no focus cell.
     */
    int _focusRow = _FOCUS_INDEX_NONE;

    // cell being edited by the user
    private transient Component _editControl;

    private boolean _drawFocusCellHighlite;
    private boolean _overlayVisible;
    private int _preferredRows;
    private int _preferredColumns;
    private ArrayOneDDataSource _cellPainters;
    private ArrayOneDDataSource _painters;
    private ArrayOneDDataSource _cellInputHandlers;

    private GridKeyAdapter _keyAdapter;
    private FocusAdapter _focusListener;

    // recent mouse cells and the selection anchor
    private transient Cell _mouseGrabCell, _moveCell, _anchorCell;
    /**
     * The grab cell is set on press and cleared on release; the move cell is the last cell
     * entered; the anchor is where Shift selections start.
     */
    private boolean _scrollByColumn;
    private boolean _scrollByRow;
    private Adjustable _hAdjustable, _vAdjustable;
    private Cell _mouseCell;

    // set while the edit control is being removed
    private transient boolean _removing;

    // corner position flags of this grid
    private boolean _isUpperLeft, _isUpperRight, _isLowerLeft, _isLowerRight;

    // the most recent column and row used during a drag operation.
    private transient int _lastColumn, _lastRow;

    // if >= 0, scroll to this index when possible.
    private int _firstColumn = -1;
    /**
     * -1 means nothing pending; otherwise the index waits for the canvas to get a size.
     */
    private int _firstRow = -1;

    // private object for synchronizing all scrolling requests
    private transient Object _scrollLock = new Object();

    /**
     * Guards painting so that only one thread paints the grid at a time.
     */
    transient Object __paintLock = new Object();

    private AccessibleGrid _accessibleGrid;
    private boolean _accessibleGridCreated;

    /**
     * Creates a grid that uses the NullTwoDDataSource, the UI's default
     * painter and the NullInputHandler.
     */
    public Grid()
    {
        this(null);
    }

    /**
     * Creates a grid that uses the UI's default painter and the
     * NullInputHandler. If the data source value is null, it uses
     * NullTwoDDataSource.
     * 
     * @param ds The data source. If the value of this  <code>ds</code> is
     *       <code>null</code>, this method uses 
     *       <code>NullTwoDDataSource</code> 
     */
    public Grid(TwoDDataSource ds)
    {
        this(
         ds, (Painter)null,
         (CellInputHandler)NullInputHandler.getCellInputHandler());
    }

    /**
     * Creates a grid that contains the specified painter and
     * input handler for each column. If the data source value is null,
     * it uses NullTwoDDataSource.
     * 
     * @param ds The data source. If the value of this <code>ds</code> is
     *       <code>null</code>, this method uses 
     *       <code>NullTwoDDataSource</code> 
     * @param painter The default cell painter for each column in the grid
     * @param inputHandler The default cell input handler for each column in the grid
     */
    public Grid(
        TwoDDataSource ds,
        CellPainter painter,
        CellInputHandler inputHandler)
    {
        // The painter is passed on as null and replaced by an adapter for the cell painter.
        this(ds, (Painter)null, inputHandler);
        setDefaultCellPainter(painter);
    }

    /**
     * Creates a grid that contains the specified painter and
     * input handler for each column. If the data source value is null,
     * it uses NullTwoDDatasource.
     * 
     * @param ds The data source. If the value of this <code>ds</code> is
     *          <code>null</code>, this method uses 
     *          <code>NullTwoDDataSource</code> 
     * @param painter The default painter for each column in the grid
     * @param inputHandler The default input handler for each column in the grid
     */
    public Grid(
        TwoDDataSource ds,
        Painter painter,
        CellInputHandler inputHandler)
    {
        // A null data source becomes NullTwoDDataSource so that _dataSource is never null. The
        // listener is registered before the geometry managers are sized from the source.
        if (ds == null)
            ds = NullTwoDDataSource.getTwoDDataSource();
        super.setLayout(null);
        _dataSource = ds;
        _defaultPainter = painter;
        _defaultInputHandler = inputHandler;
        _dsListener = new DSListen(this);
        _dataSource.addDataSourceListener(_dsListener);
        _scrollByColumn = true;
        _scrollByRow = true;
        _drawFocusCellHighlite = true;
        setHorizontalSeparatorsVisible(true);
        setVerticalSeparatorsVisible(true);

        _columnGM = new GeometryManager(_dataSource.getColumnCount());
        // Only the column manager takes the reading direction; rows are laid out the same in both
        // directions.
        _columnGM.setReadingDirection(getActualReadingDirection());
        _rowGM = new GeometryManager(_dataSource.getRowCount());

        enableEvents(
            AWTEvent.CONTAINER_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK
            | AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK
            | AWTEvent.MOUSE_MOTION_EVENT_MASK);
        // The UI is installed last, so it sees all fields set.
        updateUI(Grid.class);
    }

    Cell __getCellAt(int x, int y)
    {
        int col = _columnGM.getItemAt(x);
        int row = _rowGM.getItemAt(y);
        if ((col >= 0) && (row >= 0))
            return new Cell(col, row);
        return null;
    }

    /**
     * Returns null for a cell that is not on screen. The rectangle is in canvas coordinates.
     */
    Rectangle __getCellRect(int col, int row)
    {
        if (isColumnOnScreen(col) && isRowOnScreen(row))
        {
            Rectangle r = new Rectangle();
            r.x = _getColumnX(col);
            r.y = _rowGM.getItemPosition(row);
            r.width = _columnGM.getItemSize(col);
            r.height = _rowGM.getItemSize(row);
            // With the overlay border shown, the first on-screen column and row are shrunk by the
            // border's left and top insets so the cell does not lie under the border.
            if (isOverlayBorderVisible())
            {
                // border insets need to be accounted for
                BorderPainter p =
                    ((GridUI)getUI()).getOverlayBorderPainter(
                        this);
                ImmInsets insets =
                    (p == null) ? null : p.getInsets(getPaintContext());
                if (col == getFirstColumnOnScreen() && insets != null)
                {
                    r.x += insets.left;
                    r.width -= insets.left;
                }

                if (row == getFirstRowOnScreen() && insets != null)
                {
                    r.y += insets.top;
                    r.height -= insets.top;
                }
            }
            return r;
        }
        return null;
    }

    Component __getEditControl()
    {
        return _editControl;
    }

    /**
     * Changes the focus cell without veto events or handler calls. Only the accessibility event
     * fires, and only when the cell really changes.
     */
    private void __setFocusCell(int col, int row)
    {
        int oldColFoc = _focusColumn;
        int oldRowFoc = _focusRow;
        if (col != oldColFoc || row != oldRowFoc)
        {
            _focusColumn = col;
            _focusRow = row;
            _fireActiveDescendantEvent(oldColFoc, oldRowFoc, _focusColumn, _focusRow);
        }
    }

    /**
     * Moves a cell right when columns are inserted at or before it. The Cell is changed in place
     * and returned. Example: inserting 2 columns at 3 moves a cell at 3 to 5 and leaves a cell at
     * 2 alone. A null cell stays null.
     */
    private Cell _addColumnsToCell(Cell cell, int indexStart, int count)
    {
        if (cell != null)
        {
            if (cell.column >= indexStart)
                cell.column += count;
        }
        return cell;
    }

    private Cell _addRowsToCell(Cell cell, int indexStart, int count)
    {
        if (cell != null)
        {
            if (cell.row >= indexStart)
                cell.row += count;
        }
        return cell;
    }

    /**
     * Applies a first column or row stored while the canvas size was still 0. Without one, if the
     * whole canvas fits in the view, it scrolls back to the first visible column or row. A zero
     * canvas dimension leaves that axis alone.
     */
    private void _checkForFirstColumnRow(Dimension canvasSize)
    {
        Dimension inner = getInnerSize();
        // column
        if (_firstColumn != -1)
        {
            // The pending column is applied only once the canvas has a width;
            // setFirstColumnOnScreen clears _firstColumn when it does.
            if (canvasSize.width != 0)
            {
                // check if the _firstColumn is still visible
                // if not, then find the next one
                if (!isColumnVisible(_firstColumn))
                    _firstColumn = getNextVisibleColumn(_firstColumn);

                setFirstColumnOnScreen(_firstColumn);
            }
        }
        else if (inner.width >= canvasSize.width && canvasSize.width != 0)
        {
            int i = getNextVisibleColumn(_FOCUS_INDEX_NONE);
            if (i != _FOCUS_INDEX_NONE)
                setFirstColumnOnScreen(i);
        }

        // row
        if (_firstRow != -1)
        {
            if (canvasSize.height != 0)
                setFirstRowOnScreen(_firstRow);
        }
        else if (inner.height >= canvasSize.height && canvasSize.height != 0)
        {
            int i = getNextVisibleRow(_FOCUS_INDEX_NONE);
            if (i != _FOCUS_INDEX_NONE)
                setFirstRowOnScreen(i);
        }
    }

    // Check the MouseEvent to see if we are near any edge where we
    // should scroll for selection or input handling

    private void _checkScroller(MouseEvent mouseEvent)
    {
        // Auto-scrolls a selection drag when the mouse comes within half an average column width
        // of the left or right edge, or half an average row height of the top or bottom. Example:
        // 5 columns totalling 500 give an average of 100 and a zone of 50; with a view 400 wide, x
        // < 50 scrolls left and x > 350 scrolls right.
        GridAutoScroller scroller = GridAutoScroller.getAutoScroller();
        boolean hscroll = false;
        boolean vscroll = false;
        boolean left = false;
        boolean up = false;

        int x = mouseEvent.getX();
        int innerw = getInnerSize().width;
        int colCount = getColumnCount();
        // With no columns the zone is 0, so only a mouse past the view's edge scrolls.
        int colavg =
            (colCount == 0) ? 0
             : _columnGM.getTotalItemSize() / colCount;
        int diff = colavg / 2;
        if (x < diff)
        {
            hscroll = true;
            left = true;
        }
        else if (x > innerw - diff)
        {
            hscroll = true;
            left = false;
        }

        int y = mouseEvent.getY();
        int innerh = getInnerSize().height;
        int rowCount = getRowCount();
        int rowavg =
            (rowCount == 0) ? 0
             : _rowGM.getTotalItemSize() / rowCount;
        diff = rowavg / 2;
        if (y < diff)
        {
            vscroll = true;
            up = true;
        }
        else if (y > innerh - diff)
        {
            vscroll = true;
            up = false;
        }

        // Any move out of every edge zone stops a running auto-scroll.
        if (!(vscroll | hscroll))
            scroller.cancel();
        else
            scroller.schedule(this, hscroll, left, vscroll, up);
    }

    private void _columnsAdded(int start, int count)
    {
        if (_cellPainters != null)
            _cellPainters.addItems(start, count);

        if (_painters != null)
            _painters.addItems(start, count);

        if (_cellInputHandlers != null)
            _cellInputHandlers.addItems(start, count);
    }

    private void _columnsRemoved(int start, int count)
    {
        if (_cellPainters != null)
            _cellPainters.removeItems(start, count);

        if (_painters != null)
            _painters.removeItems(start, count);

        if (_cellInputHandlers != null)
            _cellInputHandlers.removeItems(start, count);
    }

    /**
     * Returns the view index, not the data-source index, of the viewCol-th visible column; callers
     * still pass the result through convertVIndexToDSIndex. It counts visible columns in view
     * order until viewCol + 1 of them have been seen. Example: four columns with view index 1
     * hidden and viewCol 1: i = 0 counts, i = 1 is skipped, i = 2 counts, the loop leaves i at 3,
     * and 2 is returned. viewCol must be below the visible column count, since the loop stops only
     * once that many visible columns have been counted.
     */
    private int _convertVisibleColumnIndexToColumnIndex(int viewCol)
    {
        // When no column is hidden, the n-th visible column is simply view index n, so the walk is
        // skipped.
        if (getVisibleColumnCount() == getColumnCount())
            return viewCol;
        int i = 0, cnt = -1;
        while (cnt < viewCol)
        {
            int cIndex = _columnGM.convertVIndexToDSIndex(i);
            if (_columnGM.isItemVisible(cIndex))
                cnt++;
            i++;
        }
        return --i;
    }

    /**
     * Row twin of _convertVisibleColumnIndexToColumnIndex. It returns a view index and needs
     * viewRowIndex below the visible row count.
     */
    private int _convertVisibleRowIndexToRowIndex(int viewRowIndex)
    {
        if (getVisibleRowCount() == getRowCount())
            return viewRowIndex;
        int i = 0, cnt = -1;
        while (cnt < viewRowIndex)
        {
            int rMarker = _rowGM.convertVIndexToDSIndex(i);
            if (_rowGM.isItemVisible(rMarker))
                cnt++;
            i++;
        }
        return --i;
    }

    /**
     * The edit state is read and _editControl cleared under the grid lock, so a second call
     * returns at once. Removing the component happens outside the lock. A call with no edit
     * control or no focus column does nothing.
     */
    private void _doneEditing(boolean validate)
    {
        Component c;
        int col, row;
        synchronized (this)
        {
            c = _editControl;
            col = _focusColumn;
            row = _focusRow;
            if (c == null || col == _FOCUS_INDEX_NONE)
                return;
            // Set before focus moves and before the control is removed, so focusLost and the
            // COMPONENT_REMOVED branch of processContainerEvent do not start another commit while
            // this one is running.
            _removing = true;

            // take the focus back from the edit control
            requestFocus();

            CellInputHandler cih = getColumnCellInputHandler(col);
            if (validate)
            {
                Object commit = cih.commitEdit(this, col, row);
                // The value from commitEdit is written to the data source only when the handler
                // reports the cell as dirty; an unchanged edit leaves the data alone.
                if (cih.isDirty(this, col, row))
                    getDataSource().setData(col, row, commit);
            }
            else
                cih.cancelEdit(this, col, row);
            _editControl = null;
        }
        c.setVisible(false);
        c.removeKeyListener(_getKeyListener());
        c.removeFocusListener(_getFocusListener());
        remove(c);
        // The "cell edited" event follows both commit and cancel; listeners cannot tell them apart
        // from the event id.
        _removing = false;
        // cell edited
        fireCellEvent(col, row, 2020);
    }

    /**
     * Nothing fires when accessAccessibleContext returns null. The old and new accessible children
     * are looked up from the cell indexes, which may be -1.
     */
    private void _fireActiveDescendantEvent(int oldColFoc, int oldRowFoc,
                                           int newColFoc, int newRowFoc) 
    { 
      AccessibleContext ac = accessAccessibleContext(); 
      if(ac != null)  
      {  
          AccessibleGrid agrid = (AccessibleGrid)ac;
          int oldindex = agrid.getAccessibleIndexAt(oldColFoc, oldRowFoc); 
          int newindex = agrid.getAccessibleIndexAt(newColFoc, newRowFoc); 
          agrid.firePropertyChange(AccessibleContext.ACCESSIBLE_ACTIVE_DESCENDANT_PROPERTY, 
                             agrid.getAccessibleChild(oldindex),agrid.getAccessibleChild(newindex)); 
      } 
    } 

    private void _fireSelectionProperty()
    {
        AccessibleContext ac = accessAccessibleContext();
        if (ac != null)
        {
            ac.firePropertyChange(
                AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY,
                Boolean.FALSE, Boolean.TRUE);
        }
    }

    private void _fireVisibleDataProperty()
    {
        AccessibleContext ac = accessAccessibleContext();
        if (ac != null)
        {
            ac.firePropertyChange(
                AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                Boolean.FALSE, Boolean.TRUE);
        }
    }

    // get the area that represents a Column

    private Rectangle _getColumnRect(int colIndex)
    {
        Point p = getCanvasOrigin();
        Dimension d = getInnerSize();
        Rectangle r = new Rectangle();
        r.x = _getColumnX(colIndex);
        r.y = -p.y;
        r.width = _columnGM.getItemSize(colIndex);
        r.height = d.height;
        return r;
    }

    private int _getColumnX(int col)
    {
        int i = _columnGM.getItemPosition(col);

        // Only for RTL adjust for a single separator
        if ((getActualReadingDirection() == 2))
        {
            if (getVerticalSeparatorsVisible())
                i += _vpWidth;
        }

        return i;
    }

    // Single shared focus adapter that listens for the edit control
    // losing focus.

    private FocusAdapter _getFocusListener()
    {
        // One shared adapter is kept, so the same instance that was added can be removed from the
        // edit control.
        if (_focusListener == null)
            _focusListener = new EditFocus(this);
        return _focusListener;
    }

    private GridKeyAdapter _getKeyListener()
    {
        if (_keyAdapter == null)
            _keyAdapter = new GridKeyAdapter(this);
        return _keyAdapter;
    }

    // get the area that represents a Row

    private Rectangle _getRowRect(int rowIndex)
    {
        Point p = getCanvasOrigin();
        Dimension d = getInnerSize();
        Rectangle r = new Rectangle();
        r.x = -p.x;
        r.y = _rowGM.getItemPosition(rowIndex);
        r.width = d.width;
        r.height = _rowGM.getItemSize(rowIndex);
        return r;
    }

    private void _handleKeyPressed(KeyEvent ke)
    {
        if ((getVisibleColumnCount() == 0) || (getVisibleRowCount() == 0))
        {
            // nothing visible, don't handle any key events
            return;
        }

        // The focus cell's handler sees the key first; the navigator runs only if the handler did
        // not consume it.
        if (_focusColumn != _FOCUS_INDEX_NONE)
        {
            getColumnCellInputHandler(_focusColumn).keyPressed(
                ke, this, _focusColumn, _focusRow);
        }
        if (ke.isConsumed() == false)
        {
            // let the navigator handle keys the input handler did not consume
            _sendKeyToNavigator(ke);
        }
    }

    private void _handleKeyReleased(KeyEvent ke)
    {
        if ((getVisibleColumnCount() == 0) || (getVisibleRowCount() == 0))
        {
            // nothing visible, don't handle any key events
            return;
        }

        if (_focusColumn != _FOCUS_INDEX_NONE)
        {
            getColumnCellInputHandler(
                _focusColumn)
                .keyReleased(ke, this, _focusColumn, _focusRow);
        }
    }

    private void _handleKeyTyped(KeyEvent ke)
    {
        if ((getVisibleColumnCount() == 0) || (getVisibleRowCount() == 0))
        {
            // nothing visible, don't handle any key events
            return;
        }

        if (_focusColumn != _FOCUS_INDEX_NONE)
        {
            getColumnCellInputHandler(_focusColumn).keyTyped(
                ke, this, _focusColumn, _focusRow);
        }
    }

    private void _handleMouseClicked(
        MouseEvent me,
        Cell cell,
        CellInputHandler cih)
    {
        if (cell != null)
        {
            Point p = getCanvasOrigin();
            int tx = -p.x - getColumnPosition(cell.column);
            int ty = -p.y - getRowPosition(cell.row);
            // The handler gets coordinates relative to the cell's top-left corner. The event is
            // moved back afterwards because the same event object goes on through the rest of the
            // dispatch. Example: event x 120 with origin x -200 is canvas x 320; a column at 300
            // makes the handler see x 20.
            me.translatePoint(tx, ty);
            cih.mouseClicked(me, this, cell.column, cell.row);
            me.translatePoint(-tx, -ty);
        }
    }

    private void _handleMouseDragged(
        MouseEvent me,
        Cell cell,
        CellInputHandler cih)
    {
        // Drag events go to the handler of the cell where the press started, not the cell under
        // the mouse, until the release.
        if (_mouseGrabCell != null)
        {
            int col = _mouseGrabCell.column;
            int row = _mouseGrabCell.row;
            cih = getColumnCellInputHandler(col);
            Point p = getCanvasOrigin();
            int tx = -p.x - getColumnPosition(col);
            int ty = -p.y - getRowPosition(row);
            me.translatePoint(tx, ty);
            cih.mouseDragged(me, this, col, row);
            me.translatePoint(-tx, -ty);
            // Drag selection and auto-scroll happen only when the handler did not consume the
            // drag.
            if (me.isConsumed() == false)
            {
                // shift, ctrl and meta suppress drag selection
                int typeOfSelection =
                    me.getModifiers() & (InputEvent.SHIFT_MASK
                                         | InputEvent.CTRL_MASK
                                         | InputEvent.META_MASK);
                if (typeOfSelection != 0)
                {
                    // ignore
                }
                else if (cell != null)
                {
                    // select from anchor to current location
                    freezeRepaints();
                    try
                    {
                        GridSelection gs = getGridSelection();
                        // The pair _lastColumn and _lastRow is updated under _scrollLock together
                        // with the selection, so growSelection always sees a matching range end.
                        synchronized (_scrollLock)
                        {
                            gs.selectCellRange(
                                col, row, cell.column, cell.row);
                            _lastColumn = cell.column;
                            _lastRow = cell.row;
                        }
                    }
                    finally
                    {
                        unfreezeRepaints();
                    }
                }
            }
        }
        if (me.isConsumed() == false)
        {
            _checkScroller(me);
        }
    }

    private void _handleMouseEntered(
        MouseEvent me,
        Cell cell,
        CellInputHandler cih)
    {
        _moveCell = cell;
        if (_moveCell != null)
        {
            Point p = getCanvasOrigin();
            int tx = -p.x - getColumnPosition(_moveCell.column);
            int ty = -p.y - getRowPosition(_moveCell.row);
            me.translatePoint(tx, ty);
            cih.mouseEntered(me, this, _moveCell.column, _moveCell.row);
            me.translatePoint(-tx, -ty);
        }
    }

    private void _handleMouseExited(
        MouseEvent me,
        Cell cell,
        CellInputHandler cih)
    {
        if (_moveCell != null)
        {
            cih = getColumnCellInputHandler(_moveCell.column);
            Point p = getCanvasOrigin();
            int tx = -p.x - getColumnPosition(_moveCell.column);
            int ty = -p.y - getRowPosition(_moveCell.row);
            me.translatePoint(tx, ty);
            cih.mouseExited(me, this, _moveCell.column, _moveCell.row);
            me.translatePoint(-tx, -ty);
        }
    }

    private void _handleMouseMoved(
        MouseEvent me,
        Cell cell,
        CellInputHandler cih)
    {
        // if the mouseMoved cell is different, send exit and enter
        // events to the affected input handlers
        int x, y, curCol, curRow, oldCol, oldRow;
        x = me.getX(); // get the current location of the mouse
        y = me.getY();
        curCol = curRow = oldCol = oldRow = -1;
        if (cell != null)
        {
            curCol = cell.column;
            curRow = cell.row;
        }
        if (_moveCell != null)
        {
            oldCol = _moveCell.column;
            oldRow = _moveCell.row;
        }
        Point p = getCanvasOrigin();
        Cell oldCell = _moveCell;

        // When the mouse crosses into a different cell, the old cell's handler gets a synthetic
        // exit and the new one an enter, each in its own cell coordinates. Both are built from
        // this event's time, modifiers and clicks.
        if (curCol != oldCol || curRow != oldRow)
        {
            if (oldCell != null)
            {
                MouseEvent exitMe =
                    new MouseEvent(
                        this, MouseEvent.MOUSE_EXITED, me.getWhen(),
                        me.getModifiers(),
                        x - p.x - getColumnPosition(oldCol),
                        y - p.y - getRowPosition(oldRow),
                        me.getClickCount(), me.isPopupTrigger());
                getColumnCellInputHandler(oldCol).mouseExited(
                         exitMe, this, oldCol, oldRow);
            }
            if (cell != null)
            {
                MouseEvent enterMe =
                    new MouseEvent(
                        this, MouseEvent.MOUSE_ENTERED, me.getWhen(),
                        me.getModifiers(),
                        x - p.x - getColumnPosition(curCol),
                        y - p.y - getRowPosition(curRow),
                        me.getClickCount(), me.isPopupTrigger());
                getColumnCellInputHandler(curCol).mouseEntered(
                     enterMe, this, curCol, curRow);
            }
            // _moveCell is updated only after the exit was sent, since the exit needs the old
            // cell's indexes.
            _moveCell = cell;
        }
        if (_moveCell != null)
        {
            int tx = -p.x - getColumnPosition(_moveCell.column);
            int ty = -p.y - getRowPosition(_moveCell.row);
            me.translatePoint(tx, ty);
            cih.mouseMoved(me, this, _moveCell.column, _moveCell.row);
            me.translatePoint(-tx, -ty);
        }
    }

    private void _handleMousePressed(
        MouseEvent me,
        Cell cell,
        CellInputHandler cih)
    {
        // Only the left button takes keyboard focus and changes the selection; other buttons are
        // passed to the handler alone.
        boolean bLeftButton =
            (me.getModifiers() & InputEvent.BUTTON1_MASK) != 0;
        // Presses on the border outside the inner area are ignored completely, without grabbing a
        // cell.
        boolean success = getInnerBounds().contains(me.getX(), me.getY());
        if (!success)
        {
            return;
        }
        freezeRepaints();
        try
        {
            if (bLeftButton)
            {
                // only the left button takes the focus
                requestFocus();
            }
            // The grab is set even when no cell was hit; it is null then, so no drag selection
            // follows.
            _mouseGrabCell = cell;
            if (cell != null)
            {
                Point p = getCanvasOrigin();
                int tx = -p.x - getColumnPosition(cell.column);
                int ty = -p.y - getRowPosition(cell.row);
                me.translatePoint(tx, ty);
                cih.mousePressed(me, this, cell.column, cell.row);
                me.translatePoint(-tx, -ty);
                if (me.isConsumed() == false && bLeftButton)
                {
                    GridSelection gs = getGridSelection();

                    // Shift extends from the anchor to the pressed cell without moving the anchor;
                    // the pressed cell becomes the anchor only when there was none.
                    if (me.isShiftDown())
                    {
                        if (_anchorCell == null)
                            _anchorCell = cell;
                        gs.selectCellRange(
                            cell.column, cell.row, _anchorCell.column,
                            _anchorCell.row);
                    }
                    else
                    {
                        // the menu shortcut key toggles the cell
                        int ctrlM =
                            Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
                        // The platform's menu shortcut key toggles only the pressed cell and keeps
                        // the rest of the selection. A plain press selects the single cell. Both
                        // make it the new anchor.
                        if ((ctrlM & me.getModifiers()) != 0)
                        {
                            // check to see if already selected
                            if (gs.isCellSelected(cell.column, cell.row))
                            {
                                gs.removeCellFromSelection(
                                    cell.column, cell.row);
                            }
                            else
                                gs.addCellToSelection(cell.column, cell.row);
                        }
                        else
                            gs
                            .selectCellRange(
                                cell.column, cell.row, cell.column, cell.row);

                        _anchorCell = cell;
                    }
                    // The press is consumed once the grid handled the selection, so later
                    // processing treats it as handled.
                    me.consume();
                }
            }
        }
        finally
        {
            unfreezeRepaints();
        }
    }

    private void _handleMouseReleased(
        MouseEvent me,
        Cell cell,
        CellInputHandler cih)
    {
        // Auto-scroll stops on every release, even when no cell was grabbed.
        GridAutoScroller.getAutoScroller().cancel();
        if (_mouseGrabCell != null)
        {
            int col = _mouseGrabCell.column;
            int row = _mouseGrabCell.row;
            cih = getColumnCellInputHandler(col);
            Point p = getCanvasOrigin();
            int tx = -p.x - getColumnPosition(col);
            int ty = -p.y - getRowPosition(row);
            me.translatePoint(tx, ty);
            // The release goes to the handler of the grabbed cell even if the mouse is now over
            // another cell or outside the cells.
            cih.mouseReleased(me, this, col, row);
            me.translatePoint(-tx, -ty);
            _mouseGrabCell = null;
        }
    }

    // check to see if a column is completely on the screen

    private boolean _isColumnCompletelyOnScreen(int col)
    {
        // The left edge must lie within the view. A column wider than the view counts as complete
        // once its left edge is in, since it can never fit fully. Example: view 0 to 300, column
        // at 250 and 100 wide: the right edge 350 is past 300 and 100 < 300, so the column is not
        // complete.
        Point p = getCanvasOrigin();
        Dimension d = getInnerSize();
        int x = _columnGM.getItemPosition(col);
        int columnWidth = _columnGM.getItemSize(col);
        // we want the column to be completely on the screen
        // first make the x point positive and relative to window 0
        p.x = -p.x;
        if (x >= p.x && x <= p.x + d.width)
        {
            // see if the bounds extend past the column lines
            if ((x + columnWidth) > (p.x + d.width) && (columnWidth < d.width))
            {
                // column is not 100% inside the visible area and is not wider
                // than the visible area
                return false;
            }
            else
            {
                // we are okay here!
                return true;
            }
        }
        else
        {
            // column offset off screen
            return false;
        }
    }

    // check to see if a row is completely on the screen

    private boolean _isRowCompletelyOnScreen(int row)
    {
        // Same rule as for columns: the top must be inside the view, and a row taller than the
        // view counts as complete once its top is in.
        Point p = getCanvasOrigin();
        Dimension d = getInnerSize();
        int y = _rowGM.getItemPosition(row);
        int rowHeight = _rowGM.getItemSize(row);
        // we want the row to be completely on the screen
        // first make the y point positive and relative to window 0
        p.y = -p.y;
        if (y >= p.y && y <= p.y + d.height)
        {
            // the top is inside; check whether the bottom
            // extends past the edge
            if ((y + rowHeight) > (p.y + d.height)
                 && (rowHeight < d.height))
            {
                // row is not 100% inside the visible area and is not taller
                // than the visible area
                return false;
            }
            else
            {
                // we are okay here!
                return true;
            }
        }
        else
        {
            // row offset off screen
            return false;
        }
    }

    // move the edit control to its new location

    private void _moveEditControl()
    {
        // The handler's bounds are relative to the cell. They are moved into canvas coordinates
        // and then into view coordinates by adding the origin, which is zero or negative. If the
        // handler gives none, the whole cell rectangle is used.
        if (_editControl == null)
            return;
        // ask the input handler for the position of the edit control
        // within its cell
        Rectangle cellB =
            getColumnCellInputHandler(_focusColumn).getEditControlBounds(
                this, _focusColumn, _focusRow);
        if (cellB != null)
        {
            cellB.x += _getColumnX(_focusColumn);
            cellB.y += _rowGM.getItemPosition(_focusRow);
        }
        else
            cellB = __getCellRect(_focusColumn, _focusRow);

        Point p = getCanvasOrigin();

        // A cell that is not on screen hides the edit control instead of placing it outside the
        // view.
        if (cellB == null)
        {
            _editControl.setVisible(false);
        }
        else
        {
            cellB.x += p.x;
            cellB.y += p.y;

            _editControl.setBounds(cellB.x, cellB.y, cellB.width, cellB.height);
            _editControl.setVisible(true);
            _editControl.validate();
            _editControl.repaint();
        }
    }

    /**
     * The first and last column and row under the clip are found. A clip edge past the last item
     * falls back to the last visible column or row. Nothing is painted when any of the four view
     * indexes is negative.
     */
    private void _paintCells(PaintContext ctx, Graphics g)
    {
        Rectangle r = g.getClipBounds();
        // check if any cells are being viewed //

        int col1 = _columnGM.getItemAt(r.x);
        int row1 = _rowGM.getItemAt(r.y);
        // Determine the last cell in the view

        if (!((col1 == _FOCUS_INDEX_NONE) || (row1 == _FOCUS_INDEX_NONE)))
        {
            int viewCol1 = _columnGM.convertDSIndexToVIndex(col1);
            int viewRow1 = _rowGM.convertDSIndexToVIndex(row1);

            int col2;
            // Determine the last visible column

            col2 = _columnGM.getItemAt((r.x + r.width));
            if (col2 == _FOCUS_INDEX_NONE)
            {
                // this is the last visible view index
                col2 = getPreviousVisibleColumn(getColumnCount());
            }
            int viewCol2 = _columnGM.convertDSIndexToVIndex(col2);
            // Determine the last visible row

            int row2;
            row2 = _rowGM.getItemAt((r.y + r.height));
            if (row2 == _FOCUS_INDEX_NONE)
            {
                // this is the last visible view index
                row2 = getPreviousVisibleRow(getRowCount());
            }
            int viewRow2 = _rowGM.convertDSIndexToVIndex(row2);
            if (((viewCol1 < 0) || (viewRow1 < 0))
                 || ((viewCol2 < 0) || (viewRow2 < 0)))
                return;
            // The column under the clip's left edge can have a larger view index than the one
            // under its right edge, for example when columns run right to left. The three XORs
            // swap the two values without a temporary, so 5 and 2 become 2 and 5 and the loop
            // below still runs from the lower view index upward. Rows are never swapped here.
            if (viewCol1 > viewCol2)
            {
                viewCol1 = viewCol1 ^ viewCol2;
                viewCol2 = viewCol1 ^ viewCol2;
                viewCol1 = viewCol1 ^ viewCol2;
            }
            for (int i = viewCol1; i <= viewCol2; ++i)
            {
                int ci = _columnGM.convertVIndexToDSIndex(i);
                if (!_columnGM.isItemVisible(ci))
                {
                    continue;
                }
                _paintColumn(ctx, g, r, ci, viewRow1, viewRow2);
            }
            // paint horizontal and vertical grid line separators
            // if they exist
            viewRow1 = viewRow1 == 0 ? viewRow1 : viewRow1 - 1;
            viewCol1 = viewCol1 == 0 ? viewCol1 : viewCol1 - 1;
            // The row and column starts were stepped back by one, but never below 0. Separator
            // lines are painted at the far edge of each row or column, so the line bordering the
            // first painted cell belongs to the previous one and can still fall inside the clip.
            _paintVerticalGridLines(
                ctx, g, r, viewRow1, viewRow2, viewCol1, viewCol2);
            _paintHorizontalGridLines(
                ctx, g, r, viewCol1, viewCol2, viewRow1, viewRow2);
            // paint focus cell
            paintFocusCell(ctx, g);
        }
    }

    /**
     * A single paint context is reused for all cells of the column by rebinding it to each cell.
     * Print graphics get a print context instead.
     */
    private void _paintColumn(
        PaintContext ctx,
        Graphics g,
        Rectangle clip,
        int col,
        int row1,
        int row2)
    {
        Shape last = g.getClip();
        getGridSelection();
        Painter p = getColumnPainter(col);
        PaintContext nctx = null;
        if (!(g instanceof PrintGraphics))
            nctx = new CellPaintContext(this, ctx, -1, -1);
        else
            nctx = new CellPrintPaintContext(this, ctx, -1, -1);

        int x = _getColumnX(col);
        int width = _columnGM.getItemSize(col);
        for (int i = row1; i <= row2; ++i)
        {
            int row = _rowGM.convertVIndexToDSIndex(i);
            if (!_rowGM.isItemVisible(row))
            {
                continue;
            }
            int y = _rowGM.getItemPosition(row);
            int height = _rowGM.getItemSize(row);
            // The clip is reset to the caller's clip before each cell is clipped again, so each
            // cell is clipped to itself alone. The caller's clip is restored at the end.
            g.setClip(last);
            g.clipRect(x, y, width, height);
            ((CellPaintContext)nctx).setCell(col, row);
            Color bg = ((CellPaintContext)nctx).getPaintBackground();
            // No background fill is done when the appearance gives no background color.
            if (bg != null)
            {
                g.setColor(bg);
                g.fillRect(x, y, width, height);
            }
            g.setColor(((CellPaintContext)nctx).getPaintForeground());
            g.setFont(((CellPaintContext)nctx).getPaintFont());
            ImmInsets insets =
                ((CellPaintContext)nctx).getAppearance().getInsets();
            BorderPainter bp =
                ((CellPaintContext)nctx).getAppearance().getBorderPainter();
            // A border painter paints over the full cell, and its insets are added to the
            // appearance's insets. Example: appearance left 2 and border left 1 put the content
            // painter at x + 3, with a width reduced by both left and right insets.
            if (bp != null)
            {
                bp.paint((PaintContext)nctx, g, x, y, width, height);
                ImmInsets newInsets = bp.getInsets((PaintContext)nctx);
                insets =
                    new ImmInsets(
                        insets.top + newInsets.top, insets.left + newInsets.left,
                        insets.bottom + newInsets.bottom, insets.right + newInsets.right);
            }
            p.paint(
                (PaintContext)nctx, g, x + insets.left, y + insets.top,
                width - (insets.left + insets.right),
                height - (insets.top + insets.bottom));
        }
        g.setClip(last);
    }

    /**
     * Painting is serialized on __paintLock, so screen and print painting never run at the same
     * time for one grid.
     */
    private void _paintGrid(PaintContext cpc, Graphics g)
    {
        // only one thread paints the grid at any given time
        synchronized (__paintLock) {
          if ((getVisibleColumnCount() != 0) && (getVisibleRowCount() != 0))
          {
              // only bother painting the cells if there are some visible
              _paintCells(cpc, g);
          }

          // The overlay border is left out when printing.
          if (isOverlayBorderVisible() & !(g instanceof PrintGraphics))
          {
              Painter overlayPainter =
                  ((GridUI)getUI()).getOverlayBorderPainter(
                      this);
              if (overlayPainter != null)
              {
                  Dimension d = getInnerSize();
                  Point p = getCanvasOrigin();
                  overlayPainter.paint(
                      cpc, g, -p.x, -p.y, d.width, d.height);
              }
          }
        } // synchronized
    }

    /* Paints the horizontal separators. If the vertical separators are
 * visible, the horizontal lines are widened to cover them.
 */

    private void _paintHorizontalGridLines(
        PaintContext ctx,
        Graphics g,
        Rectangle r,
        int col1,
        int col2,
        int row1,
        int row2)
    {
        // Runs when either separator kind is visible. Hidden horizontal separators still leave the
        // bottom line painted, since row1 and row2 are narrowed to the last row below.
        if (!getHorizontalSeparatorsVisible() && !getVerticalSeparatorsVisible())
            return;

        Painter p = getHorizontalSeparatorPainter();
        if (p == null)
            return;
        int thickness = p.getPreferredSize(ctx).height;

        // only the bottom line is painted when horizontal separators are hidden
        if (!getHorizontalSeparatorsVisible())
            row1 = row2 = getRowCount() - 1;
        // Determine the endpoints in the column view index
        int x0 = _getColumnX(_columnGM.convertVIndexToDSIndex(col1));

        // x1 is a length, not an end coordinate: the last column's right edge minus x0, plus one.
        // Example: x0 = 100 and a last column at 300 that is 80 wide give x1 = 281.
        int x1GM = _columnGM.convertVIndexToDSIndex(col2);
        int x1 =
            (_getColumnX(x1GM) + _columnGM.getItemSize(x1GM)) - x0 + 1;

        // With vertical separators shown, each horizontal line is widened by one vertical
        // separator width on both ends, so the crossings are covered.
        if (getVerticalSeparatorsVisible())
        {
            Painter vp = getVerticalSeparatorPainter();
            if (vp != null)
            {
                int vw = vp.getPreferredSize(ctx).width;
                x0 -= vw;
                x1 += vw;
            }
        }

        for (int i = row1; i <= row2; ++i)
        {
            int row = _rowGM.convertVIndexToDSIndex(i);
            if (!_rowGM.isItemVisible(row))
            {
                continue;
            }
            // Each horizontal line sits directly below its row, at the row's position plus its
            // height.
            int y0 = _rowGM.getItemPosition(row);
            y0 += _rowGM.getItemSize(row);
            p.paint(ctx, g, x0, y0, x1, thickness);
        }
    }

    /* Paints the vertical separators. If the horizontal separators are
 * visible, the vertical lines are lengthened to cover them.
 */

    private void _paintVerticalGridLines(
        PaintContext ctx,
        Graphics g,
        Rectangle r,
        int row1,
        int row2,
        int col1,
        int col2)
    {
        // Vertical twin of _paintHorizontalGridLines. When the vertical separators are hidden,
        // only the line for the last column is painted.
        if (!(getVerticalSeparatorsVisible() || getHorizontalSeparatorsVisible()))
            return;

        // with reading direction 1 the line is painted after the column
        boolean paintAfterColumn = getActualReadingDirection() == 1;

        Painter p = getVerticalSeparatorPainter();
        if (p == null)
            return;
        int thickness = p.getPreferredSize(ctx).width;

        // only the last line is painted when vertical separators are hidden
        if (!getVerticalSeparatorsVisible())
            col1 = col2 = getColumnCount() - 1;

        // y1 is a length: the last row's bottom edge minus y0, plus one. It is widened below by
        // one horizontal separator height at each end when horizontal separators show.
        int y0 =
            _rowGM.getItemPosition(_rowGM.convertVIndexToDSIndex(row1));
        int y0GM = _rowGM.convertVIndexToDSIndex(row2);
        int y1 =
            (_rowGM.getItemPosition(y0GM) + _rowGM.getItemSize(y0GM))
             - y0 + 1;

        if (getHorizontalSeparatorsVisible())
        {
            Painter hp = getHorizontalSeparatorPainter();

            if (hp != null)
            {
                int hw = hp.getPreferredSize(ctx).height;
                y0 -= hw;
                y1 += hw;
            }
        }

        for (int i = col1; i <= col2; ++i)
        {
            int col = _columnGM.convertVIndexToDSIndex(i);
            if (!_columnGM.isItemVisible(col))
            {
                continue;
            }
            int x0 = _columnGM.getItemPosition(col);
            // Only with reading direction 1 does the line sit at the column's right edge;
            // otherwise it is painted at the column's left position.
            if (paintAfterColumn)
                x0 += _columnGM.getItemSize(col);
            p.paint(ctx, g, x0, y0, thickness, y1);
        }
    }

    /*
 * Process the cells to be removed from the grid.
 */
    private Cell _removeColumnsFromCell(Cell cell, int indexStart, int count)
    {
        // A cell inside the removed block moves to the first column after the block, which now has
        // index indexStart; it is clamped to the last column, or becomes null when no column is
        // left. A cell after the block shifts left by count. Example: removing 3 columns from 2
        // moves a cell at 3 to 2 and a cell at 6 to 3. The Cell is changed in place, and
        // getColumnCount must already reflect the removal.
        if (cell != null)
        {
            if (cell.column >= indexStart
                 && cell.column < indexStart + count)
            {
                // move the cell to the first column after the
                // removed block if possible.
                cell.column = indexStart;
                // check to see if this index is still valid

                if (cell.column >= getColumnCount())
                    cell.column = getColumnCount() - 1;
                if (cell.column < 0)
                    cell = null;
            }
            else if (cell.column >= indexStart + count)
                cell.column -= count;
        }
        return cell;
    }

    /*
 * Process the cells to be removed from the grid.
 */

    private Cell _removeRowsFromCell(Cell cell, int indexStart, int count)
    {
        // Row twin of _removeColumnsFromCell, with the same in-place change, clamp and null rules.
        if (cell != null)
        {
            if (cell.row >= indexStart && cell.row < indexStart + count)
            {
                // move the cell to the first row after the
                // removed block if possible.
                cell.row = indexStart;
                // check to see if this index is still valid
                if (cell.row >= getRowCount())
                    cell.row = getRowCount() - 1;
                if (cell.row < 0)
                    cell = null;
            }
            else if (cell.row >= indexStart + count)
                cell.row -= count;
        }
        return cell;
    }

    /**
     * Returns -1 when the column is already fully shown; otherwise it returns the column that
     * should become the first one on screen. A column before the current first column simply
     * becomes the first column. For a later column, it finds the leftmost column that still leaves
     * the target's right edge inside the view.
     */
    private int _scrollColumnIntoView(int item)
    {
        if (_isColumnCompletelyOnScreen(item))
            return _FOCUS_INDEX_NONE;

        int firstColumn = getFirstColumnOnScreen();
        int itemV = _columnGM.convertDSIndexToVIndex(item);
        int firstV = _columnGM.convertDSIndexToVIndex(firstColumn);

        if (itemV >= firstV)
        {
            // we have to scroll to the right using the following algorithm

            Dimension innerD = getInnerSize();
            int columnW = _columnGM.getItemPosition(item);
            int columnLen = _columnGM.getItemSize(item);

            // The right edge of the column, minus one and minus the view width, is the canvas
            // position that must be the view's left edge. Example: columns 100 wide, view 250,
            // column 5 at 500: 500 + 100 - 1 - 250 = 349, which lies in column 3.
            columnW = columnW + columnLen - 1 - innerD.width;
            item = _columnGM.getItemAt(columnW);

            // 349 falls inside column 3, which starts at 300. Starting there would leave column 3
            // partly cut, so the next visible column, 4 at 400, is used; the view 400 to 650 then
            // holds column 5 (500 to 600) completely.
            if (_columnGM.getItemPosition(item) != columnW)
                item = getNextVisibleColumn(item);

        }

        // otherwise the column itself becomes the first column
        return item;
    }

    /**
     * Row twin of _scrollColumnIntoView. It returns -1 when the row is fully shown, the row itself
     * when it lies above the first on-screen row, and otherwise the first row that keeps the
     * target's bottom edge in view.
     */
    private int _scrollRowIntoView(int item)
    {
        if (_isRowCompletelyOnScreen(item))
            return _FOCUS_INDEX_NONE;
        int firstRow = getFirstRowOnScreen();
        int itemV = _rowGM.convertDSIndexToVIndex(item);
        int firstV = _rowGM.convertDSIndexToVIndex(firstRow);

        if (itemV >= firstV)
        {
            // we have to scroll down using the following algorithm
            Dimension innerD = getInnerSize();
            int rowH = _rowGM.getItemPosition(item);
            int rowLen = _rowGM.getItemSize(item);
            // subtract one so the value is not exactly on the edge
            rowH = rowH + rowLen - 1 - innerD.height;
            item = _rowGM.getItemAt(rowH);
            if (_rowGM.getItemPosition(item) != rowH)
                item = getNextVisibleRow(item);
        }
        // otherwise the row itself becomes the first row
        return item;
    }

    /**
     * Handles navigation keys after the focus cell's handler declined them. Keys with Alt are left
     * for the frame. Unknown keys do nothing, and a navigator result of null or the same cell
     * changes nothing.
     */
    private void _sendKeyToNavigator(KeyEvent cke)
    {
        if ((cke.getModifiers() & InputEvent.ALT_MASK) != 0)
        {
            // if this is a alt key event ignore so frame can do necessary work
            return;
        }
        int keyCode = cke.getKeyCode();
        Cell oldFocus = getFocusCell();
        Cell newFocus = null;
        GridKeyNavigator navigator = getGridKeyNavigator();
        boolean selectKey = false;
        // changeAnchor is true only for Shift with no other modifier.
        boolean changeAnchor =
            (cke.getModifiers() == InputEvent.SHIFT_MASK);
        switch (keyCode)
        {
            case KeyEvent.VK_UP:
                newFocus = navigator.up(this, oldFocus, cke);
                break;
            case KeyEvent.VK_DOWN:
                newFocus = navigator.down(this, oldFocus, cke);
                break;
            case KeyEvent.VK_RIGHT:
                newFocus = navigator.right(this, oldFocus, cke);
                break;
            case KeyEvent.VK_LEFT:
                newFocus = navigator.left(this, oldFocus, cke);
                break;
            case KeyEvent.VK_PAGE_UP:
                newFocus = navigator.pageUp(this, oldFocus, cke);
                break;
            case KeyEvent.VK_PAGE_DOWN:
                newFocus = navigator.pageDown(this, oldFocus, cke);
                break;
            case KeyEvent.VK_HOME:
                newFocus = navigator.home(this, oldFocus, cke);
                break;
            case KeyEvent.VK_END:
                newFocus = navigator.end(this, oldFocus, cke);
                break;
            case KeyEvent.VK_TAB:
                newFocus = navigator.tab(this, oldFocus, cke, changeAnchor);
                break;
            case KeyEvent.VK_ENTER:
                newFocus = navigator.enter(this, oldFocus, cke, changeAnchor);
                break;
            // Space keeps the focus cell and toggles its selection instead of moving.
            case KeyEvent.VK_SPACE:
                // do selection
                newFocus = oldFocus;
                selectKey = true;
                break;
            default:
                // unhandled key, return    
                return;
        }
        // nothing to do if the newFocus is null
        if (!selectKey
             && (newFocus == null || newFocus.column == oldFocus.column
                  && newFocus.row == oldFocus.row))
            return;

        // cancel tool tips
        ToolTipManager.getToolTipManager().leave(this);
        processNewFocusCell(newFocus, cke, selectKey);
    }

    /**
     * Add a listener for <code>GridEvent</code>s of type
     * <code>GridEvent.CELL_SELECTING</code>,
     * <code>GridEvent.CELL_SELECTED</code>,
     * <code>GridEvent.CELL_DESELECTING</code> and
     * <code>GridEvent.CELL_DESELECTED</code>.
     * 
     * @param listener The listener to add
     */
    public synchronized void addCellSelectListener(GridCellSelectListener listener)
    {
        if (_cellSelectListeners == null)
            _cellSelectListeners = new ListenerManager();
        _cellSelectListeners.addListener(listener);
    }

    /**
     * Add a listener for <code>GridEvent</code>s of type
     * <code>GridEvent.COLUMN_SELECTING</code>,
     * <code>GridEvent.COLUMN_SELECTED</code>,
     * <code>GridEvent.COLUMN_DESELECTING</code> and
     * <code>GridEvent.COLUMN_DESELECTED</code>.
     * 
     * @param listener The listener to add
     */
    public synchronized void addColSelectListener(GridColSelectListener listener)
    {
        if (_colSelectListeners == null)
            _colSelectListeners = new ListenerManager();
        _colSelectListeners.addListener(listener);
    }

    /**
     * Add a listener for <code>GridEvent</code>s of type
     * <code>GridEvent.CELL_EDITING</code> and
     * <code>GridEvent.CELL_EDITED</code>.
     * 
     * <p>Note: Listeners can veto the start of an edit through the
     * <code>GridEvent.CELL_EDITING</code> event.
     * 
     * @param listener The listener to add
     */
    public synchronized void addEditListener(GridEditListener listener)
    {
        if (_editListeners == null)
            _editListeners = new ListenerManager();
        _editListeners.addListener(listener);
    }

    /**
     * Add a listener for <code>GridEvent</code>s of type
     * <code>GridEvent.FOCUS_CELL_CHANGING</code> and
     * <code>GridEvent.FOCUS_CELL_CHANGED</code>.
     * 
     * <p>Note: Listeners can veto the change in focus through the
     * <code>GridEvent.FOCUS_CELL_CHANGING</code> event.
     * 
     * @param listener The listener to add
     */
    public synchronized void addFocusListener(GridFocusListener listener)
    {
        if (_focusListeners == null)
            _focusListeners = new ListenerManager();
        _focusListeners.addListener(listener);
    }

    /**
     * The default sizes are fetched here, so they are stored by the time the grid is first laid
     * out.
     */
    public void addNotify()
    {
        super.addNotify();
        // instantiate the default row and column size if not 
        // instantiated //
        getDefaultRowHeight();
        getDefaultColumnWidth();
    }

    /**
     * Add a listener for <code>GridEvent</code>s of type
     * <code>GridEvent.ROW_SELECTING</code>,
     * <code>GridEvent.ROW_SELECTED</code>,
     * <code>GridEvent.ROW_DESELECTING</code> and
     * <code>GridEvent.ROW_DESELECTED</code>.
     * 
     * @param listener The listener to add
     */
    public synchronized void addRowSelectListener(GridRowSelectListener listener)
    {
        if (_rowSelectListeners == null)
            _rowSelectListeners = new ListenerManager();
        _rowSelectListeners.addListener(listener);
    }

    /**
     * Add a listener for <code>GridEvent</code>s of type
     * <code>GridEvent.COLUMN_SCROLLING</code>
     * <code>GridEvent.COLUMN_SCROLLED</code>,
     * <code>GridEvent.ROW_SCROLLING</code> and
     * <code>GridEvent.ROW_SCROLLED</code>.
     * 
     * <p>Note: Listeners can veto a scroll through the
     * <code>SCROLLING</code> events.
     * 
     * @param listener The listener to add
     */
    public synchronized void addScrollListener(GridScrollListener listener)
    {
        if (_scrollListeners == null)
            _scrollListeners = new ListenerManager();
        _scrollListeners.addListener(listener);
    }

    /**
     * The accessible grid must be attached before the accessible context is first created;
     * replacing one after creation throws IllegalStateException.
     */
    void attachAccessibleGrid(AccessibleGrid accGrid)
    {
      if(_accessibleGridCreated && _accessibleGrid != null)
          throw new IllegalStateException(
            "You must create an AccessibleGrid when you create the Grid object.");

      _accessibleGrid = accGrid;
    }

    public void attachHAdjustable(Adjustable adj) throws ScrollableException
    {
        _hAdjustable = adj;
    }

    public void attachVAdjustable(Adjustable adj) throws ScrollableException
    {
        _vAdjustable = adj;
    }

    /**
     * Cancels any editing operation without committing to the data source.
     */
    public void cancelCellEdit()
    {
        _doneEditing(false);
    }

    /**
     * Commit any active edit to the data source.
     */
    public void commitCellEdit()
    {
        _doneEditing(true);
    }

    /**
     * Creates the accessible grid
     * 
     */
    protected final AccessibleContext createAccessibleContext()
    {
        // An attached accessible grid is used if present; otherwise one is made with
        // createAccessibleGrid.
        if (_accessibleGrid == null)
            _accessibleGrid = createAccessibleGrid();
        _accessibleGridCreated = true;
        return _accessibleGrid;
    }

    /**
     * Creates the instance of the <code>AccessibleGrid</code>
     * class for use by an assistive technology.
     *
     * @return          a new AccessibleGrid for this grid
     */
    protected AccessibleGrid createAccessibleGrid()
    {
        return new AccessibleGrid(this);
    }

    public void detachAdjustable(Adjustable adj) throws ScrollableException 
    {
      if (adj == getHAdjustable()) 
      {
          _hAdjustable = null;
      } 
      else if (adj == getVAdjustable()) 
      {
          _vAdjustable = null;
      } 
      else 
      {
          super.detachAdjustable(adj);
      }
    } 

    /**
     * Returns true when a listener cancelled the event; callers then abort the action.
     */
    public final boolean fireCancelableCellEvent(int colIndex, int rowIndex, int type)
    {
        GridValidateEvent gve = new GridValidateEvent(this, type, colIndex, rowIndex);
        processEvent(gve);
        return gve.isCancelled();
    }

    public final boolean fireCancelableColumnEvent(int colIndex, int type)
    {
        GridValidateEvent gve = new GridValidateEvent(this, type, colIndex, -1);
        processEvent(gve);
        return gve.isCancelled();
    }

    public final boolean fireCancelableRowEvent(int rowIndex, int type)
    {
        GridValidateEvent gve = new GridValidateEvent(this, type, -1, rowIndex);
        processEvent(gve);
        return gve.isCancelled();
    }

    public final void fireCellEvent(int cIndex, int rIndex, int type)
    {
        GridEvent ge = new GridEvent(this, type, cIndex, rIndex);
        processEvent(ge);
    }

    public final void fireColumnEvent(int index, int type)
    {
        GridEvent ge = new GridEvent(this, type, index, -1);
        processEvent(ge);
    }

    public final void fireRowEvent(int index, int type)
    {
        GridEvent ge = new GridEvent(this, type, -1, index);
        processEvent(ge);
    }

    /**
     * Commits when the edit control loses focus, except while _doneEditing is already removing it.
     */
    void focusLost()
    {
        if (_removing == false)
        {
            commitCellEdit();
        }
    }

    public AccessibleGrid getAccessibleGrid()
    {
        return _accessibleGrid;
    }

    public AppearanceManager getAppearanceManager()
    {
        if (_appearanceManager == null)
        {
            _appearanceManager = new SingleAppearanceManager();
            _appearanceManager.setParent(this);
        }
        return _appearanceManager;
    }

    /**
     * Gets a paint context bound to a cell. This method is
     * similar to <code>getPaintContext</code> except that it adds cell-specific
     * data to the context.
     * 
     * @param column The column to which to bind this paint context
     * @param row The row to which to bind this paint context
     * @return The paint context for the cell described
     */
    public PaintContext getCellPaintContext(int column, int row)
    {
        return new CellPaintContext(this, getPaintContext(), column, row);
    }

    /**
     * Returns the paint state of a cell. The default implementation
     * returns the passed state unchanged; subclasses can override it.
     * 
     * @param state The current state of the cell
     * @param column The column of the cell
     * @param row The row of the cell
     * @return The paint state of the cell
     */
    protected int getCellPaintState(int state, int column, int row)
    {
        return state;
    }

    /**
     * Gets a print paint context bound to a cell. This method is
     * similar to <code>getPrintPaintContext</code>, except that it adds
     * cell-specific data to the context.
     * @param column The column to which to bind this paint context
     * @param row The row to which to bind this paint context
     * @param g The Graphics object
     * @return The new paint context
     */
    public PaintContext getCellPrintPaintContext(
        Graphics g,
        int column,
        int row)
    {
        return new CellPrintPaintContext(this, getPrintPaintContext(g), column, row);
    }

    /**
     * Returns the column grid's index (this is the data source's index)
     * for the column that contains the specified x coordinate.
     * 
     * @param x A coordinate within the grid that contains the column
     * @return The column grid's index, or <code>-1</code>
     * @see #getColumnPosition(int)
     * @see #getColumnWidth(int)
     */
    public int getColumnAt(int x)
    {
        return _columnGM.getItemAt(x);
    }

    /**
     * Returns the input handler for the specified column.
     * 
     * @param column The column for which to return the input handler
     * @return The cell input handler for the specified column
     * 
     * @see #setColumnCellInputHandler
     */
    public CellInputHandler getColumnCellInputHandler(int column)
    {
        // A column without its own handler falls back to the default handler.
        if (_cellInputHandlers != null)
        {
            CellInputHandler rval =
                (CellInputHandler)_cellInputHandlers.getData(column);
            if (rval != null)
                return rval;
        }
        return getDefaultInputHandler();
    }

    /**
     * Returns the cell painter for the specified column.
     * The more general painter mechanism should be used instead.
     * 
     * @param column The column for which to return the cell painter
     * @return The cell painter for the specified column
     * 
     * @see #setColumnCellPainter
     */
    public final CellPainter getColumnCellPainter(int column)
    {
        if (_cellPainters != null)
        {
            CellPainter rval = (CellPainter)_cellPainters.getData(column);
            if (rval != null)
                return rval;
        }
        return getDefaultCellPainter();
    }

    /**
     * Returns the number of columns in this grid.
     * 
     * @return The column count
     */
    public int getColumnCount()
    {
        return _dataSource.getColumnCount();
    }

    /**
     * Returns the painter for the specified column.
     * 
     * @param column The column for which to return the painter
     * @return The painter for the column
     * 
     * @see #setColumnPainter(int, Painter)
     * @see #getDefaultPainter()
     */
    public Painter getColumnPainter(int column)
    {
        if (_painters != null)
        {
            Painter rval = (Painter)_painters.getData(column);
            if (rval != null)
                return rval;
        }
        return getDefaultPainter();
    }

    /**
     * Returns the horizontal starting position of the specified column.
     * 
     * @param column The column for which to return the starting position
     * @return The starting position of the column
     * 
     * @see #getColumnAt(int)
     * @see #getColumnWidth(int)
     */
    public int getColumnPosition(int column)
    {
        return _columnGM.getItemPosition(column);
    }

    /**
     * Returns the visible index of the specified column.
     * 
     * @param column The column for which to return the visible index
     * @return The visible index of the column
     * 
     * @see #setColumnVisibleIndex(int, int)
     */
    public int getColumnVisibleIndex(int column)
    {
        return _columnGM.convertDSIndexToVIndex(column);
    }

    /**
     * Returns the width of the specified column.
     * 
     * @param column The column for which to return the width
     * @return The width of the column
     * 
     * @see #getColumnAt(int)
     * @see #getColumnPosition(int)
     * 
     * @see #setColumnWidth(int, int)
     */
    public int getColumnWidth(int column)
    {
        return _columnGM.getItemSize(column);
    }

    /**
     * Get the data source used by this grid.
     * 
     * @return The two-dimensional data source associated with this grid
     */
    public TwoDDataSource getDataSource()
    {
        return _dataSource;
    }

    /**
     * Returns the default cell painter for this grid. The more general
     * painter mechanism should be used instead.
     * 
     * @return The default cell painter
     * 
     * @see #setDefaultCellPainter
     */
    public final CellPainter getDefaultCellPainter()
    {
        return _defaultCellPainter;
    }

    /**
     * Returns the default column width for all columns in the grid.
     * This method returns the value that you set with 
     * <code>setDefaultColumnWidth</code>. If no value has been set,
     * the width is obtained from the UI.
     * 
     * @return The default width of the columns in the grid
     * 
     * @see #setDefaultColumnWidth
     */
    public int getDefaultColumnWidth()
    {
        // A default size of 0 means unset. The UI's width is then fetched, stored in the column
        // manager and the canvas invalidated, so later calls do not ask the UI again.
        int i = _columnGM.getDefaultItemSize();
        if (i == 0)
        {
            i = ((GridUI)getUI()).getDefaultColumnWidth(this);
            _columnGM.setDefaultItemSize(i);
            invalidateCanvas();
        }
        return i;
    }

    /**
     * Returns the default input handler for the grid.
     * 
     * @return CellInputHandler The default cell input handler for this grid
     * @see #setDefaultInputHandler
     */
    public CellInputHandler getDefaultInputHandler()
    {
        return _defaultInputHandler;
    }

    /**
     * Returns the default painter for this grid. If none has been set,
     * the UI's default painter is used.
     * 
     * @return The painter for the grid
     * @see #setDefaultPainter
     */
    public Painter getDefaultPainter()
    {
        if (_defaultPainter == null)
        {
            _defaultPainter = ((GridUI)getUI()).getDefaultPainter(this);
        }
        return _defaultPainter;
    }

    /**
     * Returns the default height for all rows in the grid.
     * This method returns the value that you set with 
     * <code>setDefaultRowHeight</code>. If no value has been set,
     * the height is obtained from the UI.
     * 
     * @return The default height for rows in this grid
     * 
     * @see #setDefaultRowHeight
     */
    public int getDefaultRowHeight()
    {
        int i = _rowGM.getDefaultItemSize();
        if (i == 0)
        {
            i = ((GridUI)getUI()).getDefaultRowHeight(this);
            _rowGM.setDefaultItemSize(i);
            invalidateCanvas();
        }
        return i;
    }

    /**
     * Checks whether the focus cell highlight is visible.
     * 
     * @return A <code>boolean</code> value that is <code>true</code> if 
     *      the cell highlight is visible, <code>false</code> otherwise
     * 
     * @see #setDrawFocusCellHighlite
     */
    public boolean getDrawFocusCellHighlite()
    {
        return _drawFocusCellHighlite;
    }

     /**
     * Returns the first visible column on the screen.
     * 
     * @return The first visible column
     * 
     * @see #getFirstRowOnScreen()
     * @see #setFirstColumnOnScreen(int)
     */
    public int getFirstColumnOnScreen()
    {
        // A pending first column, stored while the canvas had no width, wins over the column at
        // the current origin.
        if (_firstColumn != -1)
            return _firstColumn;
        Point pt = getCanvasOrigin();
        return _columnGM.getItemAt(-pt.x);
    }

    /**
     * Returns the first row shown on the screen.
     * 
     * @return The first visible row
     * 
     * @see #getFirstColumnOnScreen()
     * @see #setFirstRowOnScreen(int)
     */
    public int getFirstRowOnScreen()
    {
        if (_firstRow != -1)
            return _firstRow;
        Point pt = getCanvasOrigin();
        return _rowGM.getItemAt(-pt.y);
    }

    /**
     * Returns the current focus cell, which may or may not be on screen.
     * 
     * @return The current focus cell, or <code>null</code>
     * @see #requestFocus
     */
    public Cell getFocusCell()
    {
        // A new Cell is returned each time; changing it does not move the focus.
        if (_focusColumn == -1)
            return null;
        return new Cell(_focusColumn, _focusRow);
    }

    /**
     * Returns this grid's key navigator.
     * 
     * @return The grid's key navigator
     * 
     * @see #setGridKeyNavigator
     */
    public GridKeyNavigator getGridKeyNavigator()
    {
        if (_keyNavigator == null)
            _keyNavigator = StandardNavigator.getGridKeyNavigator();
        return _keyNavigator;
    }

    /**
     * Returns the selection model for this grid.
     * 
     * @return The selection model for the grid
     * @see #setGridSelection
     * @see oracle.ewt.grid.SingleSelection
     */
    public GridSelection getGridSelection()
    {
        if (_gridSelection == null)
        {
            _gridSelection = new SingleSelection();
            _gridSelection.setParent(this);
        }
        return _gridSelection;
    }

    public Adjustable getHAdjustable()
    {
        return _hAdjustable;
    }

    /**
     * When scrolling by column, the scrollbar range is the number of visible columns, not pixels.
     */
    protected int getHMaximum()
    {
        if (getScrollByColumn() == false)
            return super.getHMaximum();
        return getVisibleColumnCount();
    }

    /**
     * When scrolling by column, the scrollbar value is a column count. It is turned into the pixel
     * offset of that column's left edge, capped so the canvas's right end never pulls away from
     * the view's right edge. Example: canvas 1000 wide, view 300: max is -700. A column at 800
     * gives -origin = -800, which is below -700, so the offset returned is -700.
     */
    protected int getHOffsetOfValue(int value)
    {
        if (getScrollByColumn() == false)
            return super.getHOffsetOfValue(value);
        int origin;
        int col = _convertVisibleColumnIndexToColumnIndex(value);
        int colIndex = _columnGM.convertVIndexToDSIndex(col);
        origin = _columnGM.getItemPosition(colIndex);

        int cw = getCanvasSize().width;
        int iw = getInnerSize().width;
        int max = 0;
        // max stays 0 when the canvas fits in the view or either width is still 0. Every value
        // then maps to offset 0, because any column position past 0 is capped.
        if (cw > iw)
        {
            // fix to 0 for tiny case
            if (cw != 0 && iw != 0)
                max = iw - cw;
        }
        // if scrolled past the iw-cw, then cap
        if (-origin < max)
            origin = -max;
        return -origin;
    }

    /**
     * x is the canvas origin, so -x is the canvas pixel at the view's left edge. If a column
     * starts left of that pixel, it is partly scrolled off and the value counts the next one.
     * Example: columns 100 wide and x = -150: column 1 starts at 100, which is before 150, so the
     * value is 2.
     */
    protected int getHValueOfOffset(int x)
    {
        if (getScrollByColumn() == false)
            return super.getHValueOfOffset(x);
        // convert the canvas point to a column offset
        int col, colView;
        GeometryManager g = _columnGM;
        col = g.getItemAt(-x);
        colView = g.convertDSIndexToVIndex(col);
        // need to account for partial column
        if (col >= 0 && g.getItemPosition(col) < -x)
            colView++;

        return colView;
    }

    public final Separator getHorizontalSeparator()
    {
        return _horizontalSeparator;
    }

    public Painter getHorizontalSeparatorPainter()
    {
        if (_horizontalPainter == null)
            return NullPainter.getPainter();
        return _horizontalPainter;
    }

    public boolean getHorizontalSeparatorsVisible()
    {
        return _horizontalSeparatorsVisible;
    }

    public int getInvalidateFlags()
    {
        return super.getInvalidateFlags() | 0x4000;
    }

    /**
     * The minimum is one cell of default width and height.
     */
    public Dimension getMinimumSize()
    {
        return convertInnerToOuterSize(
            getDefaultColumnWidth(),
            getDefaultRowHeight());
    }

    /**
     * Returns the next visible column from a given column.
     *
     * @param column A grid column index. The TwoDDataSource column index is
     *       used, not the visual column index.
     * @return The next visible column after the one given or <tt>-1</tt> if there are none
     * @see #setColumnVisible(int, boolean)
     * @see #isColumnVisible(int)
     * @see #getPreviousVisibleColumn
     */
    public int getNextVisibleColumn(int column)
    {
        // Pass -1 to get the first visible column. The search runs in view order, but the result
        // is a data-source index; -1 means none.
        int viewIndex;
        if (column >= 0)
            viewIndex = _columnGM.convertDSIndexToVIndex(column);
        else
            viewIndex = column; // should be -1
        int numMarkers = getColumnCount();
        for (int i = viewIndex + 1; i < numMarkers; ++i)
        {
            int nextIndex = _columnGM.convertVIndexToDSIndex(i);
            if (_columnGM.isItemVisible(nextIndex))
                return nextIndex;
        }
        return -1;
    }

    /**
     * Returns the next visible row from a given row.
     * 
     * @param row A grid row index. The TwoDDataSource row index is used, not the visual row index.
     * @return The next visible row after the one given or <tt>-1</tt> if there are none
     * @see #setRowVisible(int, boolean)
     * @see #isRowVisible
     * @see #getPreviousVisibleRow
     */
    public int getNextVisibleRow(int row)
    {
        int viewIndex;
        if (row >= 0)
            viewIndex = _rowGM.convertDSIndexToVIndex(row);
        else
            viewIndex = row;
        int numMarkers = getRowCount();
        for (int i = viewIndex + 1; i < numMarkers; ++i)
        {
            int nextIndex = _rowGM.convertVIndexToDSIndex(i);
            if (_rowGM.isItemVisible(nextIndex))
                return nextIndex;
        }
        return -1;
    }

    /**
     * Counts visible columns from the first on-screen column whose left edge is at or before the
     * view's right edge, capped at the canvas width. A partly shown last column is counted. A grid
     * with no columns or no first column returns 0.
     */
    public int getOnScreenColumnCount()
    {
        int firstColumn = getFirstColumnOnScreen();
        int numColumns = getColumnCount();

        if ((numColumns == 0) || (firstColumn == -1))
            return 0;

        Point orig = getCanvasOrigin();
        Dimension canSize = getCanvasSize();
        Dimension iSize = getInnerSize();
        // count the visible columns that start within the view

        int cnt = 0;
        int top = -orig.x + iSize.width;
        if (top > canSize.width)
            top = canSize.width;
        int startIndex = _columnGM.convertDSIndexToVIndex(firstColumn);
        for (int i = startIndex; i < numColumns; ++i)
        {
            int uIndex = _columnGM.convertVIndexToDSIndex(i);
            if (!_columnGM.isItemVisible(uIndex))
            {
                continue;
            }
            if (_columnGM.getItemPosition(uIndex) > top)
                break;
            ++cnt;
        }

        return cnt;
    }

    public int getOnScreenRowCount()
    {
        int firstRow = getFirstRowOnScreen();
        int numRows = getRowCount();

        if ((numRows == 0) || (firstRow == -1))
            return 0;

        Point orig = getCanvasOrigin();
        Dimension canSize = getCanvasSize();
        Dimension iSize = getInnerSize();
        // count the visible rows that start within the view

        int cnt = 0;
        int top = -orig.y + iSize.height;
        if (top > canSize.height)
            top = canSize.height;
        int startIndex = _rowGM.convertDSIndexToVIndex(firstRow);
        for (int i = startIndex; i < numRows; ++i)
        {
            int uIndex = _rowGM.convertVIndexToDSIndex(i);
            if (!_rowGM.isItemVisible(uIndex))
            {
                continue;
            }
            if (_rowGM.getItemPosition(uIndex) > top)
                break;
            ++cnt;
        }

        return cnt;
    }

    public Rectangle getPageBounds(
        PaintContext ctx,
        Dictionary printProperties,
        int x,
        int y,
        int width,
        int height)
    {
        // if necessary constrain the bounds so that
        // it does not cut off a cell.
        GeometryManager gmColumns = _columnGM;
        GeometryManager gmRows = _rowGM;
        int x1 = x + width;
        int y1 = y + height;
        int col1 = gmColumns.getItemAt(x);
        int row1 = gmRows.getItemAt(y);
        int col2 = gmColumns.getItemAt(x1);
        int row2 = gmRows.getItemAt(y1);

        if ((col2 != _FOCUS_INDEX_NONE) && (col1 != col2))
        {
            width = gmColumns.getItemPosition(col2) - x;
        }

        if ((row2 != _FOCUS_INDEX_NONE) && (row1 != row2))
        {
            height = gmRows.getItemPosition(row2) - y;
        }

        Rectangle toReturn = new Rectangle(width, height, width, height);
        return toReturn;
    }

    /**
     * Returns the data related to a special key identifier.
     * 
     * @param key The key
     * @return The data associated with the key
     */
    protected Object getPaintData(Object key)
    {
        // Keys without grid data, or a null mouse cell, fall through to the superclass.
        Object rval = null;
        if (DATASOURCE_KEY.equals(key))
        {
            rval = getDataSource();
        }
        else if (GRID_KEY.equals(key))
        {
            rval = this;
        }
        else
        {
            if (key == CELL_KEY)
                rval = _mouseCell;
        }
        if (rval == null)
            rval = super.getPaintData(key);
        return rval;
    }

    /**
     * Returns the preferred number of columns shown on screen.
     * 
     * @return The number of on-screen columns
     * 
     * @see #setPreferredColumnsOnScreen
     * @see #getPreferredRowsOnScreen()
     * @see #getPreferredSize()
     */
    public int getPreferredColumnsOnScreen()
    {
        return _preferredColumns;
    }

    /**
     * Returns the preferred number of rows shown on screen.
     * 
     * @return The number of rows that can be shown on the screen
     * @see #setPreferredRowsOnScreen
     * @see #getPreferredColumnsOnScreen()
     * @see #getPreferredSize()
     */
    public int getPreferredRowsOnScreen()
    {
        return _preferredRows;
    }

    /**
     * Estimates the preferred size of this grid from the preferred number
     * of on-screen rows and columns and the average row and column size.
     * If no preferred count is set, the total size of the visible rows
     * and columns is used.
     * 
     * @return the preferred size of this grid in pixels
     */
    public Dimension getPreferredSize()
    {
        // need to revalidate the contents
        validate();
        // The preferred width scales the total width of the columns by the preferred count over
        // the visible count. Example: preferred 5 with 10 visible columns totalling 800 gives 400.
        int prefVisibleColumns, prefVisibleRows, visibleRows, visibleColumns;
        prefVisibleColumns = getPreferredColumnsOnScreen();
        prefVisibleRows = getPreferredRowsOnScreen();
        visibleRows = getVisibleRowCount();
        visibleColumns = getVisibleColumnCount();
        int totalColumns = _columnGM.getTotalItemSize();
        int totalRows = _rowGM.getTotalItemSize();
        int prefWidth, prefHeight;
        // With no column widths yet, the preferred count times the default width is used; with no
        // preferred count, the full total width.
        if (totalColumns == 0)
            prefWidth = prefVisibleColumns * getDefaultColumnWidth();
        else
            prefWidth =
                (prefVisibleColumns == 0 || visibleColumns == 0) ? totalColumns
                 : prefVisibleColumns * totalColumns / visibleColumns;

        if (totalRows == 0)
            prefHeight = prefVisibleRows * getDefaultRowHeight();
        else
            prefHeight =
                (prefVisibleRows == 0 || visibleRows == 0) ? totalRows
                 : prefVisibleRows * totalRows / visibleRows;
        return convertInnerToOuterSize(prefWidth, prefHeight);
    }

    /**
     * Returns the previous visible column from a given column.
     *
     * @param column A grid column index. The TwoDDataSource column index is
     *          used, not the visual column index.
     * @return The previous visible column before the one given or 
     *          <tt>-1</tt> if there are none
     * 
     * @see #setColumnVisible(int, boolean)
     * @see #isColumnVisible
     * @see #getNextVisibleColumn(int)
     */
    public int getPreviousVisibleColumn(int column)
    {
        // Pass getColumnCount() to get the last visible column in view order. The result is a
        // data-source index, or -1 when there is none.
        int viewIndex;
        if (column < getColumnCount())
            viewIndex = _columnGM.convertDSIndexToVIndex(column);
        else
            viewIndex = column;

        viewIndex = viewIndex - 1;
        if (viewIndex < 0)
            return -1;
        for (int i = viewIndex; i >= 0; --i)
        {
            int nextIndex = _columnGM.convertVIndexToDSIndex(i);
            if (_columnGM.isItemVisible(nextIndex))
                return nextIndex;
        }
        return -1;
    }

    /**
     * Returns the previous visible row from a given row.
     * 
     * @param row A grid row index. The TwoDDataSource row index is used, not the visual row index.
     * @return The previous visible row before the one given or -1 if there are none
     * @see #setRowVisible(int, boolean)
     * @see #isRowVisible
     * @see #getNextVisibleRow
     */
    public int getPreviousVisibleRow(int row)
    {
        int viewIndex;
        if (row < getRowCount())
            viewIndex = _rowGM.convertDSIndexToVIndex(row);
        else
            viewIndex = row;
        for (int i = viewIndex - 1; i >= 0; --i)
        {
            int nextIndex = _rowGM.convertVIndexToDSIndex(i);
            if (_rowGM.isItemVisible(nextIndex))
                return nextIndex;
        }
        return -1;
    }

    public int getRepaintFlags()
    {
        return super.getRepaintFlags() | 1 | 4 | 0x20 | 0x80 | 0x100 | 0x200 | 0x400;
    }

    /**
     * Returns the row grid's index (this is the data source's index)
     * for the row that contains the specified y coordinate.
     * 
     * @param y The y coordinate
     * @return The row grid's index, or <code>-1</code>
     * @see #getRowPosition(int)
     * @see #getRowHeight(int)
     */
    public int getRowAt(int y)
    {
        return _rowGM.getItemAt(y);
    }

    /**
     * Returns the number of rows managed by this grid.
     * 
     * @return The grid's row count
     */
    public int getRowCount()
    {
        return _dataSource.getRowCount();
    }

    /**
     * Returns the height of a given row.
     *
     * @param row A grid row index.  This should be the TwoDDataSource
     *        index, not the visual index.
     *
     * @return The height of a given row
     * @see #getRowAt(int)
     * @see #getRowPosition(int)
     * @see #setRowHeight(int, int)
     */
    public int getRowHeight(int row)
    {
        return _rowGM.getItemSize(row);
    }

    /**
     * Returns the vertical starting position of the specified row.
     * 
     * @param row A grid row index
     * @return The starting position of the row
     * @see #setRowHeight
     */
    public int getRowPosition(int row)
    {
        return _rowGM.getItemPosition(row);
    }

    /**
     * Returns the visible index of the specified row.
     * 
     * @param rowIndex A grid row index
     * @return The visible index of the row
     */
    public int getRowVisibleIndex(int rowIndex)
    {
        return _rowGM.convertDSIndexToVIndex(rowIndex);
    }

    /**
     * Returns <code>true</code> if the grid scrolls by column.
     * 
     * @return <code>true</code> if the grid scrolls by column
     * @see #setScrollByColumn
     * @see #getScrollByRow()
     */
    public boolean getScrollByColumn()
    {
        return _scrollByColumn;
    }

    /**
     * Returns <code>true</code> if the grid scrolls by row.
     * 
     * @return A <code>boolean</code> value that is <code>true</code> if 
     *          the grid scrolls by row
     * @see #setScrollByRow
     * @see #getScrollByColumn()
     */
    public boolean getScrollByRow()
    {
        return _scrollByRow;
    }

    public Object getUIClassID()
    {
        return "GridUI";
    }

    public Adjustable getVAdjustable()
    {
        return _vAdjustable;
    }

    protected int getVMaximum()
    {
        if (getScrollByRow() == false)
            return super.getVMaximum();
        return getVisibleRowCount();
    }

    /**
     * The offset is the negated position of the chosen row, with no cap against the canvas height,
     * unlike getHOffsetOfValue.
     */
    protected int getVOffsetOfValue(int value)
    {
        if (getScrollByRow() == false)
            return super.getVOffsetOfValue(value);
        int row = _convertVisibleRowIndexToRowIndex(value);
        int rowIndex = _rowGM.convertVIndexToDSIndex(row);
        return -_rowGM.getItemPosition(rowIndex);
    }

    /**
     * Unlike the horizontal case, a partly scrolled-off row is not skipped: the value is the view
     * index of the row at the top pixel.
     */
    protected int getVValueOfOffset(int y)
    {
        if (getScrollByRow() == false)
            return super.getVValueOfOffset(y);
        int row;
        row = _rowGM.getItemAt(-y);
        return _rowGM.convertDSIndexToVIndex(row);
    }

    public final Separator getVerticalSeparator()
    {
        return _verticalSeparator;
    }

    public Painter getVerticalSeparatorPainter()
    {
        if (_verticalPainter == null)
            return NullPainter.getPainter();
        return _verticalPainter;
    }

    public boolean getVerticalSeparatorsVisible()
    {
        return _verticalSeparatorsVisible;
    }

    public int getVisibleColumnCount()
    {
        return _columnGM.getVisibleItemCount();
    }

    public int getVisibleRowCount()
    {
        return _rowGM.getVisibleItemCount();
    }

    // change the grid to use the anchor point and current location to grow
    // the selection block

    void growSelection(boolean horizontal, int location)
    {
        // only grow the block while a mouse grab is active
        if (_mouseGrabCell != null)
        {
            // Only one axis changes per call; the other keeps the value from the last drag or
            // grow. The range always starts at the cell where the mouse was pressed.
            GridSelection gs = getGridSelection();
            synchronized (_scrollLock)
            {
                if (horizontal)
                {
                    _lastColumn = location;
                }
                else
                    _lastRow = location;
                // now select the new anchor and location
                gs.selectCellRange(
                    _mouseGrabCell.column, _mouseGrabCell.row, _lastColumn,
                    _lastRow);
            }
        }
    }

    /**
     * The horizontal adjustable has been scrolled, and the UI provides this
     * method with the new value.
     *
     * @param value The new value.
     * @param extent The new extent.
     */
    public void handleHScroll(int value, int extent)
    {
        // The edit control is placed in view coordinates and is not moved by scrolling, so any
        // edit is committed first.
        commitCellEdit();
        super.handleHScroll(value, extent);
    }

    /**
     * The vertical adjustable has been scrolled. The UI provides this method
     * with the new value.
     * 
     * @param value The new value
     * @param extent The new extent
     */
    public void handleVScroll(int value, int extent)
    {
        commitCellEdit();
        super.handleVScroll(value, extent);
    }

    /**
     * The first on-screen column is read before any structure changes. Per-column arrays,
     * appearance, selection and geometry are all shifted before the tracked cells are fixed and
     * the canvas is laid out again.
     */
    void internalColumnsAdded(TwoDDataSourceEvent dse)
    {
        int fc = getFirstColumnOnScreen();
        int si = dse.getColumnStartIndex();
        int cnt = dse.getColumnCount();
        _columnsAdded(si, cnt);
        getAppearanceManager().columnsAdded(si, cnt);
        getGridSelection().columnsAdded(si, cnt);
        _columnGM.itemsAdded(si, cnt);
        // now check and fix the editing column
        if (!((_focusColumn == -1) || (_focusRow == -1)))
        {
            // The focus cell goes through __setFocusCell so accessibility sees the index change.
            // All tracked cells move with the inserted columns.
            Cell cell = _addColumnsToCell(new Cell(_focusColumn, _focusRow), si, cnt);
            __setFocusCell(cell.column, cell.row);
        }
        // the _anchorCell must also be adjusted
        _anchorCell = _addColumnsToCell(_anchorCell, si, cnt);
        // the _moveCell must also be adjusted
        _moveCell = _addColumnsToCell(_moveCell, si, cnt);
        // the _mouseGrabCell must also be adjusted
        _mouseGrabCell = _addColumnsToCell(_mouseGrabCell, si, cnt);

        Dimension d = layoutCanvas();
        setCanvasSize(d.width, d.height);

        // see if we need to redraw the view

        if (si == getColumnCount())
            --si;
        // An append at the end has a start index equal to the new count, so it was stepped back to
        // the last column. A repaint is skipped only when the insert lies off screen to the right
        // of the first on-screen column.
        boolean onScreen = isColumnOnScreen(si);
        if (!onScreen && si >= fc)
        {
            // change is off screen after the first visible column
            // so no repaint is necessary
        }
        else
            onScreen = true;
        if (onScreen)
            repaint();
        _fireVisibleDataProperty();
    }

    void internalColumnsRemoved(TwoDDataSourceEvent dse)
    {
        // Whether the removal is on screen must be decided before the geometry changes. It is
        // judged against the first on-screen column plus the on-screen count.
        int colIndex = dse.getColumnStartIndex();
        int cnt = dse.getColumnCount();
        // determine if this removal changes the visual display of the
        // ...grid
        int lastColumn =
            (getFirstColumnOnScreen() + getOnScreenColumnCount());
        // if the column is past the last column it doesn't matter
        boolean onScreen = (colIndex <= lastColumn);
        _columnsRemoved(colIndex, cnt);
        getAppearanceManager().columnsRemoved(colIndex, cnt);
        getGridSelection().columnsRemoved(colIndex, cnt);
        _columnGM.itemsRemoved(colIndex, cnt);
        // cancel editing if the focus column is being removed

        if ((colIndex <= _focusColumn)
                                      && (_focusColumn < (colIndex + cnt)))
        {
            // An edit in a removed focus column is cancelled, not committed, before the focus cell
            // is fixed.
            if (isEditing())
                cancelCellEdit();
        }

        // now fix the editing column
        if (!((_focusColumn == -1) || (_focusRow == -1)))
        {
            // With no column left the focus cell becomes -1, -1; otherwise it moves as in
            // _removeColumnsFromCell.
            Cell cell = _removeColumnsFromCell(new Cell(_focusColumn, _focusRow), colIndex, cnt);
            if (cell == null)
                __setFocusCell(-1, -1);
            else
                __setFocusCell(cell.column, cell.row);
        }
        // the _anchorCell must also be adjusted
        _anchorCell = _removeColumnsFromCell(_anchorCell, colIndex, cnt);
        // the _moveCell must also be adjusted
        _moveCell = _removeColumnsFromCell(_moveCell, colIndex, cnt);
        // the _mouseGrabCell must also be adjusted
        _mouseGrabCell = _removeColumnsFromCell(_mouseGrabCell, colIndex, cnt);

        Dimension d = layoutCanvas();
        setCanvasSize(d.width, d.height);

        if (onScreen)
            repaint();

        _fireVisibleDataProperty();
    }

    void internalInvalidateCells(TwoDDataSourceEvent dse)
    {
        int columnView = dse.getColumnStartIndex();
        // The last invalidated column is start + count - 1. Example: start 3 and count 2 give
        // column 4.
        int column1 = columnView + dse.getColumnCount() - 1;

        int rowView = dse.getRowStartIndex();
        int row1 = rowView + dse.getRowCount() - 1;
        repaintCanvas(
            _columnGM.getItemPosition(columnView),
            _rowGM.getItemPosition(rowView),
            _columnGM.getItemPosition(column1) + _columnGM.getItemSize(column1),
            _rowGM.getItemPosition(row1) + _rowGM.getItemSize(row1));
        _fireVisibleDataProperty();
    }

    void internalInvalidateColumns(TwoDDataSourceEvent dse)
    {
        int colView = dse.getColumnStartIndex();
        int colView1 = colView + dse.getColumnCount() - 1;

        repaintCanvas(
            _columnGM.getItemPosition(colView), 0,
            _columnGM.getItemPosition(colView1)
             + _columnGM.getItemSize(colView1),
            _rowGM.getTotalItemSize());
        _fireVisibleDataProperty();
    }

    void internalInvalidateRows(TwoDDataSourceEvent dse)
    {
        int rowView = dse.getRowStartIndex();
        int rowView1 = rowView + dse.getRowCount() - 1;

        repaintCanvas(
            0, _rowGM.getItemPosition(rowView),
            _columnGM.getTotalItemSize(),
            _rowGM.getItemPosition(rowView1) + _rowGM.getItemSize(rowView1));
        _fireVisibleDataProperty();
    }

    /**
     * Same order as internalColumnsAdded, but rows have no per-column painter and handler arrays
     * to shift.
     */
    void internalRowsAdded(TwoDDataSourceEvent dse)
    {
        int fR = getFirstRowOnScreen();
        int row = dse.getRowStartIndex();
        int cnt = dse.getRowCount();

        getAppearanceManager().rowsAdded(row, cnt);
        getGridSelection().rowsAdded(row, cnt);
        _rowGM.itemsAdded(row, cnt);
        // now check and fix the editing row

        if (!((_focusColumn == -1) || (_focusRow == -1)))
        {
            Cell cell = _addRowsToCell(new Cell(_focusColumn, _focusRow), row, cnt);
            __setFocusCell(cell.column, cell.row);
        }
        // the _anchorCell must also be adjusted
        _anchorCell = _addRowsToCell(_anchorCell, row, cnt);
        // the _moveCell must also be adjusted
        _moveCell = _addRowsToCell(_moveCell, row, cnt);
        // the _mouseGrabCell must also be adjusted
        _mouseGrabCell = _addRowsToCell(_mouseGrabCell, row, cnt);

        Dimension d = layoutCanvas();
        setCanvasSize(d.width, d.height);

        // see if we need to redraw the view

        if (row == getRowCount())
            --row;
        boolean onScreen = isRowOnScreen(row);
        if (!onScreen && row >= fR)
        {
            // change is off screen after the first visible row
            // so no repaint is necessary
        }
        else
            onScreen = true;
        if (onScreen)
            repaint();
        _fireVisibleDataProperty();
    }

    void internalRowsRemoved(TwoDDataSourceEvent dse)
    {
        int row = dse.getRowStartIndex();
        int cnt = dse.getRowCount();

        // determine if this removal changes the visual display of the
        // ...grid
        int lastRow = (getFirstRowOnScreen() + getOnScreenRowCount());
        // if the row is past the last row it doesn't matter
        boolean repaintGrid = (row <= lastRow);

        getAppearanceManager().rowsRemoved(row, cnt);
        getGridSelection().rowsRemoved(row, cnt);
        _rowGM.itemsRemoved(row, cnt);

        // check to see if the current focus cell is being removed
        // ...and editing is taking place. If the user is editing
        // ...the cell then cancelCellEdit.
        if (((row <= _focusRow)) && (_focusRow < (row + cnt)))
        {
            // An edit in a removed focus row is cancelled before the focus cell is fixed, as with
            // columns.
            if (isEditing())
            {
                cancelCellEdit();
            }
        }

        // now fix the editing row
        if (!((_focusColumn == -1) || (_focusRow == -1)))
        {
            Cell cell = _removeRowsFromCell(new Cell(_focusColumn, _focusRow), row, cnt);
            if ((cell == null))
                __setFocusCell(-1, -1);
            else
                __setFocusCell(cell.column, cell.row);
        }
        // the _anchorCell must also be adjusted
        _anchorCell = _removeRowsFromCell(_anchorCell, row, cnt);
        // the _moveCell must also be adjusted
        _moveCell = _removeRowsFromCell(_moveCell, row, cnt);
        // the _mouseGrabCell must also be adjusted
        _mouseGrabCell = _removeRowsFromCell(_mouseGrabCell, row, cnt);

        Dimension d = layoutCanvas();
        setCanvasSize(d.width, d.height);

        if (repaintGrid)
            repaint();

        _fireVisibleDataProperty();
    }

    public boolean isColumnOnScreen(int column)
    {
        if (isColumnVisible(column) == false)
            return false;

        Point p = getCanvasOrigin();
        Dimension d = getInnerSize();
        int x = _columnGM.getItemPosition(column);
        int columnWidth = _columnGM.getItemSize(column);
        // make the x point positive and relative to window 0
        p.x = -p.x;
        // Both comparisons are inclusive, so a column whose edge just touches the view's edge
        // still counts as on screen.
        if ((x + columnWidth) >= p.x && x <= p.x + d.width)
            return true;
        return false;
    }

    /**
     * Returns <code>true</code> if the column is visible.
     * 
     * @param col The column in the grid
     * @return <code>true</code> if the column is visible
     * 
     * @see #isRowVisible
     * @see #setColumnVisible
     */
    public boolean isColumnVisible(int col)
    {
        return _columnGM.isItemVisible(col);
    }

    public boolean isEditing()
    {
        return _editControl != null;
    }

    /**
     * Indicates whether this <code>Grid</code> supports setting focus.
     * 
     * @return   <code>true</code> if this grid can be focused, 
     *           <code>false</code> otherwise 
     */
    public boolean isFocusTraversable()
    {
        return true;
    }

    public boolean isHScrollable()
    {
        return true;
    }

    public boolean isLowerLeft()
    {
        return _isLowerLeft;
    }

    public boolean isLowerRight()
    {
        return _isLowerRight;
    }

    public boolean isOverlayBorderVisible()
    {
        return _overlayVisible;
    }

    public boolean isRowOnScreen(int row)
    {
        if (!isRowVisible(row))
            return false;

        Point p = getCanvasOrigin();
        Dimension d = getInnerSize();
        int y = _rowGM.getItemPosition(row);
        int rowHeight = _rowGM.getItemSize(row);
        p.y = -p.y;
        if ((y + rowHeight) >= p.y && y <= p.y + d.height)
            return true;
        return false;
    }

    /**
     * Returns <code>true</code> if the row is visible.
     * 
     * @param row The grid's row
     * @return <code>true</code> if the row is visible
     * @see #isColumnVisible
     * @see #setRowVisible
     */
    public boolean isRowVisible(int row)
    {
        return _rowGM.isItemVisible(row);
    }

    public boolean isUpperLeft()
    {
        return _isUpperLeft;
    }

    public boolean isUpperRight()
    {
        return _isUpperRight;
    }

    public boolean isVScrollable()
    {
        return true;
    }

    /**
     * Separator sizes and default item sizes are pushed into both geometry managers before their
     * layout runs, because the layout includes the separators. The vertical separator thickness is
     * the cached _vpWidth.
     */
    protected Dimension layoutCanvas()
    {
        // initialize the separator sizes for each geometry manager
        int thickness = 0;
        Painter p = null;
        if (!getHorizontalSeparatorsVisible())
            thickness = 0;
        else
        {
            p = getHorizontalSeparatorPainter();
            thickness =
                (p == null) ? 0 : p.getPreferredSize(getPaintContext()).height;
        }
        _rowGM.setSeparatorSize(thickness);
        _rowGM.setDefaultItemSize(getDefaultRowHeight());
        if (!getVerticalSeparatorsVisible())
            thickness = 0;
        else
            thickness = _vpWidth;
        _columnGM.setSeparatorSize(thickness);
        _columnGM.setDefaultItemSize(getDefaultColumnWidth());

        int w = _columnGM.doLayout();
        int h = _rowGM.doLayout();
        Dimension d = new Dimension(w, h);
        // get the first visible column and row
        // do not change the focus cell if already set
        if ((_focusColumn == -1) || (_focusRow == -1))
        {
            // the focus cell is not currently set
            if ((getVisibleColumnCount() != 0)
                 && (getVisibleRowCount() != 0))
            {
                // Only when no focus cell is set, the first cell in reading order gets focus: the
                // first visible row, and the last visible column in right-to-left order or the
                // first visible one otherwise. This goes through __setFocusCell, so no veto events
                // fire.
                int firstColumn;
                // check if reading order is RTL //
                boolean is_rtl = (getActualReadingDirection() == 2);
                if (is_rtl)
                {
                    firstColumn =
                        getPreviousVisibleColumn(getColumnCount());
                }
                else
                {
                    firstColumn =
                        getNextVisibleColumn(_FOCUS_INDEX_NONE);
                }
                int firstRow = getNextVisibleRow(_FOCUS_INDEX_NONE);
                __setFocusCell(firstColumn, firstRow);
            }
        }
        // Pending first column and row are applied only after the layout, since they need item
        // positions.
        _checkForFirstColumnRow(d);
        return d;
    }

    // Redraw the entire interior

    protected void paintCanvasInterior(Graphics g)
    {
          _paintGrid(getPaintContext(), g);
    }

    /**
     * Repaints the cell at the given position. This method repaints
     * only a single cell, which is much faster than repainting the entire
     * <code>Grid</code> by calling the <code>repaint()</code> method.
     * If the row or column specified are not visible, this method does nothing.
     * 
     * @param column The column identifying the cell to paint
     * @param row The row identifying the cell to paint
     * 
     */
    public void paintCell(int column, int row)
    {
        // Hidden rows or columns are skipped. The repaint also takes in one pixel above and left
        // of the cell.
        if (isColumnVisible(column) == false)
            return;
        if (isRowVisible(row) == false)
            return;
        validate();
        int x = _getColumnX(column);
        int y = _rowGM.getItemPosition(row);
        int w = _columnGM.getItemSize(column);
        int h = _rowGM.getItemSize(row);
        paintImmediateCanvas(x - 1, y - 1, w + 1, h + 1);
    }

    /**
     * Repaints the given column. This method repaints only a single
     * column, which is much faster than repainting the entire
     * <code>Grid</code> by calling the <code>repaint</code> method.
     * If the column is not visible or not on screen, this method does nothing.
     * 
     * @param column The column to repaint
     */
    public void paintColumn(int column)
    {
        if (getVisibleRowCount() == 0)
            return;
        if (isColumnVisible(column) == false)
            return;
        if (isColumnOnScreen(column) == false)
            return;
        validate();
        Rectangle iR = _getColumnRect(column);
        paintImmediateCanvas(iR.x, iR.y, iR.width, iR.height);
    }

    // paints the focus cell highlight when the grid has focus

    protected void paintFocusCell(PaintContext ctx, Graphics g)
    {
        // The highlight needs the highlight flag, a focus cell, keyboard focus on the grid and the
        // cell on screen.
        if (getDrawFocusCellHighlite() == false)
            return;
        if (_focusColumn == -1)
            return;
        if (hasFocus() == false)
            return;
        Rectangle cellB = __getCellRect(_focusColumn, _focusRow);
        // cell not on screen
        if (cellB == null)
            return;
        Painter p = ((GridUI)getUI()).getFocusCellPainter(this);
        if (p != null)
            p.paint(ctx, g, cellB.x, cellB.y, cellB.width, cellB.height);
    }

    /**
     * Repaints the given row. This method repaints only a single row,
     * which is much faster than repainting the entire <code>Grid</code>
     * by calling the <code>repaint</code> method.
     * If the row is not visible or not on screen, this method does nothing.
     * 
     * @param row The row to repaint
     */
    public void paintRow(int row)
    {
        if (getVisibleColumnCount() == 0)
            return;
        if (isRowVisible(row) == false)
            return;
        if (isRowOnScreen(row) == false)
            return;
        validate();
        Rectangle iR = _getRowRect(row);
        paintImmediateCanvas(iR.x, iR.y, iR.width, iR.height);
    }

    /**
     * Prints a single page of the grid. The separators are painted
     * unless the <tt>DISPLAY_HORIZONTAL_SEPARATOR</tt> or
     * <tt>DISPLAY_VERTICAL_SEPARATOR</tt> printer property is false.
     *
     * @param ctx        The paint context to use when drawing the separators
     * @param printProperties  The printer properties
     * @param g  The graphics to draw upon
     */
    public void printPage(
        PaintContext ctx,
        Dictionary printProperties,
        Graphics g)
    {
        // The page clip is stored under CLIP_RECT_KEY in the proxy before painting. After the
        // grid, separators are drawn along the top and left of the page, and the original clip is
        // restored.
        Graphics pg = g;
        if (g instanceof PrintGraphics)
            pg = new PrintGraphicsProxy(g, (PrintGraphics)g);
        else
            pg = new GraphicsProxy(g);
        Rectangle r = g.getClipBounds();
        ((GraphicsProxy)pg).put(CLIP_RECT_KEY, r);
        _paintGrid(getPrintPaintContext(g), pg);

        // paint horizontal separator lines
        if (PrinterUtils.getPrinterProperty(
                           printProperties, "grid.dispHSep",
                           true))
        {
            Painter p = getHorizontalSeparatorPainter();
            if (p != null)
            {
                int w = r.width;
                // The line is cut at the canvas's right edge. Example: a page clip at x 600 that
                // is 500 wide, on a canvas 900 wide, gives a line 300 long.
                int cWidth = getCanvasWidth();
                // make sure the length of the separator line does not exceed
                //... the canvas width.
                if (r.x + w > cWidth)
                    w = cWidth - r.x;
                Dimension d = p.getPreferredSize(ctx);
                p.paint(ctx, g, r.x, r.y, w, d.height);
            }
        }
        // paint vertical separator lines
        if (PrinterUtils.getPrinterProperty(
                           printProperties, "grid.dispVSep", true))
        {
            Painter p = getVerticalSeparatorPainter();
            if (p != null)
            {
                int h = r.height;
                int cHeight = getCanvasHeight();
                // make sure the length of the separator line does not exceed
                //... the canvas height.
                if (r.y + h > cHeight)
                    h = cHeight - r.y;
                Dimension d = p.getPreferredSize(ctx);
                p.paint(ctx, g, r.x, r.y, d.width, h);
            }
        }
        g.setClip(r);
    }

    /**
     * The accessible selection property fires only after the "selected" and "deselected" events,
     * not after the events announcing them.
     */
    protected void processCellSelectEvent(GridEvent ce)
    {
        // all the cell selection events //
        int id = ce.getID();
        if (_cellSelectListeners == null)
            return;
        Enumeration list = _cellSelectListeners.getListeners();
        if (list == null)
            return;
        switch (id)
        {
            case 2001 :
                while (list.hasMoreElements())
                {
                    ((GridCellSelectListener)list.nextElement()).cellSelecting(ce);
                }
                break;
            case 2002 :
                while (list.hasMoreElements())
                {
                    ((GridCellSelectListener)list.nextElement()).cellSelected(ce);
                }
                _fireSelectionProperty();
                break;
            case 2003 :
                while (list.hasMoreElements())
                {
                    ((GridCellSelectListener)list.nextElement()).cellDeselecting(ce);
                }
                break;
            case 2004 :
                while (list.hasMoreElements())
                {
                    ((GridCellSelectListener)list.nextElement()).cellDeselected(ce);
                }
                _fireSelectionProperty();
                break;
        }
    }

    protected void processColSelectEvent(GridEvent ce)
    {
        int id = ce.getID();
        if (_colSelectListeners == null)
            return;
        Enumeration list = _colSelectListeners.getListeners();
        if (list == null)
            return;
        switch (id)
        {
            case 2009 :
                while (list.hasMoreElements())
                {
                    ((GridColSelectListener)list.nextElement()).columnSelecting(ce);
                }
                break;
            case 2010 :
                while (list.hasMoreElements())
                {
                    ((GridColSelectListener)list.nextElement()).columnSelected(ce);
                }
                _fireSelectionProperty();
                break;
            case 2011 :
                while (list.hasMoreElements())
                {
                    ((GridColSelectListener)list.nextElement()).columnDeselecting(ce);
                }
                break;
            case 2012 :
                while (list.hasMoreElements())
                {
                    ((GridColSelectListener)list.nextElement()).columnDeselected(ce);
                }
                _fireSelectionProperty();
                break;
        }
    }

    /**
     * An edit control removed by other code commits its edit. A removal done by _doneEditing
     * itself is skipped through _removing.
     */
    protected void processContainerEvent(ContainerEvent e)
    {
        super.processContainerEvent(e);
        if (e.getID() == ContainerEvent.COMPONENT_REMOVED)
        {
            if (e.getChild() == _editControl
                 && _removing == false)
                commitCellEdit();
        }
    }

    protected void processEditEvent(GridEvent ce)
    {
        if (_editListeners == null)
            return;
        Enumeration list = _editListeners.getListeners();
        if (list == null)
            return;
        switch (ce.getID())
        {
            case 2019 :
                while (list.hasMoreElements())
                {
                    ((GridEditListener)list.nextElement()).cellEditing(ce);
                }
                break;
            case 2020 :
                while (list.hasMoreElements())
                {
                    ((GridEditListener)list.nextElement()).cellEdited(ce);
                }
                _fireVisibleDataProperty();
                break;
        }
    }

    /**
     * Grid events are dispatched here by id and are not passed to the superclass; all other events
     * are.
     */
    protected void processEventImpl(AWTEvent e)
    {
        // dispatch grid events to the methods below
        if (e instanceof GridEvent)
        {
            switch (e.getID())
            {
                // cell selection
                case 2001 :
                case 2002 :
                case 2003 :
                case 2004 :
                    processCellSelectEvent((GridEvent)e);
                    break;
                // row selection
                case 2005 :
                case 2006 :
                case 2007 :
                case 2008 :
                    processRowSelectEvent((GridEvent)e);
                    break;
                // column selection
                case 2009 :
                case 2010 :
                case 2011 :
                case 2012 :
                    processColSelectEvent((GridEvent)e);
                    break;
                // focus cell
                case 2017 :
                case 2018 :
                    processFocusCellEvent((GridEvent)e);
                    break;
                // editing
                case 2019 :
                case 2020 :
                    processEditEvent((GridEvent)e);
                    break;
                // scrolling
                case 2021 :
                case 2022 :
                case 2023 :
                case 2024 :
                    processScrollEvent((GridEvent)e);
            }
        }
        else
            super.processEventImpl(e);
    }

    protected void processFocusCellEvent(GridEvent ce)
    {
        if (_focusListeners == null)
            return;
        Enumeration list = _focusListeners.getListeners();
        if (list == null)
            return;
        switch (ce.getID())
        {
            case 2017 :
                while (list.hasMoreElements())
                {
                    ((GridFocusListener)list.nextElement()).focusCellChanging(ce);
                }
                break;
            case 2018 :
                while (list.hasMoreElements())
                {
                    ((GridFocusListener)list.nextElement()).focusCellChanged(ce);
                }
                break;
        }
    }

    /**
     * While editing, key events reaching the grid send focus back to the edit control and are not
     * handled.
     */
    protected void processKeyEvent(KeyEvent ke)
    {
        super.processKeyEvent(ke);
        if (ke.isConsumed() || !isEnabled())
            return;
        if (_editControl != null)
        {
            // give the focus back to the edit control
            _editControl.requestFocus();
            return;
        }
        int id = ke.getID();
        if (id == KeyEvent.KEY_PRESSED)
            _handleKeyPressed(ke);
        else if (id == KeyEvent.KEY_TYPED)
            _handleKeyTyped(ke);
        else if (id == KeyEvent.KEY_RELEASED)
            _handleKeyReleased(ke);
    }

    /**
     * The cell under the mouse is cached for the CELL_KEY paint data. cih is null outside the
     * cells, and the handlers then use the grabbed or last entered cell instead.
     */
    protected void processMouseEvent(MouseEvent me)
    {
        super.processMouseEvent(me);
        if (me.isConsumed() || !isEnabled())
            return;

        Point ipt = convertOuterToCanvas(me.getX(), me.getY());
        CellInputHandler cih;
        Cell cell = __getCellAt(ipt.x, ipt.y);
        // cache the last cell mouse event occurred in
        _mouseCell = cell;
        cih = null;
        if (cell != null)
        {
            cih = getColumnCellInputHandler(cell.column);
        }
        switch (me.getID())
        {
            case MouseEvent.MOUSE_CLICKED :
                _handleMouseClicked(me, cell, cih);
                break;
            case MouseEvent.MOUSE_PRESSED :
                _handleMousePressed(me, cell, cih);
                break;
            case MouseEvent.MOUSE_RELEASED :
                _handleMouseReleased(me, cell, cih);
                break;
            case MouseEvent.MOUSE_ENTERED :
                _handleMouseEntered(me, cell, cih);
                break;
            case MouseEvent.MOUSE_EXITED :
                _handleMouseExited(me, cell, cih);
                break;
        }
    }

    protected void processMouseMotionEvent(MouseEvent me)
    {
        super.processMouseMotionEvent(me);
        if (me.isConsumed() || !isEnabled())
            return;

        Point ipt = convertOuterToCanvas(me.getX(), me.getY());
        CellInputHandler cih;
        Cell cell = __getCellAt(ipt.x, ipt.y);
        // cache the last cell mouse event occurred in
        _mouseCell = cell;
        cih = null;
        if (cell != null)
        {
            cih = getColumnCellInputHandler(cell.column);
        }
        switch (me.getID())
        {
            case MouseEvent.MOUSE_MOVED :
                _handleMouseMoved(me, cell, cih);
                break;
            case MouseEvent.MOUSE_DRAGGED :
                _handleMouseDragged(me, cell, cih);
                break;
        }
    }

    /**
     * Moves focus to the cell, then updates the selection only if the move was not vetoed. Ctrl
     * keeps the selection as it is. Shift with an anchor extends from the anchor. Otherwise the
     * cell becomes the anchor and the only selected cell.
     */
    protected void processNewFocusCell(
        Cell newFocusCell,
        KeyEvent ke,
        boolean selectKey)
    {
        int newColFoc = newFocusCell.column;
        int newRowFoc = newFocusCell.row;

        // see if we are permitted to change focus to this
        // ...cell and scroll to it.
        boolean doScroll = false;

        // Repaints are frozen so the focus change and selection change show as one repaint.
        freezeRepaints();
        try
        {
            doScroll = requestFocus(newColFoc, newRowFoc, ke);
            if (doScroll)
            {
                // now change selection
                GridSelection gs = getGridSelection();
                if (selectKey)
                    gs.setCellSelected(
                        newColFoc, newRowFoc, !gs.isCellSelected(
                                     newColFoc, newRowFoc));
                else if (ke.isControlDown() == false)
                {
                    if (ke.isShiftDown() && _anchorCell != null)
                    {
                        gs.selectCellRange(
                            newColFoc, newRowFoc, _anchorCell.column, _anchorCell.row);
                    }
                    else
                    {
                        _anchorCell = newFocusCell;
                        gs.deselectAll();
                        gs.setCellSelected(newColFoc, newRowFoc, true);
                    }
                }
            }
        }
        finally
        {
            unfreezeRepaints();
        }
        // Scrolling comes after repaints are unfrozen, and only when the focus change was
        // accepted.
        if (doScroll)
            scrollCellIntoView(newColFoc, newRowFoc);
    }

    protected void processRowSelectEvent(GridEvent ce)
    {
        int id = ce.getID();
        if (_rowSelectListeners == null)
            return;
        Enumeration list = _rowSelectListeners.getListeners();
        if (list == null)
            return;
        switch (id)
        {
            case 2005 :
                while (list.hasMoreElements())
                {
                    ((GridRowSelectListener)list.nextElement()).rowSelecting(ce);
                }
                break;
            case 2006 :
                while (list.hasMoreElements())
                {
                    ((GridRowSelectListener)list.nextElement()).rowSelected(ce);
                }
                _fireSelectionProperty();
                break;
            case 2007 :
                while (list.hasMoreElements())
                {
                    ((GridRowSelectListener)list.nextElement()).rowDeselecting(ce);
                }
                break;
            case 2008 :
                while (list.hasMoreElements())
                {
                    ((GridRowSelectListener)list.nextElement()).rowDeselected(ce);
                }
                _fireSelectionProperty();
                break;
        }
    }

    protected void processScrollEvent(GridEvent ce)
    {
        if (_scrollListeners == null)
            return;
        Enumeration list = _scrollListeners.getListeners();
        if (list == null)
            return;
        switch (ce.getID())
        {
            case 2021 :
                while (list.hasMoreElements())
                {
                    ((GridScrollListener)list.nextElement()).columnScrolling(ce);
                }
                break;
            case 2022 :
                while (list.hasMoreElements())
                {
                    ((GridScrollListener)list.nextElement()).columnScrolled(ce);
                }
                break;
            case 2023 :
                while (list.hasMoreElements())
                {
                    ((GridScrollListener)list.nextElement()).rowScrolling(ce);
                }
                break;
            case 2024 :
                while (list.hasMoreElements())
                {
                    ((GridScrollListener)list.nextElement()).rowScrolled(ce);
                }
                break;
        }
    }

    /**
     * Remove this listener so that it will not receieve anymore events
     * from this class.
     * 
     * @param listener The listener to remove
     */
    public synchronized void removeCellSelectListener(GridCellSelectListener listener)
    {
        if (_cellSelectListeners != null)
            _cellSelectListeners.removeListener(listener);
    }

    /**
     * Remove this listener so that it will not receieve anymore events
     * from this class
     * 
     * @param listener The listener to remove
     */
    public synchronized void removeColSelectListener(GridColSelectListener listener)
    {
        if (_colSelectListeners != null)
            _colSelectListeners.removeListener(listener);
    }

    /**
     * Remove this listener so that it will not receieve anymore events
     * from this class
     * 
     * @param listener The listener to remove
     */
    public synchronized void removeEditListener(GridEditListener listener)
    {
        if (_editListeners != null)
            _editListeners.removeListener(listener);
    }

    /**
     * Remove this listener so that it will not receieve anymore events
     * from this class
     * 
     * @param listener The listener to remove
     */
    public synchronized void removeFocusListener(GridFocusListener listener)
    {
        if (_focusListeners != null)
            _focusListeners.removeListener(listener);
    }

    /**
     * Pending auto-scrolling for this grid is stopped, so it does not go on for a grid that is no
     * longer shown.
     */
    public void removeNotify()
    {
        // stop any pending auto scrolling for this grid
        GridAutoScroller.getAutoScroller().cancel(this);
        super.removeNotify();
    }

    /**
     * Remove this listener so that it will not receieve anymore events
     * from this class
     * 
     * @param listener The listener to remove
     */
    public synchronized void removeRowSelectListener(GridRowSelectListener listener)
    {
        if (_rowSelectListeners != null)
            _rowSelectListeners.removeListener(listener);
    }

    /**
     * Remove this listener so that it will not receieve anymore events
     * from this class
     * 
     * @param listener The listener to remove
     */
    public synchronized void removeScrollListener(GridScrollListener listener)
    {
        if (_scrollListeners != null)
            _scrollListeners.removeListener(listener);
    }

    /**
     * Request that this grid change focus to a particular cell. The
     * original focus cell's input handler validates the focus, any edit
     * is committed and the handler is notified that it lost focus.
     * Listeners can veto the change.
     * 
     * @param col The column of the grid cell
     * @param row The row of the grid cell
     * @param focusChangeEvent The event causing the change, or <code>null</code>
     * @return <code>true</code> if the cell has the focus
     * 
     */
    public boolean requestFocus(int col, int row, AWTEvent focusChangeEvent)
    {
        // Returns true at once when the cell already has focus, without events or handler calls. A
        // listener cancelling the "focus cell changing" event leaves the focus unchanged and
        // returns false.
        if ((_focusColumn == col) && (_focusRow == row))
            return true;
        // focus cell changing
        if (fireCancelableCellEvent(col, row, 2017))
            return false;
        // freeze the repaint only when the focus is going to
        // be set.
        freezeRepaints();
        try
        {
            synchronized (this)
            {
                int origC = _focusColumn;
                int origR = _focusRow;
                CellInputHandler cih;
                if (origC != _FOCUS_INDEX_NONE)
                {
                    cih = getColumnCellInputHandler(origC);
                    // The old handler can check the old cell before any edit is committed, then
                    // the edit is committed before the handler is told it lost focus.
                    cih.validateFocus(this, origC, origR);
                    commitCellEdit();
                    // now notify the original input handler that it has
                    // ..lost focus
                    cih.focusLost(focusChangeEvent, this, origC, origR);
                    // The focus indexes are cleared before the old cell is repainted, so it is
                    // drawn without the highlight.
                    _focusColumn = _FOCUS_INDEX_NONE;
                    _focusRow = _FOCUS_INDEX_NONE;
                    // repaint the old focus cell only if the highlight is drawn
                    if (getDrawFocusCellHighlite())
                        paintCell(origC, origR);
                }

                _focusColumn = col;
                _focusRow = row;
                // The accessibility event gets the old indexes, which may be -1 when no cell had
                // focus before.
                _fireActiveDescendantEvent(origC, origR, col, row);
                // now notify the new input handler that it has
                // ..obtained focus
                cih = getColumnCellInputHandler(_focusColumn);
                // The new handler is told of focus gain before the "focus cell changed" event, so
                // listeners see a handler that already knows it has focus.
                cih.focusGained(focusChangeEvent, this, col, row);
                // focus cell changed
                fireCellEvent(col, row, 2018);
                // paint the cell with the new focus highlite
                if (getDrawFocusCellHighlite())
                    paintCell(col, row);
            }
        }
        finally
        {
            unfreezeRepaints();
        }
        return true;
    }

    /**
     * Keeps the right end of the canvas against the right end of the view in right-to-left order
     * when the view width changes. Example: the view grows from 300 to 400 with origin -200; the
     * origin becomes -100, so the same right-hand columns stay in place.
     */
    public void reshape(int x, int y, int width, int height)
    {
        // remember the old inner width for right-to-left adjustment
        Dimension size = getInnerSize();
        int w1 = size.width;
        // The old inner width has to be taken before super.reshape, which changes it.
        super.reshape(x, y, width, height);
        // Setting the same canvas size again lets setCanvasSize redo its right-to-left shift and
        // the scroll ranges against the new view size.
        Dimension d = getCanvasSize();
        setCanvasSize(d.width, d.height);

        _checkForFirstColumnRow(d);

        if (getActualReadingDirection() == 2)
        {
            int cw = d.width;
            int w2 = getInnerSize().width;
            // With no earlier width, the canvas is simply placed so its right end touches the
            // view's right end.
            if (w1 <= 0)
                setCanvasOrigin(w2 - cw, getCanvasOrigin().y);
            else if (w1 != w2)
            {
                // keep the right end of the canvas against the right end of the view
                // end editing as we are changing origin
                commitCellEdit();
                Point p = getCanvasOrigin();
                // A positive x would shift the canvas right of the view's left edge. That is only
                // allowed when the whole canvas fits, and even then no further than needed to put
                // its right end at the view's right end.
                x = p.x + (w2 - w1);
                if (x > 0)
                {
                    // cannot shift beyond left edge
                    if (cw > w2)
                        x = 0;
                    else if (x + cw > w2)
                    {
                        // shift back to keep right edge against the right end
                        x = w2 - cw;
                    }
                }
                setCanvasOrigin(x, p.y);
            }
        }
    }

    /**
     * Scrolls the grid, if necessary, so that the specified cell is
     * completely on screen. Listeners can veto the scroll.
     *
     * @param col The column to show
     * @param row The row to show
     * 
     * @see #setFirstColumnOnScreen
     * @see #setFirstRowOnScreen
     */
    public void scrollCellIntoView(int col, int row)
    {
        // Both axes are worked out before any veto. A vetoed column scroll also stops the row
        // scroll, and the origin is set once for both. "Scrolled" events fire only for axes that
        // moved.
        col = _scrollColumnIntoView(col);
        row = _scrollRowIntoView(row);
        // if the values are still -1, then return
        if (col == _FOCUS_INDEX_NONE && row == _FOCUS_INDEX_NONE)
            return;
        // column scrolling
        if (col != _FOCUS_INDEX_NONE
                            && fireCancelableColumnEvent(col, 2021))
            return;

        // row scrolling
        if (row != _FOCUS_INDEX_NONE
                            && fireCancelableRowEvent(row, 2023))
            return;
        // now get the origin to set of topRow and firstColumn
        Point p = getCanvasOrigin();
        int x, y;
        if (col != _FOCUS_INDEX_NONE)
            x = -_columnGM.getItemPosition(col);
        else
            x = p.x;
        if (row != _FOCUS_INDEX_NONE)
            y = -_rowGM.getItemPosition(row);
        else
            y = p.y;

        setCanvasOrigin(x, y);
        // column scrolled
        if (col != _FOCUS_INDEX_NONE)
            fireColumnEvent(col, 2022);
        // row scrolled
        if (row != _FOCUS_INDEX_NONE)
            fireRowEvent(row, 2024);
    }

    /**
     * Scrolls the grid, if necessary, so that the specified column is
     * completely on screen. Listeners can veto the scroll.
     *
     * @param col The column to show
     * @see #setFirstColumnOnScreen
     */
    public void scrollColumnIntoView(int col)
    {
        // Uses setFirstColumnOnScreen, which defers the scroll while the canvas width is 0; the
        // "column scrolled" event still fires right away.
        col = _scrollColumnIntoView(col);
        if (col == _FOCUS_INDEX_NONE)
            return;
        // column scrolling
        if (fireCancelableColumnEvent(col, 2021))
            return;
        setFirstColumnOnScreen(col);
        // column scrolled
        fireColumnEvent(col, 2022);
    }

    /**
     * Scrolls the grid, if necessary, so that the specified row is
     * completely on screen. Listeners can veto the scroll.
     *
     * @param row The row to show
     * 
     * @see #setFirstRowOnScreen
     */
    public void scrollRowIntoView(int row)
    {
        row = _scrollRowIntoView(row);
        if (row == _FOCUS_INDEX_NONE)
            return;
        // row scrolling
        if (fireCancelableRowEvent(row, 2023))
            return;
        setFirstRowOnScreen(row);
        // row scrolled
        fireRowEvent(row, 2024);
    }

    /**
     * Sets the active appearance manager for this grid.
     * 
     * @param am The appearance manager
     */
    public void setAppearanceManager(AppearanceManager am)
    {
        if (_appearanceManager != null)
            _appearanceManager.setParent(null);
        _appearanceManager = am;
        if (_appearanceManager != null)
            _appearanceManager.setParent(this);
        repaintInterior();
    }

    /**
     * Sets the origin of the canvas.
     *
     * @param x The point's x coordinate.
     * @param y The point's y coordinate.
     */
    public void setCanvasOrigin(int x, int y)
    {
        // In right-to-left order, the canvas's right end must never lie left of the view's right
        // end. Example: canvas 300 wide, view 400 and x 0 give x = 100, so a narrow canvas is
        // drawn flush right.
        if (getActualReadingDirection() == 2)
        {
            int w1 = getCanvasSize().width;
            int w2 = getInnerSize().width;
            if ((x + w1) < w2)
                x = w2 - w1;
        }
        super.setCanvasOrigin(x, y);
    }

    /**
     * Like reshape, this keeps the canvas's right end in place in right-to-left order when the
     * canvas width changes. Example: the canvas grows from 500 to 600 with origin -200; x = -200 +
     * 500 - 600 = -300, so the right edge keeps the same distance from the view.
     */
    public void setCanvasSize(int w, int h)
    {
        // The old canvas width must be taken before super.setCanvasSize replaces it.
        int w1 = getCanvasSize().width;
        super.setCanvasSize(w, h);
        // check if we are rtl
        if (getActualReadingDirection() == 2)
        {
            int w2 = getInnerSize().width;
            // A zero inner width means the view is not laid out yet; the origin is left as it is.
            if (w2 == 0)
                // don't bother shifting if the inner is not set
                return;
            int w3 = getCanvasSize().width;
            // adjust origin so that right end of canvas stays against
            // right end of view
            Point p = getCanvasOrigin();
            int x;
            if (w1 <= 0)
            {
                // if the canvas horz size was previously undefined, then
                // make the right most edge touch the right side of the view
                x = w2 - w3;
            }
            else
            {
                x = p.x + w1 - w3;
                if (x > 0)
                {
                    // cannot shift beyond left edge
                    if (w3 > w2)
                        x = 0;
                    else if (x + w3 > w2)
                    {
                        // shift back to keep right edge against right end
                        x = w2 - w3;
                    }
                }
            }
            setCanvasOrigin(x, p.y);
        }
    }

    /**
     * Sets the input handler of a column, overriding the default
     * input handler for that column.
     * 
     * @param column The column for which to set the input handler
     * @param ih The input handler for this column
     * 
     * @see #getColumnCellInputHandler
     */
    public void setColumnCellInputHandler(int column, CellInputHandler ih)
    {
        // The array is sized to the current column count; _columnsAdded and _columnsRemoved keep
        // it in step, and setDataSource drops it.
        if (_cellInputHandlers == null)
            _cellInputHandlers = new ArrayOneDDataSource(getColumnCount());
        _cellInputHandlers.setData(column, ih);
    }

    /**
     * Sets the cell painter of a column, overriding the default cell
     * painter. The column painter is set to an adapter for it.
     * The more general painter mechanism should be used instead.
     * 
     * @param column The column for which to set the cell painter
     * @param renderer The cell painter for this column
     * 
     * @see #getColumnCellPainter
     */
    public final void setColumnCellPainter(int column, CellPainter renderer)
    {
        if (_cellPainters == null)
            _cellPainters = new ArrayOneDDataSource(getColumnCount());
        _cellPainters.setData(column, renderer);
        setColumnPainter(
            column,
            new AlignmentPainter(new PainterAdapter(this, renderer)));
    }

    /**
     * Sets the painter of a column, overriding the default painter,
     * and repaints the column.
     * 
     * @param column The column for which to set the painter
     * @param painter The painter for this column
     * 
     * @see #getColumnPainter(int)
     */
    public void setColumnPainter(int column, Painter painter)
    {
        if (_painters == null)
            _painters = new ArrayOneDDataSource(getColumnCount());
        _painters.setData(column, painter);
        paintColumn(column);
    }

    /**
     * Sets whether the column is visible. When a column is hidden, it is
     * deselected, its selected cells are deselected, and the focus cell is
     * cleared if it was in this column.
     * 
     * @param col The column to set
     * @param isVisible <code>true</code> if the column should appear, 
     *        <code>false</code> to make it invisible
     * 
     * @see #isColumnVisible
     */
    public void setColumnVisible(int col, boolean isVisible)
    {
        // Hiding a column also removes it and all its cells from the selection, clears the focus
        // cell if it was there, and moves a pending first column to the next visible one. Showing
        // a column only changes the layout.
        if (isColumnVisible(col) == isVisible)
            return;
        _columnGM.setItemVisible(col, isVisible);
        invalidateCanvas();
        // if this column is the first column, move the first
        // column to a visible item

        if (!isVisible)
        {
            if (_firstColumn == col)
                _firstColumn = getNextVisibleColumn(_firstColumn);
            // first check if the column is marked as
            // selected
            GridSelection gs = getGridSelection();
            if (gs.isColumnSelected(col))
            {
                gs.setColumnSelected(col, false);
            }
            // The loop runs over the array returned before any cell is deselected, not over the
            // live selection.
            Cell[] list = gs.getSelectedCells();
            if (list != null)
            {
                for (int i = 0; i < list.length; ++i)
                {
                    if (list[i].column == col)
                    {
                        gs
                        .setCellSelected(
                            col, list[i].row, false);
                    }
                }
            }

            // now check if the focus cell is an unusable focus cell
            if (col == _focusColumn)
            {
                __setFocusCell(-1, -1);
            }
        }
    }

    /**
     * Moves a column to a new visible index and repaints the
     * affected area.
     * 
     * @param column The column to move
     * @param newColumnZeroIndex The new visible index of the column
     * 
     * @see #getColumnVisibleIndex(int)
     * @see #setColumnVisible(int, boolean)
     */
    public synchronized void setColumnVisibleIndex(
        int column,
        int newColumnZeroIndex)
    {
        // The repaint starts at the smaller of the old and new positions, one pixel to the left,
        // and covers the whole view. If only one position was on screen, the whole interior is
        // repainted.
        int cindex = getColumnVisibleIndex(column);
        if (cindex == newColumnZeroIndex)
            return;
        int origV = _columnGM.getItemPosition(column);
        boolean origOnScreen = isColumnOnScreen(column);
        _columnGM.setItemVisibleIndex(column, newColumnZeroIndex);
        // lay out the canvas again with the new order

        Dimension d = layoutCanvas();
        setCanvasSize(d.width, d.height);
        boolean newOnScreen = isColumnOnScreen(column);
        if (!newOnScreen && !origOnScreen)
        {
            // we dont need to do anything
        }
        else
        {
            // at least one of the regions to update
            if (newOnScreen && origOnScreen)
            {
                // bound the paint interior with the farthest left
                // position of the column
                Dimension inner = getInnerSize();
                int x = _columnGM.getItemPosition(column);
                if (origV < x)
                    x = origV;
                repaintCanvas(
                    (x - 1), -getCanvasOrigin().y, inner.width, inner.height);
            }
            else
            {
                // one of the positions was not on the screen
                // repaint the entire interior
                repaintInterior();
            }
        }
    }

    /**
     * Sets the specified column's width. If the width is different from the
     * current column's width, validate and repaint the column's region.
     * 
     * @param column The column to set
     * @param colWidth The column's width, which must be a non-negative value.
     * 
     * @see #getColumnPosition(int)
     * @see #getColumnAt(int)
     */
    public void setColumnWidth(int column, int colWidth)
    {
        // Nothing happens when the width is unchanged. The repaint runs from the column's left
        // edge, or the view's left edge if that is further right, across the whole view, since all
        // columns to the right move.
        if (getColumnWidth(column) == colWidth)
            return;
        GeometryManager g = _columnGM;
        g.setItemSize(column, colWidth);
        Dimension d = layoutCanvas();
        setCanvasSize(d.width, d.height);
        if (isColumnOnScreen(column))
        {
            Dimension inner = getInnerSize();
            Point p = getCanvasOrigin();
            int x = g.getItemPosition(column);
            if (x < -p.x)
                x = -p.x;
            repaintCanvas(x, -p.y, inner.width, inner.height);
        }
        // check the editing control //
        if (isEditing())
        {
            // In right-to-left order any width change can shift the focus cell, so the edit
            // control is always moved. Otherwise only a change at or before the focus column in
            // view order moves it.
            if (getActualReadingDirection() == 2)
            {
                _moveEditControl();
                return;
            }
            int id = g.convertDSIndexToVIndex(column);
            int viewFC = g.convertDSIndexToVIndex(_focusColumn);
            if (id <= viewFC)
                _moveEditControl();
        }
    }

    /**
     * Sets the data source for this grid. The grid adds itself as a
     * listener on this data source. If the data source is different from
     * the current one, the per-column painters and input handlers, the
     * focus cell and the geometry are reset and the grid is invalidated.
     * 
     * @param ds The data source
     */
    public void setDataSource(TwoDDataSource ds)
    {
        // A null data source becomes NullTwoDDataSource. The same source again does nothing. The
        // listener moves to the new source before it is stored.
        TwoDDataSource old = getDataSource();
        if (ds == null)
            ds = NullTwoDDataSource.getTwoDDataSource();
        if (ds == old)
            return;
        old.removeDataSourceListener(_dsListener);
        ds.addDataSourceListener(_dsListener);
        _dataSource = ds;
        // first get the default sizes if set and create new
        // geometry managers at that size
        int rowSize = getDefaultColumnWidth();
        // Default sizes are read from the old geometry managers before they are replaced. rowSize
        // holds the column width first and the row height afterwards.
        _columnGM = new GeometryManager(_dataSource.getColumnCount());
        _columnGM.setDefaultItemSize(rowSize);
        rowSize = getDefaultRowHeight();
        _rowGM = new GeometryManager(_dataSource.getRowCount());
        _rowGM.setDefaultItemSize(rowSize);
        // reset the per-column arrays
        _cellInputHandlers = null;
        // Per-column painters and handlers are dropped, since their indexes belong to the old
        // columns; every column falls back to the defaults.
        _cellPainters = null;
        _painters = null;

        // re-attach the appearance manager and selection to this grid
        if (_appearanceManager != null)
        {
            // Setting the parent to null and back to this makes the appearance manager and
            // selection attach again to the grid with its new data source.
            _appearanceManager.setParent(null);
            _appearanceManager.setParent(this);
        }

        if (_gridSelection != null)
        {
            _gridSelection.setParent(null);
            _gridSelection.setParent(this);
        }

        // Mouse and anchor cells refer to the old data, so they are cleared; the focus cell is
        // cleared right after.
        _mouseGrabCell = _moveCell = _anchorCell = null;

        // set the editing col to be undefined
        __setFocusCell(-1, -1);

        // A pending first column or row is clamped to the new last index; -1 stays -1. Example: a
        // pending column 8 with 5 new columns becomes 4.
        _firstColumn = Math.min(_firstColumn, ds.getColumnCount() - 1);
        _firstRow = Math.min(_firstRow, ds.getRowCount() - 1);

        // inval the canvas
        invalidateCanvas();
    }

    /**
     * Sets the default cell painter. The default painter is set to an
     * adapter for it. The more general painter mechanism should be used
     * instead.
     * 
     * @param painter The painter to set as the default
     * 
     * @see #getDefaultCellPainter
     */
    public final void setDefaultCellPainter(CellPainter painter)
    {
        _defaultCellPainter = painter;
        setDefaultPainter(new PainterAdapter(this, painter));
    }

    /**
     * Sets the default width for all columns in the grid.
     * 
     * @param width The width for each column to have,
     *              in pixels (it must be greater than 0)
     * 
     * @see #getDefaultColumnWidth
     */
    public void setDefaultColumnWidth(int width)
    {
        _columnGM.setDefaultItemSize(width);
        invalidateCanvas();
    }

    /**
     * Sets the default input handler. This input handler is used when
     * a column has no input handler of its own. When passing this 
     * method a <code>null</code>, the input handler changes to be the 
     * NullInputHandler.
     * 
     * @param inputHandler The default input handler for the grid
     * 
     * @see #getDefaultInputHandler
     */
    public void setDefaultInputHandler(CellInputHandler inputHandler)
    {
        // Null becomes NullInputHandler, so the default is not null after this call.
        if (inputHandler == null)
            _defaultInputHandler = NullInputHandler.getCellInputHandler();
        else
        {
            _defaultInputHandler = inputHandler;
        }
    }

    /**
     * Sets the default painter. This painter is used when a column
     * has no painter of its own.
     * 
     * @param painter The default painter to use for the grid
     * @see #getDefaultPainter
     */
    public void setDefaultPainter(Painter painter)
    {
        _defaultPainter = painter;
    }

    /**
     * Sets the default height for all rows in the grid.
     * 
     * @param height The height of each row, in pixels (it must be greater than 0)
     * @see #getDefaultRowHeight
     */
    public void setDefaultRowHeight(int height)
    {
        _rowGM.setDefaultItemSize(height);
        invalidateCanvas();
    }

    /**
     * Sets the focus cell's highlite visible state.
     * 
     * @param highlite Determines whether to highlite the focus cell
     * 
     * @see #getDrawFocusCellHighlite()
     */
    public void setDrawFocusCellHighlite(boolean highlite)
    {
        if (getDrawFocusCellHighlite() == highlite)
            return;
        _drawFocusCellHighlite = highlite;
        if (!((_focusColumn == -1) || (_focusRow == -1)))
        {
            paintCell(_focusColumn, _focusRow);
        }
    }

    /**
     * A change of enabled state commits any edit.
     */
    public void setEnabled(boolean enabled)
    {
        if (enabled != isEnabled())
        {
            super.setEnabled(enabled);
            // make sure to stop editing
            commitCellEdit();
        }
    }

    /**
     * Scrolls the grid so that the passed-in column is the first
     * column shown on the screen.
     *
     * @param col The index of the column to show first
     * @exception    IllegalArgumentException - If <tt>col</tt> is
     *        invalid.
     * @see #getFirstColumnOnScreen()
     */
    public void setFirstColumnOnScreen(int col)
    {
        // Validate col
        if ((col < 0) || (col >= getColumnCount())
             || !_columnGM.isItemVisible(col))
            throw new IllegalArgumentException();

        // While the canvas width is 0, the column is stored and applied later by
        // _checkForFirstColumnRow, and getFirstColumnOnScreen returns it meanwhile. Invalid or
        // hidden columns throw IllegalArgumentException before anything changes.
        int w = getCanvasWidth();
        if (w == 0)
        {
            // Canvas size isn't known yet - store for later
            _firstColumn = col;
        }
        else
        {
            _firstColumn = -1;
            int colPos = -_columnGM.getItemPosition(col);
            if (colPos != getCanvasOriginX())
            {
                // Any edit is committed before the scroll, since the edit control's position is
                // not updated by the scroll.
                commitCellEdit();
                setCanvasOrigin(colPos, getCanvasOriginY());
            }
        }
    }

    /**
     * Scrolls the grid so that the passed-in row is the first row shown
     * on the screen.
     * 
     * @param j The index of the row to show first
     * @exception IllegalArgumentException - If <tt>j</tt> is invalid.
     * @see #getFirstRowOnScreen
     */
    public void setFirstRowOnScreen(int j)
    {
        // Validate j
        if ((j < 0) || (j >= getRowCount()) || !_rowGM.isItemVisible(j))
            throw new IllegalArgumentException();

        // Same deferral as setFirstColumnOnScreen: a 0 canvas height stores the row for later.
        int h = getCanvasHeight();
        if (h == 0)
        {
            // Canvas size isn't known yet - store for later
            _firstRow = j;
        }
        else
        {
            _firstRow = -1;
            int rowPos = -_rowGM.getItemPosition(j);
            if (rowPos != getCanvasOriginY())
            {
                commitCellEdit();
                setCanvasOrigin(getCanvasOriginX(), rowPos);
            }
        }
    }

    /**
     * Sets the key navigator for this grid. The navigator decides the new
     * focus cell for the arrow, page, home, end, tab and enter keys.
     * 
     * @param navigator The desired key navigator for this grid
     * @see #getGridKeyNavigator()
     */
    public void setGridKeyNavigator(GridKeyNavigator navigator)
    {
        _keyNavigator = navigator;
    }

    /**
     * Sets the selection model for this grid.
     * 
     * @param selectionModel The selection model to set
     * @see #getGridSelection
     */
    public void setGridSelection(GridSelection selectionModel)
    {
        // A null model is replaced by NullGridSelection, so getGridSelection does not return null
        // after this call. The old model is detached first.
        if (_gridSelection != null)
            _gridSelection.setParent(null);
        if (selectionModel == null)
        {
            // use NullGridSelection as a replacement for null
            selectionModel = NullGridSelection.getGridSelection();
        }
        _gridSelection = selectionModel;
        _gridSelection.setParent(this);
        repaintInterior();
    }

    /**
     * Sets the horizontal separator for the grid. A <tt>null</tt>
     * separator clears the horizontal separator painter.
     * 
     * @param separator The separators for the grid
     * @see #getHorizontalSeparator
     */
    public final void setHorizontalSeparator(Separator separator)
    {
        _horizontalSeparator = separator;
        if (separator == null)
        {
            setHorizontalSeparatorPainter(null);
        }
        else
        {
            setHorizontalSeparatorPainter(
                new SeparatorAdapt(this, separator, true));
        }
    }

    /**
     * Specifies the horizontal separator painter for this grid.
     * If <tt>null</tt>, the default ("no painting") will be used.
     * @param painter The table separator.
     */
    public void setHorizontalSeparatorPainter(Painter painter)
    {
        // invalidate only if the painter is changed
        if (_horizontalPainter != painter)
        {
            _horizontalPainter = painter;
            invalidateCanvas();
        }

    }

    /**
     * Sets whether the horizontal separators are shown on the grid.
     * <tt>true</tt> means that the horizontal separators are visible.
     *
     * @param isVisible <tt>true</tt> if the horizontal separators are
     *       visible
     * @see #getHorizontalSeparatorsVisible()
     */
    public void setHorizontalSeparatorsVisible(boolean isVisible)
    {
        if (_horizontalSeparatorsVisible != isVisible)
        {
            _horizontalSeparatorsVisible = isVisible;
            // it's the GeometryManager that needs the
            // update, but we invalidate on
            // the canvas because the GeometryManager doesn't
            // have an invalidate
            invalidateCanvas();
        }
    }

    public void setLayout(LayoutManager layout)
    {
        super.setLayout(null);
    }

    /**
     * Notifies the component that it is at the bottom-left corner.
     * 
     * @param isLowerLeft <tt>true</tt> if at the bottom-left corner
     * @see #isLowerLeft
     * @see #setLowerRight
     */
    public void setLowerLeft(boolean isLowerLeft)
    {
        if (_isLowerLeft != (isLowerLeft))
        {
            _isLowerLeft = (isLowerLeft);
            invalidate();
            repaint();
        }
    }

    /**
     * Notifies the component that it is at the bottom-right corner.
     * 
     * @param isLowerRight <tt>true</tt> if at the bottom-right corner
     * @see #isLowerRight
     * @see #setLowerLeft
     */
    public void setLowerRight(boolean isLowerRight)
    {
        if (_isLowerRight != (isLowerRight))
        {
            _isLowerRight = (isLowerRight);
            invalidate();
            repaint();
        }
    }

    /**
     * Sets whether or not the overlay border is visible.
     * 
     * @param isVisible If <tt>true</tt>, the overlay border is visible
     * @see #isOverlayBorderVisible
     */
    public void setOverlayBorderVisible(boolean isVisible)
    {
        if (_overlayVisible != isVisible)
        {
            _overlayVisible = isVisible;
            repaint();
        }
    }

    /**
     * Sets the preferred number of columns shown on screen, used by
     * <code>getPreferredSize</code>.
     *
     * @param columns The on-screen column count
     * @see #getPreferredColumnsOnScreen
     * @see #getPreferredSize()
     */
    public void setPreferredColumnsOnScreen(int columns)
    {
        _preferredColumns = columns;
    }

    /**
     * Sets the preferred number of rows shown on screen, used by
     * <code>getPreferredSize</code>.
     * 
     * @param rows The number of rows to display
     * @see #getPreferredRowsOnScreen()
     * @see #getPreferredSize()
     */
    public void setPreferredRowsOnScreen(int rows)
    {
        _preferredRows = rows;
    }

    /**
     * Sets the specified row's height. If the height differs from the current
     * height, then if the row is visible in the canvas, then revalidate and
     * repaint the changed row.
     * 
     * @param row The row to set
     * @param rowHeight The row's height, which must be set to a non-negative value
     * @see #getRowAt(int)
     * @see #getRowHeight(int)
     * @see #getRowPosition(int)
     */
    public void setRowHeight(int row, int rowHeight)
    {
        // Row twin of setColumnWidth. The edit control moves only when the changed row is at or
        // above the focus row in view order.
        if (getRowHeight(row) == rowHeight)
            return;
        GeometryManager g = _rowGM;
        g.setItemSize(row, rowHeight);
        Dimension d = layoutCanvas();
        setCanvasSize(d.width, d.height);
        if (isRowOnScreen(row))
        {
            Dimension inner = getInnerSize();
            Point p = getCanvasOrigin();
            int y = g.getItemPosition(row);
            if (y < -p.y)
                y = -p.y;
            repaintCanvas(-p.x, y, inner.width, inner.height);
        }
        // check the editing control
        if (isEditing())
        {
            int id = g.convertDSIndexToVIndex(row);
            int viewFR = g.convertDSIndexToVIndex(_focusRow);
            if (id <= viewFR)
                _moveEditControl();
        }
    }

    /**
     * Sets whether the row is visible. When a row is hidden, it is
     * deselected, its selected cells are deselected, and the focus cell is
     * cleared if it was in this row.
     * 
     * @param row The row to set the visibility state
     * @param isVisible <tt>true</tt> if the row is visible
     * @see #isRowVisible
     * @see #setColumnVisible(int, boolean)
     */
    public void setRowVisible(int row, boolean isVisible)
    {
        if (isRowVisible(row) == isVisible)
            return;
        _rowGM.setItemVisible(row, isVisible);
        invalidateCanvas();

        if (!isVisible)
        {
            if (_firstRow == row)
                _firstRow = getNextVisibleRow(_firstRow);
            // first check if the row is marked as
            // selected
            GridSelection gs = getGridSelection();
            if (gs.isRowSelected(row))
            {
                gs.setRowSelected(row, false);
            }
            Cell[] list = gs.getSelectedCells();
            if (list != null)
            {
                for (int i = 0; i < list.length; ++i)
                {
                    if (list[i].row == row)
                    {
                        gs
                        .setCellSelected(
                            list[i].column, row, false);
                    }
                }
            }
            // now check if the focus cell is an unusable focus cell
            if (row == _focusRow)
            {
                __setFocusCell(-1, -1);
            }
        }
    }

    /**
     * Moves a row to a new visible index and repaints the affected area.
     * 
     * @param row The row to move
     * @param newRowZeroIndex The new visible index of the row
     * @see #getRowVisibleIndex(int)
     * @see #setColumnVisibleIndex(int, int)
     */
    public synchronized void setRowVisibleIndex(int row, int newRowZeroIndex)
    {
        int rowV = getRowVisibleIndex(row);
        if (rowV == newRowZeroIndex)
            return;
        int origV = _rowGM.getItemPosition(row);
        boolean origOnScreen = isRowOnScreen(row);
        _rowGM.setItemVisibleIndex(row, newRowZeroIndex);
        // lay out the canvas again with the new order

        Dimension d = layoutCanvas();
        setCanvasSize(d.width, d.height);
        boolean newOnScreen = isRowOnScreen(row);
        if (!newOnScreen && !origOnScreen)
        {
            // we dont need to do anything
        }
        else
        {
            // at least one of the regions to update
            if (newOnScreen && origOnScreen)
            {
                // bound the paint interior with the topmost
                // position of the row
                Dimension inner = getInnerSize();
                int y = _rowGM.getItemPosition(row);
                if (origV < y)
                    y = origV;
                repaintCanvas(
                    -getCanvasOrigin().x, (y - 1), inner.width, inner.height);
            }
            else
            {
                // one of the positions was not on the screen
                // repaint the entire interior
                repaintInterior();
            }
        }
    }

    /**
     * Sets whether the grid should scroll by column.
     * 
     * @param value A <code>boolean</code> value that that determines whether 
     * the grid should scroll by column
     */
    public void setScrollByColumn(boolean value)
    {
        if (value != getScrollByColumn())
        {
            _scrollByColumn = value;
            // change the scrollbar ranges
            Dimension d = getCanvasSize();
            setCanvasSize(d.width, d.height);
        }
    }

    /**
     * Sets whether the grid should scroll by row.
     * 
     * @param value <code>true</code> if the grid should scroll by row
     */
    public void setScrollByRow(boolean value)
    {
        if (value != getScrollByRow())
        {
            _scrollByRow = value;
            // change the scrollbar ranges
            Dimension d = getCanvasSize();
            setCanvasSize(d.width, d.height);
        }
    }

    /**
     * Notifies the component that it is at the upper-left corner.
     * 
     * @param isUpperLeft <tt>true</tt> if at the upper-left corner
     * @see #isUpperLeft
     * @see #setUpperRight
     */
    public void setUpperLeft(boolean isUpperLeft)
    {
        if (_isUpperLeft != (isUpperLeft))
        {
            _isUpperLeft = (isUpperLeft);
            invalidate();
            repaint();
        }
    }

    /**
     * Notifies the component that it is at the upper-right corner.
     * 
     * @param isUpperRight <tt>true</tt> if at the upper-right corner
     * @see #isUpperRight
     * @see #setUpperLeft
     */
    public void setUpperRight(boolean isUpperRight)
    {
        if (_isUpperRight != (isUpperRight))
        {
            _isUpperRight = (isUpperRight);
            invalidate();
            repaint();
        }
    }

    /**
     * Sets the vertical separator in the grid.
     * 
     * @param separator The separator to set
     * @see #getVerticalSeparator
     */
    public final void setVerticalSeparator(Separator separator)
    {
        _verticalSeparator = separator;
        if (separator == null)
        {
            setVerticalSeparatorPainter(null);
        }
        else
        {
            setVerticalSeparatorPainter(
                new SeparatorAdapt(this, separator, false));
        }
    }

    /**
     * Specifies the vertical separator painter to use for this grid.
     * If <tt>null</tt>, the default ("no painting") will be used.
     * 
     * @param painter The vertical separator painter
     * @see #setHorizontalSeparatorPainter
     */
    public void setVerticalSeparatorPainter(Painter painter)
    {
        // invalidate only if the painter is changed
        if (_verticalPainter != painter)
        {
            // The preferred width is cached in _vpWidth, since layout and column positions use it
            // without a paint context. The canvas is invalidated only while vertical separators
            // are shown.
            _verticalPainter = painter;
            int appWidth = _vpWidth;
            if (painter == null)
            {
                _vpWidth = 0;
            }
            else
            {
                _vpWidth = painter.getPreferredSize(getPaintContext()).width;
            }
            // it's the GeometryManager that needs the
            // update, but we invalidate on
            // the canvas because the GeometryManager doesn't
            // have an invalidate
            if (getVerticalSeparatorsVisible())
            {
                invalidateCanvas();
            }
        }
    }

    /**
     * Sets whether the vertical separators are shown on the grid.
     * <tt>true</tt> means that the vertical separators are shown.
     * 
     * @param isVisible Turns the visibility of the vertical separators on/off
     * @see #getVerticalSeparatorsVisible()
     */
    public void setVerticalSeparatorsVisible(boolean isVisible)
    {
        if (_verticalSeparatorsVisible != isVisible)
        {
            _verticalSeparatorsVisible = isVisible;
            // it's the GeometryManager that needs the
            // update, but we invalidate on
            // the canvas because the GeometryManager doesn't
            // have an invalidate
            invalidateCanvas();
        }
    }

    /**
     * Starts editing the cell specified. If the specified column's input handler
     * returns <code>null</code> to the <code>getEditControl</code>
     * message, no editing takes place. If there is an active edit, 
     * it is committed and then the new edit starts. The grid's focus
     * cell changes to the cell (column, row) passed to this method.
     * 
     * <p>Focus and key listeners are added to the edit component and,
     * once it is visible, the component is requested to have focus.
     * 
     * @param column The column identifying the cell to edit
     * @param row The row identifying the cell to edit
     * @see #cancelCellEdit
     * @see #commitCellEdit
     */
    public void startCellEdit(int column, int row)
    {
        // Editing the same cell again does nothing. The check holds the grid lock only for reading
        // the edit state.
        synchronized (this)
        {
            int lastfocuscol = _focusColumn;
            int lastfocusrow = _focusRow;
            if (isEditing() && lastfocuscol == column
                 && lastfocusrow == row)
            {
                // this cell is already being edited
                return;
            }
        }

        // Any earlier edit is ended first, so at most one edit control is a child at any time.
        commitCellEdit();
        CellInputHandler ih = getColumnCellInputHandler(column);
        // A handler returning null means the cell cannot be edited; nothing is added and no event
        // fires.
        Component c = ih.getEditControl(this, column, row);
        if (c == null)
            return;
        // edit cell starting
        if (fireCancelableCellEvent(column, row, 2019))
            return;
        // now set the edit component
        _editControl = c;
        c.addFocusListener(_getFocusListener());
        c.addKeyListener(_getKeyListener());
        // The control is added hidden. _moveEditControl below makes it visible only if the cell is
        // on screen, so it never shows at a stale position.
        c.setVisible(false);
        add(c);

        // apply the cell's font and justification to the edit control
        Appearance a =
            getAppearanceManager().getCellPaintingAppearance(column, row);
        c.setFont(a.getFont());
        if (c instanceof LWComponent)
        {
            LWComponent lwc = (LWComponent)c;
            FGBGColorChange bgfill =
                new FGBGColorChange(FilledRectPainter.getPainter(), false);
            lwc.setFill(bgfill);
            lwc.setAlignment(a.getHorizontalJustify());
            lwc.setReadingDirection(a.getReadingDirection());
        }

        freezeRepaints();
        try
        {
            // Focus and scrolling happen before startEdit, so the handler sees the cell as the
            // focus cell and on screen.
            requestFocus(column, row, null);
            scrollCellIntoView(column, row);

            Object o = getDataSource().getData(column, row);
            try
            {
                ih.startEdit(this, column, row, o);
            }
            catch (Exception e)
            {
                // If startEdit throws, the edit is cancelled and the control removed; no exception
                // reaches the caller.
                _doneEditing(false);
                return;
            }

            _moveEditControl();
            // Focus is requested only when the control ended up visible; an off-screen cell leaves
            // keyboard focus on the grid.
            if (c.isVisible())
                c.requestFocus();
        }
        finally
        {
            unfreezeRepaints();
        }
    }

    /**
     * The first on-screen cell is read before the direction changes, since column 0 moves to the
     * other side, and then scrolled back into view. The null check covers a call before the column
     * manager exists.
     */
    protected void updateReadingDirection(int rt)
    {
        super.updateReadingDirection(rt);
        GeometryManager columnManager = _columnGM;
        if (columnManager != null)
        {
            // column 0 is rightmost w/ RTL, so get cell at current position
            // and scroll it back into view
            int row = getFirstRowOnScreen();
            int col = getFirstColumnOnScreen();

            columnManager.setReadingDirection(rt);

            if (col != -1 && row != -1)
            {
                scrollCellIntoView(col, row);
            }
        }
    }

    /**
     * Updates the UI when called for the Grid class.
     * 
     * @param cls The class for which the UI update is requested.
     */
    protected void updateUI(Class cls)
    {
        // Only Grid.class installs the UI here, so an override can decide for which class it
        // happens.
        if (cls == Grid.class)
            updateUI();
    }
}
