/*
 * Shows one edge of a pivot table's labels as a SpreadTable. Its grid holds the header cells, and
 * one header holds one resizable item per level: the row header when horizontal, the column header
 * when vertical. The constructor wires painters, selection, input handlers and a wrapping
 * appearance manager. setDataSource pairs the grid's two-dimensional source with a
 * NullOneDDataSource, and the _HListen or _VListen listener keeps that source sized to match.
 * Package-visible setters hold the drag, drop, resize and highlight state, which the inner _Header
 * reads back when painting items and which paintOverChildren uses to draw drop or XOR resize
 * feedback. Drill and collapse requests go to at most one listener each.
 */
package oracle.ewt.pivot;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.dataSource.NullOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceAdapter;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.grid.AppearanceManager;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.ComplexAppearanceManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.grid.SingleAppearanceManager;
import oracle.ewt.grid.bigCell.BigCellNavigator;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.NullInputHandler;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.PivotHeaderUI;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.util.ImmInsets;

public class PivotHeader extends SpreadTable
{
  /**
   * Grid used for the cell area. It never takes focus itself, passes focus requests on to the
   * owning PivotTable, reports no autoscroll margin, and answers the "pivotTable.drawRaised"
   * paint-data key from the table's current setting so cell painters follow it.
   */
  private static class _Grid extends Grid
  {
    public _Grid(PivotHeader pivotHeader,
                 TwoDDataSource source)
    {
      super(source);
      _pivotHeader = pivotHeader;
    }

    public boolean isFocusTraversable()
    {
      return false;
    }

    public void requestFocus()
    {
      // getPivotTable returns null unless the parent is a PivotTable, so this expects the header
      // to be already placed inside one.
      _pivotHeader.getPivotTable().requestFocus();
    }

    public Insets getAutoscrollInsets()
    {
      return new Insets(0, 0, 0, 0);
    }

    protected Object getPaintData(Object name)
    {
      if("pivotTable.drawRaised".equals(name))
      {
        if(_pivotHeader.getPivotTable().getDrawRaised())
          return Boolean.TRUE;
        else
          return Boolean.FALSE;
      }
      return super.getPaintData(name);
    }

    private PivotHeader _pivotHeader;
  }

  /**
   * Header for the item strip. It keeps resizes from shrinking the canvas below the owner's
   * minimum, fills unused canvas with the appearance background, and takes item paint state and
   * cursor handling from the owning PivotHeader's drag, drop, highlight and mouse fields.
   */
  private static class _Header extends Header
  {
    public _Header(PivotHeader pivotHeader,
                   OneDDataSource source, boolean horizontal)
    {
      super(source, horizontal);
      _pivotHeader = pivotHeader;
    }

    public Insets getAutoscrollInsets()
    {
      return new Insets(0, 0, 0, 0);
    }

    public void setItemSize(int index, int size)
    {
      int canvasSize = isHorizontal() ? getCanvasWidth() : getCanvasHeight();
      int oldSize = getItemSize(index);

      // Clamps the new size so the canvas never drops below _minSize. Example: canvas 300, old
      // size 50, requested 10, minimum 280 gives 300 - 40 = 260, which is under 280, so size
      // becomes 280 + 50 - 300 = 30 and the canvas ends at exactly 280.
      if ( (canvasSize + (size-oldSize)) < _pivotHeader._minSize)
        size = _pivotHeader._minSize + oldSize - canvasSize;
      super.setItemSize(index, size);
    }

    protected void paintExtraCanvas(Graphics g, PaintContext pContext,
                                    int x, int y, int width, int height)
    {
      g.setColor(getAppearance().getBackground());
      g.fillRect(x, y, width, height);
    }

    protected void resetCursor()
    {
      // While the mouse is over an item, CursorChange has set mouseItem and installed the pivot
      // cursor, so the base reset is skipped to keep that cursor.
      if (_pivotHeader.mouseItem == -1)
        super.resetCursor();
    }

    protected int getItemPaintState(int state, int index)
    {
      // Bit 2 is added for the dragged item, or for the drop target while swapping. Otherwise the
      // highlighted level gets 0x82. The drag test is checked first, so a dragged item that is
      // also highlighted gets only 2.
      if (_pivotHeader._dragIndex == index ||
          (_pivotHeader._swapping & _pivotHeader._dropIndex == index))
        state |= 2;
      else if (_pivotHeader._highlightItem == index)
        state |= 0x82;
      return state;
    }

    protected void processResizeEvent(HeaderEvent event)
    {
      // The base handling runs first, then the item index is passed to setHeaderResizeItem, which
      // updates the table's resize-header registration. An event with ID 2006 maps to -1, which
      // clears it.
      super.processResizeEvent(event);

      int type = event.getID();
      int index = event.getHeaderItem();
      if (type == 2006)
        index = -1;
      _pivotHeader.setHeaderResizeItem(index);
    }

    // Freezes the table's repaints while the motion event is handled
    // and the header resize feedback is updated.
    protected void processMouseMotionEvent(MouseEvent e)
    {
      PivotTable table = _pivotHeader.getPivotTable();

      if (table != null)
      {
        table.freezeRepaints();
      }

      // The finally block unfreezes repaints even if the base handler or the feedback update
      // throws, so the table is never left frozen.
      try
      {
        super.processMouseMotionEvent(e);
        _pivotHeader.updateHeaderResizeFeedback();
      }
      finally
      {
        if (table != null)
        {
          table.unfreezeRepaints();
        }
      }
    }

    private PivotHeader _pivotHeader;
  }

  /**
   * Creates a vertical header with no data source, which the two-argument constructor leaves
   * invisible.
   */
  public PivotHeader()
  {
    this(null, false);
  }

  public PivotHeader(TwoDDataSource twoDDataSource,
                     boolean isHorizontal)
  {
    super();

    // The orientation is stored before any other setup because isHorizontal, which setDataSource
    // and the header selection below rely on, reads this field.
    _horizontal = isHorizontal;

    _hListener = new _HListen();
    _vListener = new _VListen();

    // Turns off three of the grid's four quadrant flags, keeping upper-right for a horizontal
    // header and lower-left for a vertical one.
    Grid grid = getGrid();
    grid.setUpperLeft(false);
    grid.setLowerRight(false);

    if (isHorizontal)
    {
      grid.setLowerLeft(false);
    }
    else
    {
      grid.setUpperRight(false);
    }

    grid.setOverlayBorderVisible(false);


    // With no data there is nothing to show, so the component starts hidden. Callers must make it
    // visible again after supplying a source.
    if (twoDDataSource == null)
    {
      this.setVisible(false);
    }
    setDataSource(twoDDataSource);

    // Only this header carries pivot items; horizontal pivot headers use row-header items, one per
    // row of the grid source.
    Header header = isHorizontal ? getRowHeader() : getColumnHeader();

    header.setCanResizeItems(true);
    header.setCanMoveItems(false);
    // CursorChange records the item under the mouse in mouseItem, which _Header.resetCursor and
    // the hand cursor depend on.
    header.setItemInputHandler(new CursorChange());
    header.setScrollByItem(false);

    // These helpers are built with a reference to this header; none of the instances is stored in
    // a field of this class.
    new GridResizer(this);
    new LevelHighlighter(this);
    new PivotDragDropAdapter(this);

    // The flag passed is the opposite of this header's orientation, matching how its items are
    // laid out across the grid.
    Painter painter = getPivotHeaderUI().getDefaultHeaderItemPainter(
      this, !isHorizontal);

    header.setDefaultPainter(painter);

    grid.setDefaultPainter(new PivotHeaderPainter(this));
    setBorderPainter(null);

    grid.setVerticalSeparatorsVisible(false);
    grid.setHorizontalSeparatorsVisible(false);

    setInputHandler(new PivotHeaderInputHandler());
    grid.setGridSelection(new PivotHeaderSelection(this));
    grid.setGridKeyNavigator(BigCellNavigator.getGridKeyNavigator());

    // The grid's default appearance manager is expected to be a SingleAppearanceManager. It is
    // wrapped in a PivotHeaderAppearMgr for the grid, and the default appearance is set on the
    // inner manager.
    SingleAppearanceManager appMgr = (SingleAppearanceManager)
      grid.getAppearanceManager();

    grid.setAppearanceManager(new PivotHeaderAppearMgr(appMgr, this));

    appMgr.setAppearance(getPivotHeaderUI().getDefaultAppearance(this));
  }


  public Object getUIClassID()
  {
    return "PivotHeaderUI";
  }

  public boolean isHorizontal()
  {
    return _horizontal;
  }


  public final PivotTable getPivotTable()
  {
    Container parent = getParent();
    if (parent instanceof PivotTable)
    {
      return (PivotTable) parent;
    }
    return null;
  }

  /**
   * Returns the manager inside the PivotHeaderAppearMgr wrapper, so callers see the manager they
   * set rather than the wrapper.
   */
  public final AppearanceManager getAppearanceManager()
  {
    AppearanceManager mgr = getGrid().getAppearanceManager();
    if (mgr instanceof PivotHeaderAppearMgr)
    {
      mgr = ((PivotHeaderAppearMgr)mgr).getWrapped();
    }

    return mgr;
  }

  public final void setAppearanceManager(AppearanceManager mgr)
  {
    // Any manager not already wrapped is wrapped, so the grid keeps a PivotHeaderAppearMgr and
    // setDropLocation can still set the swap item on it.
    if (!(mgr instanceof PivotHeaderAppearMgr))
    {
      mgr = new PivotHeaderAppearMgr(mgr, this);
    }

    getGrid().setAppearanceManager(mgr);
  }


  public final TwoDDataSource getDataSource()
  {
    return getGrid().getDataSource();
  }

  /**
   * Moves the matching listener from the previous source to the new one and rebuilds the data
   * sources. The active header gets a NullOneDDataSource sized to the row count (horizontal) or
   * column count (vertical), and the other header gets null. A null source clears all three.
   */
  public void setDataSource(TwoDDataSource source)
  {
    TwoDDataSource lastSource = getDataSource();

    if (source == null)
    {
      if (isHorizontal()) lastSource.removeDataSourceListener(_hListener);
      else lastSource.removeDataSourceListener(_vListener);
      setDataSources(null, null, null);
    }
    else if (isHorizontal())
    {
      lastSource.removeDataSourceListener(_hListener);
      setDataSources(source, null, new NullOneDDataSource(
        source.getRowCount()));
      source.addDataSourceListener(_hListener);
    }
    else
    {
      lastSource.removeDataSourceListener(_vListener);
      setDataSources(source, new NullOneDDataSource(
        source.getColumnCount()), null);
      source.addDataSourceListener(_vListener);
    }

    // A new source may need a different default appearance, so it is taken again from the UI and
    // applied to a single or complex inner manager. Other manager types are left unchanged.
    AppearanceManager am = getAppearanceManager();
    if (am instanceof SingleAppearanceManager)
    {
      ((SingleAppearanceManager) am).setAppearance(getPivotHeaderUI().
        getDefaultAppearance(this));
    }
    else if (am instanceof ComplexAppearanceManager)
    {
      ((ComplexAppearanceManager) am).setAppearance(getPivotHeaderUI().
        getDefaultAppearance(this));
    }
  }


  public void setInputHandler(CellInputHandler handler)
  {
    getGrid().setDefaultInputHandler(handler);
  }

  public CellInputHandler getInputHandler()
  {
    return getGrid().getDefaultInputHandler();
  }

  public void setDefaultPainter(Painter painter)
  {
    getGrid().setDefaultPainter(painter);
    repaint();
  }

  public Painter getDefaultPainter()
  {
    return getGrid().getDefaultPainter();
  }


  public boolean isOutline()
  {
    // Returns false when the grid's default painter has been replaced by one that is not a
    // PivotHeaderPainter.
    PivotHeaderPainter painter = _getPivotHeaderPainter();

    if (painter == null)
    {
      return false;
    }

    return painter.isOutline();
  }

  public void setOutline(boolean outline)
  {
    PivotHeaderPainter painter = _getPivotHeaderPainter();

    // Outline mode applies only to vertical headers. A horizontal header, a foreign painter or an
    // unchanged value does nothing and triggers no repaint.
    if ( (painter != null) && !isHorizontal() && (isOutline() != outline))
    {
      painter.setOutline(outline);
      repaint();
    }
  }


  /**
   * Determines whether to draw table headers that are empty because
   * they don't have sub-levels.
   */
  public void setKeepHeaderCellsVisible(boolean visible)
  {
    PivotHeaderPainter painter = _getPivotHeaderPainter();

    if (painter != null)
    {
      painter.setKeepHeaderCellsVisible(visible);
      repaint();
    }
  }

  /**
   * Determines whether to draw table headers that are empty because
   * they don't have sub-levels.
   */
  public boolean getKeepHeaderCellsVisible()
  {
    PivotHeaderPainter painter = _getPivotHeaderPainter();

    if (painter == null)
    {
      return false;
    }

    return painter.getKeepHeaderCellsVisible();
  }


  public final PivotHeaderUI getPivotHeaderUI()
  {
    return (PivotHeaderUI) getUI();
  }


  public boolean isFocusTraversable()
  {
    return false;
  }

  public void setEnabled(boolean enable)
  {
    super.setEnabled(enable);
    setDragEnabled(isEnabled());
  }


  /**
   * The minimum-size check needs the canvas size that the base layout has just computed, so it
   * runs after super.layoutCanvas.
   */
  public Dimension layoutCanvas()
  {
    Dimension dim = super.layoutCanvas();

    _validateMinimumSize();
    return dim;
  }


  public Dimension getPreferredSize()
  {
    Dimension size = super.getPreferredSize();
    Header header = getHeader();

    // With no items the header would take no space across its strip, so one default item size is
    // added to keep room for it.
    if (header.getItemCount() == 0)
    {
      if (isHorizontal())
      {
        size.height += header.getDefaultItemSize();
      }
      else
      {
        size.width += header.getDefaultItemSize();
      }
    }

    return size;
  }


  public Dimension getMinimumSize()
  {
    Dimension size = super.getMinimumSize();
    Header header = getHeader();

    // Applies the same one-item allowance as getPreferredSize, so an empty header's minimum also
    // keeps room for one item.
    if (header.getItemCount() == 0)
    {
      if (isHorizontal())
      {
        size.height += header.getDefaultItemSize();
      }
      else
      {
        size.width += header.getDefaultItemSize();
      }
    }

    return size;
  }


  public void setDrawRaised(boolean raised)
  {
    super.setDrawRaised(raised);

    // Also applies the raised look to the header that holds the pivot items, so cells and items
    // match.
    if (isHorizontal())
    {
      getRowHeader().setDrawRaised(raised);
    }
    else
    {
      getColumnHeader().setDrawRaised(raised);
    }
  }


  /**
   * Drill state 1 gives the drill image and state 2 the drilled image; state 0, any other value,
   * or a non-pivot cell gives null. Each image is fetched once from the UI and cached until setUI
   * clears it.
   */
  protected Image getDrillImage(int row, int col)
  {
    Image image = null;

    AbstractPivotHeaderCell cell = getPivotHeaderCell(row, col);

    if (cell != null)
    {
      switch (cell.getDrillState())
      {
        case 0:
          image = null;
          break;
        case 1:
          if (_drillImage == null)
          {
            _drillImage = getPivotHeaderUI().getDrillImage(this);
          }
          image = _drillImage;
          break;
        case 2:
          if (_drilledImage == null)
          {
            _drilledImage = getPivotHeaderUI().getDrilledImage(this);
          }
          image = _drilledImage;
          break;
      }
    }
    return image;
  }

  /**
   * Checks the x and y coordinate against the drill (expand/collapse)
   * image dimensions.
   * @return true if the coordinates are within the image area.
   */
  protected boolean isDrill(int row, int col, int x, int y)
  {
    boolean bounds = false;
    Image image = getDrillImage(row, col);

    if (image != null)
    {
      int imgWidth = image.getWidth(this);
      int imgHeight = image.getHeight(this);

      // The test is inclusive on both edges and starts at 0, so x and y are taken relative to the
      // image's origin. An image whose size is not yet known reports -1 and never matches.
      bounds = ( (x >= 0) && (x <= imgWidth));
      bounds &= ( (y >= 0) && (y <= imgHeight));
    }

    return bounds;
  }

  protected boolean isDrillable(int row, int col)
  {
    // True only for a pivot cell in drill state 1, the state that getDrillImage shows with the
    // drill image.
    AbstractPivotHeaderCell cell = getPivotHeaderCell(row, col);

    if (cell != null)
    {
      if (cell.getDrillState() != 1)
      {
        return false;
      }
      return true;
    }
    return false;
  }

  protected boolean isCollapsable(int row, int col)
  {
    // True only for a pivot cell in drill state 2, the state shown with the drilled image.
    AbstractPivotHeaderCell cell = getPivotHeaderCell(row, col);

    if (cell != null)
    {
      if (cell.getDrillState() != 2)
      {
        return false;
      }
      return true;
    }
    return false;
  }


  protected Cursor getPivotCursor(int item)
  {
    // The item index is ignored; every item gets the hand cursor.
    return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
  }

  protected Cursor getDrillCursor(int row, int col)
  {
    return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
  }


  /**
   * The factories are final, so the grid and headers are always the inner types that read this
   * header's state.
   */
  protected final Grid createGrid(TwoDDataSource data)
  {
    return new _Grid(this, data);
  }

  protected final Header createColumnHeader(OneDDataSource colData)
  {
    return new _Header(this, colData, true /*isHorizontal*/);
  }

  protected final Header createRowHeader(OneDDataSource rowData)
  {
    return new _Header(this, rowData, false /*isHorizontal*/);
  }

  protected void paintOverChildren(Graphics g)
  {
    // Drop feedback draws only for an insert, not a swap, and takes priority over resize feedback.
    // A swap is shown through item paint state and the appearance manager's swap item instead.
    if (!_swapping && _dropIndex != -1)
    {
      _paintDropFeedback(g);
    }
    else if (_resizeItem != -1)
    {
      _paintResizeFeedback(g);
    }
  }


  protected void setUI(ComponentUI ui)
  {
    // The cached drill images came from the previous UI, so they are dropped and fetched again
    // from the new one on next use.
    super.setUI(ui);
    _drillImage = null;
    _drilledImage = null;
  }


  void setDrillImagesDisplayed(boolean display)
  {
    _displayDrillImages = display;
  }

  boolean getDrillImagesDisplayed()
  {
    return _displayDrillImages;
  }

  AbstractPivotHeaderCell getPivotHeaderCell(int row, int col)
  {
    // Reads the grid's current source on each call. Any value that is not an
    // AbstractPivotHeaderCell, including null, yields null.
    Object data = getGrid().getDataSource().getData(row, col);

    if (data instanceof AbstractPivotHeaderCell)
    {
      return (AbstractPivotHeaderCell) data;
    }

    return null;
  }


  void setDragEnabled(boolean enable)
  {
    _dragEnabled = enable;
  }

  boolean isDragEnabled()
  {
    return _dragEnabled;
  }

  void fireHeaderCellDrillRequest(int row, int col)
  {
    // Only one drill listener is held, set by setDrillListener. Without one, the request is
    // dropped silently.
    if (_drillListener == null)
    {
      return;
    }

    DrillEvent drillEvent = new DrillEvent(
      this, 2001,
      isHorizontal(), row, col);

    _drillListener.headerCellDrillRequest(drillEvent);
  }

  void fireCollapse(int row, int col)
  {
    // Only one collapse listener is held, and the event carries the same orientation, row and
    // column as a drill request.
    if (_collapseListener == null)
    {
      return;
    }

    CollapseEvent collapseEvent = new CollapseEvent(
      this, 2001,
      isHorizontal(), row, col);

    _collapseListener.collapse(collapseEvent);
  }

  /**
   * Draws the dragged item offscreen at its current size: a horizontal header uses the row-header
   * width and the row's height, a vertical one the column's width and the column-header height.
   * The item border is painted first, then the header's default painter inside the border insets.
   */
  Image getDragImage(int item)
  {
    int width, height;
    Header header;

    if (isHorizontal())
    {
      width = getRowHeaderWidth();
      height = getRowHeight(item);
      header = getRowHeader();
    }
    else
    {
      width = getColumnWidth(item);
      height = getColumnHeaderHeight();
      header = getColumnHeader();
    }

    // createImage returns null while the component is not displayable, so callers can receive
    // null.
    Image image = createImage(width, height);
    if (image != null)
    {
      Graphics g = image.getGraphics();
      PaintContext pc = header.getPaintContext();
      BorderPainter bdrPainter = header.getHeaderItemBorderPainter();
      ImmInsets bdr = bdrPainter.getInsets(pc);

      bdrPainter.paint(pc, g, 0, 0, width, height);

      int _width = width - (bdr.left + bdr.right);
      int _height = height - (bdr.top + bdr.bottom);
      Painter painter = header.getDefaultPainter();

      painter.paint(pc, g, bdr.left, bdr.top, _width, _height);
      g.dispose();
    }
    return image;
  }


  synchronized void setDrillListener(DrillListener dListener)
  {
    _drillListener = dListener;
  }

  synchronized void setCollapseListener(CollapseListener cListener)
  {
    _collapseListener = cListener;
  }

  void setDropLocation(int index, boolean swap)
  {
    // Nothing changes and nothing repaints unless the index or the swap mode differs from the
    // current state.
    if ((_dropIndex != index) || (_swapping != swap))
    {
      PivotHeaderAppearMgr mgr = _getPivotHeaderAppearMgr();
      if (mgr != null)
      {
        // The swap item is set only while swapping onto a real index other than the dragged one;
        // every other case clears it to -1.
        mgr.setSwapItem((!swap) ? -1 : ((index == -1) ? -1 : ((index ==
          _dragIndex) ? -1 : index)));
      }
      _swapping = swap;

      // No index, no drag, or a swap onto a different item stores the index as given.
      if (index == -1 || _dragIndex == -1 ||
          (_swapping && _dragIndex != index))
      {
        _dropIndex = index;
        paintImmediate();
        return;
      }

      // For an insert, dropping at the dragged index or just after it would not move the item, so
      // the indicator is cleared. Example: dragging item 2, index 2 or 3 gives -1, while index 5
      // stays 5.
      if ((_dragIndex == -1) || (_dragIndex ==
                                 index) || (_dragIndex ==
                                            index - 1))
      {
        index = -1;
      }
      _dropIndex = index;
      paintImmediate();
    }
  }

  void setDragItem(int index)
  {
    // Clears the selection of the previously dragged row or column, then selects the new one, so
    // at most one item is shown selected by this method. Rows are used when horizontal, columns
    // when vertical.
    GridSelection gs = getGrid().getGridSelection();
    if (_dragIndex != -1)
    {
      if (isHorizontal())
      {
        gs.setRowSelected(_dragIndex, false);
      }
      else
      {
        gs.setColumnSelected(_dragIndex, false);
      }
    }

    _dragIndex = index;
    if (_dragIndex != -1)
    {
      if (isHorizontal())
      {
        gs.setRowSelected(_dragIndex, true);
      }
      else
      {
        gs.setColumnSelected(_dragIndex, true);
      }
    }
    repaint();
  }

  Header getHeader()
  {
    if (isHorizontal())
    {
      return getRowHeader();
    }
    return getColumnHeader();
  }

  final boolean isDrilling()
  {
    return _drilling;
  }

  final void setDrilling(boolean drilling)
  {
    _drilling = drilling;
  }

  final int getResizeItem()
  {
    return _resizeItem;
  }

  final void setResizeItem(int item)
  {
    // Starts the feedback at the item's current size: the column width when horizontal, the row
    // height when vertical. The line therefore first appears on the existing edge.
    _resizeItem = item;
    if (_resizeItem != -1)
    {
      _newSize = (isHorizontal()) ? getColumnWidth(_resizeItem) :
        getRowHeight(_resizeItem);
    }
    paintImmediate();
  }

  final void updateResizeFeedback(int size)
  {
    _newSize = size;
    paintImmediate();
  }

  final void setMinimumSize(int size)
  {
    // _minSize also drives the clamp in _Header.setItemSize. Setting the flag makes the next
    // layoutCanvas check again if the canvas is not yet sized.
    _minSize = size;
    _needToValidateMinSize = true;
    _validateMinimumSize();
  }

  final int getHeaderResizeItem()
  {
    return _headerResizeItem;
  }

  final void setHeaderResizeItem(int item)
  {
    // Only a change is passed to the table, which receives this header while an item is being
    // resized and null once it stops.
    if (_headerResizeItem != item)
    {
      _headerResizeItem = item;
      getPivotTable().setResizeHeader(item != -1 ? this : null);
    }
  }

  final void updateHeaderResizeFeedback()
  {
    // Repaints the whole table immediately only while a header item is being resized.
    if (_headerResizeItem != -1)
    {
      getPivotTable().paintImmediate();
    }
  }

  final void setHighlightItem(int item)
  {
    // Repaints the header only on a change; _Header.getItemPaintState reads this value.
    if (_highlightItem != item)
    {
      _highlightItem = item;
      getHeader().paintImmediate();
    }
  }

  private void _validateMinimumSize()
  {
    // Runs once after each setMinimumSize and retries on later layouts until the canvas has a
    // size.
    if (!_needToValidateMinSize) return;

    int nItems = getHeader().getItemCount();
    if (nItems == 0) return;

    Dimension size = getInnerSize();
    if (isHorizontal())
    {
      int canvasH = getCanvasHeight();
      // A zero canvas height means layout has not happened yet, so the flag stays set and the
      // check is retried.
      if (canvasH == 0)
      {
        _needToValidateMinSize = true;
        return;
      }
      _needToValidateMinSize = false;
      // The last row takes up the whole gap. Example: an inner height of 200 with a canvas of 170
      // and a last row of 30 makes the row 60.
      if (size.height > canvasH)
      {
        setRowHeight(nItems - 1, getRowHeight(nItems - 1) +
                     size.height - canvasH);
      }
    }
    else
    {
      int canvasW = getCanvasWidth();
      if (canvasW == 0)
      {
        _needToValidateMinSize = true;
        return;
      }
      _needToValidateMinSize = false;
      // Same rule across columns: the last column grows by the amount the inner width exceeds the
      // canvas width.
      if (size.width > canvasW)
      {
        setColumnWidth(nItems - 1, getColumnWidth(nItems - 1) +
                       size.width - canvasW);
      }
    }
  }


  /**
   * Draws a solid black bar 4 pixels thick at the drop position. It is vertical for a vertical
   * header and horizontal for a horizontal one, and the previous colour is restored afterwards.
   */
  private void _paintDropFeedback(Graphics g)
  {
    Header header = getHeader();
    Rectangle bounds = getInnerBounds();
    Dimension canvasSize = getCanvasSize();
    boolean ltr = (getActualReadingDirection() == 1);

    Color oldColor = g.getColor();
    g.setColor(Color.black);

    int nItems = header.getItemCount();
    int pos = 0;
    // An index past the end, or any index when there are no items, leaves pos at 0.
    if (_dropIndex < nItems)
    {
      // Drop indicator is placed before or over a header item:
      pos = header.getItemPosition(_dropIndex);
    }
    else if (_dropIndex == nItems && nItems != 0)
    {
      // Drop indicator is placed at the end of a header:
      pos = header.getItemPosition(_dropIndex - 1) +
        header.getItemSize(_dropIndex - 1);
    }

    if (!isHorizontal())
    {
      // The header's own height is added so the bar can run down through both the header and the
      // canvas.
      canvasSize.height += header.getSize().height;

      int xvalue = 0;

      if (ltr)
      {
        // The bar is centred on the edge. Example: pos 100 gives x = 98, covering 98 to 101.
        xvalue = pos - 2;
      }
      else
      {
        // In right-to-left order the bar sits on an item's far edge: the right edge of the item at
        // the drop index, or the start of the last item for a drop at the end.
        if (nItems != 0)
        {
          if (_dropIndex == nItems)
          {
            xvalue = header.getItemPosition(_dropIndex - 1) - 2;
          }
          else
          {
            xvalue = header.getItemPosition(_dropIndex) + header.getItemSize(
              _dropIndex) - 2;
          }
        }
      }
      int minx = bounds.x;
      int maxx = bounds.width;

      // The bar is kept inside the range from bounds.x to bounds.width minus its thickness.
      if (xvalue < minx)
        xvalue = minx;
      if (xvalue + _PIVOT_FEEDBACK_SIZE > maxx)
        xvalue = maxx - _PIVOT_FEEDBACK_SIZE;

      /*
       * Set the height of focus item equal to either the preferred
       * size or the height of the component.
       */
      if ((canvasSize.height < bounds.height) && (nItems != 0))
      {
        // The bar is shortened to the content height when the content is shorter than the
        // component, but only if there are items.
        bounds.height = canvasSize.height;
      }
      g.fillRect(xvalue, bounds.y, _PIVOT_FEEDBACK_SIZE, bounds.height);
    }
    else
    {
      // Horizontal pivot header focus item
      canvasSize.width += header.getSize().width;

      int yvalue = pos - 2;
      int miny = bounds.y;
      int maxy = bounds.height;

      if (yvalue < miny)
        yvalue = miny;
      if (yvalue + _PIVOT_FEEDBACK_SIZE > maxy)
        yvalue = maxy - _PIVOT_FEEDBACK_SIZE;

      if (ltr)
      {
        /*
         * Set the width of focus item equal to either the preferred
         * size or the width of the component.
         */
        if ((canvasSize.width < bounds.width) && (nItems != 0))
        {
          // In left-to-right order the bar stops at the content width when that is narrower; in
          // right-to-left order it spans the full width.
          bounds.width = canvasSize.width;
        }
        g.fillRect(bounds.x, yvalue, bounds.width, _PIVOT_FEEDBACK_SIZE);
      }
      else
      {
        g.fillRect(bounds.x, yvalue, bounds.width, _PIVOT_FEEDBACK_SIZE);
      }
    }
    if (oldColor != null)
    {
      g.setColor(oldColor);
    }
  }

  /**
   * Draws a 3-pixel XOR line at the edge being dragged, inset 1 pixel at each end across the grid.
   * XOR uses the control text colour against the control colour, and paint mode and the old colour
   * are restored afterwards.
   */
  private void _paintResizeFeedback(Graphics g)
  {
    int x, y, width, height;
    Color oldColor;
    int delta;

    oldColor = g.getColor();
    boolean ltr = (getActualReadingDirection() == 1);

    Grid grid = getGrid();

    if (isHorizontal()) // Resizing horizontal pivot header above a pivot table
    {
      delta = 0;

      if (ltr)
      {
        // Example: a column at 50 with origin 0 and new size 60 puts the line at 50 + 0 + 60 - 1 =
        // 109.
        x = grid.getLocation().x + grid.getColumnPosition(_resizeItem) +
          grid.getCanvasOriginX() + _newSize - 1;
      }
      else
      {
        // In right-to-left order the line moves left as the column grows. For example, a column at
        // 50 with origin 0, width 40 and new size 60 gives x = 50 - 20 - 1 = 29. In left-to-right
        // order the line is at 50 + 60 - 1 = 109.
        x = grid.getLocation().x + grid.getColumnPosition(_resizeItem) +
          grid.getCanvasOriginX() -
          (_newSize - grid.getColumnWidth(_resizeItem)) - 1;
      }
      y = grid.getLocation().y + 1;
      width = _RESIZE_FEEDBACK_SIZE - delta;
      height = grid.getSize().height - 2;
      UIDefaults defs = this.getUIDefaults();
      g.setColor(defs.getColor(LookAndFeel.CONTROL_TEXT));
      // XOR mode makes a second fill at the same place restore the pixels underneath, so the line
      // stands out on both light and dark cells.
      g.setXORMode(defs.getColor(LookAndFeel.CONTROL));
      g.fillRect(x, y, width, height);
      g.setPaintMode();
    }
    else // Resizing vertical pivot header left of a pivot table
    {
      delta = 0;

      // Vertical headers resize rows, so the line is horizontal at the row's top plus its new
      // height, less 1.
      y = grid.getLocation().y + grid.getRowPosition(_resizeItem) +
        grid.getCanvasOriginY() + _newSize - 1;
      x = grid.getLocation().x + 1;
      width = grid.getSize().width - 2;
      height = _RESIZE_FEEDBACK_SIZE - delta;

      UIDefaults defs = this.getUIDefaults();
      g.setColor(defs.getColor(LookAndFeel.CONTROL_TEXT));
      g.setXORMode(defs.getColor(LookAndFeel.CONTROL));

      g.fillRect(x, y, width, height);

      g.setPaintMode();
    }
    g.setColor(oldColor);
  }

  private PivotHeaderPainter _getPivotHeaderPainter()
  {
    // Returns null once the grid's default painter has been replaced by a different kind, which
    // turns the outline and keep-cells methods into no-ops.
    Painter painter = getGrid().getDefaultPainter();

    if (painter instanceof PivotHeaderPainter)
    {
      return (PivotHeaderPainter) painter;
    }

    return null;
  }

  private PivotHeaderAppearMgr _getPivotHeaderAppearMgr()
  {
    // Returns null only if the grid holds a manager set by some route other than
    // setAppearanceManager.
    AppearanceManager mgr = getGrid().getAppearanceManager();
    if (mgr instanceof PivotHeaderAppearMgr)
    {
      return (PivotHeaderAppearMgr) mgr;
    }

    return null;
  }

  private boolean _dragEnabled = true;

  // Listeners
  private DrillListener _drillListener;
  private CollapseListener _collapseListener;

  // internal state
  private boolean _horizontal;

  /**
   * Images cached by getDrillImage and reset by setUI.
   */
  private Image _drillImage;
  private Image _drilledImage;

  private boolean _drilling;

  /**
   * Set by setMinimumSize and cleared only once a non-zero canvas has been checked.
   */
  private boolean _needToValidateMinSize;
  private int _minSize;

  /**
   * Only the listener matching the orientation is ever registered with a source.
   */
  private TwoDDataSourceAdapter _hListener;
  private TwoDDataSourceAdapter _vListener;


  private boolean _displayDrillImages = true;

  // Cell resizing state
  int mouseItem = -1; // index of row/column under mouse
  private int _resizeItem = -1; // index of row/column being resized
  private int _headerResizeItem = -1; // index of row/column being drag-resized
  private int _newSize = -1; // row/column's new size

  // Level highlighting state
  int _highlightItem = -1; // index of level currently highlighted

  // Drag-swap state
  int _dropIndex = -1; // Index at which to receive the drop
  int _dragIndex = -1; // Index of dragged item
  boolean _swapping; // true if drag indicates swap


  // Constants
  private static final int _PIVOT_FEEDBACK_SIZE = 4;
  private static final int _RESIZE_FEEDBACK_SIZE = 3;


  /**
   * Tracks the item under the mouse so _Header.resetCursor knows when to leave the hand cursor in
   * place; leaving the item restores the default cursor.
   */
  private class CursorChange extends NullInputHandler
  {
    public void mouseEntered(MouseEvent e, Header header, int item)
    {
      mouseItem = item;
      header.setCursor(getPivotCursor(item));
    }

    public void mouseMoved(MouseEvent e, Header header, int item)
    {
      mouseItem = item;
      header.setCursor(getPivotCursor(item));
    }

    public void mouseExited(MouseEvent e, Header header, int item)
    {
      mouseItem = -1;
      header.setCursor(Cursor.getDefaultCursor());
    }
  }


  /**
   * Keeps the row header's NullOneDDataSource in step with rows added to or removed from the grid
   * source, so the item count stays equal to the row count.
   */
  private class _HListen extends TwoDDataSourceAdapter
  {
    public void rowsAdded(TwoDDataSourceEvent evt)
    {
      OneDDataSource source = getRowHeader().getDataSource();
      if (source instanceof NullOneDDataSource)
      {
        ( (NullOneDDataSource) source).addItems(evt.getRowStartIndex(),
                                                evt.getRowCount());
      }

      PivotTable table = getPivotTable();
      if (table != null)
      {
        // Only an attached PivotTable is invalidated, so its canvas and parent lay out again for
        // the new row count.
        table.invalidateCanvas();
        table.invalidateParent();
      }
    }

    public void rowsRemoved(TwoDDataSourceEvent evt)
    {
      OneDDataSource source = getRowHeader().getDataSource();
      if (source instanceof NullOneDDataSource)
      {
        ( (NullOneDDataSource) source).removeItems(evt.getRowStartIndex(),
                                                   evt.getRowCount());
      }

      PivotTable table = getPivotTable();
      if (table != null)
      {
        table.invalidateCanvas();
        table.invalidateParent();
      }
    }
  }

  /**
   * Column counterpart of _HListen: it keeps the column header's item count equal to the grid
   * source's column count and invalidates an attached PivotTable.
   */
  private class _VListen extends TwoDDataSourceAdapter
  {
    public void columnsAdded(TwoDDataSourceEvent evt)
    {
      OneDDataSource source = getColumnHeader().getDataSource();
      if (source instanceof NullOneDDataSource)
      {
        ( (NullOneDDataSource) source).addItems(evt.getColumnStartIndex(),
                                                evt.getColumnCount());
      }

      PivotTable table = getPivotTable();
      if (table != null)
      {
        table.invalidateCanvas();
        table.invalidateParent();
      }
    }

    public void columnsRemoved(TwoDDataSourceEvent evt)
    {
      OneDDataSource source = getColumnHeader().getDataSource();
      if (source instanceof NullOneDDataSource)
      {
        ( (NullOneDDataSource) source).removeItems(evt.getColumnStartIndex(),
                                                   evt.getColumnCount());
      }

      PivotTable table = getPivotTable();
      if (table != null)
      {
        table.invalidateCanvas();
        table.invalidateParent();
      }
    }
  }

}
