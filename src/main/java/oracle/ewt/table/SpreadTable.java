/*
 * Combines a Grid with two Headers into one scrollable component and keeps them in step. A single
 * private listener hears the grid's and headers' events, copies sizes, selections, order and
 * scroll positions across, and re-sends each change to the table's own listeners as a TableEvent
 * with an id from 2001 to 2028. Sizes pass between grid and headers with the grid's separator size
 * added or removed. doLayout syncs all sizes before the private layout places the two headers and
 * the grid. Scroll calls go to the grid and the matching header together.
 */
package oracle.ewt.table;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.EventListener;

import oracle.ewt.EwtComponent;
import oracle.ewt.dataSource.EmptyOneDDataSource;
import oracle.ewt.dataSource.NullTwoDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.event.Cancelable;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridCellSelectListener;
import oracle.ewt.grid.GridColSelectListener;
import oracle.ewt.grid.GridEditListener;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridFocusListener;
import oracle.ewt.grid.GridRowSelectListener;
import oracle.ewt.grid.GridScrollListener;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderMoveListener;
import oracle.ewt.header.HeaderResizeListener;
import oracle.ewt.header.HeaderScrollListener;
import oracle.ewt.header.HeaderSelectListener;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.TableUI;

/**
 * A table: a Grid with a column header above it and a row header beside it. The headers' items
 * follow the grid's columns and rows: resizing, moving and selecting an item resizes, moves and
 * selects the column or row, and the headers scroll with the grid. The grid's events and the
 * headers' resize events reach the table's listeners as TableEvents (ids in TableEvent); the
 * "-ing" ones are Cancelable, and cancelling one cancels the change.
 */
public class SpreadTable extends EwtComponent
{
  /**
   * An empty table; setDataSources gives it its data.
   */
  public SpreadTable()
  {
    // One empty source is shared: the grid is built on it now, and setDataSources below gets the
    // same one with null header sources, which hides both headers until real data is given.
    TwoDDataSource data = NullTwoDDataSource.getTwoDDataSource();
    _grid = createGrid(data);
    _columnHeader = createColumnHeader(EmptyOneDDataSource.getOneDDataSource());
    _rowHeader = createRowHeader(EmptyOneDDataSource.getOneDDataSource());

    setLayout(new _Layout());
    add(_grid);
    add(_columnHeader);
    add(_rowHeader);

    // One listener object takes all fourteen registrations, so its _syncing flag spans both
    // directions of selection syncing.
    _Listener l = new _Listener();
    _grid.addCellSelectListener(l);
    _grid.addColSelectListener(l);
    _grid.addRowSelectListener(l);
    _grid.addEditListener(l);
    _grid.addFocusListener(l);
    _grid.addScrollListener(l);
    _columnHeader.addResizeListener(l);
    _columnHeader.addMoveListener(l);
    _columnHeader.addSelectListener(l);
    _columnHeader.addScrollListener(l);
    _rowHeader.addResizeListener(l);
    _rowHeader.addMoveListener(l);
    _rowHeader.addSelectListener(l);
    _rowHeader.addScrollListener(l);

    setDataSources(data, null, null);
    // Enabling mouse events makes AWT call processMouseEvent even with no mouse listener added,
    // which the corner select-all relies on.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public Object getUIClassID()
  {
    return "TableUI";
  }

  /**
   * The header items take the grid's sizes before the children are laid out.
   */
  public void doLayout()
  {
    // Sizes are copied first so the headers are laid out with item sizes matching the grid's
    // current columns and rows.
    _syncSizes();
    super.doLayout();
  }

  public final Grid getGrid()
  {
    return _grid;
  }

  public final Header getColumnHeader()
  {
    return _columnHeader;
  }

  public final Header getRowHeader()
  {
    return _rowHeader;
  }

  /**
   * Sets the grid's data and the headers' items. A null header source hides that header.
   */
  public void setDataSources(TwoDDataSource data, OneDDataSource columnData,
                             OneDDataSource rowData)
  {
    // A null grid source falls back to the shared empty source, so the grid is never handed null.
    if (data == null)
      data = NullTwoDDataSource.getTwoDDataSource();
    _grid.setDataSource(data);
    _setHeaderData(_columnHeader, columnData);
    _setHeaderData(_rowHeader, rowData);
    // Header visibility may have changed, which changes the strip sizes, so layout is redone.
    invalidate();
    repaint();
  }

  public boolean isColumnHeaderVisible()
  {
    return _columnHeader.isVisible();
  }

  public boolean isRowHeaderVisible()
  {
    return _rowHeader.isVisible();
  }

  /**
   * The height of the column header: the one set, else its preferred height; 0 when hidden.
   */
  public int getColumnHeaderHeight()
  {
    // Example: a hidden header gives 0 whatever was set; a visible one with 24 set gives 24; a
    // visible one with the default -1 falls through to the header's preferred height.
    if (!isColumnHeaderVisible())
      return 0;
    if (_columnHeaderHeight >= 0)
      return _columnHeaderHeight;
    return _columnHeader.getPreferredSize().height;
  }

  public void setColumnHeaderHeight(int height)
  {
    // Any negative value restores the preferred height; only invalidate is called, so the new
    // height applies at the next validation.
    _columnHeaderHeight = height;
    invalidate();
  }

  public int getRowHeaderWidth()
  {
    if (!isRowHeaderVisible())
      return 0;
    if (_rowHeaderWidth >= 0)
      return _rowHeaderWidth;
    return _rowHeader.getPreferredSize().width;
  }

  public void setRowHeaderWidth(int width)
  {
    _rowHeaderWidth = width;
    invalidate();
  }

  public int getColumnWidth(int column)
  {
    return _grid.getColumnWidth(column);
  }

  /**
   * Sizes the grid column and its header item together.
   */
  public void setColumnWidth(int column, int width)
  {
    // A negative width resets the column to the default; the header takes the resulting width.
    _grid.setColumnWidth(column, width);
    // The header item spans the column plus the separator drawn after it: width 80 with a 1-pixel
    // vertical separator gives an item of 81. Re-reading the grid picks up the width it actually
    // settled on.
    width = _grid.getColumnWidth(column) + _getColumnSeparator();
    // Columns past the header's item count have no item to size, and an equal size is skipped so
    // the header is not changed needlessly.
    if (column < _columnHeader.getItemCount() && _columnHeader.getItemSize(column) != width)
      _columnHeader.setItemSize(column, width);
  }

  public int getRowHeight(int row)
  {
    return _grid.getRowHeight(row);
  }

  public void setRowHeight(int row, int height)
  {
    _grid.setRowHeight(row, height);
    // Same rule as for columns: the grid's resulting height plus the horizontal separator height.
    height = _grid.getRowHeight(row) + _getRowSeparator();
    if (row < _rowHeader.getItemCount() && _rowHeader.getItemSize(row) != height)
      _rowHeader.setItemSize(row, height);
  }

  public int getDefaultColumnWidth()
  {
    return _grid.getDefaultColumnWidth();
  }

  public void setDefaultColumnWidth(int width)
  {
    _grid.setDefaultColumnWidth(width);
    // The header's default follows the grid's resulting default plus the separator, so lines
    // without their own size line up with their items.
    _columnHeader.setDefaultItemSize(_grid.getDefaultColumnWidth() + _getColumnSeparator());
  }

  public int getDefaultRowHeight()
  {
    return _grid.getDefaultRowHeight();
  }

  public void setDefaultRowHeight(int height)
  {
    _grid.setDefaultRowHeight(height);
    _rowHeader.setDefaultItemSize(_grid.getDefaultRowHeight() + _getRowSeparator());
  }

  public void setFirstColumnOnScreen(int column)
  {
    // The grid scrolls first; the headers then copy the origin it ends up with.
    _grid.setFirstColumnOnScreen(column);
    _syncHeaders();
  }

  public void setFirstRowOnScreen(int row)
  {
    _grid.setFirstRowOnScreen(row);
    _syncHeaders();
  }

  public boolean getDrawRaised()
  {
    return _drawRaised;
  }

  public void setDrawRaised(boolean drawRaised)
  {
    if (_drawRaised != drawRaised)
    {
      _drawRaised = drawRaised;
      repaint();
    }
  }

  /**
   * The printed document is the grid's whole canvas; the printing caller adds the headers.
   */
  public Dimension getDocumentSize(PaintContext context, Dictionary properties)
  {
    return _grid.getCanvasSize();
  }

  public Rectangle getPageBounds(PaintContext context, Dictionary properties,
                                 int x, int y, int width, int height)
  {
    // Page bounds and printing are passed straight to the grid, matching the document size above.
    return _grid.getPageBounds(context, properties, x, y, width, height);
  }

  public void printPage(PaintContext context, Dictionary properties, Graphics g)
  {
    _grid.printPage(context, properties, g);
  }

  public boolean getScrollByColumn()
  {
    return _grid.getScrollByColumn();
  }

  public void setScrollByColumn(boolean scrollByColumn)
  {
    _grid.setScrollByColumn(scrollByColumn);
    // The header snaps to items exactly when the grid snaps to columns, so their offsets stay
    // equal.
    _columnHeader.setScrollByItem(scrollByColumn);
  }

  public boolean getScrollByRow()
  {
    return _grid.getScrollByRow();
  }

  public void setScrollByRow(boolean scrollByRow)
  {
    _grid.setScrollByRow(scrollByRow);
    _rowHeader.setScrollByItem(scrollByRow);
  }

  /**
   * The table scrolls through its grid; the column header shares the horizontal adjustable and
   * the row header the vertical one, so they scroll with the grid.
   */
  public boolean isHScrollable()
  {
    return true;
  }

  public boolean isVScrollable()
  {
    return true;
  }

  public void attachHAdjustable(Adjustable adjustable)
  {
    // Both are given the same adjustable, so one scroll bar moves the grid and the column header.
    _grid.attachHAdjustable(adjustable);
    _columnHeader.attachHAdjustable(adjustable);
  }

  public void attachVAdjustable(Adjustable adjustable)
  {
    _grid.attachVAdjustable(adjustable);
    _rowHeader.attachVAdjustable(adjustable);
  }

  public void detachAdjustable(Adjustable adjustable)
  {
    // The adjustable is compared with the grid's before the grid lets go of it, so the matching
    // header is detached first; an adjustable that matches neither only reaches the grid.
    if (adjustable == _grid.getHAdjustable())
      _columnHeader.detachAdjustable(adjustable);
    else if (adjustable == _grid.getVAdjustable())
      _rowHeader.detachAdjustable(adjustable);
    _grid.detachAdjustable(adjustable);
  }

  /**
   * The table scrolls as its grid does, with the headers following.
   */
  public Point getCanvasOrigin()
  {
    return _grid.getCanvasOrigin();
  }

  public int getCanvasOriginX()
  {
    return _grid.getCanvasOriginX();
  }

  public int getCanvasOriginY()
  {
    return _grid.getCanvasOriginY();
  }

  public void setCanvasOrigin(int x, int y)
  {
    // The headers copy the origin the grid ends up with, not the requested x and y.
    _grid.setCanvasOrigin(x, y);
    _syncHeaders();
  }

  public Adjustable getHAdjustable()
  {
    return _grid.getHAdjustable();
  }

  public Adjustable getVAdjustable()
  {
    return _grid.getVAdjustable();
  }

  public void handleHScroll(int value, int type)
  {
    // The grid and the column header scroll by the same value and type inside one freeze/unfreeze
    // pair; finally keeps the pair balanced if either call throws.
    freezeRepaints();
    try
    {
      _grid.handleHScroll(value, type);
      _columnHeader.handleHScroll(value, type);
    }
    finally
    {
      unfreezeRepaints();
    }
  }

  public void handleVScroll(int value, int type)
  {
    freezeRepaints();
    try
    {
      // Same pairing in the vertical direction, with the row header.
      _grid.handleVScroll(value, type);
      _rowHeader.handleVScroll(value, type);
    }
    finally
    {
      unfreezeRepaints();
    }
  }

  /**
   * The table's canvas is its whole content: the grid's canvas and the header strips.
   */
  protected Dimension layoutCanvas()
  {
    // The grid is validated first so its canvas size reflects its current layout. The header
    // strips are then added: a 500x300 canvas with a 40-wide row header and a 20-high column
    // header gives 540x320.
    _grid.validate();
    Dimension size = _grid.getCanvasSize();
    return new Dimension(size.width + getRowHeaderWidth(),
                         size.height + getColumnHeaderHeight());
  }

  public Dimension getPreferredSize()
  {
    // Grid size plus the visible header strips, then the border is added by
    // convertInnerToOuterSize; a hidden header adds 0.
    Dimension size = _grid.getPreferredSize();
    return convertInnerToOuterSize(size.width + getRowHeaderWidth(),
                                   size.height + getColumnHeaderHeight());
  }

  public Dimension getMinimumSize()
  {
    Dimension size = _grid.getMinimumSize();
    return convertInnerToOuterSize(size.width + getRowHeaderWidth(),
                                   size.height + getColumnHeaderHeight());
  }

  public synchronized void addCellSelectListener(TableCellSelectListener l)
  {
    // The manager is created on the first add. Until then the field is null, and removal does
    // nothing.
    _cellSelectListeners = _add(_cellSelectListeners, l);
  }

  public synchronized void removeCellSelectListener(TableCellSelectListener l)
  {
    if (_cellSelectListeners != null)
      _cellSelectListeners.removeListener(l);
  }

  public synchronized void addColSelectListener(TableColSelectListener l)
  {
    _colSelectListeners = _add(_colSelectListeners, l);
  }

  public synchronized void removeColSelectListener(TableColSelectListener l)
  {
    if (_colSelectListeners != null)
      _colSelectListeners.removeListener(l);
  }

  public synchronized void addRowSelectListener(TableRowSelectListener l)
  {
    _rowSelectListeners = _add(_rowSelectListeners, l);
  }

  public synchronized void removeRowSelectListener(TableRowSelectListener l)
  {
    if (_rowSelectListeners != null)
      _rowSelectListeners.removeListener(l);
  }

  public synchronized void addEditListener(TableEditListener l)
  {
    _editListeners = _add(_editListeners, l);
  }

  public synchronized void removeEditListener(TableEditListener l)
  {
    if (_editListeners != null)
      _editListeners.removeListener(l);
  }

  public synchronized void addFocusListener(TableFocusListener l)
  {
    _focusListeners = _add(_focusListeners, l);
  }

  public synchronized void removeFocusListener(TableFocusListener l)
  {
    if (_focusListeners != null)
      _focusListeners.removeListener(l);
  }

  public synchronized void addResizeListener(TableResizeListener l)
  {
    _resizeListeners = _add(_resizeListeners, l);
  }

  public synchronized void removeResizeListener(TableResizeListener l)
  {
    if (_resizeListeners != null)
      _resizeListeners.removeListener(l);
  }

  public synchronized void addScrollListener(TableScrollListener l)
  {
    _scrollListeners = _add(_scrollListeners, l);
  }

  public synchronized void removeScrollListener(TableScrollListener l)
  {
    if (_scrollListeners != null)
      _scrollListeners.removeListener(l);
  }

  /**
   * These factories are called from this class's constructor, so an override runs while the
   * subclass's own fields are still unset.
   */
  protected Grid createGrid(TwoDDataSource data)
  {
    return new Grid(data);
  }

  protected Header createColumnHeader(OneDDataSource columnData)
  {
    return new Header(columnData, true);
  }

  protected Header createRowHeader(OneDDataSource rowData)
  {
    return new Header(rowData, false);
  }

  /**
   * Whether a click in the corner between the headers selects every cell.
   */
  protected boolean isSelectAllEnabled()
  {
    // The corner only has area when both strips are shown; with either one hidden, one of its
    // sides is 0.
    return isColumnHeaderVisible() && isRowHeaderVisible();
  }

  /**
   * Paints the corner between the two headers with the corner painter of a table UI.
   */
  public void paintInterior(Graphics g)
  {
    // A hidden header makes one side 0 and nothing is painted. Only a TableUI supplies a corner
    // painter, so any other UI leaves the corner unpainted.
    Rectangle corner = _getCornerBounds();
    if (corner.width <= 0 || corner.height <= 0)
      return;
    ComponentUI ui = getUI();
    if (!(ui instanceof TableUI))
      return;
    Painter painter = ((TableUI)ui).getCornerPainter(this);
    if (painter != null)
      painter.paint(getPaintContext(), g, corner.x, corner.y, corner.width, corner.height);
  }

  protected Object getPaintData(Object key)
  {
    // Painters asking for KEY_DRAW_RAISED get the table's flag as a Boolean; every other key goes
    // to the superclass.
    if (TableUI.KEY_DRAW_RAISED.equals(key))
      return getDrawRaised() ? Boolean.TRUE : Boolean.FALSE;
    return super.getPaintData(key);
  }

  protected void processMouseEvent(MouseEvent e)
  {
    // The superclass handles the press first, so a listener that consumes it prevents the
    // select-all.
    super.processMouseEvent(e);
    if (e.getID() != MouseEvent.MOUSE_PRESSED || e.isConsumed() || !isSelectAllEnabled())
      return;
    // Event coordinates are relative to the component, while the corner is relative to the inner
    // origin, so the border offset is subtracted.
    Point origin = getInnerOrigin();
    if (!_getCornerBounds().contains(e.getX() - origin.x, e.getY() - origin.y))
      return;
    int columns = _grid.getColumnCount();
    int rows = _grid.getRowCount();
    // An empty grid has no range to select. Otherwise every cell is selected: 3 columns and 4 rows
    // select from (0,0) to (2,3).
    if (columns > 0 && rows > 0)
      _grid.getGridSelection().selectCellRange(0, 0, columns - 1, rows - 1);
  }

  protected void processEventImpl(AWTEvent event)
  {
    // Only TableEvents are routed here; every other event takes the normal path.
    if (!(event instanceof TableEvent))
    {
      super.processEventImpl(event);
      return;
    }
    TableEvent e = (TableEvent)event;
    // Ids go in blocks to one listener kind each; an id outside these blocks reaches no listener.
    switch (e.getID())
    {
      case 2001: case 2002: case 2003: case 2004:
        processCellSelectEvent(e);
        break;
      case 2005: case 2006: case 2007: case 2008:
        processRowSelectEvent(e);
        break;
      case 2009: case 2010: case 2011: case 2012:
        processColSelectEvent(e);
        break;
      case 2013: case 2014: case 2015: case 2016:
        processResizeEvent(e);
        break;
      case 2017: case 2018:
        processEditEvent(e);
        break;
      case 2019: case 2020: case 2021: case 2022:
        processScrollEvent(e);
        break;
      case 2027: case 2028:
        processFocusCellEvent(e);
        break;
    }
  }

  protected void processCellSelectEvent(TableEvent e)
  {
    Enumeration en = _listeners(_cellSelectListeners);
    // en is null until the first listener of this kind is added; each listener then gets the
    // method matching the id.
    while (en != null && en.hasMoreElements())
    {
      TableCellSelectListener l = (TableCellSelectListener)en.nextElement();
      switch (e.getID())
      {
        case 2001: l.cellSelecting(e); break;
        case 2002: l.cellSelected(e); break;
        case 2003: l.cellDeselecting(e); break;
        case 2004: l.cellDeselected(e); break;
      }
    }
  }

  protected void processRowSelectEvent(TableEvent e)
  {
    Enumeration en = _listeners(_rowSelectListeners);
    while (en != null && en.hasMoreElements())
    {
      TableRowSelectListener l = (TableRowSelectListener)en.nextElement();
      switch (e.getID())
      {
        case 2005: l.rowSelecting(e); break;
        case 2006: l.rowSelected(e); break;
        case 2007: l.rowDeselecting(e); break;
        case 2008: l.rowDeselected(e); break;
      }
    }
  }

  protected void processColSelectEvent(TableEvent e)
  {
    Enumeration en = _listeners(_colSelectListeners);
    while (en != null && en.hasMoreElements())
    {
      TableColSelectListener l = (TableColSelectListener)en.nextElement();
      switch (e.getID())
      {
        case 2009: l.columnSelecting(e); break;
        case 2010: l.columnSelected(e); break;
        case 2011: l.columnDeselecting(e); break;
        case 2012: l.columnDeselected(e); break;
      }
    }
  }

  protected void processResizeEvent(TableEvent e)
  {
    Enumeration en = _listeners(_resizeListeners);
    while (en != null && en.hasMoreElements())
    {
      TableResizeListener l = (TableResizeListener)en.nextElement();
      switch (e.getID())
      {
        case 2013: l.columnResizing(e); break;
        case 2014: l.columnResized(e); break;
        case 2015: l.rowResizing(e); break;
        case 2016: l.rowResized(e); break;
      }
    }
  }

  protected void processEditEvent(TableEvent e)
  {
    Enumeration en = _listeners(_editListeners);
    while (en != null && en.hasMoreElements())
    {
      TableEditListener l = (TableEditListener)en.nextElement();
      // 2017 calls cellEditing, and the only other id routed here, 2018, calls cellEdited.
      if (e.getID() == 2017)
        l.cellEditing(e);
      else
        l.cellEdited(e);
    }
  }

  protected void processScrollEvent(TableEvent e)
  {
    Enumeration en = _listeners(_scrollListeners);
    while (en != null && en.hasMoreElements())
    {
      TableScrollListener l = (TableScrollListener)en.nextElement();
      switch (e.getID())
      {
        case 2019: l.columnScrolling(e); break;
        case 2020: l.columnScrolled(e); break;
        case 2021: l.rowScrolling(e); break;
        case 2022: l.rowScrolled(e); break;
      }
    }
  }

  protected void processFocusCellEvent(TableEvent e)
  {
    Enumeration en = _listeners(_focusListeners);
    while (en != null && en.hasMoreElements())
    {
      TableFocusListener l = (TableFocusListener)en.nextElement();
      if (e.getID() == 2027)
        l.focusCellChanging(e);
      else
        l.focusCellChanged(e);
    }
  }

  /**
   * Sends a table event with the given id for the column and row to this table's listeners;
   * for a cancelable source event (a validate event of the grid or a header) the table event
   * can be cancelled, which cancels the source event too.
   */
  private void _fire(Object source, int id, int column, int row)
  {
    // When the grid or header event is Cancelable, a cancelable table event is sent. The listeners
    // run within processEvent, so the flag is read after all of them and passed back to cancel the
    // source event.
    if (source instanceof Cancelable)
    {
      _ValidateEvent e = new _ValidateEvent(this, id, column, row);
      processEvent(e);
      if (e.isCancelled())
        ((Cancelable)source).cancel();
    }
    else
    {
      // Otherwise a plain TableEvent is sent, and nothing is read back.
      processEvent(new TableEvent(this, id, column, row));
    }
  }

  private void _setHeaderData(Header header, OneDDataSource data)
  {
    // Visibility follows whether data was given. A hidden header still gets the empty source in
    // place of its old one.
    header.setVisible(data != null);
    if (data == null)
      data = EmptyOneDDataSource.getOneDDataSource();
    header.setDataSource(data);
  }

  /**
   * Gives the header items the sizes of the grid's columns and rows, each with the separator
   * after it, which the grid may only know once it is shown (its defaults come from its UI).
   */
  private void _syncSizes()
  {
    // Example: a default column width of 64 with a 1-pixel separator makes the default item 65,
    // and a column set to 100 makes its item 101.
    int separator = _getColumnSeparator();
    int size = _grid.getDefaultColumnWidth() + separator;
    if (_columnHeader.getDefaultItemSize() != size)
      _columnHeader.setDefaultItemSize(size);
    // Only indexes both sides have are synced: 5 header items over 8 grid columns sync items 0 to
    // 4.
    int count = Math.min(_columnHeader.getItemCount(), _grid.getColumnCount());
    for (int i = 0; i < count; i++)
    {
      size = _grid.getColumnWidth(i) + separator;
      if (_columnHeader.getItemSize(i) != size)
        _columnHeader.setItemSize(i, size);
    }
    // Rows use the horizontal separator's height in the same way.
    separator = _getRowSeparator();
    size = _grid.getDefaultRowHeight() + separator;
    if (_rowHeader.getDefaultItemSize() != size)
      _rowHeader.setDefaultItemSize(size);
    count = Math.min(_rowHeader.getItemCount(), _grid.getRowCount());
    for (int i = 0; i < count; i++)
    {
      size = _grid.getRowHeight(i) + separator;
      if (_rowHeader.getItemSize(i) != size)
        _rowHeader.setItemSize(i, size);
    }
  }

  /**
   * The width of the grid's vertical separators, 0 while they are hidden.
   */
  private int _getColumnSeparator()
  {
    Painter painter = _grid.getVerticalSeparatorPainter();
    // Hidden separators, or no painter, count as 0, so item sizes and line sizes are then equal.
    if (!_grid.getVerticalSeparatorsVisible() || painter == null)
      return 0;
    // The painter's preferred width in the grid's paint context is taken as the separator's width.
    return painter.getPreferredSize(_grid.getPaintContext()).width;
  }

  private int _getRowSeparator()
  {
    Painter painter = _grid.getHorizontalSeparatorPainter();
    if (!_grid.getHorizontalSeparatorsVisible() || painter == null)
      return 0;
    return painter.getPreferredSize(_grid.getPaintContext()).height;
  }

  /**
   * Scrolls the headers to the grid's canvas origin.
   */
  private void _syncHeaders()
  {
    // Each header follows the grid on its own axis only and keeps its other coordinate.
    _columnHeader.setCanvasOrigin(_grid.getCanvasOriginX(), _columnHeader.getCanvasOriginY());
    _rowHeader.setCanvasOrigin(_rowHeader.getCanvasOriginX(), _grid.getCanvasOriginY());
  }

  private Rectangle _getCornerBounds()
  {
    int width = getRowHeaderWidth();
    // When the reading direction is 2, the layout puts the row header at the right, so the corner
    // moves to the right edge of the inner area; otherwise it starts at 0.
    int x = (getActualReadingDirection() == 2) ? getInnerSize().width - width : 0;
    return new Rectangle(x, 0, width, getColumnHeaderHeight());
  }

  private static ListenerManager _add(ListenerManager manager, EventListener l)
  {
    // Lazy creation leaves no manager on a table with no listeners of a kind.
    if (manager == null)
      manager = new ListenerManager();
    manager.addListener(l);
    return manager;
  }

  private static Enumeration _listeners(ListenerManager manager)
  {
    return (manager == null) ? null : manager.getListeners();
  }

  /**
   * The cancelable TableEvent sent by _fire. Its flag starts false and is only ever set to true.
   */
  private static class _ValidateEvent extends TableEvent implements Cancelable
  {
    public _ValidateEvent(Object source, int id, int column, int row)
    {
      super(source, id, column, row);
    }

    public void cancel()
    {
      _cancel = true;
    }

    public boolean isCancelled()
    {
      return _cancel;
    }

    private boolean _cancel;
  }

  /**
   * Relays the grid's and the headers' events, and keeps the two in step.
   */
  private class _Listener
    implements GridCellSelectListener, GridColSelectListener, GridRowSelectListener,
               GridEditListener, GridFocusListener, GridScrollListener,
               HeaderResizeListener, HeaderMoveListener, HeaderSelectListener,
               HeaderScrollListener
  {
    /**
     * Each grid event is re-sent with a fixed table id. The selected, deselected and scrolled ones
     * first update the headers, so listeners see the headers in step.
     */
    public void cellSelecting(GridEvent e)
    {
      _fireGrid(e, 2001);
    }

    public void cellSelected(GridEvent e)
    {
      _fireGrid(e, 2002);
    }

    public void cellDeselecting(GridEvent e)
    {
      _fireGrid(e, 2003);
    }

    public void cellDeselected(GridEvent e)
    {
      _fireGrid(e, 2004);
    }

    public void rowSelecting(GridEvent e)
    {
      _fireGrid(e, 2005);
    }

    public void rowSelected(GridEvent e)
    {
      // The header shows the row as selected before the table's listeners hear of it.
      _selectItem(_rowHeader, e.getRow(), true);
      _fireGrid(e, 2006);
    }

    public void rowDeselecting(GridEvent e)
    {
      _fireGrid(e, 2007);
    }

    public void rowDeselected(GridEvent e)
    {
      _selectItem(_rowHeader, e.getRow(), false);
      _fireGrid(e, 2008);
    }

    public void columnSelecting(GridEvent e)
    {
      _fireGrid(e, 2009);
    }

    public void columnSelected(GridEvent e)
    {
      _selectItem(_columnHeader, e.getColumn(), true);
      _fireGrid(e, 2010);
    }

    public void columnDeselecting(GridEvent e)
    {
      _fireGrid(e, 2011);
    }

    public void columnDeselected(GridEvent e)
    {
      _selectItem(_columnHeader, e.getColumn(), false);
      _fireGrid(e, 2012);
    }

    public void cellEditing(GridEvent e)
    {
      _fireGrid(e, 2017);
    }

    public void cellEdited(GridEvent e)
    {
      _fireGrid(e, 2018);
    }

    public void focusCellChanging(GridEvent e)
    {
      _fireGrid(e, 2027);
    }

    public void focusCellChanged(GridEvent e)
    {
      _fireGrid(e, 2028);
    }

    public void columnScrolling(GridEvent e)
    {
      _fireGrid(e, 2019);
    }

    public void columnScrolled(GridEvent e)
    {
      // The headers are moved before listeners are told, so they see the headers already in place.
      _syncHeaders();
      _fireGrid(e, 2020);
    }

    public void rowScrolling(GridEvent e)
    {
      _fireGrid(e, 2021);
    }

    public void rowScrolled(GridEvent e)
    {
      _syncHeaders();
      _fireGrid(e, 2022);
    }

    /**
     * Header resizes map to column ids 2013/2014 or row ids 2015/2016, depending on which header
     * sent them.
     */
    public void itemResizing(HeaderEvent e)
    {
      _fireHeader(e, 2013, 2015);
    }

    public void itemResized(HeaderEvent e)
    {
      Header header = (Header)e.getSource();
      int item = e.getHeaderItem();
      // The new item size minus the separator becomes the line size, floored at 0: an item of 81
      // with a 1-pixel separator gives a width of 80, and an item of 0 gives 0 rather than -1.
      if (header == _columnHeader)
        _grid.setColumnWidth(item, Math.max(0, header.getItemSize(item) - _getColumnSeparator()));
      else
        _grid.setRowHeight(item, Math.max(0, header.getItemSize(item) - _getRowSeparator()));
      _fireHeader(e, 2014, 2016);
    }

    /**
     * The "-ing" header events are ignored, so a header move, select or scroll cannot be cancelled
     * through the table.
     */
    public void itemMoving(HeaderEvent e)
    {
    }

    public void itemMoved(HeaderEvent e)
    {
      Header header = (Header)e.getSource();
      int item = e.getHeaderItem();
      if (header == _columnHeader)
        _grid.setColumnVisibleIndex(item, header.getItemVisibleIndex(item));
      else
        _grid.setRowVisibleIndex(item, header.getItemVisibleIndex(item));
    }

    public void itemSelecting(HeaderEvent e)
    {
    }

    public void itemSelected(HeaderEvent e)
    {
      _selectLine((Header)e.getSource(), e.getHeaderItem(), true);
    }

    public void itemDeselecting(HeaderEvent e)
    {
    }

    public void itemDeselected(HeaderEvent e)
    {
      _selectLine((Header)e.getSource(), e.getHeaderItem(), false);
    }

    public void itemScrolling(HeaderEvent e)
    {
    }

    public void itemScrolled(HeaderEvent e)
    {
      Header header = (Header)e.getSource();
      // A header scrolled on its own drives the grid through the table, and _syncHeaders then
      // aligns both headers with the grid.
      if (header == _columnHeader)
        setFirstColumnOnScreen(header.getFirstItemOnScreen());
      else
        setFirstRowOnScreen(header.getFirstItemOnScreen());
    }

    private void _fireGrid(GridEvent e, int id)
    {
      // Grid events carry both a column and a row index.
      _fire(e, id, e.getColumn(), e.getRow());
    }

    private void _fireHeader(HeaderEvent e, int columnId, int rowId)
    {
      int item = e.getHeaderItem();
      // A column header event is sent with row -1, and a row header event with column -1.
      if (e.getSource() == _columnHeader)
        _fire(e, columnId, item, -1);
      else
        _fire(e, rowId, -1, item);
    }

    /**
     * A header item selected by the user selects its grid column or row.
     */
    private void _selectLine(Header header, int item, boolean selected)
    {
      // If the grid reports the change back, _selectItem sees the flag and does not set the header
      // again. The finally clears the flag even if the selection throws.
      if (_syncing)
        return;
      _syncing = true;
      try
      {
        GridSelection selection = _grid.getGridSelection();
        if (header == _columnHeader)
          selection.setColumnSelected(item, selected);
        else
          selection.setRowSelected(item, selected);
      }
      finally
      {
        _syncing = false;
      }
    }

    /**
     * A grid column or row selected in the grid shows as selected in its header.
     */
    private void _selectItem(Header header, int item, boolean selected)
    {
      // Indexes outside the header, such as -1 or a row beyond an empty header's items, are
      // ignored.
      if (_syncing || item < 0 || item >= header.getItemCount())
        return;
      _syncing = true;
      try
      {
        header.getHeaderSelection().setItemSelected(item, selected);
      }
      finally
      {
        _syncing = false;
      }
    }

    /**
     * Shared by both directions; true only while one side is being set from the other.
     */
    private boolean _syncing;
  }

  /**
   * Lays out the column header along the top, the row header along the reading start side and
   * the grid in the rest, inside the border.
   */
  private class _Layout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      return getPreferredSize();
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return getMinimumSize();
    }

    public void layoutContainer(Container parent)
    {
      // Example: inner origin (2,2), size 200x100, row header 30 wide, column header 20 high, left
      // to right: the column header gets (32,2,170,20), the row header (2,22,30,80) and the grid
      // (32,22,170,80).
      Point origin = getInnerOrigin();
      Dimension size = getInnerSize();
      int rowWidth = getRowHeaderWidth();
      int columnHeight = getColumnHeaderHeight();
      boolean rightToLeft = (getActualReadingDirection() == 2);
      int gridX = rightToLeft ? origin.x : origin.x + rowWidth;
      // In reading direction 2, the grid starts at the inner left and the row header at 2+200-30 =
      // 172 in the example above.
      int rowX = rightToLeft ? origin.x + size.width - rowWidth : origin.x;
      // Floored at 0, so a table narrower than its row header gives the grid no negative size.
      int gridWidth = Math.max(0, size.width - rowWidth);
      int gridHeight = Math.max(0, size.height - columnHeight);

      _columnHeader.setBounds(gridX, origin.y, gridWidth, columnHeight);
      _rowHeader.setBounds(rowX, origin.y + columnHeight, rowWidth, gridHeight);
      _grid.setBounds(gridX, origin.y + columnHeight, gridWidth, gridHeight);
    }
  }

  private Grid _grid;
  private Header _columnHeader;
  private Header _rowHeader;
  /**
   * -1 means the header's preferred size is used. The setters store any value, and only values of
   * 0 or more override the preferred size.
   */
  private int _columnHeaderHeight = -1;
  private int _rowHeaderWidth = -1;
  /**
   * Reported to painters through getPaintData.
   */
  private boolean _drawRaised = true;
  /**
   * Each stays null until the first listener of its kind is added.
   */
  private ListenerManager _cellSelectListeners;
  private ListenerManager _colSelectListeners;
  private ListenerManager _rowSelectListeners;
  private ListenerManager _editListeners;
  private ListenerManager _focusListeners;
  private ListenerManager _resizeListeners;
  private ListenerManager _scrollListeners;
}
