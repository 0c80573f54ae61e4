package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.AWTKeyStroke;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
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
import java.util.Collections;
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

//-----------------------------------------------------------------------------
/**
 * A component which shows the data of a
 * {@link oracle.ewt.dataSource.TwoDDataSource} as a grid of cells.
 */
public class Grid extends EwtComponent
{
    /**
     * getPaintData answers DATASOURCE_KEY, GRID_KEY and CELL_KEY; any other key goes to the
     * superclass.
     */
    static public final String CELL_KEY = "Cell";
    static public final String APPEARANCE_KEY = "Appearance";
    static public final String DATASOURCE_KEY = "DataSource";
    static public final String GRID_KEY = "Grid";
    //-------------------------------------------------------------------------
    // additional printer properties
    static public final String CLIP_RECT_KEY = "grid.clipRect";
    //-------------------------------------------------------------------------
    // customizable properties
    /**
     * Allows the horizontal separators to NOT paint themselves when the grid
     * is being printed.
     */
    static public final Object DISPLAY_HORIZONTAL_SEPARATOR =
        "grid.dispHSep";
    /**
     * Allows the vertical separators NOT to paint themselves when the grid is
     * being printed.
     */
    static public final Object DISPLAY_VERTICAL_SEPARATOR =
        "grid.dispVSep";
    //-------------------------------------------------------------------------
    /** value used to represent no focus cell */
    static final private int _FOCUS_INDEX_NONE = -1;
    // event handlers.
    private ListenerManager _cellSelectListeners;
    private ListenerManager _colSelectListeners;
    private ListenerManager _rowSelectListeners;
    private ListenerManager _focusListeners;
    private ListenerManager _editListeners;
    private ListenerManager _scrollListeners;
    private GridKeyNavigator _keyNavigator;
    private AppearanceManager _appearanceManager;
    private GridSelection _gridSelection;
	private GeometryManager _columnGM;
	private GeometryManager _rowGM;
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
    /**
     * Preferred width of the vertical separator painter, cached by setVerticalSeparatorPainter and
     * 0 without a painter. It is the column separator size in layoutCanvas and the right to left
     * content offset in _getColumnX.
     */
    private int _vpWidth;
    // current topleft on screen cell or first cell to paint when we are not
    // in canvas.
    private int _firstColumn = -1;
    /**
     * -1 means no request. An index is kept only while the canvas has no size. After layout,
     * _checkForFirstColumnRow applies it through setFirstColumnOnScreen, which then resets the
     * field to -1.
     */
    private int _firstRow = -1;
	// current focus column, row
	int _focusColumn = _FOCUS_INDEX_NONE;
	/**
	 * A focus column of -1 means no focus cell. The pair is set together and shifted whenever
	 * columns or rows are added or removed.
	 */
	int _focusRow = _FOCUS_INDEX_NONE;
    // used to keep track of if we have an editor
    private transient java.awt.Component _editControl;
    private boolean _drawFocusCellHighlite;
    private boolean _overlayVisible;
    private int _preferredRows;
    private int _preferredColumns;
    private ArrayOneDDataSource _cellPainters;
    private ArrayOneDDataSource _painters;
    private ArrayOneDDataSource _cellInputHandlers;
    private GridKeyAdapter _keyAdapter;
    private FocusAdapter _focusListener;
    /**
     * Cell of the last press inside the grid, null when the press was off the cells. Drag and
     * release events go to its handler until the release clears it.
     */
    private transient Cell _mouseGrabCell;
    /**
     * Cell the pointer was last over, used to pair the synthetic exit and enter events.
     */
    private Cell _moveCell;
    /**
     * Start point of shift range selections, set by mouse presses and keyboard moves.
     */
    private Cell _anchorCell;
    private boolean _scrollByColumn;
    private boolean _scrollByRow;
    private Adjustable _hAdjustable;
    private Adjustable _vAdjustable;
    // stores the current cell from a mouse/mouse motion event.
    private Cell _mouseCell;
    // used during cell editing to prevent unwanted recursion.
    private transient boolean _removing;
    private boolean _isUpperLeft;
    private boolean _isUpperRight;
    private boolean _isLowerLeft;
    private boolean _isLowerRight;
    /**
     * Far corner of the drag selection, guarded by _scrollLock and shared by drags and
     * growSelection.
     */
    private transient int _lastColumn;
    private transient int _lastRow;
	// lock variable used to keep the scrolling synchronized with
	// growing selection.  We only want to grow a selection box when the screen
	// is not scrolling.
	private transient Object _scrollLock = new Object();
	/**
	 * Held by _paintGrid for the whole paint.
	 */
	transient Object __paintLock = new Object();
    private AccessibleGrid _accessibleGrid;
    /**
     * Set once createAccessibleContext has run; attachAccessibleGrid then refuses a replacement.
     */
    private boolean _accessibleGridCreated;
	// cached Class object of oracle.ewt.grid.Grid, used by updateUI.
	static Class gridClass;

	//---------------------------------------------------------------------------
	/**
	 * EWT constructor.
	 */
	public Grid()
	{
		this(null);
	}

	//---------------------------------------------------------------------------
	/**
	 * EWT constructor.
	 * @param ds the data source for this grid.
	 */
	public Grid(TwoDDataSource ds)
	{
		this(ds, (Painter)null, NullInputHandler.getCellInputHandler());
	}

	//---------------------------------------------------------------------------
	/**
	 * Grids can be constructed using a data source and new cell painter.
	 * @param ds the data source to use.
	 * @param cellPainter the cell painter to render the cell data.
	 * @param inputHandler the cell input handler used for cell editing,
	 * KeyListeners, etc.
	 */
	public Grid(TwoDDataSource ds, CellPainter cellPainter,
	  CellInputHandler inputHandler)
	{
		// call the main constructor.
		this(ds, (Painter)null,
		  inputHandler);

		// set the default cell painter.
		setDefaultCellPainter(cellPainter);
	}

	//---------------------------------------------------------------------------
	/**
	 * All Grids begin life from here.
	 * @param ds the data source to use.
	 * @param defaultPainter the default painter to be used if a specific one
	 * cannot be obtained.
	 * @param inputHandler the cell input handler used for cell editing,
	 * KeyListeners, etc.
	 */
	public Grid (TwoDDataSource ds, Painter defaultPainter,
	  CellInputHandler inputHandler)
	{
		// there can never be a null data source, use the null object pattern.
		if(ds == null)
		{
			// The null-object source lets every later call use _dataSource without a null test.
			ds = NullTwoDDataSource.getTwoDDataSource();
		}

		// no layout manager for the grid.
		super.setLayout(null);

		_dataSource = ds;
        // A null default painter is fetched from the UI on first use in getDefaultPainter.
        _defaultPainter = defaultPainter;
        _defaultInputHandler = inputHandler;

        // listen to the data source.
        _dsListener = new DSListen(this);
        _dataSource.addDataSourceListener(_dsListener);

		_scrollByColumn = true;
		_scrollByRow = true;
		_drawFocusCellHighlite = true;

		//  set the separators and their painters to the defaults
		setHorizontalSeparatorsVisible(true);
		// Both fields start false, so these setters see a change and apply it.
		setVerticalSeparatorsVisible(true);

		// create the geometry managers.
		_columnGM = new GeometryManager(_dataSource.getColumnCount());
		// Only the column manager gets a reading direction, so only columns are mirrored.
		_columnGM.setReadingDirection(getActualReadingDirection());
		_rowGM = new GeometryManager(_dataSource.getRowCount());

		// we want container, focus, key, mouse and mouse motion events.
		enableEvents(AWTEvent.CONTAINER_EVENT_MASK |
		  AWTEvent.FOCUS_EVENT_MASK |
		  AWTEvent.KEY_EVENT_MASK |
		  AWTEvent.MOUSE_EVENT_MASK |
		  AWTEvent.MOUSE_MOTION_EVENT_MASK);

		// The focus manager keeps Ctrl+Tab and Ctrl+Shift+Tab only: Tab and Shift+Tab reach the
		// grid's key handling, also from an edit control, which inherits these keys.
		setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
		  Collections.singleton(AWTKeyStroke.getAWTKeyStroke("ctrl TAB")));
		setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
		  Collections.singleton(AWTKeyStroke.getAWTKeyStroke("ctrl shift TAB")));

		// update (set) the UI.
		updateUI(gridClass != null ?
		  gridClass : (gridClass = classForName("oracle.ewt.grid.Grid")));
	}

	//---------------------------------------------------------------------------
	/**
	 * Return the cell at a particular point.
     * @param x the x coordinate to obtain the cell for.
     * @param y the y coordinate to obtain the cell for.
	 * @return the cell at the point (x,y).
	 */
	Cell __getCellAt(int x, int y)
	{
        // x and y are canvas coordinates. A point past the last column or row gives a negative
        // index and a null result. Each call returns a new Cell, and callers later change such
        // cells in place.
        Cell rc = null;

        // get the actual x index into the data source.
        int di = _columnGM.getItemAt(x);
		// get the actual y index into the data source.
        int dj = _rowGM.getItemAt(y);

        // make sure that we are looking within the current data bounds (not
        // in "no data" mode).
		if((di >= 0) && (dj >= 0))
		{
			rc = new Cell(di, dj);
		}

		return(rc);
	}

	//---------------------------------------------------------------------------
	/**
	 * Get the bounds of a cell.
     * @param x the column of the cell to query.
     * @param y the row of the cell to query.
	 * @return the bounds of the specified Cell.
	 */
	Rectangle __getCellRect(int x, int y)
    {
        Rectangle rc = null;

		// Returns null unless both the column and the row are at least partly on screen;
		// paintFocusCell and _moveEditControl test for this. The rectangle is in canvas
		// coordinates.
		if(isColumnOnScreen(x) && isRowOnScreen(y))
		{
			rc = new Rectangle();

            // fill out the rectangle.
			rc.x = _getColumnX(x);
			rc.y = _rowGM.getItemPosition(y);
			rc.width = _columnGM.getItemSize(x);
			rc.height = _rowGM.getItemSize(y);

            if(isOverlayBorderVisible())
            {
                GridUI ui = (GridUI)getUI();
                BorderPainter p = ui.getOverlayBorderPainter(this);
				ImmInsets in = p == null ? null : p.getInsets(getPaintContext());

                // if the cell is drawn over the border, we have to adjust the
                // rectangle.
				if((x == getFirstColumnOnScreen()) && (in != null))
				{
					// The overlay border overlaps the first on-screen column and row, so those
					// cells shrink by its insets. Example: a left inset of 2 on a column at 0 that
					// is 80 wide gives x 2 and width 78.
					rc.x += in.left;
					rc.width -= in.left;
				}

				if((y == getFirstRowOnScreen()) && (in != null))
				{
					rc.y += in.top;
					rc.height -= in.top;
				}
            }
		}

		return(rc);
    }

	//---------------------------------------------------------------------------
    // used to get the edit control during paintings so that _we_ know how to
    // paint ourselves.
	Component __getEditControl()
    {
        return(_editControl);
	}

	//---------------------------------------------------------------------------
	/**
	 * Set the current focus cell.
	 */
    private void __setFocusCell(int x, int y)
    {
        int oldX = _focusColumn;
        int oldY = _focusRow;

        // Unlike requestFocus, this moves the focus cell silently: no grid focus events are fired
        // and no input handler hears of it. Only the accessible active descendant event is sent,
        // and only on a real change.
        if((x != oldX) || (y != oldY))
        {
            _focusColumn = x;
            _focusRow = y;
            _fireActiveDescendantEvent(oldX, oldY, _focusColumn, _focusRow);
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Add to a cell in the x direction.
     * @param c the cell to adjust.
     * @param x the column to add after. (see TwoDDataSourceListener)
     * @param cnt the number of columns added. (see TwoDDataSourceListener)
     * @return the cell adjusted.
     */
    private Cell _addColumnsToCell(Cell c, int x, int cnt)
    {
        // see if this is the same cell.
        if((c != null) && (c.column >= x))
        {
            // A cell at or after the insertion index moves right by cnt. Example: inserting 2 at 3
            // moves column 3 to 5 and column 5 to 7, and leaves column 2. The cell is changed in
            // place, and null passes through.
            c.column += cnt;
        }

        return(c);
    }

	//---------------------------------------------------------------------------
    /**
     * Add to a cell in the y direction.
     * @param c the cell to adjust.
     * @param y the row to add after. (see TwoDDataSourceListener)
     * @param cnt the number of rows added. (see TwoDDataSourceListener)
     * @return the cell adjusted.
     */
    private Cell _addRowsToCell(Cell c, int y, int cnt)
    {
        // see if this is the same cell.
        if((c != null) && (c.row >= y))
        {
            // Same shift for rows: a cell at or below the insertion row moves down by cnt.
            c.row += cnt;
        }

        return(c);
    }

	//---------------------------------------------------------------------------
    /**
	 * Check the first row and column.
     * @param p the preferred size.
     */
    private void _checkForFirstColumnRow(Dimension p)
    {
		// p is the canvas size from layout. A pending first column or row is applied only once
		// that dimension is non-zero, and a requested column hidden since the request gives way to
		// the next visible one. With nothing pending and a canvas that fits the viewport, the
		// first visible column and row are pinned.
		Dimension d = getInnerSize();

        // check to see if the first column is set.
        if(_firstColumn != _FOCUS_INDEX_NONE)
        {
            // ensure the visible cell is within range.
			if(p.width != 0)
            {
                if(!isColumnVisible(_firstColumn))
                {
                    _firstColumn = getNextVisibleColumn(_firstColumn);
                }

                setFirstColumnOnScreen(_firstColumn);
            }
        }
        else if((d.width >= p.width) && (p.width != 0))
        {
            // Starting from -1 gives the first visible column, or -1 when there is none.
            int fcol = getNextVisibleColumn(_FOCUS_INDEX_NONE);

            // if we are not empty, set the column.
            if(fcol != _FOCUS_INDEX_NONE)
            {
                setFirstColumnOnScreen(fcol);
            }
		}

        // check to see if the first row is set.
        if(_firstRow != _FOCUS_INDEX_NONE)
        {
            // ensure the visible cell is within range.
			if(p.height != 0)
			{
                setFirstRowOnScreen(_firstRow);
            }
        }
        else if((d.height >= p.height) && (p.height != 0))
        {
            int frow = getNextVisibleRow(_FOCUS_INDEX_NONE);

            // if we are not empty, set the row.
            if(frow != _FOCUS_INDEX_NONE)
            {
                setFirstRowOnScreen(frow);
            }
		}
    }

	//---------------------------------------------------------------------------
	/**
	 * Check if the grid should cause the viewport to scroll.
     * @param me the mouse event which caused the checks.
     */
    private void _checkScroller(MouseEvent me)
    {
        // get the autoscroller.
		GridAutoScroller as = GridAutoScroller.getAutoScroller();
		// flags used as we determine the scrolling edges.
		boolean sx = false;
		// sx and sy say whether to scroll on that axis; bx and by pick the direction, with true
		// meaning toward the start.
		boolean sy = false;
		boolean bx = false;
		boolean by = false;
        // get the event point.
        int x = me.getX();
        int oW = getInnerSize().width;
        // get a safe column count.
        int cols = getColumnCount();
        // get the average column size.
		int areaX = cols == 0 ? 0 : _columnGM.getTotalItemSize()/cols;

        // get a safe area.
		areaX /= 2;
		// The edge zone is half the average column width. Example: 10 columns totalling 800 pixels
		// give 40, so x below 40 scrolls toward the start (bx true) and x above the width minus 40
		// scrolls toward the end. With no columns the zone is 0, and only a pointer outside the
		// grid scrolls.
		if(x < areaX)
		{
			sx = true;
			bx = true;
		}
        // check the maximum scroll edges.
		else if(x > oW - areaX)
        {
			sx = true;
			bx = false;
        }

        // Rows follow the same rule, with a zone of half the average row height.
        int y = me.getY();
        int oH = getInnerSize().height;
        // get a safe count of the rows.
        int rows = getRowCount();
        // get the average row size.
		int areaY = rows == 0 ? 0 : _rowGM.getTotalItemSize()/rows;
        // get a safe area.
		areaY /= 2;

        // determine the scroll edges.
		if(y < areaY)
		{
			sy = true;
			by = true;
		}
		else if(y > oH - areaY)
		{
			sy = true;
			by = false;
		}

		// cancel or set up a schedule.
		if(!sy & !sx)
		{
			// Cancelling once the pointer is back inside both zones stops any scrolling scheduled
			// by an earlier drag event.
			as.cancel();
		}
        else
        {
			// Each drag event reschedules with the current edges, so the scroll direction follows
			// the pointer.
			as.schedule(this, sx, bx, sy, by);
        }
    }

	//---------------------------------------------------------------------------
    /**
     * We have had columns added.  This method is used to update the various
     * lists associated with a grid.
     * @param x the column added after (see @link oracle.ewt.dataSource.TwoDDataSourceListener).
     * @param cnt the number of columns added after the x index. (see @link oracle.ewt.dataSource.TwoDDataSourceListener).
     */
    private void _columnsAdded(int x, int cnt)
    {
        // Per-column overrides are created on first use, and null means none. They must shift with
        // the data source so each override stays with its column.
        if(_cellPainters != null)
        {
            _cellPainters.addItems(x, cnt);
        }

        if(_painters != null)
        {
            _painters.addItems(x, cnt);
        }

        if(_cellInputHandlers != null)
        {
            _cellInputHandlers.addItems(x, cnt);
        }
    }

	//---------------------------------------------------------------------------
    /**
     * We have had columns removed. This method is used to update the various
     * lists associated with a grid.
     * @param x the column removed before (see @link oracle.ewt.dataSource.TwoDDataSourceListener).
     * @param cnt the number of columns removed after the x index.  (see @link oracle.ewt.dataSource.TwoDDataSourceListener).
     */
    private void _columnsRemoved(int x, int cnt)
    {
        if(_cellPainters != null)
        {
            _cellPainters.removeItems(x, cnt);
        }

        if(_painters != null)
        {
            _painters.removeItems(x, cnt);
        }

        if(_cellInputHandlers != null)
        {
            _cellInputHandlers.removeItems(x, cnt);
        }
	}

	//---------------------------------------------------------------------------
	/**
     * @param x the visible column index to convert.
	 * @return the column index.
	 */
    private int _convertVisibleColumnIndexToColumnIndex(int x)
    {
		// Maps an ordinal among visible columns to a position in V index order, which still counts
		// hidden columns; callers convert that result with convertVIndexToDSIndex. When nothing is
		// hidden the two are the same, and x is returned unchanged.
		int rc = x;

        // get the visible column count and column count.
        int vcc = getVisibleColumnCount();
        int cc = getColumnCount();

        // do not convert if we don't have invisible columns.
        if(vcc != cc)
		{
            // Example: five columns with the one at V index 1 hidden, and x = 1. j = 0 counts, j =
            // 1 is skipped, and j = 2 counts and ends the loop with j = 3, so the result is 2. x
            // must be below the visible column count, or the walk runs past the last column.
            int j = 0;
            int ti = _FOCUS_INDEX_NONE;

            // increment j until we have found the target "visible" cell.
            while(ti < x)
			{
                // get the index.
                int i = _columnGM.convertVIndexToDSIndex(j);

                // increment the target when the element is visible.
                if(_columnGM.isItemVisible(i))
                {
                    ti++;
                }

                j++;
            }

			// back up one to account for the last step.
			rc = j - 1;
		}

		return(rc);
	}

    //---------------------------------------------------------------------------
    /**
     * @param y the visible row index to convert.
     * @return the row index.
     */
    private int _convertVisibleRowIndexToRowIndex(int y)
    {
        // Row counterpart of _convertVisibleColumnIndexToColumnIndex. y counts only visible rows,
        // and the result is a V index that still includes hidden rows.
        int rc = y;

        // get the visible row count and row count.
        int vrc = getVisibleRowCount();
        int rc1 = getRowCount();

        // do not convert if we don't have invisible rows.
        if(vrc != rc1)
        {
            // Same walk as for columns; y must be below the visible row count.
            int j = 0;
            int tj = _FOCUS_INDEX_NONE;

            // increment j until we have found the target "visible" value.
            while(tj < y)
			{
                // get the index.
                int drow = _rowGM.convertVIndexToDSIndex(j);

                // increment the target when the element is visible.
                if(_rowGM.isItemVisible(drow))
                {
                    tj++;
                }

                j++;
            }

			// back up one to account for the last step.
			rc = j - 1;
		}

		return(rc);
	}

    //---------------------------------------------------------------------------
    /**
     * Closes an editing session.
     * @param accept true if you want to keep the changes made by the user,
     * false if you want to discard the changes.
     */
    private void _doneEditing(boolean accept)
    {
        // Closing an edit runs in two halves. Under the grid lock it takes the edit control and
        // focus cell, marks _removing, pulls keyboard focus back to the grid, lets the input
        // handler commit or cancel, and clears _editControl so a second caller returns early. The
        // control is then detached outside the lock.
        Component ec;
        int x, y;

        // lock so multiple threads can't run here.
        synchronized (this)
        {
            // lock multiple threads and pull the edit control and set the flag
            // to say we are removing the widget.
            ec = _editControl;
            // The focus cell doubles as the edited cell. startCellEdit moves focus to the cell
            // before editing starts, so the handler lookup and the data write here both use
            // _focusColumn and _focusRow.
            x = _focusColumn;
            y = _focusRow;

            // check the edit state and ensure we are in edit mode.
            if((ec == null) || (x == _FOCUS_INDEX_NONE))
            {
                // With no edit control or no focus cell there is nothing to close, so commit and
                // cancel do nothing in that state.
                return;
            }

            // we're about to remove the edit control, so set the flag.
            _removing = true;

            // yank keyboard focus back to use because we are going to destroy
            // the focus control.
            requestFocus();

            // _removing must already be true here. The requestFocus call just above makes the edit
            // control lose focus, and focusLost and processContainerEvent check the flag so they
            // don't commit a second time while this call is running.
            CellInputHandler ih = getColumnCellInputHandler(x);

            // grab the data off of the input control if they wanted to commit
            // the data.
            if(accept)
            {
                Object o = ih.commitEdit(this, x, y);

                // now, put the data back in the data source.
                if(ih.isDirty(this, x, y))
                {
                    // The committed value reaches the data source only when the handler reports
                    // the cell dirty, so an edit that changed nothing does not write. The cell
                    // edited event (2020) is still fired once the control is removed, whether the
                    // edit was kept or discarded.
                    getDataSource().setData(x, y, o);
                }
            }
            else
            {
                // cancel the edit cycle.
                ih.cancelEdit(this, x, y);
            }

            // force the edit control to null to ensure this isn't called again.
            _editControl = null;
        }

        // hide the control.
        ec.setVisible(false);
        // remove the key listener.
        ec.removeKeyListener(_getKeyListener());
        // remove the focus listener.
        ec.removeFocusListener(_getFocusListener());
        // remove the edit control.
        remove(ec);

        // no longer removing the widget.
        _removing = false;

        // fire the done editing (cell edited) event.
        fireCellEvent(x, y, GridEvent.CELL_EDITED);
	}

	//---------------------------------------------------------------------------
	// fired on a focus change.
    private void _fireActiveDescendantEvent(int oldX, int oldY, int x, int y)
    {
        AccessibleContext context = accessAccessibleContext();

        // fire the event if we have the accessibility API available.
        if(context != null)
		{
            AccessibleGrid cb = (AccessibleGrid)context;
			int oldI = cb.getAccessibleIndexAt(oldX, oldY);
			int newI = cb.getAccessibleIndexAt(x, y);

			cb.firePropertyChange(AccessibleContext.ACCESSIBLE_ACTIVE_DESCENDANT_PROPERTY,
			  cb.getAccessibleChild(oldI), cb.getAccessibleChild(newI));
		}
	}

	//---------------------------------------------------------------------------
	// fired on a selection change.
	private void _fireSelectionProperty()
	{
        AccessibleContext context = accessAccessibleContext();

        // fire the event if we have the accessibility API available.
		if(context != null)
		{
            // The old and new values only need to differ for the change to be delivered. Listeners
            // learn that the selection changed, not what it now is.
            context.firePropertyChange(AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY,
              Boolean.FALSE, Boolean.TRUE);
		}
	}

	//---------------------------------------------------------------------------
	// fired when the visible data set changes.
	private void _fireVisibleDataProperty()
	{
        AccessibleContext context = accessAccessibleContext();

        // fire the event if we have the accessibility API available.
		if(context != null)
		{
            context.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
              Boolean.FALSE, Boolean.TRUE);
		}
	}

	//---------------------------------------------------------------------------
    /**
     * @param x the column to get the rectangle for.
     * @return the rectangle of the column with the x value of the column.
     */
    private Rectangle _getColumnRect(int x)
    {
        // The rectangle is in canvas coordinates and spans the viewport height, starting from its
        // top pixel, the negated origin y.
        Rectangle rc = null;
        Point p = getCanvasOrigin();
        Dimension d = getInnerSize();

        rc = new Rectangle();
        rc.x = _getColumnX(x);
        rc.y = -p.y;
        rc.width = _columnGM.getItemSize(x);
        rc.height = d.height;

        return(rc);
    }

	//---------------------------------------------------------------------------
    /**
     * Get the column x coordinate regarding right to left versus left to right.
     * @param x the column to get the x coordinate for.
     * @return the x coordinate of the column regarding the current reading
     * of the column.
     */
    private int _getColumnX(int x)
    {
        // get the column position.
        int rc = _columnGM.getItemPosition(x);

        // see if we are right to left (2) and took the separators into account
        // in each column access.
        if((getActualReadingDirection() == 2) &&
          (getVerticalSeparatorsVisible()))
        {
            // yes, so compensate for the drawing direction.
            rc += _vpWidth;
        }

        // In right to left (2) with vertical separators shown, _paintVerticalGridLines draws each
        // separator at the column's start, so the content is shifted past it. Example: a column at
        // 100 with a 2 pixel separator gives 102. Without visible separators no shift is applied.
        return(rc);
    }

	//---------------------------------------------------------------------------
    /**
     * @return the current edit focus listener.
     */
    private FocusAdapter _getFocusListener()
    {
        // make sure we have a listener to work with.
        if(_focusListener == null)
        {
            // Created once and reused, so the listener removed in _doneEditing is the same object
            // startCellEdit added.
            _focusListener = new EditFocus(this);
        }

		return(_focusListener);
	}

	//---------------------------------------------------------------------------
    /**
     * @return the current edit key listener.
     */
    private GridKeyAdapter _getKeyListener()
    {
        // make sure we have a listener to work with.
        if(_keyAdapter == null)
        {
            // Reused for the same reason: removeKeyListener must get the instance that was added.
            _keyAdapter = new GridKeyAdapter(this);
        }

		return(_keyAdapter);
	}

	//---------------------------------------------------------------------------
    /**
     * @param y the row to get the rectangle for.
     * @return the row rectangle.
     */
    private Rectangle _getRowRect(int y)
    {
        // Canvas coordinates again: the row spans the viewport width from its left pixel.
        Rectangle rc = null;
        Point p = getCanvasOrigin();
		Dimension d = getInnerSize();

        rc = new Rectangle();
        rc.x = -p.x;
        rc.y = _rowGM.getItemPosition(y);
        rc.width = d.width;
        rc.height = _rowGM.getItemSize(y);

        return(rc);
    }

	//---------------------------------------------------------------------------
    /**
     * Is called to handle key pressed events.
     * @param ke the key event.
     */
    private void _handleKeyPressed(KeyEvent ke)
    {
        // bail if the grid is empty, e.g. no cells.
        if((getVisibleColumnCount() == 0) || (getVisibleRowCount() == 0))
        {
            // With no visible column or row, neither the handler nor the navigator sees the key.
            return;
        }

        // is there a focus cell?
        if(_focusColumn != _FOCUS_INDEX_NONE)
        {
            // The focus cell's handler sees the key first. The navigator gets it only when the
            // handler did not consume it.
            CellInputHandler editor = getColumnCellInputHandler(_focusColumn);

            // edit handler wants to deal with the event.
            editor.keyPressed(ke, this, _focusColumn, _focusRow);
        }

		// give the keys finally to the navigator.
        if(!ke.isConsumed())
			_sendKeyToNavigator(ke);
    }

	//---------------------------------------------------------------------------
    /**
     * Called to handle key released events.
     * @param ke the key event.
     */
	private void _handleKeyReleased(KeyEvent ke)
	{
		// bail if the grid is empty.
		if ((getVisibleColumnCount() == 0) || (getVisibleRowCount() == 0))
		{
			return;
		}

		if (_focusColumn != _FOCUS_INDEX_NONE)
		{
			// Released and typed keys reach only the handler, never the navigator.
			CellInputHandler editor = getColumnCellInputHandler(_focusColumn);

			// edit handler wants to deal with the event.
			editor.keyReleased(ke, this, _focusColumn, _focusRow);
		}
	}

	//---------------------------------------------------------------------------
    /**
     * Called to handle keyTyped events.
     * @param ke the key event.
     */
	private void _handleKeyTyped(KeyEvent ke)
	{
		// bail if the grid is empty.
		if ((getVisibleColumnCount() == 0) || (getVisibleRowCount() == 0))
		{
			return;
		}

		if (_focusColumn != _FOCUS_INDEX_NONE)
		{
			CellInputHandler editor = getColumnCellInputHandler(_focusColumn);

			// edit handler wants to deal with the event.
			editor.keyTyped(ke, this, _focusColumn, _focusRow);
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Handle mouse clicks.
     * @param me the mouse event which caused the interaction.
     * @param cell the selected cell.
     * @param editor the cell mouse listener.
     */
    private void _handleMouseClicked(MouseEvent me, Cell cell,
      CellInputHandler editor)
    {
        // verify that we have a cell to deal with.
        if(cell != null)
        {
			// Handlers get points relative to the cell's top left. The canvas origin is negative
			// when scrolled, so -p.x adds the scroll offset, and the column position is
			// subtracted. The point is translated back afterwards so later processing sees the
			// original coordinates.
			Point p = getCanvasOrigin();
			int dx = -p.x - getColumnPosition(cell.column);
			int dy = -p.y - getRowPosition(cell.row);

            // translate the point and call the handler.
            me.translatePoint(dx, dy);
            editor.mouseClicked(me, this, cell.column, cell.row);
            me.translatePoint(-dx, -dy);
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Handle the scroller code for mouseDragged.
     * @param me the mouse event.
     * @param cell the cell which the event came to.
     * @param editor the editor at the cell.
     */
    private void _handleMouseDragged(MouseEvent me, Cell cell,
      CellInputHandler editor)
    {
        // A drag always goes to the handler of the cell where the press happened, even after the
        // pointer has left that cell, so the handler passed in is replaced.
        if(_mouseGrabCell != null)
        {
            // get the cell information.
            int x = _mouseGrabCell.column;
            int y = _mouseGrabCell.row;
            // get the real editor.
            editor = getColumnCellInputHandler(x);
            // get the origin.
            Point p = getCanvasOrigin();
            int dx = -p.x - getColumnPosition(x);
            int dy = -p.y - getRowPosition(y);

            // forward the mouse drag to the proper editor.
            me.translatePoint(dx, dy);
            editor.mouseDragged(me, this, x, y);
            me.translatePoint(-dx, -dy);

            // did the registered listener want to grab the event? only grow
            // the selection when no shift, ctrl or meta key is held.
            if((!me.isConsumed()) && ((me.getModifiers() &
              (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK |
              InputEvent.META_MASK)) == 0) && (cell != null))
            {
                // freeze the updates while we validate out changes.
                freezeRepaints();

				try
				{
                    // The range grows from the press cell to the cell under the pointer. Moving
                    // back shrinks it again, because each call selects the whole range afresh.
                    GridSelection s = getGridSelection();

                    // lock the selection while there is scrolling.
                    synchronized (_scrollLock)
					{
                        // select the part of the grid they selected.
                        s.selectCellRange(x, y, cell.column, cell.row);
						// _lastColumn and _lastRow are written under _scrollLock because
						// growSelection, called while auto scrolling, reads them to extend the
						// same range.
						_lastColumn = cell.column;
						_lastRow = cell.row;
					}
				}
                finally
				{
					// thaw our canvas.
					unfreezeRepaints();
				}
			}
		}

        // we want auto scrolling code.
        if(!me.isConsumed())
        {
            // Auto scrolling is checked even when no press cell was recorded.
            _checkScroller(me);
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Forward the mouse enter event to the correct cell editor.
     * @param me the mouse event which caused the interaction.
     * @param c the entered cell.
     * @param editor the cell mouse event.
     */
    private void _handleMouseEntered(MouseEvent me, Cell c,
      CellInputHandler editor)
    {
        // The entered cell is recorded, or null when off the cells, so the move and exit handlers
        // know where the pointer was.
        _moveCell = c;

        // verify that we have a cell to deal with.
        if(_moveCell != null)
        {
			Point p = getCanvasOrigin();
			int dx = -p.x - getColumnPosition(_moveCell.column);
			int dy = -p.y - getRowPosition(_moveCell.row);

            // translate the point and call the handler.
            me.translatePoint(dx, dy);
			editor.mouseEntered(me, this, _moveCell.column, _moveCell.row);
            me.translatePoint(-dx, -dy);
		}
	}

	//---------------------------------------------------------------------------
    /**
     * Forward the mouse exited event to cell editors.
     * @param me the mouse event which caused the exit.
     * @param c the cell that was left.
     * @param edit the cell editor used to field the event.
     */
    private void _handleMouseExited(MouseEvent me, Cell c,
      CellInputHandler edit)
    {
        // verify we have a cell.
        if(_moveCell != null)
        {
            // we must get the editor out of the grid again because the
            // internal cell passed in is not representative of our needs.
            edit = getColumnCellInputHandler(_moveCell.column);
			// get the origin.
			Point p = getCanvasOrigin();
			int dx = -p.x - getColumnPosition(_moveCell.column);
			int dy = -p.y - getRowPosition(_moveCell.row);

			// translate the point and call the handler.
			me.translatePoint(dx, dy);
			edit.mouseExited(me, this, _moveCell.column, _moveCell.row);
			me.translatePoint(-dx, -dy);
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Figure out which cell the mouse is in, and forward the move to the
     * correct cell editor.
     * @param me the mouse event which caused the interaction.
     * @param c the currently selected cell.
     * @param edit the currently associated cell editor.
     */
    private void _handleMouseMoved(MouseEvent me, Cell c,
      CellInputHandler edit)
    {
        // get the event locations.
		int ex = me.getX();
		int ey = me.getY();
		// The pointer position is kept untranslated so the synthetic exit and enter events can be
		// placed relative to the old cell and the new cell.
		int x0 = -1;
		int y0 = -1;
		int x = -1;
		int y = -1;

        // unpack the cells if they exist.
        if(c != null)
        {
			x = c.column;
			y = c.row;
        }

        if(_moveCell != null)
        {
			x0 = _moveCell.column;
			y0 = _moveCell.row;
        }

	    // get the origin.
        Point p = getCanvasOrigin();

        // if they are not the same cell, fire the exit.
        if((x != x0) || (y != y0))
        {
            // Crossing a cell boundary sends an exit to the old cell's handler and then an enter
            // to the new cell's handler. Each event has coordinates relative to its own cell and
            // carries the original time and modifiers.
            MouseEvent me0;

            // move the exit if there was one.
            if(_moveCell != null)
            {
                me0 = new MouseEvent(this, MouseEvent.MOUSE_EXITED,
                  me.getWhen(), me.getModifiers(),
                  ex - p.x - getColumnPosition(x0),
                  ey - p.y - getRowPosition(y0), me.getClickCount(),
                  me.isPopupTrigger());

                // The handler passed in belongs to the new cell, so the old cell's handler is
                // looked up by its column.
                edit = getColumnCellInputHandler(x0);
				edit.mouseExited(me0, this, x0, y0);
            }

            // is there an enter?
            if(c != null)
            {
                me0 = new MouseEvent(this, MouseEvent.MOUSE_ENTERED,
                  me.getWhen(), me.getModifiers(),
                  ex - p.x - getColumnPosition(x),
                  ey - p.y - getRowPosition(y), me.getClickCount(),
                  me.isPopupTrigger());

                edit = getColumnCellInputHandler(x);
                edit.mouseEntered(me0, this, x, y);
            }

            // keep up with the correct exit/enter state.
            _moveCell = c;
        }

        // move the current move event down.
        if(_moveCell != null)
        {
			// After a crossing, edit holds the new cell's handler, and that handler also receives
			// the move itself.
			int dx = -p.x - getColumnPosition(_moveCell.column);
			int dy = -p.y - getRowPosition(_moveCell.row);

			me.translatePoint(dx, dy);
			edit.mouseMoved(me, this, _moveCell.column, _moveCell.row);
            me.translatePoint(-dx, -dy);
		}
    }

	//---------------------------------------------------------------------------
    /**
     * Forward the mouse press event to the correct cell editor.
     * @param me the mouse event.
     * @param c the current cell.
     * @param edit the associated cell editor.
     */
	private void _handleMousePressed(MouseEvent me, Cell c,
	  CellInputHandler edit)
    {
        // Only the first button moves keyboard focus and changes the selection. Other buttons
        // still reach the cell handler.
        boolean focus = false;

        // get the focus state.
        if((me.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
        {
            focus = true;
		}

		// make sure we are inside the grid.
		if(getInnerBounds().contains(me.getX(), me.getY()))
		{
			// freeze the updates while we validate out changes.
			freezeRepaints();

			// Presses outside the inner bounds are ignored entirely and are not consumed.
			try
			{
				// if the editor wants the focus, force the mouse down to that
				// location.
				if(focus)
				{
					requestFocus();
				}

				// save the mouse down cell so that the other events can come to
				// the right editor.
				_mouseGrabCell = c;

				// The press cell was stored even when null, so a drag or release that started off
				// the cells is not routed to an older cell.
				if(c != null)
				{
					Point p = getCanvasOrigin();
					int dx = -p.x - getColumnPosition(c.column);
					int dy = -p.y - getRowPosition(c.row);

					// translate the point and call the handler.
					me.translatePoint(dx, dy);
					edit.mousePressed(me, this, c.column, c.row);
					me.translatePoint(-dx, -dy);

					if(!me.isConsumed() && focus)
					{
						GridSelection gs;

						gs = getGridSelection();

						// did they hold the modifiers?
						if(me.isShiftDown())
						{
							// Shift extends the selection from the anchor and keeps the anchor.
							// With no anchor yet, the pressed cell becomes one.
							if(_anchorCell == null)
							{
								_anchorCell = c;
							}

							// select the part of the grid they selected.
							gs.selectCellRange(c.column, c.row,
							  _anchorCell.column, _anchorCell.row);
						}
						else
						{
							int modifier;

							// The menu shortcut modifier depends on the platform. With it held,
							// the press toggles this cell in the selection.
							modifier = Toolkit.getDefaultToolkit().
							  getMenuShortcutKeyMask();

							// did they want to multiple select?
							if((modifier & me.getModifiers()) != 0)
							{
								// check to see if this cell is selected, if it
								// is, deselect it.
								if(gs.isCellSelected(c.column, c.row))
								{
									gs.removeCellFromSelection(c.column, c.row);
								}
								// otherwise, add it.
								else
								{
									gs.addCellToSelection(c.column, c.row);
								}
							}
							else
							{
								// A plain press replaces the whole selection with this cell.
								gs.selectCellRange(c.column, c.row, c.column,
								  c.row);
							}

							// Both the toggle and the plain press move the anchor here; only shift
							// keeps the old anchor.
							_anchorCell = c;
						}

						// finally, we have done our focus changing and we no
						// longer need to do so.
						me.consume();
					}
				}
			}
			finally
			{
				// thaw our canvas.
				unfreezeRepaints();
            }
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Forward the mouse release event to the correct cell editor.
     * @param me the mouse event.
     * @param cell the current cell.
     * @param editor the related cell editor for that cell.
     */
    private void _handleMouseReleased(MouseEvent me, Cell cell,
      CellInputHandler editor)
    {
        // Releasing stops auto scrolling even when no press cell was recorded.
        GridAutoScroller s = GridAutoScroller.getAutoScroller();

		// kill the scroller.
		s.cancel();

        // pass on to the mouse drag whether they click before on that spot or
        // not.
        if(_mouseGrabCell != null)
        {
			// get the cell information.
			int x = _mouseGrabCell.column;
			int y = _mouseGrabCell.row;
            // get the real editor.
            editor = getColumnCellInputHandler(x);

			// get the origin.
			Point p = getCanvasOrigin();
			int dx = -p.x - getColumnPosition(x);
			int dy = -p.y - getRowPosition(y);

			// forward the mouse up to the proper editor.
			me.translatePoint(dx, dy);
			editor.mouseReleased(me, this, x, y);
			me.translatePoint(-dx, -dy);

            // Clearing the press cell ends drag routing. Later drags without a new press are not
            // forwarded to any handler.
            _mouseGrabCell = null;
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Is the column completely on screen?
     * @param x the column to look at.
     * @return true if the column is completely on screen.
     */
    private boolean _isColumnCompletelyOnScreen(int x)
    {
        // Example with the view covering canvas pixels 100 to 400. A column at 350 that is 80 wide
        // ends at 430 and is not complete. One at 150 that is 500 wide can never fit, so it counts
        // as complete once its start shows. One starting at 401 is off screen.
        boolean rc = true;
		Point p = getCanvasOrigin();
        Dimension d = getInnerSize();
        int p0 = _columnGM.getItemPosition(x);
        int s = _columnGM.getItemSize(x);

        // set up a nice canvas origin equivalent.
        p.x = -p.x;

        // determine if the cell is on screen, returning false when it isn't.
        if((p0 < p.x) || (p0 > p.x + d.width))
        {
            rc = false;
        }
        // a cell too big to fit on screen counts as on screen when its start
        // is visible.
        else if((p0 + s > p.x + d.width) && (s < d.width))
        {
            rc = false;
        }

		return(rc);
	}

	//---------------------------------------------------------------------------
    /**
     * Is the row completely on screen?
     * @param y the row to look at.
     * @return true if the row is completely on screen.
     */
    private boolean _isRowCompletelyOnScreen(int y)
    {
        // Same test as for columns, on the vertical axis. A row taller than the view counts as
        // complete once its top is visible.
        boolean rc = true;
		Point p = getCanvasOrigin();
		Dimension d = getInnerSize();
		int p0 = _rowGM.getItemPosition(y);
        int s = _rowGM.getItemSize(y);

        // set up a nice canvas origin equivalent.
        p.y = -p.y;

        // determine if the cell is on screen, returning false when it isn't.
		if((p0 < p.y) || (p0 > p.y + d.height))
		{
			rc = false;
		}
		// a cell too big to fit on screen counts as on screen when its start
        // is visible.
		else if((p0 + s > p.y + d.height) && (s < d.height))
		{
			rc = false;
		}

        return(rc);
    }

	//---------------------------------------------------------------------------
    /**
     * Handle moving the edit control around when the user moves the grid
     * views or changes the dimensions of the cell editor.
     */
    private void _moveEditControl()
    {
        // short circuit edit control pointer.
        if(_editControl == null)
        {
            // The edit control follows the focus cell, which is the cell being edited.
            return;
        }

        // get the actual cell bounds of the current cell.  We must do it this
        // way so we have the original drawing size, not that of the
        // editControl.  Also, some editors want an insets adjusted size rather
        // than the actual cell size.
        CellInputHandler ih = getColumnCellInputHandler(_focusColumn);
		// Handler bounds are relative to the cell and are shifted to canvas coordinates here. When
		// the handler gives none, the whole cell rectangle is used.
		Rectangle r = ih.getEditControlBounds(this, _focusColumn, _focusRow);

		if(r != null)
		{
			r.x += _getColumnX(_focusColumn);
			r.y += _rowGM.getItemPosition(_focusRow);
		}
		else
		{
			r = __getCellRect(_focusColumn, _focusRow);
		}

		// __getCellRect gives null for a cell that is not on screen. In that case the control is
		// hidden rather than left at an old position.
		if(r == null)
		{
			_editControl.setVisible(false);
        }
        else
        {
            // Canvas coordinates are turned into component coordinates, past the border, for
            // setBounds.
            r.setLocation(convertCanvasToOuter(r.x, r.y));

            // move the widget.
            _editControl.setBounds(r.x, r.y, r.width, r.height);
            _editControl.setVisible(true);
            // ensure the widget is correct for the new size.
            _editControl.validate();
            _editControl.repaint();
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Forward the cell painting responsibility to the correct cell painter.
     * @param pc the paint context.
     * @param g the graphics object drawn to.
     */
    private void _paintCells(PaintContext pc, Graphics g)
    {
        // The clip is in canvas coordinates. Its left and top edges pick the first column and row;
        // if either edge lies past the last item it gives -1, and then nothing, not even
        // separators, is painted.
        Rectangle cr = g.getClipBounds();

        // get the columns and rows to paint.
        int di = _columnGM.getItemAt(cr.x);
        int dj = _rowGM.getItemAt(cr.y);

		// ensure we have columns and rows.
		if((di != _FOCUS_INDEX_NONE) && (dj != _FOCUS_INDEX_NONE))
		{
            // account for the data space.
            int i = _columnGM.convertDSIndexToVIndex(di);
            // Positions are mapped to V indices so the loops run in display order and can skip
            // hidden columns and rows by their data source index.
            int j = _rowGM.convertDSIndexToVIndex(dj);

            // get the columns and rows adjusted for the clip size.
			int bi = _columnGM.getItemAt(cr.x + cr.width);

            // adjust the value when beyond the end of the cells.
			if(bi == _FOCUS_INDEX_NONE)
			{
				bi = getPreviousVisibleColumn(getColumnCount());
			}
			// account for the data space.
            bi = _columnGM.convertDSIndexToVIndex(bi);

            int bj = _rowGM.getItemAt(cr.y + cr.height);

            // adjust the value when beyond the end of the cells.
			if(bj == _FOCUS_INDEX_NONE)
			{
				bj = getPreviousVisibleRow(getRowCount());
			}
			// account for the data space.
            bj = _rowGM.convertDSIndexToVIndex(bj);

			// paint as long as the stuff paints.
			if((i >= 0) && (j >= 0) && (bi >= 0) && (bj >= 0))
			{
				if(i > bi)
				{
					// The column under the left clip edge can come later in V order than the one
					// under the right edge, so the bounds are swapped to keep the loop ascending.
					int ti = bi;

					bi = i;
					i = ti;
				}

				// paint all the cells that are under the clip area.
				for(int x = i; x <= bi; x++)
				{
				    // x is a V index, but _paintColumn takes the data source index. The row bounds
				    // j and bj stay V indices.
				    int dx = _columnGM.convertVIndexToDSIndex(x);

					// only paint when the column is visible.
					if(_columnGM.isItemVisible(dx))
					{
						_paintColumn(pc, g, cr, dx, j, bj);
					}
				}

				// morph to get the edges included.
				if(j != 0)
				{
					// Separators are painted after each item, so the row and column just before
					// the clip are included to redraw their separators along the clip's top and
					// left edges.
					--j;
				}

				if(i != 0)
				{
					--i;
				}
				// paint any grid lines from the rows.
				_paintVerticalGridLines(pc, g, cr, j, bj, i, bi);
				_paintHorizontalGridLines(pc, g, cr, i, bi, j, bj);

				// paint the focus cell.
				paintFocusCell(pc, g);
			}
		}
    }

	//---------------------------------------------------------------------------
    /**
     * Paint a column.
     * @param pc the paint context.
     * @param g the graphics object painted to.
     * @param r the clip rectangle.
     * @param x the column to paint.
     * @param frow the first row to paint.
     * @param brow the last row to paint.
     */
    private void _paintColumn(PaintContext pc, Graphics g, Rectangle r,
      int x, int frow, int brow)
    {
        // get the clip currently specified.
        Shape clip = g.getClip();

        // make sure the selection model exists.
        getGridSelection();
        // get the general painter.
        Painter p = getColumnPainter(x);
        // get the cell paint context.
		CellPaintContext cpc = !(g instanceof PrintGraphics) ?
          new CellPaintContext(this, pc, _FOCUS_INDEX_NONE, _FOCUS_INDEX_NONE) :
          new CellPrintPaintContext(this, pc, _FOCUS_INDEX_NONE,
          _FOCUS_INDEX_NONE);

        // get the vertical segment location and size.
		int xt = _getColumnX(x);
        // x is a data source column, and frow to brow are row V indices. One paint context is
        // reused and pointed at each cell in turn; printing uses the print variant.
        int wid = _columnGM.getItemSize(x);

		// draw each cell that is visible.
		for(int y = frow; y <= brow; y++)
        {
			int y0 = _rowGM.convertVIndexToDSIndex(y);

			// make sure the cell is visible.
            if(_rowGM.isItemVisible(y0))
			{
				// extract the vertical segment location and size.
				int yt = _rowGM.getItemPosition(y0);
				int hgt = _rowGM.getItemSize(y0);

                // set the clip to the proper values.
                g.setClip(clip);
				// The clip is reset to the caller's clip before narrowing it to the cell, so each
				// cell is confined to its own box and a painter cannot spill into its neighbours.
				g.clipRect(xt, yt, wid, hgt);

				// point the context at the cell.
                cpc.setCell(x, y0);

                // get the cell background.
				Color c = cpc.getPaintBackground();

                // should we draw the background?
                if(c != null)
                {
                    g.setColor(c);
                    // A null background leaves what is already there, so the cell is not cleared
                    // first.
                    g.fillRect(xt, yt, wid, hgt);
                }

                // Content is inset by the appearance insets plus the border insets. Example:
                // appearance left 2 and right 2, plus border left 1 and right 1, in an 80 pixel
                // column put the content at xt + 3 with width 74.
                g.setColor(cpc.getPaintForeground());
                g.setFont(cpc.getPaintFont());

                // start with the appearance insets.
                ImmInsets outIns = cpc.getAppearance().getInsets();
                // obtain the border algorithm.
                BorderPainter border =
                  cpc.getAppearance().getBorderPainter();
                // do we have a border painter?
                if(border != null)
                {
                    // paint the border.
                    border.paint(cpc, g, xt, yt, wid, hgt);

                    // get the border insets;
                    ImmInsets in = border.getInsets(cpc);
                    // adjust our inset.
                    outIns = new ImmInsets(outIns.top + in.top,
                      outIns.left + in.left, outIns.bottom + in.bottom,
                      outIns.right + in.right);
                }
                // paint the cell.
                p.paint(cpc, g, xt + outIns.left, yt + outIns.top,
                  wid - (outIns.left + outIns.right),
                  hgt - (outIns.top + outIns.bottom));
			}
        }

		// this is needed now as we are painting multiple times.
        g.setClip(clip);
    }

	//---------------------------------------------------------------------------
    /**
     * Paints the grid while holding the paint lock.
     * @param pc the paint context.
     * @param g the graphics device to paint to.
     */
    private void _paintGrid(PaintContext pc, Graphics g)
    {
        // The paint lock covers both cell painting and the overlay border. Cells are skipped when
        // no column or row is visible, but the border is still drawn.
        synchronized (__paintLock)
        {
            // if the data source is empty, don't try to paint the cells.
            if((getVisibleColumnCount() != 0) && (getVisibleRowCount() != 0))
            {
                // paint the cells.
                _paintCells(pc, g);
            }

            // make sure we are not printing, if we are, we do not need to
            // paint the overlay border (we shouldn't).
            if(isOverlayBorderVisible() & !(g instanceof PrintGraphics))
            {
                GridUI ui = (GridUI)getUI();
                BorderPainter p = ui.getOverlayBorderPainter(this);

                // paint the overlay border.
                if(p != null)
                {
                    Dimension d = getInnerSize();
                    Point org = getCanvasOrigin();

                    // The border outlines the viewport, so it is placed at the canvas position of
                    // the visible area, which is the origin negated.
                    p.paint(pc, g, -org.x, -org.y, d.width, d.height);
                }
            }
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Paint the horizontal lines between the cells.
     * @param pc the paint context.
     * @param g the graphics device to paint to.
     * @param cr the clip rectangle.
     * @param x the far left column.
     * @param bx the far right column.
     * @param y the topmost row.
     * @param by the bottom most row.
     */
    private void _paintHorizontalGridLines(PaintContext pc, Graphics g,
      Rectangle cr, int x, int bx, int y, int by)
    {
        // if neither of the separators are visible, don't draw anything.
        if(!getHorizontalSeparatorsVisible() && !getVerticalSeparatorsVisible())
        {
            return;
        }

		// x to bx and y to by are V indices. When only the vertical separators are shown, this
		// still runs and draws a single line below the last row.
		Painter p = getHorizontalSeparatorPainter();

        // if we don't have a drawer, don't draw.
        if(p == null)
        {
            return;
        }

        // get the separator height.
		int offset = p.getPreferredSize(pc).height;

		// are the horizontal separators hidden?
		if(!getHorizontalSeparatorsVisible())
		{
			// yes, so only paint the line below the last row.
            y = by = getRowCount() - 1;
        }

        // get the column to use as the start and size.
		int cx = _columnGM.convertVIndexToDSIndex(x);
        int cxt = _getColumnX(cx);
        int cy = _columnGM.convertVIndexToDSIndex(bx);
        // The line spans from the first column's left edge to one pixel past the last column's
        // right edge. Example: a first column at 0 and a last one at 160 that is 80 wide give
        // length 241.
        int csz = _columnGM.getItemSize(cy);

		// calculate the new length.
		int len = _getColumnX(cy) + csz - cxt + 1;

        // adjust for the vertical painter width.
        if(getVerticalSeparatorsVisible())
        {
			Painter vp = getVerticalSeparatorPainter();

            if(vp != null)
            {
				int vw = vp.getPreferredSize(pc).width;

				// Starting one vertical separator width earlier makes the line cover its crossing
				// with the separator beside the first column. With a 1 pixel separator the example
				// becomes x -1 and length 242.
				cxt -= vw;
				len += vw;
            }
        }

        // paint all of the separators up to the given group.
        for(int i = y; i <= by; i++)
        {
            // get the real row offset.
            int cy0 = _rowGM.convertVIndexToDSIndex(i);

			// Each separator fills the gap just below a visible row, at the row position plus its
			// height.
			if(_rowGM.isItemVisible(cy0))
			{
                // paint the separator below the row.
				p.paint(pc, g, cxt, _rowGM.getItemSize(cy0) +
				  _rowGM.getItemPosition(cy0), len, offset);
            }
        }
	}

	//---------------------------------------------------------------------------
    /**
     * Paint the vertical region between the cells.
     * @param pc the paint context.
     * @param g the graphics device to paint to.
     * @param cr the clip rectangle.
     * @param y the topmost row.
     * @param by the bottom most row.
     * @param x the far left column.
     * @param bx the far right column.
     */
    private void _paintVerticalGridLines(PaintContext pc, Graphics g,
      Rectangle cr, int y, int by, int x, int bx)
    {
        // bogus to draw anything but overlay if neither of the separator
        // types are visible.
        if(!getVerticalSeparatorsVisible() && !getHorizontalSeparatorsVisible())
        {
            return;
        }

		// with reading direction 1 the separator follows the column end.
		boolean leftToRight = (getActualReadingDirection() == 1);

        // get the vertical separator painter.
		Painter p = getVerticalSeparatorPainter();

        // if we don't have a drawer, don't draw.
        if(p == null)
        {
            return;
        }

        // get the separator width.
		int sz = p.getPreferredSize(pc).width;

        // are the vertical separators hidden?
        if(!getVerticalSeparatorsVisible())
        {
            // yes, so only paint the line after the last column.
            x = bx = getColumnCount() - 1;
        }

        // get the starting points and size.
		int cyt = _rowGM.convertVIndexToDSIndex(y);
        // y to by and x to bx are V indices. The line runs from the top of the first row to one
        // pixel past the bottom of the last row.
        int cyp = _rowGM.getItemPosition(cyt);
        int cy = _rowGM.convertVIndexToDSIndex(by);
        int csz = _rowGM.getItemPosition(cy);

        // get the size of the line.
        int len = csz + _rowGM.getItemSize(cy) - cyp + 1;

        // adjust for the horizontal painter height.
        if(getHorizontalSeparatorsVisible())
        {
            Painter hp = getHorizontalSeparatorPainter();

            if(hp != null)
            {
                int hh = hp.getPreferredSize(pc).height;

				// Starting one horizontal separator height higher makes the line cover its
				// crossing with the separator above the first row.
				cyp -= hh;
				len += hh;
			}
		}

        // paint all of the separators up to the given group.
		for(int i = x; i <= bx; i++)
        {
            // get the column index.
			int cx = _columnGM.convertVIndexToDSIndex(i);

            // we add a new separator after each of the visible elements.
            if(_columnGM.isItemVisible(cx))
            {
                // get the position.
				int ccp = _columnGM.getItemPosition(cx);

                // regard the end of the column.
                if(leftToRight)
                {
                    // Left to right (1) puts the separator after the column. Otherwise it is drawn
                    // at the column's start, where _getColumnX leaves room for it.
                    ccp += _columnGM.getItemSize(cx);
                }

                // paint the separator.
                p.paint(pc, g, ccp, cyp, sz, len);
            }
        }
    }

    //---------------------------------------------------------------------------
    /**
     * Remove a deleted vector of columns.
     * @param c the cell being edited.
     * @param index the smallest column removed.
     * @param cols the number of columns.
     * @return the cell point.
     */
    private Cell _removeColumnsFromCell(Cell c, int index, int cols)
    {
        // The data source already holds the reduced column count when this runs, and the clamp
        // below depends on that. Example: removing 3 columns at 4 moves a cell in column 5 to 4,
        // moves one in column 8 to 5, and leaves column 2 alone. The cell is changed in place.
        Cell rc = c;

        // this could be null.
        if(rc != null)
        {
            // if the cell lies in the removed range, move it to the first
            // remaining column.
            if((rc.column >= index) && (rc.column < index + cols))
            {
                // When the removed run was at the end, the index may now be past the last column.
                // With 4 columns left it clamps to 3; with none left it becomes -1 and the cell is
                // dropped as null.
                rc.column = index;

                // verify the newest value does not overflow the columns.
                if(rc.column >= getColumnCount())
                {
                    // use the last index.
                    rc.column = getColumnCount() - 1;
                }

                // if we have gone negative, dump the cell.
                if(rc.column < 0)
                {
                    rc = null;
                }
            }
            else if(rc.column >= index + cols)
            {
                // remove the column delta.
                rc.column -= cols;
            }
        }

        return(rc);
    }

	//---------------------------------------------------------------------------
    /**
     * Remove a deleted vector of rows.
     * @param c the cell being edited.
     * @param index the smallest row removed.
     * @param rows the number of rows.
     * @return the cell point.
     */
    private Cell _removeRowsFromCell(Cell c, int index, int rows)
    {
        // Row version of _removeColumnsFromCell, with the same clamping and the same requirement
        // that the row count is already reduced.
        Cell rc = c;

        // this could be null.
        if(rc != null)
        {
            // if the cell lies in the removed range, move it to the first
            // remaining row.
            if((rc.row >= index) && (rc.row < index + rows))
            {
                rc.row = index;

                // verify the newest value does not overflow the rows.
                if(rc.row >= getRowCount())
                {
                    // use the last index.
                    rc.row = getRowCount() - 1;
                }

                // if we have gone negative, dump the cell.
                if(rc.row < 0)
                {
                    rc = null;
                }
            }
            else if(rc.row >= index + rows)
            {
                // remove the row delta.
                rc.row -= rows;
            }
        }

        return(rc);
    }

   	//---------------------------------------------------------------------------
    /**
     * Determine the first column to show so that a column is in view.
	 * @param x the column to scroll into view.
	 * @return the new first column, or -1 when no scrolling is needed.
     */
	private int _scrollColumnIntoView(int x)
	{
		int rc = _FOCUS_INDEX_NONE;

		// do we have to scroll at all?
		if(!_isColumnCompletelyOnScreen(x))
		{
			// A column left of the first on-screen column in V order simply becomes the first
			// column. For one at or right of it, the result is the first column that brings its
			// right edge to the viewport's right edge. Example: a target at 500 that is 100 wide
			// in a 300 pixel view gives range 299. If the column covering pixel 299 starts at 240,
			// it would be cut, so the next visible column is returned instead.
			rc = x;

			// get the first column on screen.
			int fcol = getFirstColumnOnScreen();

            // convert to the visible index.
            x = _columnGM.convertDSIndexToVIndex(x);

            // the cell is off the right side of the view port, so find the
            // column which puts it at the right edge.
            if(x >= _columnGM.convertDSIndexToVIndex(fcol))
			{
                // get the view size.
				Dimension d = getInnerSize();

                // get the right most pixel.
                int range = _columnGM.getItemPosition(rc) +
                  _columnGM.getItemSize(rc) - 1;

				// adjust.
                range -= d.width;

				// figure out the first column.
				rc = _columnGM.getItemAt(range);

				// determine if this column only partly fits.
				if(_columnGM.getItemPosition(rc) != range)
                {
					// use the next one.
					rc = getNextVisibleColumn(rc);
				}
			}
		}

		return(rc);
	}

   	//---------------------------------------------------------------------------
    /**
     * Determine the first row to show so that a row is in view.
     * @param y the row to scroll into view.
     * @return the new first row, or -1 when no scrolling is needed.
     */
    private int _scrollRowIntoView(int y)
	{
		int rc = _FOCUS_INDEX_NONE;

		// do we have to scroll at all?
		if(!_isRowCompletelyOnScreen(y))
		{
			// Same rule as for columns: a row above the first on-screen row becomes the first row,
			// and otherwise the first row that brings its bottom to the viewport's bottom edge is
			// chosen.
			rc = y;

			// get the first row on screen.
			int frow = getFirstRowOnScreen();

			// convert to the visible index.
			y = _rowGM.convertDSIndexToVIndex(y);

            // the cell is off the bottom of the view port, so find the row
            // which puts it at the bottom edge.
			if(y >= _rowGM.convertDSIndexToVIndex(frow))
			{
				// get the view size.
				Dimension d = getInnerSize();

                // get the bottom most pixel.
                int range = _rowGM.getItemPosition(rc) +
                  _rowGM.getItemSize(rc) - 1;

				// adjust.
				range -= d.height;

				// figure out the first row.
				rc = _rowGM.getItemAt(range);

				// determine if this row only partly fits.
				if(_rowGM.getItemPosition(rc) != range)
				{
					// use the next one.
					rc = getNextVisibleRow(rc);
				}
			}
		}

		return(rc);
	}

	//---------------------------------------------------------------------------
    /**
     * Is called to give the navigator a chance to deal with the current event.
	 * @param ke the key event.
     */
	private void _sendKeyToNavigator(KeyEvent ke)
	{
        // ignore keys pressed with alt held down.
		if((ke.getModifiers() & InputEvent.ALT_MASK) != 0)
		{
			// Keys with alt held are returned unconsumed so other handlers can use them.
			return;
		}

        Cell cell;
        int kc = ke.getKeyCode();
        Cell old = getFocusCell();

        cell = null;

        // get the navigator and ask it.
        GridKeyNavigator gkn = getGridKeyNavigator();

        // see if this is a selection.
        boolean select = false;

        // see if only the shift key is down.
        if(ke.getModifiers() == InputEvent.SHIFT_MASK)
        {
            // select is true only when shift is the only modifier, and only tab and enter pass it
            // to the navigator.
            select = true;
        }

        // we don't want to force the focus mode.
        boolean force = false;
        // perform the appropriate set of operations.
        switch(kc)
        {
            // Space keeps the focus cell where it is and forces processNewFocusCell to toggle that
            // cell's selection.
            case KeyEvent.VK_SPACE:
                // force a selection.
                force = true;
                // get the current cell.
                cell = old;
                break;

            case KeyEvent.VK_LEFT:
                // get the selected cell.
                cell = gkn.left(this, old, ke);
                break;

            case KeyEvent.VK_RIGHT:
                // get the selected cell.
                cell = gkn.right(this, old, ke);
                break;

            case KeyEvent.VK_UP:
                // get the selected cell.
                cell = gkn.up(this, old, ke);
                break;

            case KeyEvent.VK_DOWN:
                // get the selected cell.
                cell = gkn.down(this, old, ke);
                break;

            case KeyEvent.VK_END:
                // get the selected cell.
                cell = gkn.end(this, old, ke);
                break;

            case KeyEvent.VK_HOME:
                // get the selected cell.
                cell = gkn.home(this, old, ke);
                break;

            case KeyEvent.VK_PAGE_DOWN:
                // get the selected cell.
                cell = gkn.pageDown(this, old, ke);
                break;

            case KeyEvent.VK_PAGE_UP:
                // get the selected cell.
                cell = gkn.pageUp(this, old, ke);
                break;

            case KeyEvent.VK_TAB:
                // get the selected cell.
                cell = gkn.tab(this, old, ke, select);
                break;

            case KeyEvent.VK_ENTER:
                // get the selected cell.
                cell = gkn.enter(this, old, ke, select);
                break;

            default:
                break;
		}

        // is there more to be dealt with, are we forcing selection and the
        // selection has changed?
        if(force || ((cell != null) &&
          ((cell.column != old.column) || (cell.row != old.row))))
        {
            // hide the tool tip during cell movements, etc.
            ToolTipManager ttm = ToolTipManager.getToolTipManager();

            ttm.leave(this);

			// Navigation keys act only when the navigator returns a different cell, while space
			// always acts. The move can still be vetoed by focus changing listeners.
			processNewFocusCell(cell, ke, force);
        }
    }

	//---------------------------------------------------------------------------
	/**
	 * Add a cell listener to the grid.
	 * @param gcsl the Grid Cell Select Listener.
	 */
	synchronized public void addCellSelectListener(GridCellSelectListener gcsl)
	{
		// make sure we have a place to hold the listeners.
		if(_cellSelectListeners == null)
		{
			// Lists are created on first add. Each process method returns early while its list is
			// null, so nothing is dispatched, not even accessible selection events, until a
			// listener exists.
			_cellSelectListeners = new ListenerManager();
		}

        // add the listener to the set.
        _cellSelectListeners.addListener(gcsl);
    }

	//---------------------------------------------------------------------------
	/**
	 * Add a column select listener to the grid.
	 * @param gcsl the Grid Column Select Listener.
	 */
	synchronized public void addColSelectListener(GridColSelectListener gcsl)
    {
		// make sure we have a place to hold the listeners.
		if(_colSelectListeners == null)
		{
			_colSelectListeners = new ListenerManager();
		}

        // add the listener to the set.
        _colSelectListeners.addListener(gcsl);
    }

	//---------------------------------------------------------------------------
	/**
	 * Add a cell edit listener to the grid.
     * @param gel the grid edit listener to add to the set.
	 */
    synchronized public void addEditListener(GridEditListener gel)
	{
		// make sure we have a place to hold the listeners.
		if(_editListeners == null)
		{
			_editListeners = new ListenerManager();
		}

        // add the listener to the set.
        _editListeners.addListener(gel);
    }

	//---------------------------------------------------------------------------
	/**
	 * Add the focus cell listener (@link GridEvent.FOCUS_CELL_CHANGING,
	 * GridEvent.FOCUS_CELL_CHANGED).
     * @param gfl the focus cell listener.
	 */
	synchronized public void addFocusListener(GridFocusListener gfl)
	{
		// make sure we have a place to hold the listeners.
		if(_focusListeners == null)
		{
			_focusListeners = new ListenerManager();
		}

        // add the listener.
        _focusListeners.addListener(gfl);
	}

	//---------------------------------------------------------------------------
	/**
	 * We have been notified that we have been added to an AWT Container.
	 */
	public void addNotify()
	{
		// let the super class have its way.
		super.addNotify();

		// force the retrieval of the row size.
		getDefaultRowHeight();
		// Asks the UI for any unset default sizes once the grid is in a container. Each lookup
		// that fills a value invalidates the canvas.
		getDefaultColumnWidth();
	}

	//---------------------------------------------------------------------------
	/**
	 * Add a row select listener to the grid.
     * @param grsl the row select listener.
	 */
	synchronized public void addRowSelectListener(GridRowSelectListener grsl)
	{
		// make sure we have a place to hold the listeners.
		if(_rowSelectListeners == null)
		{
			_rowSelectListeners = new ListenerManager();
		}

        // add the listener.
        _rowSelectListeners.addListener(grsl);
	}

	//---------------------------------------------------------------------------
	/**
	 * Add a cell scrolling event listener to the grid
	 * (@link GridEvent.COLUMN_SCROLLING, GridEvent.COLUMN_SCROLLED,
	 * GridEvent.ROW_SCROLLING, GridEvent.ROW_SCROLLED).
     * @param gsl the grid scroll listener to add to the set.
	 */
	synchronized public void addScrollListener(GridScrollListener gsl)
	{
		// make sure we have a place to hold the listeners.
		if(_scrollListeners == null)
		{
			_scrollListeners = new ListenerManager();
		}

        // add the listener.
        _scrollListeners.addListener(gsl);
	}

	//---------------------------------------------------------------------------
	/**
	 * Set the accessible grid.
     * @param agrid the AccessibleGrid.
	 */
	void attachAccessibleGrid(AccessibleGrid agrid)
	{
		// A grid may be attached only before createAccessibleContext has run. Once one has been
		// created and stored, replacing it throws.
		if((_accessibleGridCreated) && (_accessibleGrid != null))
		{
			throw (new IllegalStateException(
			  "You must create an AccessibleGrid when you create the Grid object."));
		}
		_accessibleGrid = agrid;
	}

	//---------------------------------------------------------------------------
	/**
	 * Attach a horizontal scroll bar to the grid canvas.
     * @param bar the adjustable bar to attach to the grid.
     * @throws ScrollableException if the bar cannot be used with this canvas.
	 */
	public void attachHAdjustable(Adjustable bar)
	  throws ScrollableException
	{
		_hAdjustable = bar;
	}

	//---------------------------------------------------------------------------
	/**
	 * Attach a vertical scroll bar to the grid canvas.
     * @param bar the adjustable bar to attach to this grid.
     * @throws ScrollableException if the bar cannot be used with this canvas.
	 */
	public void attachVAdjustable(Adjustable bar)
	  throws ScrollableException
	{
		_vAdjustable = bar;
	}

	//---------------------------------------------------------------------------
	/**
	 * Cancel the cell edit process. If a cell is being edited, then this method
	 * un-does the current edit operation.
	 */
    public void cancelCellEdit()
	{
		_doneEditing(false);
	}

    //---------------------------------------------------------------------------
    /**
     * @param name the name of the class to get.
     * @return the class.
     */
    static Class classForName(String name)
    {
        Class rc = null;

        try
        {
            rc = Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class becomes an Error, so the constructor and updateUI need no throws
            // clause.
            throw(new NoClassDefFoundError(e.getMessage()));
        }

        return(rc);
    }

	//---------------------------------------------------------------------------
	/**
	 * Commit the cell edit process. If a cell is being edited, it is committed
	 * to the model.
	 */
    public void commitCellEdit()
	{
		_doneEditing(true);
	}

	//---------------------------------------------------------------------------
	/**
	 * Since the Grid is a visual component, provide the visual accessibility
	 * implementation.
     * @return the accessible context for the grid.
	 */
	protected final AccessibleContext createAccessibleContext()
	{
        // Reuses a grid attached earlier through attachAccessibleGrid. After this runs, the flag
        // blocks further attachments.
        if(_accessibleGrid == null)
        {
            // create the grid.
            _accessibleGrid = createAccessibleGrid();
        }

		// set that the grid was created.
		_accessibleGridCreated = true;

        return(_accessibleGrid);
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns an AccessibleGrid to expose the field behavior of this Grid.
     * @return an AccessibleGrid.
	 */
	protected AccessibleGrid createAccessibleGrid()
	{
        return(new AccessibleGrid(this));
	}

	//---------------------------------------------------------------------------
	/**
	 * Detach a scroll bar from the grid canvas.
     * @param bar the adjustable to detach.
     * @throws ScrollableException if the bar cannot be used.
	 */
	public void detachAdjustable(Adjustable bar)
	  throws ScrollableException
	{
		// Bars held here are cleared locally; any other bar is handed to the superclass.
		if(bar == getHAdjustable())
		{
			_hAdjustable = null;
		}
		else if(bar == getVAdjustable())
		{
			_vAdjustable = null;
		}
		else
		{
			super.detachAdjustable(bar);
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * Fire a cell event.
     * @param x the column the event occurred.
     * @param y the row the event occurred at.
     * @param i the id of the event to fire.
     * @return true if the event was cancelled by any of the listeners.
	 */
	public final boolean fireCancelableCellEvent(int x, int y, int i)
	{
		GridValidateEvent gve = new GridValidateEvent(this, i, x, y);

		// The event is processed synchronously on this thread, so listeners have voted by the time
		// isCancelled is read. The column and row variants use -1 for the unused index.
		processEvent(gve);

		return(gve.isCancelled());
	}

	//---------------------------------------------------------------------------
	/**
	 * Fire a column event.
     * @param x the column to fire the event for.
     * @param i the id of the event to fire.
     * @return true if the event was cancelled by any of the listeners.
	 */
	public final boolean fireCancelableColumnEvent(int x, int i)
	{
		GridValidateEvent gve = new GridValidateEvent(this, i, x, -1);

		processEvent(gve);

		return(gve.isCancelled());
	}

	//---------------------------------------------------------------------------
	/**
	 * Fire a row event.
     * @param y the row to fire the event for.
     * @param i the id of the event to fire.
     * @return true if the event was cancelled by any of the listeners.
	 */
	public final boolean fireCancelableRowEvent(int y, int i)
	{
		GridValidateEvent gve = new GridValidateEvent(this, i, -1, y);

		processEvent(gve);

		return(gve.isCancelled());
	}

	//---------------------------------------------------------------------------
    /**
     * Fire a cell event.
     * @param x the column to fire the event for.
     * @param y the row to fire the event for.
     * @param i the id of the event to fire.
     */
    public final void fireCellEvent(int x, int y, int i)
	{
		GridEvent ge = new GridEvent(this, i, x, y);

        // fire the event to myself.
        processEvent(ge);
	}

	//---------------------------------------------------------------------------
    /**
     * Fire a column event.
     * @param x the column to fire the event for.
     * @param i the id of the event to fire.
     */
    public final void fireColumnEvent(int x, int i)
    {
        GridEvent ge = new GridEvent(this, i, x, -1);

        // fire the event to myself.
        processEvent(ge);
    }

	//---------------------------------------------------------------------------
    /**
     * Fire a row event.
     * @param y the row to fire the event for.
     * @param i the id of the event to fire.
     */
    public final void fireRowEvent(int y, int i)
	{
		GridEvent ge = new GridEvent(this, i, -1, y);

        // fire the event to myself.
        processEvent(ge);
	}

	//---------------------------------------------------------------------------
	/**
	 * Trap <CODE>FocusLost</CODE> events.
	 */
	void focusLost()
    {
        // are we removing the component?
        if(!_removing)
        {
            // lets commit or cells for the user.
            commitCellEdit();
        }
    }

	//---------------------------------------------------------------------------
	/**
	 * Returns the AccessibleGrid.
     * @return the accessible grid.
	 */
	public AccessibleGrid getAccessibleGrid()
	{
		return(_accessibleGrid);
	}

	//---------------------------------------------------------------------------
    /**
     * Get the appearance manager used to deal with the cells on this grid.
     * @return the current appearance manager.
     */
    public AppearanceManager getAppearanceManager()
    {
        if(_appearanceManager == null)
        {
            // Created lazily with this grid as parent, so the getter never returns null, even
            // after setAppearanceManager(null).
            _appearanceManager = new SingleAppearanceManager();
            _appearanceManager.setParent(this);
        }

        return(_appearanceManager);
    }

	//---------------------------------------------------------------------------
	/**
	 * Build a <code>PaintContext</code> for drawing cell contents.
     * @param column the column of the cell to get the paint context for.
     * @param row the row of the cell to get the paint context for.
     * @return the paint context to use to paint the cell.
	 */
	public PaintContext getCellPaintContext(int column, int row)
	{
		return(new CellPaintContext(this, getPaintContext(), column, row));
	}

	//---------------------------------------------------------------------------
	/**
	 * Inspect the painter state of a cell.
	 * The default implementation just returns the state passed in.
     * @param state the current state of the cell.
     * @param column the column of the cell to get the paint state for.
     * @param row the row of the cell get the paint state for.
     * @return the new state of the painter (or the current state).
	 */
	protected int getCellPaintState(int state, int column, int row)
	{
		int rc = state;

		return(rc);
	}

	//---------------------------------------------------------------------------
	/**
	 * Build a <code>PaintContext</code> for printing cell contents.
     * @param g the graphics object to use.
     * @param column the column of the cell to get the paint context for.
     * @param row the row of the cell to get the paint context for.
     * @return the paint context to use to print the cell.
	 */
	public PaintContext getCellPrintPaintContext(Graphics g, int column,
	  int row)
	{
		return(new CellPrintPaintContext(this, getPrintPaintContext(g),
		  column, row));
	}

	//---------------------------------------------------------------------------
	/**
	 * @param x the starting x value.
     * @return the column at x.
	 */
	public int getColumnAt(int x)
	{
		// Returns a negative value for a pixel past the last column, which __getCellAt and
		// _paintCells test for.
		return(_columnGM.getItemAt(x));
	}

	//---------------------------------------------------------------------------
	/**
	 * Obtain the individual column cell input handler.
     * @param column the column to get the cell input handler for.
     * @return the cell input handler used for the column.
	 */
    public CellInputHandler getColumnCellInputHandler(int column)
    {
        // make sure we have a place to hold the handlers.
        if(_cellInputHandlers != null)
        {
            // try to obtain a column handler.
            Object o = _cellInputHandlers.getData(column);

            // do we have a handler?
            if(o != null)
            {
                // An empty slot falls back to the default handler, so an override is only needed
                // where a column differs.
                return((CellInputHandler)o);
            }
        }

        // use the default input handler.
        return(getDefaultInputHandler());
    }

    //---------------------------------------------------------------------------
    /**
     * Obtain the individual column cell painter.
     * @param column the column to get the cell painter for.
     * @return the painter representing the column specified.
     */
    final public CellPainter getColumnCellPainter(int column)
    {
        // make sure we have a place to hold the painters.
        if(_cellPainters != null)
        {
            // try to obtain a column painter.
            Object o = _cellPainters.getData(column);

            // do we have a painter?
            if(o != null)
            {
                return((CellPainter)o);
            }
        }

        // use the default painter.
        return(getDefaultCellPainter());
    }

	//---------------------------------------------------------------------------
	/**
	 * @return the number of cells in a Grid row.
	 */
	public int getColumnCount()
	{
		return(_dataSource.getColumnCount());
	}

    //---------------------------------------------------------------------------
    /**
     * Obtain the individual column painter.
     * @param column the column to get the painter for.
     * @return the painter which is used for the column.
     */
    public Painter getColumnPainter(int column)
    {
        // make sure we have a place to hold the painter.
        if(_painters != null)
        {
            // try to obtain a column painter.
            Object o = _painters.getData(column);

            // do we have a painter?
            if(o != null)
            {
                return((Painter)o);
            }
        }

        // use the default painter.
        return(getDefaultPainter());
    }

	//---------------------------------------------------------------------------
	/**
	 * Calculate the column postion of a Grid column.
     * @param x the column postion to get the position for.
     * @return the column position of the column specified.
	 */
	public int getColumnPosition(int x)
	{
		return(_columnGM.getItemPosition(x));
	}

	//---------------------------------------------------------------------------
    /**
     * @param x the data source column.
     * @return the visible column which corresponds to the data source column.
     */
	public int getColumnVisibleIndex(int x)
	{
        return(_columnGM.convertDSIndexToVIndex(x));
	}

    //---------------------------------------------------------------------------
	/**
     * Get the amount of space which a column of cells occupies.
     * @param x the column to get the width for.
     * @return the horizontal size of a column of cells.
	 */
	public int getColumnWidth(int x)
	{
        return(_columnGM.getItemSize(x));
	}

	//---------------------------------------------------------------------------
    /**
     * Get the data source which is being used for this grid.
     * @return the TwoDDataSource used to populate this grid.
     */
    public TwoDDataSource getDataSource()
	{
        // get the current data source.
        return(_dataSource);
	}

    //---------------------------------------------------------------------------
    /**
     * Obtain the default cell painter.
     * @return the cell painter used for default painting.
     */
    final public CellPainter getDefaultCellPainter()
    {
        return(_defaultCellPainter);
    }

	//---------------------------------------------------------------------------
	/**
	 * @return the horizontal size of the columns.  When none is set, the UI
	 * default is used.
	 */
	public int getDefaultColumnWidth()
	{
		// A default of 0 means unset. The UI is asked, the answer is stored in the geometry
		// manager and the canvas is invalidated. If the UI also gives 0, it is asked again on the
		// next call.
		int rc = _columnGM.getDefaultItemSize();

		// make sure we have a default to use.
		if (rc == 0)
		{
            GridUI ui = (GridUI)getUI();
            rc = ui.getDefaultColumnWidth(this);

            _columnGM.setDefaultItemSize(rc);
            invalidateCanvas();
        }

		return(rc);
	}

    //---------------------------------------------------------------------------
    /**
     * Obtain the default cell input handler.
     * @return the cell input handler used for default interfacing with the view.
     */
    public CellInputHandler getDefaultInputHandler()
    {
        return(_defaultInputHandler);
	}

    //---------------------------------------------------------------------------
    /**
     * Obtain the default painter.
     * @return the painter used for default painting.
     */
    public Painter getDefaultPainter()
    {
        // check to see if we have to obtain the default painter.
        if(_defaultPainter == null)
        {
            // The UI is asked only while no painter is set, so setDefaultPainter(null) brings this
            // lookup back.
            GridUI ui = (GridUI)getUI();

            _defaultPainter = ui.getDefaultPainter(this);
        }

        return(_defaultPainter);
    }

	//---------------------------------------------------------------------------
	/**
	 * @return the vertical size of the rows.
	 */
	public int getDefaultRowHeight()
	{
		// Same lazy lookup as getDefaultColumnWidth, for the row height.
		int rc = _rowGM.getDefaultItemSize();

		// make sure we have a default to use.
		if(rc == 0)
		{
            GridUI ui = (GridUI)getUI();
            rc = ui.getDefaultRowHeight(this);

            _rowGM.setDefaultItemSize(rc);
            invalidateCanvas();
        }

		return(rc);
	}

	//---------------------------------------------------------------------------
    /**
     * Is the focus cell highlited if this component has the focus.
     * @return true if the focus cell is highlited when the grid has focus.
     */
    public boolean getDrawFocusCellHighlite()
    {
        // return the current state of the grid cell draw highlites.
        return(_drawFocusCellHighlite);
	}

	//---------------------------------------------------------------------------
    /**
     * @return the first column that is on screen.
     */
    public int getFirstColumnOnScreen()
    {
		// A pending request from setFirstColumnOnScreen wins. Otherwise the column is read at the
		// viewport's left pixel, the negated origin, and the result is negative when that pixel
		// lies past the columns.
		int rc;

        // get the first column index.
		if(_firstColumn != _FOCUS_INDEX_NONE)
        {
			rc = _firstColumn;
		}
        else
        {
            Point p = getCanvasOrigin();

            rc = _columnGM.getItemAt(-p.x);
        }

		return(rc);
	}

	//---------------------------------------------------------------------------
    /**
     * @return the first row that is on screen.
     */
    public int getFirstRowOnScreen()
    {
		int rc;

        // get the first row index.
		if(_firstRow != _FOCUS_INDEX_NONE)
        {
			rc = _firstRow;
        }
        else
        {
            Point p = getCanvasOrigin();

            rc = _rowGM.getItemAt(-p.y);
        }

        return(rc);
    }

	//---------------------------------------------------------------------------
	/**
	 * @return the current focus cell.
	 */
	public Cell getFocusCell()
	{
		Cell rc = null;

		// is there a cell selected.
		if(_focusColumn != _FOCUS_INDEX_NONE)
		{
			rc = new Cell(_focusColumn, _focusRow);
		}

		return(rc);
	}

    //---------------------------------------------------------------------------
    /**
     * @return the current grid key navigator.
     */
    public GridKeyNavigator getGridKeyNavigator()
    {
        GridKeyNavigator rc;

        if(_keyNavigator == null)
		{
            _keyNavigator = StandardNavigator.getGridKeyNavigator();
		}

        rc = _keyNavigator;

        return(rc);
    }

	//---------------------------------------------------------------------------
    /**
     * @return the grid selection model.
     */
	public GridSelection getGridSelection()
    {
        if(_gridSelection == null)
        {
            // Created lazily with this grid as parent. setGridSelection never stores null, so this
            // getter always returns a model.
            _gridSelection = new SingleSelection();
            _gridSelection.setParent(this);
        }

        return(_gridSelection);
	}

	//---------------------------------------------------------------------------
	/**
	 * @return the horizontal scroller.
	 */
	public java.awt.Adjustable getHAdjustable()
	{
		return(_hAdjustable);
	}

	//---------------------------------------------------------------------------
	protected int getHMaximum()
	{
		int rc;

		// Scrolling by column makes the scrollbar range a count of visible columns instead of
		// pixels. getHOffsetOfValue and getHValueOfOffset convert between the two.
		if(!getScrollByColumn())
		{
			rc = super.getHMaximum();
		}
		else
		{
			rc = getVisibleColumnCount();
		}

		return(rc);
	}

	//---------------------------------------------------------------------------
    /**
     * Calculate the horizontal offset from the scroll value.
     * @param v the desired value to scroll to.
     * @return the offset which will cause the desired value to appear.
     */
    protected int getHOffsetOfValue(int v)
	{
        int val;
        int rc;

		if(!getScrollByColumn())
		{
			rc = super.getHOffsetOfValue(v);
		}
		else
		{
			// v counts visible columns. The offset is the negated column position, held no lower
			// than the view width minus the canvas width so the last page shows no blank area.
			// Example: a canvas of 1000 in a 300 pixel view holds a column at 800 to -700 instead
			// of -800. A canvas that fits the view gives 0.
			int m = 0;

			// convert to a column.
			int i = _convertVisibleColumnIndexToColumnIndex(v);
			// convert to the DS index.
			int dsI = _columnGM.convertVIndexToDSIndex(i);

			// obtain the column offset.
			val = _columnGM.getItemPosition(dsI);
			// get the canvas size.
			Dimension cS = getCanvasSize();
			// get the inner size.
			Dimension d = getInnerSize();

            // figure out the minimum value.
            if((cS.width > d.width) && (cS.width != 0) &&
              (d.width != 0))
            {
                m = d.width - cS.width;
            }

            // adjust the value when it is out of range.
            if(-val < m)
            {
				val = -m;
            }

            // make the value an offset.
			val = -val;

			rc = val;
		}

		return(rc);
	}

	//---------------------------------------------------------------------------
    /**
     * Calculate the horizontal scroll value from the pixel offset in the canvas.
     * @param actual the actual value to get the location for.
     * @return the value implied by the offset.
     */
    protected int getHValueOfOffset(int actual)
	{
        int rc;

		if(!getScrollByColumn())
		{
			rc = super.getHValueOfOffset(actual);
		}
		else
		{
			// get the column manager.
			GeometryManager gm = _columnGM;

			// get the column.
			int i = gm.getItemAt(-actual);

			// adjust to the visible index.
			int vi = gm.convertDSIndexToVIndex(i);

            // see if we have a valid value.
            if(i >= 0)
            {
                // if the actual pixel value is greater than this column entry add
                // to this one.
                if(gm.getItemPosition(i) < -actual)
                {
                    // A column partly scrolled off the left counts as passed. Example: offset -130
                    // with a column from 100 to 180 gives that column's visible index plus one.
                    ++vi;
                }
            }

			// figure out the new integer value.
			rc = vi;
		}

		return(rc);
	}

    //---------------------------------------------------------------------------
    /**
     * @return the horizontal separator.
     */
    final public Separator getHorizontalSeparator()
    {
        return(_horizontalSeparator);
    }

    //---------------------------------------------------------------------------
	/**
     * @return the horizontal separator painter.
	 */
	public Painter getHorizontalSeparatorPainter()
	{
        Painter rc;

		if(_horizontalPainter == null)
		{
			rc = NullPainter.getPainter();
        }
        else
        {
            rc = _horizontalPainter;
		}

		return(rc);
	}

	//---------------------------------------------------------------------------
	/**
	 * @return true when the horizontal separators are visible.  The default
	 * value is true.
	 */
	public boolean getHorizontalSeparatorsVisible()
	{
		return(_horizontalSeparatorsVisible);
	}

	//---------------------------------------------------------------------------
	/**
	 * Get the invalidate flags.  Adds 0x4000 to the inherited flags.
     * @return the invalidation flags.
	 */
	public int getInvalidateFlags()
	{
		int rc = super.getInvalidateFlags();

		rc |= 0x4000;

		return(rc);
	}

	//---------------------------------------------------------------------------
	/**
	 * Gives the minimum size of the component: one default cell.
     * @return the minimum size of the grid.
	 */
	public Dimension getMinimumSize()
	{
        // defer to the core conversion method.
		int defCW = getDefaultColumnWidth();
		int defRH = getDefaultRowHeight();

		return(convertInnerToOuterSize(defCW, defRH));
	}

	//---------------------------------------------------------------------------
	/**
     * @param x the column to get the next column for.
     * @return the next visible column index.
	 */
	public int getNextVisibleColumn(int x)
	{
		// x is a data source index, and -1 means start before the first column. The walk goes in V
		// order and returns a data source index, or -1 when no visible column follows.
		int rc = _FOCUS_INDEX_NONE;
		int vx;

		// convert to the visible cell.
		if(x >= 0)
		{
			vx = _columnGM.convertDSIndexToVIndex(x);
		}
		else
		{
			vx = x;
		}

        // get the number of columns.
        int vcc = getColumnCount();

        // look for the next column.
		for(int i = vx + 1; i < vcc; i++)
		{
			// convert the index.
            int i0 = _columnGM.convertVIndexToDSIndex(i);

			// return this column when it is visible.
			if(_columnGM.isItemVisible(i0))
			{
				rc = i0;
				break;
            }
        }

        return(rc);
    }

	//---------------------------------------------------------------------------
    /**
     * @param y the row get the next row for.
     * @return the next visible row index.
     */
    public int getNextVisibleRow(int y)
	{
		// Row version of getNextVisibleColumn: -1 starts before the first row, and -1 is returned
		// when no visible row follows.
		int rc = _FOCUS_INDEX_NONE;
		int vy;

		// convert to the visible row.
        if(y >= 0)
		{
			vy = _rowGM.convertDSIndexToVIndex(y);
		}
		else
		{
			vy = y;
        }

		// get the number of rows.
        int vrc = getRowCount();

		// look for the next row.
		for(int i = vy + 1; i < vrc; i++)
		{
			// convert the index.
            int i0 = _rowGM.convertVIndexToDSIndex(i);

			// return this row when it is visible.
			if(_rowGM.isItemVisible(i0))
			{
				rc = i0;
                break;
            }
        }

        return(rc);
    }

	//---------------------------------------------------------------------------
	/**
	 * Determine the number of columns that are showing from the current
	 * first column onwards.
     * @return the number of columns on screen.
     */
    public int getOnScreenColumnCount()
    {
        // Counts visible columns, from the first on-screen one, whose start is at or before the
        // viewport's right edge, capped at the canvas width. Example: columns 100 wide from 0 in a
        // 250 pixel view count the starts 0, 100 and 200, giving 3; a column starting exactly at
        // the edge also counts.
        int rc = 0;
        // get the first column.
        int firstColumn = getFirstColumnOnScreen();
        int vcc = getColumnCount();

        // we must have a column and some screen.
		if((vcc != 0) && (firstColumn != _FOCUS_INDEX_NONE))
        {
            // get the canvas positions.
            Point p = getCanvasOrigin();
            Dimension od = getCanvasSize();
			Dimension d = getInnerSize();

			int right = -p.x + d.width;
			int vfc = _columnGM.convertDSIndexToVIndex(firstColumn);

            // check for the right edge of the canvas.
            if(right > od.width)
            {
                right = od.width;
            }

            // loop through the columns until the edge of the view port
            // is found.
			for(int i = vfc; i < vcc; i++)
            {
                int i0 = _columnGM.convertVIndexToDSIndex(i);

                // only consider the column when it is visible.
                if(_columnGM.isItemVisible(i0))
                {
                    // get the pixel value of the column.
                    if(_columnGM.getItemPosition(i0) > right)
                    {
                        break;
                    }

                    // count this column.
                    rc++;
                }
            }
        }

        // return the result.
        return(rc);
    }

	//---------------------------------------------------------------------------
    /**
     * Determine the number of rows that are showing from the current
     * first row onwards.
     * @return the number of rows on screen.
     */
    public int getOnScreenRowCount()
    {
		// Same count for rows against the viewport's bottom edge.
		int rc = 0;
        // get the first row.
		int firstRow = getFirstRowOnScreen();
        int vrc = getRowCount();

        // we must have a row and some screen.
        if((vrc != 0) && (firstRow != _FOCUS_INDEX_NONE))
		{
            // get the canvas positions.
            Point p = getCanvasOrigin();
            Dimension od = getCanvasSize();
            Dimension d = getInnerSize();

            int bottom = -p.y + d.height;
            int vfc = _rowGM.convertDSIndexToVIndex(firstRow);

            // check for the bottom edge of the canvas.
            if(bottom > od.height)
            {
                bottom = od.height;
            }

            // loop through the rows until the edge of the view port
            // is found.
            for(int i = vfc; i < vrc; i++)
            {
                int i0 = _rowGM.convertVIndexToDSIndex(i);

                // only consider the row when it is visible.
                if(_rowGM.isItemVisible(i0))
				{
                    // get the pixel value of the row.
                    if(_rowGM.getItemPosition(i0) > bottom)
			        {
                        break;
			        }

                    // count this row.
                    rc++;
		        }
	        }
		}

        // return the result.
		return(rc);
	}

	//---------------------------------------------------------------------------
	/**
     * Determine the page bounds.
     * @param pc the paint context.
     * @param p the set of printer properties.
     * @param px0 the pixel top left x location.
     * @param py0 the pixel top left y location.
     * @param dx the row pixel width.
     * @param dy the column pixel height.
	 */
	public Rectangle getPageBounds(PaintContext pc, Dictionary p,
	  int px0, int py0, int dx, int dy)
	{
        GeometryManager gm = _columnGM;
        GeometryManager rm = _rowGM;

        // px1 and py1 are the first pixels past the page, so the column and row found there are
        // the ones the page edge cuts.
        int px1 = px0 + dx;
        int py1 = py0 + dy;

        // map the pixels from the properties to the grid rows and column.
        int ix0 = gm.getItemAt(px0);
		// When the page edge cuts an item, dx or dy is pulled back to that item's start so the
		// item moves whole to the next page. Example: a page from 0 that is 500 wide, with a
		// column starting at 480, gives dx 480.
		int iy0 = rm.getItemAt(py0);
		int ix1 = gm.getItemAt(px1);
		int iy1 = rm.getItemAt(py1);

        // adjust to get page delta if both don't return no data.
		if((ix1 != _FOCUS_INDEX_NONE) && (ix0 != ix1))
		{
			// get the edge of the separator.
			dx = gm.getItemPosition(ix1) - px0;

			// get the size of the separator.
			int rhSep = gm.getSeparatorSize();
		}

        // adjust to get page delta if both don't return no data.
		if((iy1 != _FOCUS_INDEX_NONE) && (iy0 != iy1))
		{
			// get the edge of the separator.
			dy = rm.getItemPosition(iy1) - py0;

			// get the size of the separator.
            int cdSep = rm.getSeparatorSize();
		}

		return(new Rectangle(dx, dy, dx, dy));
	}

	//---------------------------------------------------------------------------
	/**
	 * Provide the paint data for the grid.
     * @param o the paint data object to obtain the data for.
     * @return the data associated with the item.
	 */
	protected Object getPaintData(Object o)
	{
		// Any key that yields null here, including CELL_KEY while no cell is under the mouse,
		// falls through to the superclass.
		Object rc = null;

		// data source stuff.
		if(DATASOURCE_KEY.equals(o))
		{
			rc = getDataSource();
		}
		else if(GRID_KEY.equals(o))
		{
			rc = this;
		}
		else if(o == CELL_KEY)
		{
			rc = _mouseCell;
		}

		if(rc == null)
		{
			rc = super.getPaintData(o);
		}

		return(rc);
	}

	//---------------------------------------------------------------------------
	/**
	 * @return the preferred number of columns on screen.
	 */
	public int getPreferredColumnsOnScreen()
	{
		return(_preferredColumns);
	}

	//---------------------------------------------------------------------------
	/**
	 * @return the preferred number of rows to show on the screen.
	 */
	public int getPreferredRowsOnScreen()
	{
		return(_preferredRows);
	}

	//---------------------------------------------------------------------------
	/**
	 * @return the preferred size of the Grid.
	 */
	public Dimension getPreferredSize()
	{
        // validate the object before we determine any field size information.
		validate();

        // get the preferred and actual row counts.
        int pc = getPreferredColumnsOnScreen();
        int pr = getPreferredRowsOnScreen();
        int vr = getVisibleRowCount();
        int vc = getVisibleColumnCount();

        // get the column and row total sizes.
        int tcs = _columnGM.getTotalItemSize();
        int trs = _rowGM.getTotalItemSize();

        // Before any layout, the default size times the preferred count is used, which is 0 when
        // no count is preferred.
        int cw;
        int rh;

        // figure out the column width.
		if(tcs == 0)
		{
			// set the width to the default width times the cells.
			cw = pc * getDefaultColumnWidth();
		}
        else
		{
            // make sure we aren't dividing by zero.
			if((pc != 0) && (vc != 0))
			{
				// Preferred columns times the average visible width. Example: 600 pixels over 10
				// visible columns with 4 preferred give 240. With no preference or no visible
				// column, the whole canvas width is used.
				cw = pc * tcs/vc;
			}
            else
			{
				cw = tcs;
			}
        }

        // figure out the row height.
		if(trs == 0)
		{
			// set the row height to a fixed number of rows.
			rh = pr * getDefaultRowHeight();
		}
        else
		{
            // make sure we aren't dividing by zero.
			if((pr != 0) && (vr != 0))
			{
				// Same rule for rows, using the average visible row height.
				rh = pr * trs/vr;
			}
            else
			{
				rh = trs;
			}
		}

        // convert to the outer size.
		return(convertInnerToOuterSize(cw, rh));
	}

	//---------------------------------------------------------------------------
    /**
     * @param x locate the previous visible column, which is closest to x.
     * @return the previous visible element to this one.
     */
    public int getPreviousVisibleColumn(int x)
	{
		// x equal to the column count means start after the last column, as _paintCells and
		// layoutCanvas use it; otherwise x is a data source index. Returns -1 when no visible
		// column comes before.
		int rc = _FOCUS_INDEX_NONE;
		int vx;

		// convert to the visible cell.
		if(x < getColumnCount())
		{
			vx = _columnGM.convertDSIndexToVIndex(x);
		}
		else
		{
			vx = x;
		}

		// look for the previous cell.
		for(int i = vx - 1; i >= 0; i--)
		{
			// convert the index.
            int i0 = _columnGM.convertVIndexToDSIndex(i);
            // return this column when it is visible.
			if(_columnGM.isItemVisible(i0))
            {
				rc = i0;
                break;
            }
        }

        // return the resulting column.
        return(rc);
    }

	//---------------------------------------------------------------------------
    /**
     * @param y the row get the previous row for.
     * @return the previous visible element to this one.
     */
    public int getPreviousVisibleRow(int y)
	{
		// Row version of getPreviousVisibleColumn: the row count starts after the last row.
		int rc = _FOCUS_INDEX_NONE;
		int vy;

		// convert to the visible row.
        if(y < getRowCount())
		{
			vy = _rowGM.convertDSIndexToVIndex(y);
		}
		else
		{
			vy = y;
		}

		// look for the previous row.
		for(int i = vy - 1; i >= 0; i--)
		{
			// convert the index.
			int i0 = _rowGM.convertVIndexToDSIndex(i);

			// return this row when it is visible.
			if(_rowGM.isItemVisible(i0))
			{
				rc = i0;
				break;
            }
        }

        return(rc);
    }

	//---------------------------------------------------------------------------
	/**
	 * Get the repaint flags required by this component.
     * @return the repaint flags needed by this component.
	 */
	public int getRepaintFlags()
	{
		return(super.getRepaintFlags() | 1 | 4 | 0x20 | 0x80 | 0x100 |
		  0x200 | 0x400);
	}

	//---------------------------------------------------------------------------
	/**
     * @param y the starting y value.
     * @return the row at y.
	 */
	public int getRowAt(int y)
	{
		return(_rowGM.getItemAt(y));
	}

	//---------------------------------------------------------------------------
	/**
	 * @return the number of rows in a Grid.
	 */
	public int getRowCount()
	{
        return(_dataSource.getRowCount());
	}

	//---------------------------------------------------------------------------
    /**
     * @param y the row to get the height for.
     * @return the height of the row.
	 */
	public int getRowHeight(int y)
	{
        return(_rowGM.getItemSize(y));
	}

	//---------------------------------------------------------------------------
    /**
     * @param y the row at y.
     * @return the row position.
     */
	public int getRowPosition(int y)
	{
		return(_rowGM.getItemPosition(y));
	}

	//---------------------------------------------------------------------------
    /**
     * @param y the data source row.
     * @return the visible row which corresponds to the data source row.
     */
	public int getRowVisibleIndex(int y)
	{
        return(_rowGM.convertDSIndexToVIndex(y));
    }

	//---------------------------------------------------------------------------
	/**
	 * @return true if scrolling will be by column when the horizontal scroller
	 * has been moved.  Otherwise, the return value of @link EwtComponent.getHMaximum
	 * is used.  The default value is true.
	 */
	public boolean getScrollByColumn()
	{
		return(_scrollByColumn);
	}

	//---------------------------------------------------------------------------
	/**
	 * @return true if scrolling will be by row when the vertical scroller
	 * has been moved.  Otherwise, the return value of @link EwtComponent.getVMaximum
	 * is used.  The default value is true.
	 */
	public boolean getScrollByRow()
	{
		return(_scrollByRow);
	}

	//---------------------------------------------------------------------------
	/**
	 * @return the name of the UI class used to find the UI to use with this
	 * Component.
	 */
	public Object getUIClassID()
	{
		return("GridUI");
	}

	//---------------------------------------------------------------------------
	/**
	 * @return the vertical scroller.
	 */
	public java.awt.Adjustable getVAdjustable()
	{
		return(_vAdjustable);
	}

	//---------------------------------------------------------------------------
	protected int getVMaximum()
	{
		int rc;

		if(!getScrollByRow())
		{
			rc = super.getVMaximum();
		}
		else
		{
			rc = getVisibleRowCount();
		}

		return(rc);
	}

	//---------------------------------------------------------------------------
	/**
     * Calculate the vertical offset from the scroll value.
     * @param v the desired value to scroll to.
     * @return the offset which will cause the desired value to appear.
	 */
	protected int getVOffsetOfValue(int v)
    {
        int rc;

		if(!getScrollByRow())
		{
			rc = super.getVOffsetOfValue(v);
		}
		else
		{

			// convert to a row.
			int j = _convertVisibleRowIndexToRowIndex(v);
			// convert to the DS index.
			int drow = _rowGM.convertVIndexToDSIndex(j);

			// v counts visible rows. It is turned into a V index, then a data source row, and the
			// offset is that row's negated position.
			rc = -_rowGM.getItemPosition(drow);
		}

		return(rc);
    }

	//---------------------------------------------------------------------------
    /**
     * Calculate the vertical scroll value from the pixel offset in the canvas.
     * @param actual the actual value to get the location for.
     * @return the value implied by the offset.
     */
    protected int getVValueOfOffset(int actual)
	{
        int rc;

        // get the vertical value.
		if(!getScrollByRow())
		{
			rc = super.getVValueOfOffset(actual);
		}
		else
		{
			// get the row manager.
			GeometryManager gm = _rowGM;
			// get the row.
			int i = gm.getItemAt(-actual);

            // adjust to the visible index.
            rc = gm.convertDSIndexToVIndex(i);
		}

		return(rc);
	}

    //---------------------------------------------------------------------------
    /**
     * @return the vertical separator.
     */
    final public Separator getVerticalSeparator()
    {
        return(_verticalSeparator);
    }

	//---------------------------------------------------------------------------
	/**
	 * @return the vertical separator painter.
	 */
	public Painter getVerticalSeparatorPainter()
	{
        Painter rc;

		if(_verticalPainter == null)
		{
            rc = NullPainter.getPainter();
		}
        else
        {
            rc = _verticalPainter;
        }

        return(rc);
    }

	//---------------------------------------------------------------------------
	/**
	 * @return true when the vertical separators are visible.  The default
	 * value is true.
	 */
	public boolean getVerticalSeparatorsVisible()
	{
		return(_verticalSeparatorsVisible);
	}

	//---------------------------------------------------------------------------
	/**
     * @return the number of visible columns in a Grid row.
	 */
	public int getVisibleColumnCount()
	{
		return(_columnGM.getVisibleItemCount());
	}

    //---------------------------------------------------------------------------
    /**
     * @return the number of visible rows in a Grid.
     */
    public int getVisibleRowCount()
    {
        return(_rowGM.getVisibleItemCount());
    }

	//---------------------------------------------------------------------------
    // used during grid selection task. (copies the logic)
    void growSelection(boolean x, int column)
    {
		// make sure we have a mouse master location.
		if(_mouseGrabCell != null)
        {
			// Extends the drag selection from the press cell along one axis. x true updates the
			// far column; false updates the far row, and column then holds a row. Nothing happens
			// without a press cell.
			GridSelection gs;

			// get the selection model.
			gs = getGridSelection();

            // lock the selection while there is scrolling.
            synchronized (_scrollLock)
            {
                // save the extents to remake.
                if(x)
                {
                    _lastColumn = column;
                }
                else
                {
                    _lastRow = column;
                }

                // select the part of the grid they selected.
                gs.selectCellRange(_mouseGrabCell.column, _mouseGrabCell.row,
                  _lastColumn, _lastRow);
			}
		}
	}

	//---------------------------------------------------------------------------
	/**
     * Handle the horizontal scrolling.
     * @param id the type of scroll.
     * @param value the number of scroll.
	 */
	public void handleHScroll(int id, int value)
	{
		// if we are doing some scrolling stuff, dump the edit control.
		commitCellEdit();

		// perform normal scrolling stuff.
		super.handleHScroll(id, value);
	}

	//---------------------------------------------------------------------------
    public void handleVScroll(int id, int value)
	{
		// if we are doing some scrolling stuff, dump the edit control.
		commitCellEdit();

		// perform normal scrolling stuff.
		super.handleVScroll(id, value);
	}

	//---------------------------------------------------------------------------
    /**
     * Columns were added to the data source.
     * @param e the TwoDDataSourceEvent.
     */
    void internalColumnsAdded(TwoDDataSourceEvent e)
    {
        // The first on-screen column is read before the geometry changes, so the repaint test
        // below uses the old screen.
        int col0 = getFirstColumnOnScreen();
        int x = e.getColumnStartIndex();
        int cnt = e.getColumnCount();

        // add items to internal data structures.
        _columnsAdded(x, cnt);
        // Per-column lists, appearance and selection shift before the geometry manager does, then
        // the focus and mouse cells shift, and the canvas is laid out last.
        getAppearanceManager().columnsAdded(x, cnt);
        getGridSelection().columnsAdded(x, cnt);

        // inform the column geometry mgr.
        _columnGM.itemsAdded(x, cnt);

        // we must adjust and validate our contained elements.
        if((_focusColumn != _FOCUS_INDEX_NONE) && (_focusRow != _FOCUS_INDEX_NONE))
        {
            // The focus cell is moved with __setFocusCell, which sends only the accessible event.
            Cell cell = _addColumnsToCell(new Cell(_focusColumn, _focusRow), x, cnt);

            // update the focus cells.
            __setFocusCell(cell.column, cell.row);
        }

        // adjust the cells that deal in mouse events.
        _anchorCell = _addColumnsToCell(_anchorCell, x, cnt);
        _moveCell = _addColumnsToCell(_moveCell, x, cnt);
        _mouseGrabCell = _addColumnsToCell(_mouseGrabCell, x, cnt);

        // fix the origin and layout.
        Dimension p = layoutCanvas();
        setCanvasSize(p.width, p.height);

        // reduce column so that we are within range AND check the screen
        // bounds.
        int j = x == getColumnCount() ? x - 1 : x;
        // An insert on or left of the screen shifts the visible columns and repaints. One entirely
        // to the right only changes the canvas size.
        boolean offscreen = true;

        // is the column on screen or off the left of the screen?
        if(isColumnOnScreen(j) || (j < col0))
        {
            offscreen = false;
        }

        // is any of the changes on screen?
        if(!offscreen)
        {
            // redraw our contents.
            repaint();
        }

        _fireVisibleDataProperty();
    }

	//---------------------------------------------------------------------------
    /**
     * Columns were removed from the data source.
     * @param e the TwoDDataSourceEvent.
     */
    void internalColumnsRemoved(TwoDDataSourceEvent e)
    {
        int x = e.getColumnStartIndex();
        int cnt = e.getColumnCount();
        // get the last on-screen column.
        int lastC = getFirstColumnOnScreen() + getOnScreenColumnCount();
        boolean offscreen = true;

        // is any of the changes on screen?
        if(x <= lastC)
        {
            offscreen = false;
        }

        // An edit in a removed column is cancelled rather than committed below, since its target
        // cell no longer exists.
        _columnsRemoved(x, cnt);
        getAppearanceManager().columnsRemoved(x, cnt);
        getGridSelection().columnsRemoved(x, cnt);

        // inform the column geometry mgr.
        _columnGM.itemsRemoved(x, cnt);

		// don't end up in the middle of the deleted column.
        if((_focusColumn >= x) && (_focusColumn < x + cnt) && isEditing())
        {
            // call the final intercepter to cancel the edit mode.
            cancelCellEdit();
        }

        // we must adjust and validate our contained elements.
        if((_focusColumn != _FOCUS_INDEX_NONE) && (_focusRow != _FOCUS_INDEX_NONE))
        {
            // A focus cell in the removed run moves to the first remaining column, or is cleared
            // when no column is left.
            Cell cell = _removeColumnsFromCell(new Cell(_focusColumn, _focusRow),
              x, cnt);

            // update the focus cells.
            if(cell == null)
            {
                __setFocusCell(_FOCUS_INDEX_NONE, _FOCUS_INDEX_NONE);
            }
            else
            {
                __setFocusCell(cell.column, cell.row);
            }
        }

        // adjust the cells that deal in mouse events.
        _anchorCell = _removeColumnsFromCell(_anchorCell, x, cnt);
        _moveCell = _removeColumnsFromCell(_moveCell, x, cnt);
        _mouseGrabCell = _removeColumnsFromCell(_mouseGrabCell, x, cnt);

        // fix the origin and layout.
        Dimension p = layoutCanvas();
        setCanvasSize(p.width, p.height);

        // is any of the changes on screen?
        if(!offscreen)
        {
            // redraw our contents.
            repaint();
        }

        _fireVisibleDataProperty();
    }

	//---------------------------------------------------------------------------
	/**
     * The data source has changed value.
     * @param e the TwoDDataSourceEvent.
	 */
    void internalInvalidateCells(TwoDDataSourceEvent e)
	{
        int startColumn = e.getColumnStartIndex();
        // The last indices are inclusive: start 2 with count 3 gives 4. The area passed runs from
        // the first cell's start to the last cell's far edge.
        int lastColumn = startColumn + e.getColumnCount() - 1;
        int startRow = e.getRowStartIndex();
        int lastRow = startRow + e.getRowCount() - 1;

        // just repaint the canvas.
        repaintCanvas(_columnGM.getItemPosition(startColumn),
          _rowGM.getItemPosition(startRow),
          _columnGM.getItemPosition(lastColumn) +
          _columnGM.getItemSize(lastColumn),
          _rowGM.getItemPosition(lastRow) + _rowGM.getItemSize(lastRow));

		_fireVisibleDataProperty();
	}

	//---------------------------------------------------------------------------
	/**
     * The data source has changed value.
     * @param e the TwoDDataSourceEvent.
	 */
    void internalInvalidateColumns(TwoDDataSourceEvent e)
	{
        int startColumn = e.getColumnStartIndex();
        // Invalidated columns are repainted over the full height of all rows.
        int lastColumn = startColumn + e.getColumnCount() - 1;

        // just repaint the canvas.
        repaintCanvas(_columnGM.getItemPosition(startColumn), 0,
          _columnGM.getItemPosition(lastColumn) +
          _columnGM.getItemSize(lastColumn),
          _rowGM.getTotalItemSize());

		_fireVisibleDataProperty();
	}

	//---------------------------------------------------------------------------
	/**
     * The data source has changed value.
     * @param e the TwoDDataSourceEvent.
	 */
    void internalInvalidateRows(TwoDDataSourceEvent e)
	{
		int startRow = e.getRowStartIndex();
        // Invalidated rows are repainted over the full width of all columns.
        int lastRow = startRow + e.getRowCount() - 1;

		// just repaint the canvas.
		repaintCanvas(0, _rowGM.getItemPosition(startRow),
		  _columnGM.getTotalItemSize(), _rowGM.getItemPosition(lastRow) +
		  _rowGM.getItemSize(lastRow));

		_fireVisibleDataProperty();
	}

	//---------------------------------------------------------------------------
	/**
     * Rows were added to the list.
     * @param e the TwoDDataSourceEvent.
	 */
    void internalRowsAdded(TwoDDataSourceEvent e)
    {
        // Rows have no per-column lists, so only the appearance, the selection, the geometry and
        // the cells shift.
        int row0 = getFirstRowOnScreen();
        int x = e.getRowStartIndex();
        int cnt = e.getRowCount();

        getAppearanceManager().rowsAdded(x, cnt);
        getGridSelection().rowsAdded(x, cnt);

        // inform the row geometry mgr.
        _rowGM.itemsAdded(x, cnt);

        // we must adjust and validate our contained elements.
        if((_focusColumn != _FOCUS_INDEX_NONE) && (_focusRow != _FOCUS_INDEX_NONE))
        {
            Cell cell = _addRowsToCell(new Cell(_focusColumn, _focusRow), x, cnt);

            // update the focus cells.
            __setFocusCell(cell.column, cell.row);
        }

        // adjust the cells that deal in mouse events.
        _anchorCell = _addRowsToCell(_anchorCell, x, cnt);
        _moveCell = _addRowsToCell(_moveCell, x, cnt);
        _mouseGrabCell = _addRowsToCell(_mouseGrabCell, x, cnt);

        // fix the origin and layout.
        Dimension p = layoutCanvas();
        setCanvasSize(p.width, p.height);

        // reduce row so that we are within range AND check the screen
        // bounds.
        int j = x == getRowCount() ? x - 1 : x;

        // is the row on screen or off the top of the screen?
        if(isRowOnScreen(j) || j < row0)
        {
            // redraw our contents.
            repaint();
        }

        _fireVisibleDataProperty();
	}

	//---------------------------------------------------------------------------
	/**
     * Rows were removed from the list.
     * @param e the TwoDDataSourceEvent.
	 */
    void internalRowsRemoved(TwoDDataSourceEvent e)
    {
        // As for columns, the on-screen span is measured before the rows are removed.
        int x = e.getRowStartIndex();
        int cnt = e.getRowCount();
        // get the bottom on screen.
        int lastR = getFirstRowOnScreen() + getOnScreenRowCount();
        boolean offscreen = true;

        // is any of the changes on screen?
        if(x <= lastR)
        {
            offscreen = false;
        }

        getAppearanceManager().rowsRemoved(x, cnt);
        getGridSelection().rowsRemoved(x, cnt);

        // inform the row geometry mgr.
        _rowGM.itemsRemoved(x, cnt);

		// don't end up in the middle of the deleted row.
        if((_focusRow >= x) && (_focusRow < x + cnt) && isEditing())
        {
            // call the final intercepter to cancel the edit mode.
            cancelCellEdit();
        }

        // we must adjust and validate our contained elements.
        if((_focusColumn != _FOCUS_INDEX_NONE) && (_focusRow != _FOCUS_INDEX_NONE))
        {
            // A focus cell in the removed rows moves to the first remaining row, or is cleared
            // when no row is left.
            Cell cell = _removeRowsFromCell(new Cell(_focusColumn, _focusRow),
              x, cnt);

            // update the focus cells.
            if(cell == null)
            {
                __setFocusCell(_FOCUS_INDEX_NONE, _FOCUS_INDEX_NONE);
            }
            else
            {
                __setFocusCell(cell.column, cell.row);
            }
        }

        _anchorCell = _removeRowsFromCell(_anchorCell, x, cnt);
        _moveCell = _removeRowsFromCell(_moveCell, x, cnt);
        _mouseGrabCell = _removeRowsFromCell(_mouseGrabCell, x, cnt);

        // fix the origin and layout.
        Dimension p = layoutCanvas();
        setCanvasSize(p.width, p.height);

        // is any of the changes on screen?
        if(!offscreen)
        {
            // redraw our contents.
            repaint();
        }

        _fireVisibleDataProperty();
	}

	//---------------------------------------------------------------------------
	/**
	 * Is a column on the visible screen?
     * @param x the column index to check for visibility.
     * @return true if the column is visible.
     */
    public boolean isColumnOnScreen(int x)
	{
        // Partly visible columns count, including one whose edge only touches the view. Example:
        // with the view from 100 to 400, a column from 380 to 420 is on screen, and so is one
        // ending exactly at 100.
        boolean rc = false;

        // if the column is visible, then check the canvas position and size.
        if(isColumnVisible(x))
        {
            Point cOrigin = getCanvasOrigin();
            Dimension d = getInnerSize();

            // get the column geometric values.
            int pos = _columnGM.getItemPosition(x);
            int sz = _columnGM.getItemSize(x);

            // adjust the canvas position info.
            cOrigin.x = -cOrigin.x;

            // is it on screen?
            if((pos + sz >= cOrigin.x) && (pos <= cOrigin.x + d.width))
            {
                rc = true;
            }
        }

        return(rc);
    }

	//---------------------------------------------------------------------------
	/**
	 * Is a column visible?.
     * @param x the column index to check for visibility.
     * @return true if the column is visible.
	 */
	public boolean isColumnVisible(int x)
	{
		return(_columnGM.isItemVisible(x));
	}

	//---------------------------------------------------------------------------
	/**
	 * @return true if the cell is currently in the midst of an edit operation.
	 */
	public boolean isEditing()
	{
        return(_editControl != null);
	}

	//---------------------------------------------------------------------------
	/**
	 * Get whether this Component is capable of taking input focus.
	 *
	 * @return Always returns true.
	 */
	public boolean isFocusTraversable()
	{
		return(true);
	}

	//---------------------------------------------------------------------------
	/**
	 * @return true if the horizontal scrollbar can be dragged.
	 */
	public boolean isHScrollable()
	{
		return(true);
	}

	//---------------------------------------------------------------------------
	/**
	 * @return true if this is the lower left component of the container.
	 */
	public boolean isLowerLeft()
	{
		return(_isLowerLeft);
	}

	//---------------------------------------------------------------------------
	/**
	 * @return true if this is the lower right component of the container.
	 */
	public boolean isLowerRight()
	{
		return(_isLowerRight);
	}

	//---------------------------------------------------------------------------
	/**
	 * @return true if the overlay border around the inside of the grid is
	 * visible.
	 */
	public boolean isOverlayBorderVisible()
	{
		return(_overlayVisible);
	}

	//---------------------------------------------------------------------------
    /**
     * Is a row on the visible screen?
     * @param y the row index to look for.
     * @return true if the row is on screen.
     */
    public boolean isRowOnScreen(int y)
	{
        boolean rc = false;

        // if the row is visible, then check the canvas position and size.
        if(isRowVisible(y))
        {
            Point cOrigin = getCanvasOrigin();
            Dimension d = getInnerSize();

            // get the row geometric values.
            int pos = _rowGM.getItemPosition(y);
            int sz = _rowGM.getItemSize(y);

            // adjust the canvas position info.
            cOrigin.y = -cOrigin.y;

            // is it on screen?
            if((pos + sz >= cOrigin.y) && (pos <= cOrigin.y + d.height))
            {
                rc = true;
            }
        }

        return(rc);
    }

	//---------------------------------------------------------------------------
	/**
	 * Is a row visible?.
     * @param y the row index to check for visibility.
     * @return true if the row is visible.
	 */
	public boolean isRowVisible(int y)
	{
		return(_rowGM.isItemVisible(y));
	}

	//---------------------------------------------------------------------------
	/**
	 * @return true if this is the upper left component of the container.
	 */
	public boolean isUpperLeft()
	{
		return(_isUpperLeft);
	}

	//---------------------------------------------------------------------------
	/**
	 * @return true if this is the upper right component of the container.
	 */
	public boolean isUpperRight()
	{
		return(_isUpperRight);
	}

	//---------------------------------------------------------------------------
	/**
	 * @return true if the vertical scrollbar can be dragged.
	 */
	public boolean isVScrollable()
	{
		return(true);
	}

	//---------------------------------------------------------------------------
	/**
	 * This method lays out the canvas by delegating to the geometry managers.
     * @return the new preferred size for the canvas.
	 */
	protected Dimension layoutCanvas()
	{
        // set the return to be empty.
        Dimension rc = null;

        // get the real row separator.
		int rsep;

        // check to see if we have to pull out any of the heights asked for.
		if(!getHorizontalSeparatorsVisible())
        {
            rsep = 0;
        }
        else
        {
            Painter p = getHorizontalSeparatorPainter();

            // if there is no painter, there is no separator.
			if(p == null)
            {
                rsep = 0;
            }
            else
            {
                // set the row separator size.
				rsep = p.getPreferredSize(getPaintContext()).height;
			}
		}

        // set the row separators.
		_rowGM.setSeparatorSize(rsep);

		// set the density of rows.
		_rowGM.setDefaultItemSize(getDefaultRowHeight());

        // get the real column separator.
		int csep;

		// The column separator width comes from the cached _vpWidth and the row separator height
		// from its painter. Both are 0 while hidden, so the geometry managers reserve no space for
		// them.
		if(!getVerticalSeparatorsVisible())
        {
            csep = 0;
        }
        else
        {
			csep = _vpWidth;
		}

		// set up and perform the layout.
		_columnGM.setSeparatorSize(csep);

		// set the density of columns.
        _columnGM.setDefaultItemSize(getDefaultColumnWidth());

		// Sizes and separator widths must be in the managers before doLayout runs. The returned
		// size is what callers pass to setCanvasSize; this method does not set it. Pending first
		// column and row requests are then replayed against the new layout.
		int cw = _columnGM.doLayout();
		int rh = _rowGM.doLayout();

		// fill the new dimension on a valid return.
		rc = new Dimension(cw, rh);

		// figure out if we have to set focus to the first cell.
		if(((_focusColumn == _FOCUS_INDEX_NONE) ||
		  (_focusRow == _FOCUS_INDEX_NONE)) &&
		  (getVisibleColumnCount() != 0) && (getVisibleRowCount() != 0))
		{
			// With no focus cell yet and something visible, focus goes to the first cell in
			// reading order: right to left (2) starts from the last visible column. This goes
			// through __setFocusCell, so no focus events or handler calls happen.
			int firstCol;

			// check to see if we are right to left (2).
			if(getActualReadingDirection() == 2)
			{
				// we are so change focus to be the last cell.
				firstCol = getPreviousVisibleColumn(getColumnCount());
            }
            else
			{
				// look at the first column and find the next visible column.
				firstCol = getNextVisibleColumn(_FOCUS_INDEX_NONE);
			}

            __setFocusCell(firstCol, getNextVisibleRow(_FOCUS_INDEX_NONE));
		}

		// check for the first row.
		_checkForFirstColumnRow(rc);

		return(rc);
    }

	//---------------------------------------------------------------------------
	/**
	 * Called from the paint call.  This method delegates to _paintGrid(PaintContext, Graphics).
	 * @param g the graphics object to paint to.
	 */
	protected void paintCanvasInterior(Graphics g)
	{
		_paintGrid(getPaintContext(), g);
	}

	//---------------------------------------------------------------------------
	/**
	 * Paint a single cell.
     * @param x the column to paint.
     * @param y the row to paint.
	 */
    public void paintCell(int x, int y)
	{
        // bail when the column or row isn't visible.
		if(!isColumnVisible(x) || !isRowVisible(y))
		{
            return;
		}

        // make sure that we are current.
		validate();

		// The repaint starts one pixel left of and above the cell, while its right and bottom
		// edges stay the same. Example: a column at 100 that is 80 wide and a row at 40 that is 20
		// high give 99, 39, 81, 21.
		paintImmediateCanvas(_getColumnX(x) - 1,
		  _rowGM.getItemPosition(y) - 1,
		  _columnGM.getItemSize(x) + 1,
		  _rowGM.getItemSize(y) + 1);
    }

	//---------------------------------------------------------------------------
	/**
	 * Paint a column.
     * @param x the column to paint.
     */
    public void paintColumn(int x)
	{
        // bail when there are no rows or the column isn't visible.
		if(getVisibleRowCount() == 0 || !isColumnVisible(x))
		{
            // Only a visible, on-screen column with at least one visible row is painted, as a
            // strip the height of the viewport.
            return;
		}

        // make sure we are on screen.
        if(!isColumnOnScreen(x))
        {
            return;
        }

        // make sure that we are current.
		validate();

        // get the column rect.
        Rectangle rc = _getColumnRect(x);

		paintImmediateCanvas(rc.x, rc.y, rc.width, rc.height);
	}

	//---------------------------------------------------------------------------
	/**
	 * Paint the focus cell.
	 *
     * @param g a new graphics object to paint to.
     * @param pc the paint context for this paint operation.
     */
    protected void paintFocusCell(PaintContext pc, Graphics g)
    {
        // paint if focus is on and we want to paint such a cell.
        if(getDrawFocusCellHighlite() && (_focusColumn != _FOCUS_INDEX_NONE) &&
          hasFocus())
        {
            // The highlight needs the flag, a focus cell, keyboard focus on the grid and the cell
            // at least partly on screen. The UI may also supply no painter.
            Rectangle r = __getCellRect(_focusColumn, _focusRow);

            // bail if we can't create the region.
            if(r == null)
            {
                return;
            }

            GridUI ui = (GridUI)getUI();
            // get the UI called painter.
			Painter fp = ui.getFocusCellPainter(this);

            // paint the cell.
			if(fp != null)
			{
				fp.paint(pc, g, r.x, r.y, r.width, r.height);
            }
        }
    }

	//---------------------------------------------------------------------------
	/**
	 * Paint a row.
     * @param y the row to paint.
	 */
    public void paintRow(int y)
	{
        // bail when there are no columns or the row isn't visible.
        if((getVisibleColumnCount() == 0) || !isRowVisible(y))
		{
            return;
		}

        // make sure we are on screen.
        if(!isRowOnScreen(y))
        {
            return;
        }

        // make sure that we are current.
		validate();

        // get the row rect.
        Rectangle rc = _getRowRect(y);

		paintImmediateCanvas(rc.x, rc.y, rc.width, rc.height);
	}

    //---------------------------------------------------------------------------
	/**
	 * Print the part of the grid within the clip of the graphics context,
	 * together with the outer separators unless the printer properties turn
	 * them off.
     * @param pc the paint context.
     * @param p the set of printer properties.
     * @param g the graphics context for the show.
	 */
	public void printPage(PaintContext pc, Dictionary p, Graphics g)
	{
		// is it a print graphics?
		Graphics g0 = g instanceof PrintGraphics ?
		  (Graphics)new PrintGraphicsProxy(g, (PrintGraphics)g) :
          (Graphics)new GraphicsProxy(g);

        // get the clip rect.
		Rectangle cr = g.getClipBounds();

        // move the clip rect into the properties.
		((GraphicsProxy)g0).put(CLIP_RECT_KEY, cr);

        // actually handle the printing task.
        _paintGrid(getPrintPaintContext(g), g0);

        //-------------------------------------------------------------------------
        // get the horizontal separator, if the property for it isn't false.
        if(PrinterUtils.getPrinterProperty(p, "grid.dispHSep", true))
        {
            // The grid is drawn through a proxy that carries the clip under CLIP_RECT_KEY, so
            // painters can read the page area. Then an outer line is drawn along the page's top
            // edge unless grid.dispHSep is false; a missing property counts as true.
            Painter hSep = getHorizontalSeparatorPainter();

            // paint when there is a separator to paint.
            if(hSep != null)
            {
                // get the canvas width.
                int w = cr.width;
                int cw = getCanvasWidth();

                // amend the width.
                if(cr.x + w > cw)
                {
                    // Example: a clip from 600 that is 500 wide on a 900 pixel canvas gives a 300
                    // pixel line.
                    w = cw - cr.x;
                }

                // paint the separator.
				int hh = hSep.getPreferredSize(pc).height;

				hSep.paint(pc, g, cr.x, cr.y, w, hh);
            }
        }

        //-------------------------------------------------------------------------
        // get the vertical separator, if the property for it isn't false.
        if(PrinterUtils.getPrinterProperty(p, "grid.dispVSep", true))
        {
            // Likewise, a line is drawn down the page's left edge unless grid.dispVSep is false,
            // and it is cut at the canvas height.
            Painter vSep = getVerticalSeparatorPainter();

            // paint when there is a separator to paint.
            if(vSep != null)
            {
                // get the canvas height.
                int h = cr.height;
                int ch = getCanvasHeight();

                // amend the height.
                if(cr.y + h > ch)
                {
                    h = ch - cr.y;
                }

                // paint the separator.
				int vw = vSep.getPreferredSize(pc).width;

				vSep.paint(pc, g, cr.x, cr.y, vw, h);
			}
        }

        // move the clip rectangle back to its correct position.
        g.setClip(cr);
	}

	//---------------------------------------------------------------------------
	/**
	 * Handle a cell selection event.
     * @param ge the event to process.
	 */
	protected void processCellSelectEvent(GridEvent ge)
	{
        // get the event id.
        int id = ge.getID();

        // make sure we have a place to hold the listeners.
		if(_cellSelectListeners == null)
		{
            return;
        }

        // get the listeners.
		Enumeration e = _cellSelectListeners.getListeners();

        // make sure we have somebody to receive these events.
        if(e == null)
        {
            return;
        }

		// Ids 2001 to 2004 are selecting, selected, deselecting and deselected. Only the completed
		// changes also send the accessible selection event, and nothing at all is sent while no
		// listener list exists.
		switch(id)
		{
			// cell deselected.
			case GridEvent.CELL_DESELECTED :

                // fire the events off directly.
                while(e.hasMoreElements())
                {
                    GridCellSelectListener gcsl =
                      (GridCellSelectListener)e.nextElement();

                    gcsl.cellDeselected(ge);
                }

				_fireSelectionProperty();

				break;

			// cell deselecting.
			case GridEvent.CELL_DESELECTING :

                // fire the events off directly.
                while(e.hasMoreElements())
                {
                    GridCellSelectListener gcsl =
                      (GridCellSelectListener)e.nextElement();

                    gcsl.cellDeselecting(ge);
                }

				break;

			// cell selected.
			case GridEvent.CELL_SELECTED :

                // fire the events off directly.
                while(e.hasMoreElements())
                {
                    GridCellSelectListener gcsl =
                      (GridCellSelectListener)e.nextElement();

                    gcsl.cellSelected(ge);
                }

				_fireSelectionProperty();

                break;

            // cell selecting.
            case GridEvent.CELL_SELECTING :

                // fire the events off directly.
                while(e.hasMoreElements())
                {
                    GridCellSelectListener gcsl =
                      (GridCellSelectListener)e.nextElement();

                    gcsl.cellSelecting(ge);
                }

                break;
		}
	}

	//---------------------------------------------------------------------------
	/**
     * Handle a column selection event.
     * @param ge the event to process.
	 */
	protected void processColSelectEvent(GridEvent ge)
    {
		// get the event id.
		int id = ge.getID();

		// make sure we have a place to hold the listeners.
		if(_colSelectListeners == null)
        {
            return;
        }

		// get the listeners.
		Enumeration e = _colSelectListeners.getListeners();

		// make sure we have somebody to receive these events.
		if(e == null)
        {
            return;
        }

		switch(id)
        {
			// column deselected.
			case GridEvent.COLUMN_DESELECTED :

				// fire the events off directly.
				while(e.hasMoreElements())
                {
					GridColSelectListener gcsl =
					  (GridColSelectListener)e.nextElement();

					gcsl.columnDeselected(ge);
				}

				_fireSelectionProperty();

				break;

			// column deselecting.
			case GridEvent.COLUMN_DESELECTING :

				// fire the events off directly.
				while(e.hasMoreElements())
                {
					GridColSelectListener gcsl =
					(GridColSelectListener)e.nextElement();

					gcsl.columnDeselecting(ge);
				}

                break;

			// column selected.
			case GridEvent.COLUMN_SELECTED :

				// fire the events off directly.
				while(e.hasMoreElements())
                {
					GridColSelectListener gcsl =
					  (GridColSelectListener)e.nextElement();

					gcsl.columnSelected(ge);
				}

				_fireSelectionProperty();

                break;

            // column selecting.
            case GridEvent.COLUMN_SELECTING :

                // fire the events off directly.
                while(e.hasMoreElements())
                {
                    GridColSelectListener gcsl =
                      (GridColSelectListener)e.nextElement();

                    gcsl.columnSelecting(ge);
                }

                break;
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Commit the edit when the edit control is removed by someone else.
     * @param ce the container event.
     */
    protected void processContainerEvent(ContainerEvent ce)
    {
        super.processContainerEvent(ce);

        // Only a removal of the edit control by someone else commits the edit. _doneEditing sets
        // _removing while it removes the control itself.
        int id = ce.getID();
        Component child = ce.getChild();

        // if we are removing the component and we aren't the master
        // removing the component, we want to commit the change.
        if((id == ContainerEvent.COMPONENT_REMOVED) && (child == _editControl) &&
          !_removing)
        {
            commitCellEdit();
        }
    }

	//---------------------------------------------------------------------------
	/**
	 * Handle edit pane event.
     * @param ge the grid event to look at.
	 */
	protected void processEditEvent(GridEvent ge)
	{
		// make sure we have a place to hold the listeners.
		if(_editListeners == null)
		{
            return;
        }

		Enumeration eList = _editListeners.getListeners();

		if(eList == null)
        {
            return;
        }

		switch(ge.getID())
		{
            // cell edited.
            case GridEvent.CELL_EDITED :

				while(eList.hasMoreElements())
                {
					((GridEditListener)eList.nextElement()).cellEdited(ge);
                }

				_fireVisibleDataProperty();

                break;

			// cell editing.
			case GridEvent.CELL_EDITING :

				while(eList.hasMoreElements())
				{
					((GridEditListener)eList.nextElement()).cellEditing(ge);
				}

				break;
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * ProcessEvent handler for the Grid. Routes events to the corresponding
	 * handler methods.
	 *
     * @param ae the event to look at.
	 */
	protected void processEventImpl(AWTEvent ae)
	{
		// route GridEvent's.
		if(ae instanceof GridEvent)
		{
			// which event to route.
			switch(ae.getID())
			{
				// cell selection events.
				case GridEvent.CELL_SELECTING :
				case GridEvent.CELL_SELECTED :
				case GridEvent.CELL_DESELECTING :
				case GridEvent.CELL_DESELECTED :

					// route the event to the correct handler.
                    processCellSelectEvent((GridEvent)ae);

                    break;

                // row selection events.
                case GridEvent.ROW_SELECTING :
                case GridEvent.ROW_SELECTED :
                case GridEvent.ROW_DESELECTING :
                case GridEvent.ROW_DESELECTED :

                    // route the event to the correct handler.
                    processRowSelectEvent((GridEvent)ae);

                    break;

                // column selection events.
                case GridEvent.COLUMN_SELECTING :
                case GridEvent.COLUMN_SELECTED :
                case GridEvent.COLUMN_DESELECTING :
                case GridEvent.COLUMN_DESELECTED :

					// route the event to the correct handler.
                    processColSelectEvent((GridEvent)ae);

					break;

				// focus cell events.
				case GridEvent.FOCUS_CELL_CHANGING :
				case GridEvent.FOCUS_CELL_CHANGED :

                    // route the event to the correct handler.
                    processFocusCellEvent((GridEvent)ae);

                    break;

				// edit events.
				case GridEvent.CELL_EDITING :
				case GridEvent.CELL_EDITED :

                    // route the event to the correct handler.
                    processEditEvent((GridEvent)ae);

                    break;

				// scroll events.
				case GridEvent.COLUMN_SCROLLING :
				case GridEvent.COLUMN_SCROLLED :
				case GridEvent.ROW_SCROLLING :
				case GridEvent.ROW_SCROLLED :

					// route the event to the correct handler.
                    processScrollEvent((GridEvent)ae);

					break;
			}
		}
		else
		{
			// Only non-grid events reach the superclass. A grid event with an id not listed above
			// is dropped.
			super.processEventImpl(ae);
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * Handle a focus cell event.
     * @param ge the event to look at.
	 */
	protected void processFocusCellEvent(GridEvent ge)
	{
		// make sure we have a place to hold the listeners.
		if(_focusListeners == null)
        {
            return;
        }

		// get the listeners.
		Enumeration e = _focusListeners.getListeners();

		// make sure we have somebody to receive these events.
		if(e == null)
        {
            return;
        }

		switch(ge.getID())
        {
            // focus cell changing.
            case GridEvent.FOCUS_CELL_CHANGING :

                // fire the events off directly.
                while(e.hasMoreElements())
                {
					((GridFocusListener)e.nextElement()).focusCellChanging(ge);
				}

                break;

            // focus cell changed.
            case GridEvent.FOCUS_CELL_CHANGED :

				while(e.hasMoreElements())
                {
					((GridFocusListener)e.nextElement()).focusCellChanged(ge);
				}

				break;
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Handle key events.
     * @param ke the event to look at.
     */
	protected void processKeyEvent(KeyEvent ke)
	{
        // take care of regular event handling first.
        super.processKeyEvent(ke);

		// if we haven't got it, are we enabled, take care of our buisness?
		if(!ke.isConsumed() && isEnabled())
		{
            // if we are editing, then we should give the events to the
            // editor, not try to handle them.
            if(_editControl != null)
            {
                // set the focus to the editor.
                _editControl.requestFocus();

                // make them eat focus.
                return;
			}

			// Listeners see the key first through the superclass. While editing, a key that
			// reaches the grid sends focus back to the editor and is otherwise dropped.
			int id = ke.getID();

			if(id == KeyEvent.KEY_PRESSED)
			{
                _handleKeyPressed(ke);
			}
			else if(id == KeyEvent.KEY_TYPED)
            {
                _handleKeyTyped(ke);
			}
			else if(id == KeyEvent.KEY_RELEASED)
			{
				_handleKeyReleased(ke);
            }
        }
	}

	//---------------------------------------------------------------------------
	/**
     * Handle mouse events.
     * @param me the event to look at.
	 */
	protected void processMouseEvent(MouseEvent me)
    {
		// take care of regular event handling first.
		super.processMouseEvent(me);

		// if no consumer and enabled, do mouse stuff.
		if(!me.isConsumed() && isEnabled())
		{
			// grab the correct editor.
			Cell c;
			// The point is converted to canvas coordinates to find the cell. _mouseCell is updated
			// on every event and is null off the cells; motion events use the same steps.
			CellInputHandler edit = null;

			// get the mouse point in the viewport.
			Point gp = convertOuterToCanvas(me.getX(), me.getY());
            // get the cell that the point landed on.
            c = __getCellAt(gp.x, gp.y);
            // save the event cell.
            _mouseCell = c;

			// use the shortcut, when possible.
			if(c != null)
			{
				// use the x index to get the cell editor.
                edit = getColumnCellInputHandler(c.column);
            }

			switch(me.getID())
			{
				case MouseEvent.MOUSE_CLICKED :

					_handleMouseClicked(me, c, edit);

                    break;

				case MouseEvent.MOUSE_ENTERED :

					_handleMouseEntered(me, c, edit);

					break;

				case MouseEvent.MOUSE_EXITED :

					_handleMouseExited(me, c, edit);

					break;

                case MouseEvent.MOUSE_PRESSED :

                    _handleMousePressed(me, c, edit);

                    break;

                case MouseEvent.MOUSE_RELEASED :

                    _handleMouseReleased(me, c, edit);

                    break;
            }
        }
	}

	//---------------------------------------------------------------------------
	/**
     * Handle mouse motion events.
     * @param me the event to look at.
	 */
	protected void processMouseMotionEvent(MouseEvent me)
	{
		// handle the usual event handling first.
		super.processMouseMotionEvent(me);

		// if no consumer and enabled, do mouse motion stuff.
		if(!me.isConsumed() && isEnabled())
		{
			int id = me.getID();
			Cell c;
			CellInputHandler edit = null;

			// get the mouse point in the viewport.
			Point gp = convertOuterToCanvas(me.getX(), me.getY());
            // get the cell that the point landed on.
            c = __getCellAt(gp.x, gp.y);
            // save the event cell.
            _mouseCell = c;

			// use the shortcut, when possible.
			if(c != null)
			{
				// use the x index to get the cell editor.
                edit = getColumnCellInputHandler(c.column);
            }

			switch(id)
			{
				case MouseEvent.MOUSE_MOVED :

					_handleMouseMoved(me, c, edit);

					break;

				case MouseEvent.MOUSE_DRAGGED :

                    _handleMouseDragged(me, c, edit);

					break;
			}
		}
	}

	//---------------------------------------------------------------------------
    /**
     * A new focus cell has been requested.
     * @param c the new focus cell.
     * @param ke the key event which occurred to cause the focus change.
     * @param select true if the selection of the cell should be toggled.
     */
    protected void processNewFocusCell(Cell c, KeyEvent ke, boolean select)
    {
        // c must not be null. When requestFocus is vetoed, the selection stays as it was and
        // nothing scrolls.
        int x = c.column;
        int y = c.row;

        // set up the default result.
        boolean rc = false;

        // freeze the updates while we validate out changes.
        freezeRepaints();

        try
        {
            // get the focus.
            rc = requestFocus(x, y, ke);

            // we got it, so lets do something.
            if(rc)
            {
                // get the selection model.
                GridSelection gs;

                gs = getGridSelection();

                // should we toggle the selection?
                if(select)
                {
                    // select toggles this cell's selection. Otherwise ctrl leaves the selection as
                    // it is, shift with an anchor selects the range from the anchor, and a plain
                    // move makes this cell both the anchor and the only selected cell.
                    boolean cc;
                    // see if the cell is currently selected.
                    boolean cs = gs.isCellSelected(x, y);

                    cc = !cs;

                    // set the selected state.
                    gs.setCellSelected(x, y, cc);
                }
                else
                {
                    // did they hold the control modifier?
                    if(ke.isControlDown())
                    {
                        // do nothing.
                    }
                    else
                    {
                        // did they hold the modifier?
                        if(ke.isShiftDown() && (_anchorCell != null))
                        {
                            // select the part of the grid they selected.
                            gs.selectCellRange(x, y, _anchorCell.column,
                              _anchorCell.row);
                        }
                        else
                        {
                            _anchorCell = c;

                            // get rid of ALL of the selection.
                            gs.deselectAll();

                            // select the new cell.
                            gs.setCellSelected(x, y, true);
                        }
                    }
                }
            }
        }
        finally
        {
            // thaw our canvas.
            unfreezeRepaints();
        }

        // scroll the cell into view.
        if(rc)
        {
            // Scrolling happens only after repaints are thawed, and only when the focus move was
            // accepted.
            scrollCellIntoView(x, y);
        }
    }

	//---------------------------------------------------------------------------
	/**
	 * Handle a row selection event.
     * @param ge the event to look at.
	 */
	protected void processRowSelectEvent(GridEvent ge)
    {
		// get the event id.
		int id = ge.getID();

		// make sure we have a place to hold the listeners.
		if(_rowSelectListeners == null)
        {
            return;
        }

		Enumeration e = _rowSelectListeners.getListeners();

		if(e == null)
        {
            return;
        }

		switch(id)
        {
			// row deselected.
			case GridEvent.ROW_DESELECTED :

				while(e.hasMoreElements())
                {
					GridRowSelectListener grsl =
					  (GridRowSelectListener)e.nextElement();

					grsl.rowDeselected(ge);
				}

				_fireSelectionProperty();

				break;

			// row deselecting.
			case GridEvent.ROW_DESELECTING :

				while(e.hasMoreElements())
                {
					GridRowSelectListener grsl =
					  (GridRowSelectListener)e.nextElement();

					grsl.rowDeselecting(ge);
				}

                break;

            // row selecting.
            case GridEvent.ROW_SELECTING :

                while(e.hasMoreElements())
                {
                    GridRowSelectListener grsl =
                      (GridRowSelectListener)e.nextElement();

                    grsl.rowSelecting(ge);
                }

                break;

            // row selected.
            case GridEvent.ROW_SELECTED :

				while(e.hasMoreElements())
                {
					GridRowSelectListener grsl =
					  (GridRowSelectListener)e.nextElement();

					grsl.rowSelected(ge);
				}

				_fireSelectionProperty();

                break;
        }
    }

	//---------------------------------------------------------------------------
	/**
	 * Handle a scroll event.
     * @param ge the event to look at.
	 */
	protected void processScrollEvent(GridEvent ge)
	{
		// make sure we have a place to hold the listeners.
		if(_scrollListeners == null)
        {
            return;
        }

		Enumeration eList = _scrollListeners.getListeners();

		if(eList == null)
        {
            return;
        }

		switch(ge.getID())
		{
			// column scrolling.
			case GridEvent.COLUMN_SCROLLING :

				while(eList.hasMoreElements())
                {
					((GridScrollListener)eList.nextElement()).
					   columnScrolling(ge);
				}

                break;

            // column scrolled.
            case GridEvent.COLUMN_SCROLLED :

				while(eList.hasMoreElements())
                {
					((GridScrollListener)eList.nextElement()).
					   columnScrolled(ge);
				}

				break;

			// row scrolling.
			case GridEvent.ROW_SCROLLING :

				while(eList.hasMoreElements())
                {
					((GridScrollListener)eList.nextElement()).
					   rowScrolling(ge);
				}

				break;

			// row scrolled.
			case GridEvent.ROW_SCROLLED :

				while(eList.hasMoreElements())
                {
					((GridScrollListener)eList.nextElement()).rowScrolled(ge);
				}

				break;
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * Remove a cell listener from the grid.
	 * @param gcsl the Grid Cell Select Listener.
	 */
	synchronized public void removeCellSelectListener(GridCellSelectListener gcsl)
	{
		// make sure we have a place to hold the listeners.
		if(_cellSelectListeners != null)
        {
            // remove the listener from the set.
            _cellSelectListeners.removeListener(gcsl);
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * Remove a column select listener from the grid.
	 * @param gcsl the Grid Column Select Listener.
	 */
	synchronized public void removeColSelectListener(GridColSelectListener gcsl)
	{
		// make sure we have a place to hold the listeners.
		if(_colSelectListeners != null)
		{
			// remove the listener from the set.
			_colSelectListeners.removeListener(gcsl);
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * Remove a cell edit listener from the grid.
     * @param gel the grid edit listener to remove from the set.
	 */
    synchronized public void removeEditListener(GridEditListener gel)
	{
		// make sure we have a place to hold the listeners.
		if(_editListeners != null)
        {
            // remove the listener from the set.
            _editListeners.removeListener(gel);
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * Remove a focus cell listener (@link GridEvent.FOCUS_CELL_CHANGING,
	 * GridEvent.FOCUS_CELL_CHANGED) from the grid.
     * @param gfl the focus cell listener.
	 */
    synchronized public void removeFocusListener(GridFocusListener gfl)
	{
		// make sure we have a place to hold the listeners.
		if(_focusListeners != null)
        {
            // remove the listener.
            _focusListeners.removeListener(gfl);
		}
    }

	//---------------------------------------------------------------------------
	/**
	 * This method is called by the AWT event handler when we are about to be
	 * disconnected from an AWT Container.
	 */
	public void removeNotify()
	{
        // Pending auto scrolling for this grid is cancelled before it leaves its container, so the
        // shared scroller keeps no reference to it.
        GridAutoScroller gs = GridAutoScroller.getAutoScroller();

        // to prevent garbage from hanging around in the scroller.
        gs.cancel(this);

		// let the super class have its way.
		super.removeNotify();
	}

	//---------------------------------------------------------------------------
	/**
	 * Remove a row select listener from the grid.
     * @param grsl the row select listener.
	 */
    synchronized public void removeRowSelectListener(GridRowSelectListener grsl)
	{
		// make sure we have a place to hold the listeners.
		if(_rowSelectListeners != null)
        {
            // remove the grid receivers.
            _rowSelectListeners.removeListener(grsl);
		}
    }

	//---------------------------------------------------------------------------
	/**
	 * Remove a cell scrolling event listener from the grid
	 * (@link GridEvent.COLUMN_SCROLLING, GridEvent.COLUMN_SCROLLED,
	 * GridEvent.ROW_SCROLLING, GridEvent.ROW_SCROLLED).
     * @param gsl the grid scroll listener to remove from the set.
	 */
    synchronized public void removeScrollListener(GridScrollListener gsl)
	{
		// make sure we have a place to hold the listeners.
		if(_scrollListeners != null)
        {
            // remove the grid receiver.
            _scrollListeners.removeListener(gsl);
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * Called when a focus change is needed.
     * @param x the column to give the focus to.
     * @param y the row to give the focus to.
     * @param ae the awt event which caused the request focus.
     * @return the success of the operation.
     */
	public boolean requestFocus(int x, int y, AWTEvent ae)
	{
		// is it a no-op.
		if((_focusColumn == x) && (_focusRow == y))
        {
            // Asking for the current focus cell succeeds without any events, so listeners only
            // hear of real changes.
            return(true);
        }

		// queue the focus changing position.
		if(fireCancelableCellEvent(x, y, GridEvent.FOCUS_CELL_CHANGING))
        {
			// The changing event (2017) fires before anything moves. A veto leaves the focus, any
			// edit and the selection untouched, and the method returns false.
			return(false);
        }

        // freeze the updates while we validate out changes.
        freezeRepaints();

        // we are going to have to cycle the focus cell.
        try
        {
            // we can claim focus.  make sure we respect the MT specification.
            synchronized (this)
            {
                // get the current position.
                int focusX = _focusColumn;
                // This runs under the grid monitor, which _doneEditing also takes. The commit
                // below re-enters that monitor on the same thread.
                int focusY = _focusRow;

                // send focus lost to the current focus owner as we are about
                // to actually gain focus.
                if(focusX != _FOCUS_INDEX_NONE)
                {
                    // get the input handler for the focus cell.
                    CellInputHandler eControl =
                      getColumnCellInputHandler(focusX);

                    // make sure we can really give up focus and dealwith it.
                    eControl.validateFocus(this, focusX, focusY);
                    // tell the cell editor to commit its changes.
                    commitCellEdit();

                    // send the lost focus event.
					eControl.focusLost(ae, this, focusX, focusY);

					// no focus.
					_focusColumn = _FOCUS_INDEX_NONE;
					// For the old cell, its handler validates, the open edit is committed, and
					// then the handler is told it lost focus. The fields are cleared before the
					// new values are set.
					_focusRow = _FOCUS_INDEX_NONE;

                    //---------------------
                    // no longer have focus, so redraw the cell that lost
                    // focus.
                    if(getDrawFocusCellHighlite())
                    {
                        paintCell(focusX, focusY);
                    }
                }

                // change the focus.
                _focusColumn = x;
                // The new cell then gets the accessible event, the handler's focusGained call and
                // the changed event (2018), in that order.
                _focusRow = y;

                // it changed. update my focus.
                _fireActiveDescendantEvent(focusX, focusY, _focusColumn,
                  _focusRow);

                // send focus gained.
				getColumnCellInputHandler(_focusColumn).focusGained(ae, this, x, y);

                // fire the focus cell changed event.
                fireCellEvent(x, y, GridEvent.FOCUS_CELL_CHANGED);

                //---------------------
                // now that this grid has focus, redraw the cell that gained
                // focus.
                if(getDrawFocusCellHighlite())
                {
                    paintCell(x, y);
                }
            }
        }
        finally
        {
            // thaw our canvas.
            unfreezeRepaints();
        }

        // did it work?
		return(true);
	}

	//---------------------------------------------------------------------------
    // called when the manager resizes this grid.
    public void reshape(int x, int y, int wid, int ht)
    {
		// figure out what the inside width of the viewport once was.
		int owid = getInnerSize().width;

		// reshape.
		super.reshape(x, y, wid, ht);

		// check the row visibility.
		Dimension sz = getCanvasSize();

		// layout the canvas.
		setCanvasSize(sz.width, sz.height);

		// update the first rows/columns.
		_checkForFirstColumnRow(sz);

        // when reading right to left (2), keep the right edge in place
        // after the resize.
		if(getActualReadingDirection() == 2)
		{
			// get the width and position.
			int csz = sz.width;
			int cwid = getInnerSize().width;

			// On the first real sizing (old inner width 0 or less) the canvas is right aligned.
			// Example: a canvas of 500 in a 300 pixel view gives origin -200.
			if(owid <= 0)
			{
				setCanvasOrigin(cwid - csz, getCanvasOrigin().y);
			}
            else if(owid != cwid)
            {
				// don't edit in a hidden state.
				commitCellEdit();

                // get the canvas origin.
				Point p = getCanvasOrigin();

                // Otherwise the origin moves by the change in inner width, so the content at the
                // right edge stays put. Example: a view growing from 300 to 400 at origin -200
                // gives -100.
                int dwid = cwid - owid;

                dwid += p.x;

                // only fix the origin to maintain the right offset, when can
                // cover the whole screen.
                if(dwid > 0)
                {
                    // A positive result would leave a gap at the left. It becomes 0 when the
                    // canvas is wider than the view; otherwise the canvas is right aligned.
                    if(csz > cwid)
                    {
                        dwid = 0;
					}
                    else if(dwid + csz > cwid)
                    {
                        dwid = cwid - csz;
                    }
                }

				setCanvasOrigin(dwid, p.y);
			}
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Scroll a cell into view.
     * @param x position to validate.
     * @param y the row position to validate.
     */
    public void scrollCellIntoView(int x, int y)
    {
        // scroll the column into the view, when invisible and record it.
        x = _scrollColumnIntoView(x);
        // Both axes are worked out first. The column scrolling (2021) and row scrolling (2023)
        // events can each veto the whole move. Only after both pass is the origin set and the
        // scrolled events (2022, 2024) fired.
        y = _scrollRowIntoView(y);

        // do we have to scroll the cell?
        if((x != _FOCUS_INDEX_NONE) || (y != _FOCUS_INDEX_NONE))
        {
            // fire column scrolling, which may be cancelled.
            if((x != _FOCUS_INDEX_NONE) &&
              fireCancelableColumnEvent(x, GridEvent.COLUMN_SCROLLING))
            {
                return;
            }

            // fire row scrolling, which may be cancelled.
            if((y != _FOCUS_INDEX_NONE) &&
              fireCancelableRowEvent(y, GridEvent.ROW_SCROLLING))
            {
                return;
            }

            // remember the in/out state.
            int ocx = 0;
            int ocy = 0;
			Point cOrg = getCanvasOrigin();

            if(x != _FOCUS_INDEX_NONE)
            {
				// The origin is the negated position of the new first column. An axis that needs
				// no move keeps its current origin.
				ocx = -_columnGM.getItemPosition(x);
            }
            else
            {
				ocx = cOrg.x;
            }

            if(y != _FOCUS_INDEX_NONE)
            {
				ocy = -_rowGM.getItemPosition(y);
            }
            else
            {
				ocy = cOrg.y;
			}

			// set the location in the viewport.
            setCanvasOrigin(ocx, ocy);

            // tell them we did the deed (column / row scrolled).
            if(x != _FOCUS_INDEX_NONE)
            {
                fireColumnEvent(x, GridEvent.COLUMN_SCROLLED);
            }

            if(y != _FOCUS_INDEX_NONE)
            {
				fireRowEvent(y, GridEvent.ROW_SCROLLED);
			}
		}
    }

	//---------------------------------------------------------------------------
    /**
     * Scroll a column into view.
     * @param x position to validate.
     */
    public void scrollColumnIntoView(int x)
    {
        // scroll the column into the view, when invisible and record it.
        x = _scrollColumnIntoView(x);

        // if we did scroll, set the correct position.
        if(x != _FOCUS_INDEX_NONE)
        {
            // column scrolling.
            if(fireCancelableColumnEvent(x, GridEvent.COLUMN_SCROLLING))
            {
                return;
            }

            // Unlike scrollCellIntoView, this goes through setFirstColumnOnScreen, which only
            // records the column while the canvas has no width.
            setFirstColumnOnScreen(x);

            // column scrolled.
            fireColumnEvent(x, GridEvent.COLUMN_SCROLLED);
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Scroll a row into view.
     * @param y position to validate.
     */
    public void scrollRowIntoView(int y)
    {
        // scroll the row into the view, when invisible and record it.
        y = _scrollRowIntoView(y);

        // if we did scroll, set the correct position.
        if(y != _FOCUS_INDEX_NONE)
        {
            // row scrolling.
            if(fireCancelableRowEvent(y, GridEvent.ROW_SCROLLING))
            {
                return;
            }

            setFirstRowOnScreen(y);

            // row scrolled.
            fireRowEvent(y, GridEvent.ROW_SCROLLED);
        }
    }

    //---------------------------------------------------------------------------
    /**
     * Set the appearance manager used to deal with the cells on this grid.
     * @param am the new appearance manager.
     */
    public void setAppearanceManager(AppearanceManager am)
    {
        if(_appearanceManager != null)
        {
            _appearanceManager.setParent(null);
        }

        _appearanceManager = am;

        if(_appearanceManager != null)
        {
            _appearanceManager.setParent(this);
        }

        // repaint the cachable area because we have an appearance change.
        repaintInterior();
    }

	//---------------------------------------------------------------------------
	/**
	 * Set the canvas origin in pixel units.  When reading right to left, the
	 * right edge of the canvas is kept from moving inside the viewport.
     * @param x the location to place the canvas.
     * @param y the location to place the canvas.
	 */
	public void setCanvasOrigin(int x, int y)
	{
		// default case is left to right origin.
		int ox = x;

		// right to left (2)?
		if(getActualReadingDirection() == 2)
		{
            // get the width and position.
			int csz = getCanvasSize().width;
			// In right to left (2) the origin is raised whenever the canvas right edge would end
			// left of the viewport's right edge. Example: a canvas 500 wide in a 300 pixel view
			// asked for x -250 would end at 250, so x becomes -200. A canvas narrower than the
			// view ends up right aligned. Left to right passes x through unchanged.
			int cwid = getInnerSize().width;

            // verify the right line is not smaller than the actual right
            // line in the viewport.  Don't forget, we go "negative" when
            // we move right so this test is backwards.
			if(ox + csz < cwid)
			{
				ox = cwid - csz;
			}
        }

		super.setCanvasOrigin(ox, y);
	}

	//---------------------------------------------------------------------------
	/**
	 * Set the size of the canvas for this viewport.
     * @param w the width of the canvas.
     * @param h the height of the canvas.
	 */
	public void setCanvasSize(int w, int h)
	{
		// The old width must be read before the superclass stores the new one, because the right
		// to left branch below uses the difference to keep the canvas right edge where it was.
		int cwid = getCanvasSize().width;

		super.setCanvasSize(w, h);

        // make the origin track the edge of the canvas when reading
        // right to left (2).
		if(getActualReadingDirection() == 2)
		{
			// get the viewable inner area.
			int vwid = getInnerSize().width;

			// A zero inner width means the grid has no size yet. In that case reshape right aligns
			// the canvas once a width arrives.
			if(vwid != 0)
			{
				// get the new canvas width.
				int newWidth = getCanvasSize().width;

                // get the viewport values.
				Point p = getCanvasOrigin();

                // Example: an old width of 500 at origin -200 puts the right edge at 300. A new
                // width of 600 gives -200 + 500 - 600 = -300, which leaves the right edge at 300.
                // A positive result is pulled back: to 0 when the canvas is wider than the view,
                // otherwise to the right aligned value.
                int cx;

                // align the canvas to the right edge when it was empty
                // before.
				if(cwid <= 0)
				{
					cx = vwid - newWidth;
                }
                else
				{
					// keep the right offset.
					cx = p.x + cwid - newWidth;

                    // verify the right line is not smaller than the actual
                    // right line in the viewport.  Don't forget, we go
                    // "negative" when we move right so this test is backwards.
					if(cx > 0)
					{
                        if(newWidth > vwid)
                        {
                            cx = 0;
                        }
                        else if(cx + newWidth > vwid)
						{
							cx = vwid - newWidth;
						}
					}
				}

				// finally set the origin again.
				setCanvasOrigin(cx, p.y);
			}
		}
	}

    //---------------------------------------------------------------------------
    /**
     * Set the cell input handler for a column.
     * @param x the column to set the handler for.
     * @param ch the cell input handler to use for that column.
     */
    public void setColumnCellInputHandler(int x, CellInputHandler ch)
    {
        // make sure we have somewhere to hold the stuff.
        if(_cellInputHandlers == null)
        {
            // Lists are sized to the current column count and kept aligned by _columnsAdded and
            // _columnsRemoved. setDataSource drops them.
            _cellInputHandlers = new ArrayOneDDataSource(getColumnCount());
        }

        // add the column handler.
        _cellInputHandlers.setData(x, ch);
    }

    //---------------------------------------------------------------------------
    /**
     * Set the cell painter of a column.
     * @param x the column to set the painter for.
     * @param cp the cell painter used for the column.
     */
    final public void setColumnCellPainter(int x, CellPainter cp)
	{
        // make sure we have somewhere to hold the stuff.
        if(_cellPainters == null)
        {
            // The cell painter is also wrapped and installed as the column Painter, since painting
            // only asks getColumnPainter. A later setColumnPainter replaces the drawing but leaves
            // this cell painter returned by getColumnCellPainter.
            _cellPainters = new ArrayOneDDataSource(getColumnCount());
        }

        // add the column painter.
        _cellPainters.setData(x, cp);

        // set the column painter for existing APIs.
		setColumnPainter(x, new AlignmentPainter(new PainterAdapter(this, cp)));
	}

    //---------------------------------------------------------------------------
    /**
     * Set a painter which will be used to paint a column.
     * @param x the column to set the painter for.
     * @param p the painter painted as the cell.
     */
    public void setColumnPainter(int x, Painter p)
    {
        // make sure we have somewhere to hold the stuff.
        if(_painters == null)
        {
            _painters = new ArrayOneDDataSource(getColumnCount());
        }

        // add the column painter.
        _painters.setData(x, p);

        paintColumn(x);
    }

    //---------------------------------------------------------------------------
    /**
     * Set whether the column is visible or not.
     * @param x the x index to set the visibility for.
     * @param isVisible true when the column is visible.
     */
    public void setColumnVisible(int x, boolean isVisible)
    {
        // check for any change in state for no-op.
        if(isColumnVisible(x) != isVisible)
        {
            // Hiding a column moves a first column request to the next visible column, removes the
            // column and its cells from the selection, and clears, rather than moves, a focus cell
            // in it. Showing the column again restores none of this.
            _columnGM.setItemVisible(x, isVisible);

            // make sure we have a new canvas layed out.
            invalidateCanvas();

            if(!isVisible)
            {
                // if we were at the top of the list, then move the view down
                // to the next visible element.
                if(_firstColumn == x)
                {
                    _firstColumn = getNextVisibleColumn(_firstColumn);
                }

                // this column cannot be selected any longer, so remove it.
				GridSelection gs;

				// get the selection model.
				gs = getGridSelection();

				if(gs.isColumnSelected(x))
				{
					gs.setColumnSelected(x, false);
                }

                Cell[] cs = gs.getSelectedCells();

				if(cs != null)
				{
					for(int i = 0; i < cs.length; i++)
					{
						if(cs[i].column == x)
						{
							gs.setCellSelected(x, cs[i].row, false);
                        }
                    }
                }

                // move the focus columns and rows away from this column.
                if(x == _focusColumn)
				{
					__setFocusCell(_FOCUS_INDEX_NONE, _FOCUS_INDEX_NONE);
                }
            }
        }
    }

	//---------------------------------------------------------------------------
	/**
	 * Move the column to visible index w.  This method will remove the specified
	 * column from its current index in the set of visible columns and place it
	 * after the visible index specified.  All visible columns that follow the
	 * moved column will have their visible index shifted by one.
     * @param x the x index to change the visible index for.
     * @param w the visible index to apply to the item at x.
	 */
    synchronized public void setColumnVisibleIndex(int x, int w)
    {
        // ensure no-op
        if(getColumnVisibleIndex(x) != w)
        {
            // calculate the old value.
            int oldX = _columnGM.getItemPosition(x);
            // save how we were before the visible state was changed.
            boolean wasOnScreen = isColumnOnScreen(x);

            // Layout runs at once rather than being invalidated, because the new position is
            // compared with the old one below.
            _columnGM.setItemVisibleIndex(x, w);

            // fix the origin and layout.
            Dimension p = layoutCanvas();
            setCanvasSize(p.width, p.height);

            // check to see if we have changed the on-screen state.
            boolean isOnScreen = isColumnOnScreen(x);

            // check to see if we have moved on or off the screen.
            if(isOnScreen || wasOnScreen)
            {
                // check to see if we have to recache.
                if(isOnScreen && wasOnScreen)
                {
                    // get the inner size.
					Dimension id = getInnerSize();
                    // get the new position.
					int x0 = _columnGM.getItemPosition(x);

                    // set the position to the minimum value for these two
                    // places on the screen.
					if(oldX < x0)
					{
						// Everything from the leftmost of the old and new positions to the view's
						// right edge shifts, so that span is repainted, starting one pixel
						// earlier.
						x0 = oldX;
                    }

					// paint the canvas off for this fix.
					repaintCanvas(x0 - 1, -getCanvasOrigin().y, id.width,
					  id.height);
                }
                else
                {
                    // repaint the screen.
                    repaintInterior();
				}
            }
        }
    }

    //---------------------------------------------------------------------------
    /**
     * Set the width of the entire column.
     * @param x the column to change the width for.
     * @param w the width to use for all the cells in the column.
     */
    public void setColumnWidth(int x, int w)
    {
		if(getColumnWidth(x) != w)
		{
			GeometryManager gm = _columnGM;

			// Layout runs at once so the repaint uses the new positions. Columns after the changed
			// one shift, so the repaint runs from its start, or from the view's left edge, to the
			// right.
			gm.setItemSize(x, w);

			// fix the origin and layout.
			Dimension ps = layoutCanvas();
			setCanvasSize(ps.width, ps.height);

            // if we are on screen, then repaint.
            if(isColumnOnScreen(x))
            {
                // get the inner size.
				Dimension id = getInnerSize();
                // get the origin.
				Point p = getCanvasOrigin();
                // get the new position.
				int x0 = gm.getItemPosition(x);

                // don't start left of the viewport.
				if(x0 < -p.x)
				{
					x0 = -p.x;
                }

				// paint the canvas off for this fix.
				repaintCanvas(x0, -p.y, id.width, id.height);
            }

            // move the edit control when it is right to left (2) or at or
            // after the changed column.
			if(isEditing() && ((getActualReadingDirection() == 2) ||
			  gm.convertDSIndexToVIndex(x) <= gm.convertDSIndexToVIndex(_focusColumn)))
            {
                // move the edit control to fit the new size.
                _moveEditControl();
            }
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Change the data source.
     * @param twoDDS the TwoDDataSource to change to.
     */
    public void setDataSource(TwoDDataSource twoDDS)
	{
        // get the original data source.
        TwoDDataSource dsO = getDataSource();

        // there can never be a null data source, use the null object pattern.
		if(twoDDS == null)
		{
			// As in the constructor, the null-object source lets every later call use _dataSource
			// without a null test.
			twoDDS = NullTwoDDataSource.getTwoDDataSource();
		}

        // handle a no-op.
		if(twoDDS == dsO)
        {
            return;
        }

		// The listener moves to the new source, so events from the old one stop reaching the grid.
		dsO.removeDataSourceListener(_dsListener);
		twoDDS.addDataSourceListener(_dsListener);

        // set the ds.
        _dataSource = twoDDS;

        // adjust the GM and layout.
        int tmpCW = getDefaultColumnWidth();

        // Default sizes carry over from the old managers. Per-item sizes, hidden items and the
        // visible order are lost with them.
        _columnGM = new GeometryManager(_dataSource.getColumnCount());
        _columnGM.setDefaultItemSize(tmpCW);
        int tmpRH = getDefaultRowHeight();
		_rowGM = new GeometryManager(_dataSource.getRowCount());
		_rowGM.setDefaultItemSize(tmpRH);

		// clean out the stuff.
		_cellInputHandlers = null;
		// Per-column overrides are dropped because they were keyed to the old columns.
		_cellPainters = null;
		_painters = null;

        // we have a new data source, so inform the appearance manager which
        // may have an entry for every cell.
        if(_appearanceManager != null)
        {
            _appearanceManager.setParent(null);
            _appearanceManager.setParent(this);
        }

        // we have a new data source, so inform the grid selection which may
        // have an entry for every cell.
        if(_gridSelection != null)
        {
            _gridSelection.setParent(null);
            _gridSelection.setParent(this);
        }

		// ensure that there are no remaining references.
		_mouseGrabCell = _moveCell = _anchorCell = null;

		// no focus.
		__setFocusCell(_FOCUS_INDEX_NONE, _FOCUS_INDEX_NONE);

		// keep the first column and row within the new data.
		_firstColumn = Math.min(_firstColumn, twoDDS.getColumnCount() - 1);
		// Example: a new source with 3 columns turns a pending first column of 7 into 2. -1 stays
		// -1, and an empty source also gives -1.
		_firstRow = Math.min(_firstRow, twoDDS.getRowCount() - 1);

		// update the controls.
		invalidateCanvas();
	}

    //---------------------------------------------------------------------------
    /**
     * Set the painter for the whole grid.
     * @param cp the color+component painter which can handle generalized
     * background/foreground painting.
     */
    final public void setDefaultCellPainter(CellPainter cp)
    {
        // The cell painter is wrapped and installed as the default Painter. A later
        // setDefaultPainter replaces what is drawn, but getDefaultCellPainter still returns this
        // one.
        _defaultCellPainter = cp;

        // wrap it as the default painter.
        setDefaultPainter(new PainterAdapter(this, cp));
	}

	//---------------------------------------------------------------------------
	/**
	 * Set the column width to a programmed value.
     * @param w the width to use for all the column cells.
	 */
	public void setDefaultColumnWidth(int w)
	{
        _columnGM.setDefaultItemSize(w);

        // update the canvas size because we changed the column size.
        invalidateCanvas();
    }

	//---------------------------------------------------------------------------
    /**
     * Set the default cell input handler.
     * @param gch the cell input handler to use for this grid.
     */
    public void setDefaultInputHandler(CellInputHandler gch)
    {
        // check to see if we have to setup the default IH.
        if(gch == null)
        {
            // null installs the null-object handler, so lookups that fall back to the default
            // still get a handler.
            _defaultInputHandler = NullInputHandler.getCellInputHandler();
        }
        else
        {
            _defaultInputHandler = gch;
        }
    }

	//---------------------------------------------------------------------------
	/**
	 * Set the default cell painter for this component.  The default painter is
	 * used when there is no column painter.
     * @param p the painter to use for all the cells.
	 */
	public void setDefaultPainter(Painter p)
	{
		_defaultPainter = p;
	}

	//---------------------------------------------------------------------------
    /**
     * Set the row height to a programmed value.
     * @param h the height of all the row cells.
     */
    public void setDefaultRowHeight(int h)
    {
        _rowGM.setDefaultItemSize(h);

        // update the canvas size because we changed the row size.
        invalidateCanvas();
    }

	//---------------------------------------------------------------------------
    /**
     * Toggle the drawing of the focus cell highlite.
     * @param b if true, then highlite the focus cell, otherwise, don't.
     */
    public void setDrawFocusCellHighlite(boolean b)
    {
        // is it a no-op?
        if(getDrawFocusCellHighlite() == b)
        {
            return;
        }

        // set the value.
        _drawFocusCellHighlite = b;

        // repaint the focus cell, if valid.
        if((_focusColumn != _FOCUS_INDEX_NONE) && (_focusRow != _FOCUS_INDEX_NONE))
        {
            paintCell(_focusColumn, _focusRow);
        }
    }

	//---------------------------------------------------------------------------
	/**
	 * Enable or disable the grid.
     * @param x true if the component should be enabled.
	 */
    public void setEnabled(boolean x)
    {
        // only actually do something when there is a state change.
        if(x != isEnabled())
        {
            // A change either way ends an edit session by committing it.
            super.setEnabled(x);

            // end any edit session.
            commitCellEdit();
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Make this the first column on screen.
     * @param x the column to consider the first column.
     */
    public void setFirstColumnOnScreen(int x)
    {
        // bounds check.
        if((x < 0) || (x >= getColumnCount()) || !_columnGM.isItemVisible(x))
        {
            // The column must exist and be visible. While the canvas has no width, the index is
            // only recorded for _checkForFirstColumnRow. Afterwards the origin is set to the
            // negated column position, for example -240 for a column at 240, and an edit is
            // committed only when that actually moves the view.
            throw(new IllegalArgumentException());
        }

        // no error, so set the first column.
        if(getCanvasWidth() == 0)
        {
            _firstColumn = x;
        }
        else
        {
            _firstColumn = _FOCUS_INDEX_NONE;

            // look for a discrete change and where.
            int ox = -_columnGM.getItemPosition(x);

            // only move when the origin changes.
            if(ox != getCanvasOriginX())
            {
                // don't mess with the edit control in an unknown location.
                commitCellEdit();

                // go to the x,y position.
                setCanvasOrigin(ox, getCanvasOriginY());
            }
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Make this the first row on screen.
     * @param y the row to consider the first row.
     */
    public void setFirstRowOnScreen(int y)
    {
        // bounds check.
		if((y < 0) || (y >= getRowCount()) || !_rowGM.isItemVisible(y))
        {
            // Same rules as setFirstColumnOnScreen, on the vertical axis.
            throw(new IllegalArgumentException());
        }

        // no error, so set the first row.
        if(getCanvasHeight() == 0)
        {
            _firstRow = y;
        }
		else
		{
            _firstRow = _FOCUS_INDEX_NONE;

            // look for a discrete change and where.
			int oy = -_rowGM.getItemPosition(y);

            // only move when the origin changes.
            if(oy != getCanvasOriginY())
            {
                // don't mess with the edit control in an unknown location.
                commitCellEdit();

                // go to the x,y position.
				setCanvasOrigin(getCanvasOriginX(), oy);
			}
		}
	}

	//---------------------------------------------------------------------------
    /**
     * Set the keyboard navigator, the input handler for the grid.
     * @param gkn the grid key navigator which be used to field keyboard requests.
     */
    public void setGridKeyNavigator(GridKeyNavigator gkn)
    {
        // easy to set a navigator.
        _keyNavigator = gkn;
    }

	//---------------------------------------------------------------------------
    /**
     * Set the selection model for this Grid.
     * @param gs the grid selection which should be used to manage cell
     * selection status.
     */
    public void setGridSelection(GridSelection gs)
	{
        if(_gridSelection != null)
        {
            _gridSelection.setParent(null);
        }

        // set the selection to a null version if not passed a value.
        if(gs == null)
        {
            // A null selection installs the null-object selection rather than clearing the field,
            // so getGridSelection does not create a fresh SingleSelection.
            gs = NullGridSelection.getGridSelection();
        }

        _gridSelection = gs;
        _gridSelection.setParent(this);

        // repaint the cachable area because we have a selection change.
        repaintInterior();
    }

    //---------------------------------------------------------------------------
    /**
     * @param sep the new horizontal separator.
     */
    final public void setHorizontalSeparator(Separator sep)
    {
        _horizontalSeparator = sep;

		if(sep == null)
        {
            setHorizontalSeparatorPainter(null);
        }
        else
        {
            // The separator is wrapped as a painter, with true marking it horizontal. A null
            // separator removes the painter.
            setHorizontalSeparatorPainter(new SeparatorAdapt(this, sep, true));
        }
    }

	//---------------------------------------------------------------------------
	/**
     * Set the horizontal separator painter.
     * @param p the painter which will be used to draw horizontal separators.
	 */
	public void setHorizontalSeparatorPainter(Painter p)
	{
		if(_horizontalPainter != p)
		{
			// The row separator height is read from this painter at layout, so changing the
			// painter invalidates the canvas.
			_horizontalPainter = p;

            // set the canvas size.
            invalidateCanvas();
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Set whether the horizontal separators are visible.
     * @param b true if the horizontal separators should be drawn.
     */
    public void setHorizontalSeparatorsVisible(boolean b)
	{
        if(_horizontalSeparatorsVisible != b)
        {
            _horizontalSeparatorsVisible = b;

            // fix the origin and layout.
            invalidateCanvas();
        }
    }

	//---------------------------------------------------------------------------
	/**
	 * Ignores the given layout manager as this component explicitly prohibits
	 * any layout manager.
     * @param lm the Layout manager to set the component to.
	 */
	public void setLayout(LayoutManager lm)
	{
		// always keep no layout manager.
		super.setLayout(null);
	}

	//---------------------------------------------------------------------------
	/**
	 * Set whether the cell viewport is the lower left component of the container.
     * @param b true when the component is the lower left component.
	 */
	public void setLowerLeft(boolean b)
	{
		if(_isLowerLeft != b)
		{
			_isLowerLeft = b;

			// invalidate this component.
			invalidate();

			// paint the overlay border off or on.
            repaint();
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Set whether the cell viewport is the lower right component of the container.
     * @param b true when the component is the lower right component.
     */
    public void setLowerRight(boolean b)
	{
        if(_isLowerRight != b)
        {
            _isLowerRight = b;

            // invalidate this component.
			invalidate();

			// paint the overlay border off or on.
			repaint();
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * Set whether the overlay border should be visible.
     * @param b true when the overlay border around the grid should be visible.
	 */
	public void setOverlayBorderVisible(boolean b)
    {
        if(_overlayVisible != b)
        {
            // set it.
            _overlayVisible = b;

            // repaint with or without the border.
            repaint();
        }
    }

	//---------------------------------------------------------------------------
    /**
     * Set the number of columns on screen to use when layout is needed.
     * @param p the number of columns.
     */
    public void setPreferredColumnsOnScreen(int p)
    {
        // set the number of columns on screen.
        _preferredColumns = p;
    }

	//---------------------------------------------------------------------------
    /**
     * Set the number of rows on screen to use when layout is needed.
     * @param p the number of rows.
     */
    public void setPreferredRowsOnScreen(int p)
    {
        // set the number of rows on screen.
        _preferredRows = p;
    }

	//---------------------------------------------------------------------------
    /**
     * Set the height of the entire row.
     * @param y the row to change the height on.
     * @param h the height to set the row so that all the cells will be uniform
     * in the horizontal direction.
     */
    public void setRowHeight(int y, int h)
    {
        if(getRowHeight(y) != h)
        {
            GeometryManager gm = _rowGM;

            gm.setItemSize(y, h);

			// fix the origin and layout.
            Dimension ps = layoutCanvas();
            setCanvasSize(ps.width, ps.height);

            // if we are on screen, then repaint.
            if(isRowOnScreen(y))
            {
                // get the inner size.
				Dimension id = getInnerSize();
                // get the origin.
				Point p = getCanvasOrigin();
                // get the new position.
				int y0 = gm.getItemPosition(y);

                // don't start above the viewport.
				if(y0 < -p.y)
				{
					y0 = -p.y;
                }

				// paint the canvas off for this fix.
				repaintCanvas(-p.x, y0, id.width, id.height);
            }

            // don't mess with the edit controls position when the user is
            // working somewhere else.
            if(isEditing() && (gm.convertDSIndexToVIndex(y) <=
              gm.convertDSIndexToVIndex(_focusRow)))
            {
                // Rows after the changed one move, so the editor moves only when the changed row
                // is at or before the focus row in visible order.
                _moveEditControl();
            }
        }
    }

    //---------------------------------------------------------------------------
    /**
     * Set whether the row is visible or not.
     * @param y the y index to set the visibility for.
     * @param isVisible true when the row is visible.
     */
    public void setRowVisible(int y, boolean isVisible)
    {
        // check for no-op state change.
        if(isRowVisible(y) != isVisible)
        {
            _rowGM.setItemVisible(y, isVisible);

            // make sure we have a new canvas layed out.
            invalidateCanvas();

            if(!isVisible)
            {
                // if we were at the top of the list, then move the view down
                // to the next visible element.
                if(_firstRow == y)
                {
                    _firstRow = getNextVisibleRow(_firstRow);
                }

                // this row cannot be selected any longer, so remove it.
				GridSelection gs;

				// get the selection model.
				gs = getGridSelection();

				if(gs.isRowSelected(y))
				{
					gs.setRowSelected(y, false);
                }

                Cell[] cs = gs.getSelectedCells();

				if(cs != null)
				{
					for(int i = 0; i < cs.length; i++)
					{
						if(cs[i].row == y)
						{
							gs.setCellSelected(cs[i].column, y, false);
                        }
                    }
                }

                // move the focus rows away from this row.
                if(y == _focusRow)
				{
					__setFocusCell(_FOCUS_INDEX_NONE, _FOCUS_INDEX_NONE);
                }
            }
        }
    }

	//---------------------------------------------------------------------------
	/**
	 * Move the row to visible index h.  This method will remove the specified
	 * row from its current index in the set of visible rows and place it
	 * after the visible index specified.  All visible rows that follow the
	 * moved row will have their visible index shifted by one.
     * @param y the y index to change the visible index for.
     * @param h the visible index to apply to the item at y.
	 */
    synchronized public void setRowVisibleIndex(int y, int h)
    {
        // ensure no-op
        if(getRowVisibleIndex(y) != h)
        {
            // calculate the old value.
			int oldY = _rowGM.getItemPosition(y);
            // save how we were before the visible state was changed.
            boolean wasOnScreen = isRowOnScreen(y);

            // Same as for columns: layout runs at once, and the span from the higher of the old
            // and new positions downward is repainted.
            _rowGM.setItemVisibleIndex(y, h);

			// fix the origin and layout.
            Dimension p = layoutCanvas();
            setCanvasSize(p.width, p.height);

            // check to see if we have changed the on-screen state.
            boolean isOnScreen = isRowOnScreen(y);

            // check to see if we have moved on or off the screen.
            if(isOnScreen || wasOnScreen)
            {
                // check to see if we have to recache.
                if(isOnScreen && wasOnScreen)
                {
                    // get the inner size.
					Dimension id = getInnerSize();
                    // get the new position.
					int y0 = _rowGM.getItemPosition(y);

                    // set the position to the minimum value for these two
                    // places on the screen.
					if(oldY < y0)
					{
						y0 = oldY;
                    }

					// paint the canvas off for this fix.
					repaintCanvas(-getCanvasOrigin().x, y0 - 1, id.width,
					  id.height);
                }
                else
                {
                    // repaint the screen.
                    repaintInterior();
                }
            }
        }
    }

	//---------------------------------------------------------------------------
	/**
	 * Set whether scolling is performed by column.
     * @param scrollByColumn true when scrolling should be by column.
	 */
	public void setScrollByColumn(boolean scrollByColumn)
    {
        // only do work on a state change.
        if(scrollByColumn != getScrollByColumn())
        {
            _scrollByColumn = scrollByColumn;

            // readjust the canvas size for the new scrolling policy.
			Dimension p = getCanvasSize();
            setCanvasSize(p.width, p.height);
        }
    }

	//---------------------------------------------------------------------------
	/**
	 * Set whether scolling is performed by row.
     * @param scrollByRow true when scrolling should be by row.
	 */
	public void setScrollByRow(boolean scrollByRow)
    {
        // only do work on a state change.
        if(scrollByRow != getScrollByRow())
        {
            _scrollByRow = scrollByRow;

            // readjust the canvas size for the new scrolling policy.
			Dimension p = getCanvasSize();
            setCanvasSize(p.width, p.height);
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * Set whether the cell viewport is the upper left component of the
	 * container.
     * @param b true when the component is the upper left component.
	 */
	public void setUpperLeft(boolean b)
	{
		if(_isUpperLeft != b)
		{
			_isUpperLeft = b;

			// invalidate this component.
			invalidate();

			// paint the overlay border off or on.
			repaint();
		}
	}

	//---------------------------------------------------------------------------
    /**
     * Set whether the cell viewport is the upper right component of the
     * container.
     * @param b true when the component is the upper right component.
     */
    public void setUpperRight(boolean b)
	{
		if(_isUpperRight != b)
		{
			_isUpperRight = b;

			// invalidate this component.
			invalidate();

			// paint the overlay border off or on.
			repaint();
		}
    }

	//---------------------------------------------------------------------------
    /**
     * @param sep the new vertical separator.
     */
    final public void setVerticalSeparator(Separator sep)
    {
        _verticalSeparator = sep;

		if(sep == null)
        {
            setVerticalSeparatorPainter(null);
        }
        else
        {
            // Vertical counterpart: false marks the wrapped separator as vertical, and null
            // removes the painter.
            setVerticalSeparatorPainter(new SeparatorAdapt(this, sep, false));
        }
    }

	//---------------------------------------------------------------------------
	/**
     * Set the vertical separator painter.
     * @param p the separator painter to set.
	 */
	public void setVerticalSeparatorPainter(Painter p)
	{
		if(_verticalPainter != p)
		{
			_verticalPainter = p;

            int tmpVPW = _vpWidth;

            // figure out the size.
            if(p == null)
            {
				// The width is cached in _vpWidth, which layoutCanvas and _getColumnX read; a null
				// painter leaves no space. The canvas is only invalidated while separators are
				// shown, and showing them later invalidates it anyway.
				_vpWidth = 0;
            }
			else
			{
				// save the separator width.
				_vpWidth = p.getPreferredSize(getPaintContext()).width;
			}

			// the layout changes only when the separators are shown.
			if(getVerticalSeparatorsVisible())
			{
				// tell us our canvas has changed.
				invalidateCanvas();
            }
        }
	}

	//---------------------------------------------------------------------------
	/**
     * Set whether the vertical separators are visible.
     * @param b true when the column separators should be drawn.
	 */
    public void setVerticalSeparatorsVisible(boolean b)
	{
        if(_verticalSeparatorsVisible != b)
        {
            _verticalSeparatorsVisible = b;

            // fix the origin and layout.
            invalidateCanvas();
        }
    }

	//---------------------------------------------------------------------------
	/**
	 * Drop the edit control into the cell which should be used for
	 * editing. If there is already a cell being edited, it is first committed
	 * to the model.
     * @param x the column to edit.
     * @param y the row to edit.
	 */
	public void startCellEdit(int x, int y)
	{
        // Starting an edit on the cell already being edited does nothing. Any other running edit
        // is committed first.
        synchronized (this)
        {
            // can't edit one if we are.
            int ox = _focusColumn;
            int oy = _focusRow;

            // just bail if we are in that same cell...
            if(isEditing() && (ox == x) && (oy == y))
            {
                return;
            }
        }

		// make sure the cell is not being edited.
		commitCellEdit();

        // get the cell edit control.
        CellInputHandler inputHandler = getColumnCellInputHandler(x);
        // A handler that returns no control means the cell cannot be edited, and nothing changes.
        java.awt.Component control = inputHandler.getEditControl(this, x, y);

		// make sure we have a control to match.
		if(control == null)
        {
            return;
        }

		// queue the edit change (cell editing).
		if(fireCancelableCellEvent(x, y, GridEvent.CELL_EDITING))
        {
			// A veto from a cell editing (2019) listener stops here, before anything is attached.
			return;
        }

        // set up the local version, so the notifier inside add cares.
		_editControl = control;
        // add the focus listener.
        _editControl.addFocusListener(_getFocusListener());
		// connect it up for the grid to receive and sent keys.
        _editControl.addKeyListener(_getKeyListener());

		// keep the control hidden until it has been placed.
		_editControl.setVisible(false);

		// now add it to the grid.
        add(control);

		// pull in the appearance to set on the editor.
		Appearance app = getAppearanceManager().getCellPaintingAppearance(x, y);

        // set the font to the value of the cell.
        control.setFont(app.getFont());

		// do we have a leaf?
		if(control instanceof LWComponent)
		{
			// cast to the new intermediate object.
			LWComponent leaf = (LWComponent)control;

            // fill the background with the foreground/background colors.
            leaf.setFill(
              new FGBGColorChange(FilledRectPainter.getPainter(), false));
            // copy the alignment and reading direction.
            leaf.setAlignment(app.getHorizontalJustify());
            leaf.setReadingDirection(app.getReadingDirection());
        }

        // freeze the canvas as we change the painting focus state
        // of the grid.
        freezeRepaints();

		// requestFocus moves the focus cell here, which is where _doneEditing later commits. If
		// the handler's startEdit throws, the edit is cancelled and the control removed. The
		// control gets keyboard focus only when _moveEditControl has shown it.
		try
		{
            // move the focus cell to the edited cell.
            requestFocus(x, y, null);

			// scroll the correct cell into view.
			scrollCellIntoView(x, y);

			// get the value from the data source for the cell.
			Object cellValue = getDataSource().getData(x, y);

			// send the cell a startEdit method.
			try
			{
				inputHandler.startEdit(this, x, y, cellValue);
            }
            catch(Exception e)
            {
				// kill the edit control.
				_doneEditing(false);

                // never show it!
				return;
			}

            // move the edit control to the correct position.
			_moveEditControl();

			// make the edit control visible then.
			if(control.isVisible())
			{
				// give focus to our edit control.
				control.requestFocus();
            }
        }
        finally
        {
            // thaw our canvas.
			unfreezeRepaints();
        }
	}

	//---------------------------------------------------------------------------
	/**
	 * Called to update the column manager, so that the entire grid
	 * is flipped from left to right and vica-versa.
	 */
	protected void updateReadingDirection(int rDir)
	{
		// update the ancestors.
		super.updateReadingDirection(rDir);

        // set the actual reading direction if we have a geometry manager for
        // which to do something.
		if(_columnGM != null)
		{
	        // _columnGM is null until the constructor creates it, so earlier calls only update the
	        // ancestors. The first column and row are read before the flip and scrolled back into
	        // view afterwards.
	        int frow = getFirstRowOnScreen();
	        int fcol = getFirstColumnOnScreen();

			_columnGM.setReadingDirection(rDir);

	        // check to see if we have something remember for first row
	        // and column.
	        if((fcol != _FOCUS_INDEX_NONE) && (frow != _FOCUS_INDEX_NONE))
	        {
	            // yes, so set the first viewport to be the prior first units.
	            scrollCellIntoView(fcol, frow);
	        }
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * Update the UI associated with this component when called for the Grid
	 * class itself.
     * @param peerType the type of peer to update the UI on.
	 */
	protected void updateUI(Class peerType)
	{
		// call the correct parent, if this "fell" to the bottom.
		if(peerType ==
		   (gridClass != null ?
		   gridClass : (gridClass =
		   classForName("oracle.ewt.grid.Grid"))))
		{
			// let the LW component install its UI.
			updateUI();
		}
	}
}
