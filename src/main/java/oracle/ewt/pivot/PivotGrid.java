package oracle.ewt.pivot;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import oracle.ewt.dataSource.NullOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceAdapter;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.event.Cancelable;
import oracle.ewt.grid.AppearanceManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.MultipleSelection;
import oracle.ewt.header.Header;
import oracle.ewt.header.MultipleItemSelection;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.plaf.PivotGridUI;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableEvent;

/**
 * The component in the center of a pivot table consisting of a
 * <CODE>Grid</CODE> surrounded by an optional row and column header.
 * The <CODE>PivotGrid</CODE> component doesn't do anything in particular
 * by itself, but it is used by the <CODE>PivotTable</CODE> in managing
 * the pivot header display.
 *
 * @see PivotTable
 * @see PivotHeader
 * @see PivotGrid
 */
public class PivotGrid
  extends SpreadTable
{
  /**
   * Creates a <CODE>PivotGrid</CODE> for the given data source.
   *
   * @param dataSource The data source for this table
   */
  public PivotGrid(
    TwoDDataSource     dataSource)
  {
    // The order matters. The grid is taken out, the layout replaced, and the grid re-added under
    // the "grid" name, so the new layout manager registers it with that constraint.
    Grid grid = getGrid();
    remove(grid);
    setLayout(new PivotGridLayout());
    add("grid", grid);
    // dataSource must be non-null, because its row and column counts size the header sources.
    setDataSource(dataSource);

    // restore the correct separator display convention
    grid.setUpperLeft(false);
    grid.setUpperRight(false);
    grid.setLowerLeft(false);
    grid.setLowerRight(true);

    grid.setGridSelection(new MultipleSelection());
    grid.setVerticalSeparatorsVisible(true);
    grid.setHorizontalSeparatorsVisible(true);
    grid.setDrawFocusCellHighlite(true);

    Header headers;
    headers = getColumnHeader();
    headers.setHeaderSelection(new MultipleItemSelection());
    headers.setCanMoveItems(false);

    headers = getRowHeader();
    headers.setHeaderSelection(new MultipleItemSelection());
    headers.setCanMoveItems(false);

    // -1 means no row or column resize is in progress.
    _dragItem = -1;

    // By default pivot grids don't have a border
    setBorderPainter(null);
  }

  /**
   * UI Class ID Accessor that returns the UIManager name-class mapping
   * to be used when creating the Component's default UI Delegate.
   */
  public Object getUIClassID()
  {
    return "PivotGridUI";
  }

  /**
   * Data source Accessor, get the data source from the grid.
   */
  public final TwoDDataSource getDataSource()
  {
    return getGrid().getDataSource();
  }

  /**
   * Data source Mutator, sets the data source in the grid and installs null models in the headers
   * to support non-contiguous selection.
   */
  public void setDataSource(
    TwoDDataSource     dataSource)
  {
    // The headers get null sources whose item counts match the data source's columns and rows.
    // Each call also registers a listener on the given source to keep those counts in step.
    if (_listenedSource != null)
    {
      _listenedSource.removeDataSourceListener(_dsListen);
    }
    setDataSources(dataSource, 
                   new NullOneDDataSource(dataSource.getColumnCount()), 
                   new NullOneDDataSource(dataSource.getRowCount()));
    if (_dsListen == null)
    {
      _dsListen = new _DSListen();
    }
    dataSource.addDataSourceListener(_dsListen);
    _listenedSource = dataSource;
  }

  /**
   * Appearance Manager Accessor, gets the list of objects in the
   * grid which managers the grid's visual appearance.
   */
  public final AppearanceManager getAppearanceManager()
  {
    return getGrid().getAppearanceManager();
  }

  /**
   * Appearance Manager Accessor, sets the list of objects in the
   * grid which managers the grid's visual appearance.
   */
  public final void setAppearanceManager(AppearanceManager manager)
  {
    getGrid().setAppearanceManager(manager);
  }

  /**
   * Gets the surrounding <CODE>PivotTable</CODE> if the <CODE>PivotGrid</CODE>
   * is being displayed within one.
   *
   * @return The <CODE>PivotTable</CODE> for this component, or <CODE>null</CODE>
   *         if there is none.
   */
  public final PivotTable getPivotTable()
  {
    Container parent = getParent();
    if (parent instanceof PivotTable)
    {
      return (PivotTable)parent;
    }
    return null;
  }

  /**
   * Overrides <CODE>getPreferredSize</CODE> so that the <CODE>PivotGrid</CODE>
   * is sized for the grid plus the row and column headers.
   *
   * See <CODE>EwtComponent.getPreferredSize</CODE> for details.
   */
  public Dimension getPreferredSize()
  {
    // Adds the column header height and row header width to the grid's own size, then converts the
    // result to outer size including the border.
    Dimension preferredSize = getGrid().getPreferredSize();
    preferredSize.height += getColumnHeaderHeight();
    preferredSize.width += getRowHeaderWidth();
    return convertInnerToOuterSize(preferredSize.width, preferredSize.height);
  }


  /**
   * Overrides <CODE>getMinimumSize</CODE>.
   * See <CODE>EwtComponent.getMinimumSize</CODE> for details.
   */
  public Dimension getMinimumSize()
  {
    Dimension minimumSize = getGrid().getMinimumSize();
    minimumSize.height += getColumnHeaderHeight();
    minimumSize.width += getRowHeaderWidth();
    return convertInnerToOuterSize(minimumSize.width, minimumSize.height);
  }

  /**
   * Indicates whether or not the pivot grid has a beveled border.
   */
  public void setDrawRaised(boolean drawRaised)
  {
    super.setDrawRaised(drawRaised);

    getRowHeader().setDrawRaised(drawRaised);
    getColumnHeader().setDrawRaised(drawRaised);

    // the grid shows an overlay border when raised
    getGrid().setOverlayBorderVisible(drawRaised);
  }

  /**
   * Process resize events as they are fired to set the resize feedback in the PivotHeaders
   */
  protected void processResizeEvent(TableEvent event)
  {
    // Feedback is left unchanged for a cancelled event.
    super.processResizeEvent(event);
    if (event instanceof Cancelable)
    {
      Cancelable cancelable_event = (Cancelable)event;

      // If the event has been canceled then don't go any further
      if (cancelable_event.isCancelled())
      {
        return;
      }
    }
    // _horizontal is set only when a resize begins. The matching end event therefore clears the
    // item on the header that began it.
    switch (event.getID())
    {
      case 2013: // column resize begins
        _dragItem = event.getColumn();
        _horizontal = true;
        break;

      case 2014: // column resize ends
        _dragItem = -1;
        break;

      case 2015: // row resize begins
        _dragItem = event.getRow();
        _horizontal = false;
        break;

      case 2016: // row resize ends
        _dragItem = -1;
        break;
    }
    // Without a PivotTable parent there is no pivot header to update. Column resizes
    // drive the column pivot header, and row resizes drive the row pivot header.
    PivotTable pivotTable = getPivotTable();
    if (pivotTable == null)
    {
      return;
    }
    if (_horizontal)
    {
      pivotTable.getColumnPivotHeader().setResizeItem(_dragItem);
    }
    else
    {
      pivotTable.getRowPivotHeader().setResizeItem(_dragItem);
    }
  }

  /**
   * Determines if the corner button is enabled for select-all.  By default, the button is enabled if all of the
   * headers are visible and the grid is non-empty.
   */
  protected boolean isSelectAllEnabled()
  {
    Grid grid = getGrid();
    // Select-all needs both headers visible and at least one row and one column.
    return (isColumnHeaderVisible() && isRowHeaderVisible() &&
            grid.getColumnCount() != 0 && grid.getRowCount() != 0);
  }

  /**
   * Accessor for the <CODE>PivotGridUI</CODE> object for this component.
   */
  protected final PivotGridUI getPivotGridUI()
  {
     // The installed UI must be a PivotGridUI or this cast fails.
     return (PivotGridUI)getUI();
  }

  /**
   * Creates the column header for this component.
   */
  protected final Header createColumnHeader(OneDDataSource dataSource)
  {
    return new _Header(this, dataSource, true);
  }

  /**
   * Creates the row header for this component.
   */
  protected final Header createRowHeader(OneDDataSource dataSource)
  {
    return new _Header(this, dataSource, false);
  }

  /**
   * Creates the grid for the center area for this component.
   */
  protected final Grid createGrid(TwoDDataSource dataSource)
  {
    return new _Grid(this, dataSource);
  }

  void setCurrentlyResizing(boolean resizing)
  {
    _resizing = resizing;
  }

  boolean currentlyResizing()
  {
    return _resizing;
  }

  /**
   * Scrolls the column pivot header horizontally to match the grid while keeping its own vertical
   * origin.
   */
  void checkColumnHeader(int canvasOriginX)
  {
    PivotTable pivotTable = getPivotTable();
    SpreadTable columnHeader = pivotTable.getColumnPivotHeader();
    int y = columnHeader.getGrid().getCanvasOriginY();
    columnHeader.getGrid().setCanvasOrigin(canvasOriginX, y);
  }

  /**
   * Scrolls the row pivot header vertically to match the grid while keeping its own horizontal
   * origin.
   */
  void checkRowHeader(int canvasOriginY)
  {
    PivotTable pivotTable = getPivotTable();
    SpreadTable rowHeader = pivotTable.getRowPivotHeader();
    int x = rowHeader.getGrid().getCanvasOriginX();
    rowHeader.getGrid().setCanvasOrigin(x, canvasOriginY);
  }

  /**
   * Copies the resizing header item's current size to the grid and, inside a pivot table, to the
   * pivot header's resize feedback. In right-to-left reading the grid column width is not set
   * here, but the feedback still is.
   */
  void updateFeedback()
  {
    if (_dragItem != -1)
    {
      PivotTable pivotTable = getPivotTable();
      if (_horizontal)
      {
        boolean left_to_right =
          (   getActualReadingDirection() == 1);
          
        int size = getColumnHeader().getItemSize(_dragItem);

        if (left_to_right)
        {
          setColumnWidth(_dragItem, size);
        }

        if (pivotTable != null)
        {
          pivotTable.getColumnPivotHeader().updateResizeFeedback(size);
        }
      }
      else
      {
        int size = getRowHeader().getItemSize(_dragItem);
        setRowHeight(_dragItem, size);
        if (pivotTable != null)
        {
          pivotTable.getRowPivotHeader().updateResizeFeedback(size);
        }
      }
    }
  }

  private boolean _horizontal;
  private int _dragItem;
  private boolean _resizing;
  private TwoDDataSource _listenedSource;
  private _DSListen _dsListen;

  /**
   * A specialized grid that doesn't world-scroll when resizing is dragged completely off the side of the table
   * since that is handled by the PivotTable anyway.
   */
  private static class _Grid
    extends Grid
  {
    public _Grid(PivotGrid pivotGrid, TwoDDataSource dataSource)
    {
      super(dataSource);
      this.pivotGrid = pivotGrid;
      this.pivotGrid = pivotGrid;
    }

    /**
     * Zero insets give the grid no autoscroll margin during drags.
     */
    public Insets getAutoscrollInsets()
    {
      return new Insets(0, 0, 0, 0);
    }

    /**
     * Origin changes are ignored while a resize drag is under way, so the grid does not scroll
     * under it.
     */
    public void setCanvasOrigin(int xOrigin, int yOrigin)
    {
      if (!pivotGrid.currentlyResizing())
      {
        super.setCanvasOrigin(xOrigin, yOrigin);
      }
    }

    protected Dimension layoutCanvas()
    {
      int oldX = getCanvasOriginX();
      int oldY = getCanvasOriginY();
      // The origin is sampled around the layout, and the headers are updated only on the axis that
      // actually moved.
      Dimension size = super.layoutCanvas();
      int newX = getCanvasOriginX();
      int newY = getCanvasOriginY();

      // Changes to the optional headers based on grid changes
      if (oldX != newX)
      {
        pivotGrid.checkColumnHeader(newX);
      }


      if (oldY != newY)
      {
        pivotGrid.checkRowHeader(newY);
      }

      return size;
    }

    private PivotGrid pivotGrid;
  }

  /**
   * A specialized header that doesn't want to scroll while drag resizing
   */
  private static class _Header
    extends Header
  {
    public _Header(PivotGrid pivotGrid, OneDDataSource dataSource, boolean horizontal)
    {
      super(dataSource, horizontal);
      this.pivotGrid = pivotGrid;
      this.pivotGrid = pivotGrid;
    }

    public void setCanvasOrigin(int xOrigin, int yOrigin)
    {
      if (!pivotGrid.currentlyResizing())
      {
        super.setCanvasOrigin(xOrigin, yOrigin);
      }
    }

    /**
     * Nothing is painted past the last header item.
     */
    protected void paintExtraCanvas(Graphics g,
                                    PaintContext context,
                                    int startIndex, int endIndex,
                                    int clipX, int clipY)
    {
      // no-op
    }

    public Insets getAutoscrollInsets()
    {
      return new Insets(0, 0, 0, 0);
    }

    /**
     * Repaints stay frozen while the resize is handled and its feedback applied, so the grid and
     * headers update together.
     */
    protected void processMouseMotionEvent(MouseEvent e)
    {
      PivotTable pivotTable = pivotGrid.getPivotTable();

      // Freeze repaints before handling the resize events
      if (pivotTable != null)
      {
        pivotTable.freezeRepaints();
      }

      try
      {
        super.processMouseMotionEvent(e);

        // Set the resize feedback after resize event handling is complete
        pivotGrid.updateFeedback();
      }
      finally
      {
        // Unfreeze repaints after resize feedback has been set
        if (pivotTable != null)
        {
          pivotTable.unfreezeRepaints();
        }
      }
    }

    private PivotGrid pivotGrid;
  }
    /**
     * Data source listener which keeps the null data sources of the
     * headers in step with the rows and columns of the grid's data source.
     */
    private class _DSListen extends TwoDDataSourceAdapter
    {
        /**
         * Indicates that rows have been added to this model.
         */
        public void rowsAdded(TwoDDataSourceEvent event)
        {
            // Assumes the header still holds the NullOneDDataSource installed by setDataSource.
            // For example, 2 rows added at 3 give the row header 2 items at index 3.
            NullOneDDataSource ds = (NullOneDDataSource)getRowHeader().getDataSource();
            ds.addItems(event.getRowStartIndex(), event.getRowCount());
        }

        /**
         * Indicates that rows have been removed from this model.
         */
        public void rowsRemoved(TwoDDataSourceEvent event)
        {
            NullOneDDataSource ds = (NullOneDDataSource)getRowHeader().getDataSource();
            ds.removeItems(event.getRowStartIndex(), event.getRowCount());
        }

        /**
         * Indicates that columns have been added to this model.
         */
        public void columnsAdded(TwoDDataSourceEvent event)
        {
            NullOneDDataSource ds = (NullOneDDataSource)getColumnHeader().getDataSource();
            ds.addItems(event.getColumnStartIndex(), event.getColumnCount());
        }

        /**
         * Indicates that columns have been removed from this model.
         */
        public void columnsRemoved(TwoDDataSourceEvent event)
        {
            NullOneDDataSource ds = (NullOneDDataSource)getColumnHeader().getDataSource();
            ds.removeItems(event.getColumnStartIndex(), event.getColumnCount());
       }
    }
}
