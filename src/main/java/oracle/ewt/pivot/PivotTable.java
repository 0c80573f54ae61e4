/*
 * Builds a pivot-table component from three children: a data grid, a column pivot header above it
 * and a row pivot header beside it, plus a corner component where the two headers meet. The inner
 * layout manager places the corner and headers at their preferred sizes and gives the grid the
 * rest of the inner area. It mirrors horizontally when the reading direction is not left to right.
 * Sizing, scrolling, enabling and draw-raised calls are forwarded to the grid and the header that
 * shares that axis, so their rows or columns stay aligned. The fire methods and postEvent hand
 * events straight to processEvent, and processEventImpl sends each event, by its class and ID, to
 * lazily created listener lists. Printing draws the headers, grid and corner into separate regions
 * of one Graphics by translating and clipping it.
 */
package oracle.ewt.pivot;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Dictionary;
import java.util.Enumeration;

import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.dataSource.NullTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.AppearanceManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.header.Header;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.PivotTableUI;
import oracle.ewt.print.PrinterUtils;
import oracle.ewt.scrolling.ScrollableException;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.table.TableCellSelectListener;
import oracle.ewt.table.TableColSelectListener;
import oracle.ewt.table.TableEditListener;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableFocusListener;
import oracle.ewt.table.TableResizeListener;
import oracle.ewt.table.TableRowSelectListener;
import oracle.ewt.table.TableScrollListener;

/**
 * Container for the grid, the two pivot headers and the corner component; the key constants below
 * are read by printPage and getPaintData as string literals with the same values.
 */
public class PivotTable extends EwtComponent {
   /* Keys for store and retrieval **/
   public static final Object KEY_DRAW_RAISED = "pivotTable.drawRaised";
   /**
     * The key for printing raised.
     */
   public static final Object PRINT_RAISED    = "spreadTable.printRaised";
   /**
     * The key for printing the corner component.  This will be Boolean.TRUE if the corner
     * component should be printed, or Boolean.FALSE if not.  The default is to not print
     * the corner component.
     */
   public static final Object PRINT_CORNER_COMPONENT = "pivotTable.printCorner";
   /**
     * The key for printing the column pivot header on every page.  This will be <CODE>Boolean.TRUE</CODE> if the column pivot
     * header should be printed on every page, or <CODE>Boolean.FALSE</CODE> if the column pivot header should only be
     * printed on the first page.  The default is to include the column pivot header on every page.
     */
   public static final Object DUPLICATE_COLUMN_PIVOT_HEADER =
      "table.dupColHeaders";
   /**
     * The key for printing the row pivot header on every page.  This will be <CODE>Boolean.TRUE</CODE> if the row pivot
     * header should be printed on every page, or <CODE>Boolean.FALSE</CODE> if the row pivot header should only be
     * printed on the first page.  The default is to include the row pivot header on every page.
     */
   public static final Object DUPLICATE_ROW_PIVOT_HEADER =
      "table.dupRowHeaders";
   /**
     * The key for displaying the column selectors in the print output.  This will be <CODE>Boolean.TRUE</CODE> if
     * the column headers should be drawn in the print output, or <CODE>Boolean.FALSE</CODE> if not.  The
     * default is to not print the column selectors.
     */
   public static final Object DISPLAY_COLUMN_SELECTORS =
      "table.dispColHeaders";
   /**
     * The key for displaying the row selectors in the print output.  This will be <CODE>Boolean.TRUE</CODE> if
     * the row headers should be drawn in the print output, or <CODE>Boolean.FALSE</CODE> if not.  The
     * default is to not print the row selectors.
     */
   public static final Object DISPLAY_ROW_SELECTORS =
      "table.dispRowHeaders";
   /*
     * The key for keeping the header cells of the column pivot header
     * visible in the print output.
     */
   public static final Object DUPLICATE_COLUMN_HEADER_DATA =
      "pivotTable.dupColHeaderData";
   /*
     * The key for keeping the header cells of the row pivot header
     * visible in the print output.
     */
   public static final Object DUPLICATE_ROW_HEADER_DATA =
      "pivotTable.dupRowHeaderData";
   /*
     * The key for displaying drill images in the column pivot header.
     */
   public static final Object DISPLAY_COLUMN_DRILL_IMAGES =
      "pivotTable.dispColDrillImage";
   /*
     * The key for displaying drill images in the row pivot header.
     */
   public static final Object DISPLAY_ROW_DRILL_IMAGES =
      "pivotTable.dispRowDrillImage";
   /**
     * The size for the resize feedback bar
     */
   private static final int _RESIZE_FEEDBACK_SIZE = 3;

   /**
    * Gate for fireSwapEvent; it starts false, and fireSwapEvent throws until setSwapAllowed(true)
    * has been called.
    */
   private boolean _swap;

   /**
    * The three children are added to this container by the constructor, and the layout, sizing,
    * scrolling and printing code dereferences them, mostly without null checks.
    */
   PivotGrid        _pivotGrid;
   PivotHeader      _columnPivotHeader;
   PivotHeader      _rowPivotHeader;

   /**
    * Scrollbars recorded by attachHAdjustable and attachVAdjustable; detachAdjustable compares an
    * argument to these by identity to decide which pair of children to detach it from.
    */
   private Adjustable          _hAdjustable;
   private Adjustable          _vAdjustable;

   /**
    * One ListenerManager per listener kind, each created by its first add call; every process
    * method returns at once while its manager is still null, so events of unused kinds cost
    * nothing.
    */
   private ListenerManager     _pivotListeners;
   private ListenerManager     _drillListeners;
   private ListenerManager     _collapseListeners;
   private ListenerManager     _pivotHeaderSelListeners;
   private ListenerManager     _pivotHeaderResListeners;
   private ListenerManager     _cellSelectListeners;
   private ListenerManager     _colSelectListeners;
   private ListenerManager     _editListeners;
   private ListenerManager     _focusListeners;
   private ListenerManager     _resizeListeners;
   private ListenerManager     _rowSelectListeners;
   private ListenerManager     _scrollListeners;

   
   /**
    * Nesting depth of freezeRepaints calls on this table, raised and lowered in step with the
    * superclass freeze; isChildClipped reports every child as clipped while it is above zero.
    */
   int              _freezeLevel;
   
   /**
    * The equal-size flags start true; the two pending flags are set only when setEqualSizedColumns
    * or setEqualSizedRows switches a flag on, and tryDefaultColumns or tryDefaultRows consumes and
    * clears them.
    */
   private boolean  _equalSizeColumns;
   private boolean  _equalSizeRows;
   private boolean  _needToDefaultColumns;
   private boolean  _needToDefaultRows;

   /**
    * Corner component, created on demand by getCornerComponent and replaced or cleared by
    * setCornerComponent.
    */
   private Component _corner;

   /**
    * Lays out the corner, the row header, the column header and the grid inside the table's inner
    * area. Both size queries return the table's own preferred size, so the minimum and preferred
    * layout sizes are equal. The add and remove hooks do nothing because the children are kept in
    * fields.
    */
   private class _LayoutMgr implements LayoutManager
   {
      public void addLayoutComponent(String name,
                                         Component comp)
      {
      }
      public void removeLayoutComponent(Component comp)
      {
      }
      public Dimension preferredLayoutSize(Container parent)
      {
         // Only works when the parent is a PivotTable, which holds because the constructor
         // installs this manager on this table.
         return ((PivotTable) parent).getPreferredSize();
      }
      public Dimension minimumLayoutSize(Container parent)
      {
         // Minimum equals preferred, so a parent layout that honours minimum sizes will not shrink
         // the table below its preferred size.
         return preferredLayoutSize(parent);
      }
      public void layoutContainer(Container parent)
      {
         // With a zero inner width or height, layout stops here and the children keep their
         // previous bounds.
         Dimension innerSize = getInnerSize();
  
         if (innerSize.width  == 0 ||
             innerSize.height == 0)
         {
            return;
         }
  
         // A hidden header adds zero size, so on that side the grid begins at the inner edge
         // unless the corner asks for more room.
         int      rowHeaderWidth   = isRowPivotHeaderVisible() ?
                                        _rowPivotHeader.getPreferredSize().width : 0;
  
         int      columnHeaderHeight = isColumnPivotHeaderVisible() ?
                                        _columnPivotHeader.getPreferredSize().height : 0;
  
         // The placement below starts from the inner origin, which lies inside the table's insets.
         Point      innerOrigin     = getInnerOrigin();
         int      x                = innerOrigin.x;
         int      y                = innerOrigin.y;
         // reading direction 1 puts the row header and corner on the left
         boolean  isLeftToRight    = (getActualReadingDirection() == 1);
         boolean  rowHeaderVisible = isRowPivotHeaderVisible();
         boolean  colHeaderVisible = isColumnPivotHeaderVisible();
  
         // special handling for the corner component:
         // The corner component can provide its preferred
         // size for itself, if the row header or column
         // header have the same needs, the max of them will be used
         Component   corner           = getCornerComponent();
         int         insetX           = 0;
         int         insetY           = 0;
         // The corner's preferred size can enlarge the header strips: a row header preferring 80
         // pixels and a corner preferring 100 give a 100-pixel strip to both the corner and the
         // row header, and the column header height is handled the same way.
         Dimension   cornerPrefSize   = corner.getPreferredSize();
         boolean     resizeX          = cornerPrefSize.width > rowHeaderWidth;
         boolean     resizeY          = cornerPrefSize.height > columnHeaderHeight;
         if (resizeX)
            rowHeaderWidth    = cornerPrefSize.width;
         // The corner's minimum width is stored as colHeaderMinSize and its minimum height as
         // rowHeaderMinSize; both are handed to the headers after the children have been placed.
         Dimension   columnMinSize    = corner.getMinimumSize();
         int         colHeaderMinSize = columnMinSize.width;
         int        rowHeaderMinSize = columnMinSize.height;
         if (resizeY)
            columnHeaderHeight   = cornerPrefSize.height;

         // The corner is made visible on every layout, whether or not either header is shown, and
         // it takes the strip sizes computed above.
         corner.setVisible(true);
  
         // Left to right, the corner sits at the inner origin; otherwise it is flush with the
         // inner right edge, so an origin x of 0, an inner width of 500 and a 100-pixel strip put
         // it at x 400.
         if (isLeftToRight)
         {
            corner.setBounds(innerOrigin.x,
                                  innerOrigin.y,
                                  rowHeaderWidth,
                                  columnHeaderHeight);
         }
         else
         {
            corner.setBounds(innerOrigin.x+innerSize.width-rowHeaderWidth,
                                  innerOrigin.y,
                                  rowHeaderWidth,
                                  columnHeaderHeight);
         }
  
         // The row header sits below the corner, on the same side, and reaches down to the inner
         // bottom.
         if (rowHeaderVisible)
         {
            if (isLeftToRight)
            {
               _rowPivotHeader.setBounds(innerOrigin.x,
                                         innerOrigin.y+columnHeaderHeight,
                                         rowHeaderWidth,
                                         innerSize.height-columnHeaderHeight);
            }
            else
            {
               _rowPivotHeader.setBounds(innerOrigin.x+innerSize.width-rowHeaderWidth,
                                         innerOrigin.y+columnHeaderHeight,
                                         rowHeaderWidth,
                                         innerSize.height-columnHeaderHeight);
            }
         }
   
         // The column header takes the width beside the corner strip; right to left it starts at
         // the inner left edge and stops one pixel short of the strip.
         if (colHeaderVisible)
         {
            if (isLeftToRight)
            {
               _columnPivotHeader.setBounds(innerOrigin.x+rowHeaderWidth,
                                            innerOrigin.y,
                                            innerSize.width-rowHeaderWidth,
                                            columnHeaderHeight);
            }
            else
            {
               _columnPivotHeader.setBounds(innerOrigin.x,
                                            innerOrigin.y,
                                            innerSize.width-rowHeaderWidth-1,
                                            columnHeaderHeight);
            }
         }
   
         // Only left to right moves the grid past the row header; right to left the grid starts at
         // the inner origin and the row header lies to its right.
         if (isLeftToRight)
         {
            x += rowHeaderWidth;
         }
         // The grid always starts below the column header strip, whichever the reading direction.
         y += columnHeaderHeight;

         // Grid width subtracts x, which already includes the inner origin. Left to right, with
         // origin 2, inner width 500 and strip 100, x is 102 and the width is 398; right to left,
         // x is 2 and 500 - 2 - 100 gives 398 as well.
         int      gridWidth;
         if (isLeftToRight)
         {
            gridWidth = innerSize.width - x;
         }
         else
         {
            gridWidth = innerSize.width - x - rowHeaderWidth;
         }

         // Grid height subtracts y, which holds the origin plus the column header height.
         _pivotGrid.setBounds(x, y,
                              gridWidth,
                              innerSize.height - y);
  
         // Minimum sizes taken from the corner are pushed to the headers on every layout pass.
         _columnPivotHeader.setMinimumSize(rowHeaderMinSize);
         _rowPivotHeader.setMinimumSize(colHeaderMinSize);
      }
   }

   /**
    * Builds an empty table; all three children read from the shared null data source.
    */
   public PivotTable()
   {
      this(NullTwoDDataSource.getTwoDDataSource(), 
           NullTwoDDataSource.getTwoDDataSource(),
           NullTwoDDataSource.getTwoDDataSource());
   }

   /**
    * Wraps each data source in a new child; the column header is built with true and the row
    * header with false, matching the flag that getPivotHeader uses to choose between them.
    */
   public PivotTable(TwoDDataSource gridDataSrc, TwoDDataSource columnDataSrc,
                     TwoDDataSource rowDataSrc)
   {
      this(new PivotGrid(gridDataSrc),
           new PivotHeader(columnDataSrc, true),
           new PivotHeader(rowDataSrc, false));
   }

   /**
    * Installs the layout manager, wires an adapter into each child before adding it, then stores
    * the children and turns on equal sizing. The pending default flags are not set here, so no
    * size reset happens until a flag is turned off and back on.
    */
   public PivotTable(PivotGrid gridPivotTable,
                     PivotHeader columnPivotHeader,
                     PivotHeader rowPivotHeader)
   {
      setLayout(new _LayoutMgr());

      // A single adapter registers for every table event kind on the grid, including edit and
      // focus events, which the headers do not register.
      PivotGridTabAdapt   gridPivotTableListener = new PivotGridTabAdapt(this);

      gridPivotTable.addCellSelectListener(gridPivotTableListener);
      gridPivotTable.addColSelectListener(gridPivotTableListener);
      gridPivotTable.addEditListener(gridPivotTableListener);
      gridPivotTable.addFocusListener(gridPivotTableListener);
      gridPivotTable.addResizeListener(gridPivotTableListener);
      gridPivotTable.addRowSelectListener(gridPivotTableListener);
      gridPivotTable.addScrollListener(gridPivotTableListener);

      // Adding the grid first puts it first in this container's child order, ahead of the headers
      // and any corner.
      add(gridPivotTable);

      // Each header gets its own adapter, which also becomes its drill and collapse listener
      // through set calls, not add calls.
      PivotHeaderTabAdapt   columnPivotHeaderListener = new PivotHeaderTabAdapt(this);

      columnPivotHeader.addCellSelectListener(columnPivotHeaderListener);
      columnPivotHeader.addColSelectListener(columnPivotHeaderListener);
      columnPivotHeader.addResizeListener(columnPivotHeaderListener);
      columnPivotHeader.addRowSelectListener(columnPivotHeaderListener);
      columnPivotHeader.addScrollListener(columnPivotHeaderListener);
      columnPivotHeader.setDrillListener(columnPivotHeaderListener);
      columnPivotHeader.setCollapseListener(columnPivotHeaderListener);

      add(columnPivotHeader);

      PivotHeaderTabAdapt   rowPivotHeaderListener = new PivotHeaderTabAdapt(this);

      rowPivotHeader.addCellSelectListener(rowPivotHeaderListener);
      rowPivotHeader.addColSelectListener(rowPivotHeaderListener);
      rowPivotHeader.addResizeListener(rowPivotHeaderListener);
      rowPivotHeader.addRowSelectListener(rowPivotHeaderListener);
      rowPivotHeader.addScrollListener(rowPivotHeaderListener);
      rowPivotHeader.setDrillListener(rowPivotHeaderListener);
      rowPivotHeader.setCollapseListener(rowPivotHeaderListener);

      add(rowPivotHeader);

      _pivotGrid       = gridPivotTable;
      _columnPivotHeader = columnPivotHeader;
      _rowPivotHeader  = rowPivotHeader;

      _equalSizeColumns = true;
      _equalSizeRows    = true;

      // The drop adapter is built around the grid and is not kept in a field here.
      new PivotGridDropAdapter(_pivotGrid);
   }
  
   /**
    * Takes effect on the next fireSwapEvent call; events that were already posted are not
    * affected.
    */
   public void setSwapAllowed(boolean allow)
   {
      _swap = allow;
   } 
  
   public boolean isSwapAllowed()
   {
      return( _swap );
   } 
  
   /**
    * The default PivotCorner is created and added on first use. This also happens after
    * setCornerComponent(null), so the layout manager receives a non-null corner either way.
    */
   public Component getCornerComponent()
   {
      if( _corner == null )
      {
         _corner = new PivotCorner(this);
         add(_corner);
      }
      return( _corner );
   }
  
   /**
    * Removes the old corner from this container before storing the new one; null leaves no corner
    * until getCornerComponent recreates the default. An enclosing ScrollBox is then told to
    * recompute its canvas.
    */
   public void setCornerComponent(Component comp)
   {
      if( _corner != null )
      {
         remove(_corner);
      }

      _corner = comp;         
      if( _corner != null )
      {
         add(_corner);
      }
      invalidateParent();
   }

   /**
    * Sets the draw-raised property of this component.
    */
   public void setDrawRaised(boolean newDrawRaised)
   {
     // Only a real change is passed on to both headers and the grid and followed by a repaint;
     // printPage uses this to switch raised drawing for printing and then switch it back.
     if (_drawRaised != newDrawRaised)
     {
       _drawRaised = newDrawRaised;
       getColumnPivotHeader().setDrawRaised(newDrawRaised);
       getRowPivotHeader().setDrawRaised(newDrawRaised);
       getPivotGrid().setDrawRaised(newDrawRaised);
       repaint();
     }
   }

   /**
     * Gets the draw-raised property of this component.
     */
   public boolean getDrawRaised()
   {
     return _drawRaised;
   }

   /**
    * A real change hides or shows the header and invalidates the canvas; layout, preferred,
    * minimum and canvas sizes then leave the header out or put it back.
    */
   public void setColumnPivotHeaderVisible(boolean flag)
   {
      if (_columnPivotHeader.isVisible() != flag)
      {
         _columnPivotHeader.setVisible(flag);

         invalidateCanvas();
      }
   }

   public void setRowPivotHeaderVisible(boolean flag)
   {
      if (_rowPivotHeader.isVisible() != flag)
      {
         _rowPivotHeader.setVisible(flag);

         invalidateCanvas();
      }

   }

   public boolean isColumnPivotHeaderVisible()
   {
      return (_columnPivotHeader.isVisible());
   }

   public boolean isRowPivotHeaderVisible()
   {
      return (_rowPivotHeader.isVisible());
   }

   public PivotGrid getPivotGrid()
   {
      return (_pivotGrid);
   }

   /**
    * True selects the column header and false the row header, the same flag used when the
    * constructor builds them.
    */
   public final PivotHeader getPivotHeader( boolean isVertical )
   {
       return isVertical ? getColumnPivotHeader() : getRowPivotHeader();
   }

   public PivotHeader getRowPivotHeader()
   {
      return (_rowPivotHeader);
   }

   public PivotHeader getColumnPivotHeader()
   {
      return (_columnPivotHeader);
   }

   /**
    * Replaces all three data sources together and invalidates the canvas only once.
    */
   public void setDataSources(TwoDDataSource gridDataSrc,
                              TwoDDataSource columnDataSrc,
                              TwoDDataSource rowDataSrc)
   {
      _pivotGrid.setDataSource(gridDataSrc);
      _columnPivotHeader.setDataSource(columnDataSrc);
      _rowPivotHeader.setDataSource(rowDataSrc);

      invalidateCanvas();
   }

   public final TwoDDataSource getGridDataSource()
   {
      return (_pivotGrid.getDataSource());
   }

   public final TwoDDataSource getColumnDataSource()
   {
      return (_columnPivotHeader.getDataSource());
   }

   public final TwoDDataSource getRowDataSource()
   {
      return (_rowPivotHeader.getDataSource());
   }

   public final AppearanceManager getGridAppearanceManager()
   {
      return (_pivotGrid.getAppearanceManager());
   }

   public final void setGridAppearanceManager(AppearanceManager appearance)
   {
      _pivotGrid.setAppearanceManager(appearance);
   }

   public final AppearanceManager getColumnAppearanceManager()
   {
      return (_columnPivotHeader.getAppearanceManager());
   }

   public final void setColumnAppearanceManager(AppearanceManager appearance)
   {
      _columnPivotHeader.setAppearanceManager(appearance);
   }

   public final AppearanceManager getRowAppearanceManager()
   {
      return (_rowPivotHeader.getAppearanceManager());
   }

   public final void setRowAppearanceManager(AppearanceManager appearance)
   {
      _rowPivotHeader.setAppearanceManager(appearance);
   }

   /**
    * Sets one grid column width and the matching column-header width. When separators are visible,
    * the header width includes the grid's vertical separator, so a 60-pixel column with a 1-pixel
    * separator becomes 61 in the header; -1 is passed to both unchanged. The canvas is then
    * resized to layoutCanvas's total.
    */
   public void setColumnWidth(int col, int width)
   {
      _pivotGrid.setColumnWidth(col, width);
      if (width != -1)
         width += _getVerticalSize();
      _columnPivotHeader.setColumnWidth(col, width);

      Dimension   dimension = layoutCanvas();

      setCanvasSize(dimension.width, dimension.height);
   }

   /**
    * Reads from the grid only; the header's stored width includes the separator and would be
    * larger.
    */
   public int getColumnWidth(int col)
   {
      return (_pivotGrid.getColumnWidth(col));
   }
 
   /**
    * Same scheme as setColumnWidth for rows: the row header's height includes the horizontal
    * separator height, and -1 is passed through unchanged.
    */
   public void setRowHeight(int row, int height)
   {
      _pivotGrid.setRowHeight(row, height);
      if (height != -1)
         height += _getHorizontalSize();
      _rowPivotHeader.setRowHeight(row, height);

      Dimension   dimension = layoutCanvas();

      setCanvasSize(dimension.width, dimension.height);
   }

   public int getRowHeight(int row)
   {
      return (_pivotGrid.getRowHeight(row));
   }
 
   /**
    * Unlike setColumnWidth, the separator width is always added here because there is no -1 case.
    */
   public void setDefaultColumnWidth(int width)
   {
      _pivotGrid.setDefaultColumnWidth(width);
      _columnPivotHeader.setDefaultColumnWidth(width + _getVerticalSize());

      Dimension   dimension = layoutCanvas();

      setCanvasSize(dimension.width, dimension.height);
   }

   /**
    * The row header's default height is the grid default plus the horizontal separator height,
    * then the canvas is resized.
    */
   public void setDefaultRowHeight(int height)
   {
      _pivotGrid.setDefaultRowHeight(height);
      _rowPivotHeader.setDefaultRowHeight(height + _getHorizontalSize());

      Dimension   dimension = layoutCanvas();

      setCanvasSize(dimension.width, dimension.height);
   }

   /**
    * Switching the flag on marks every column for a reset to -1 by tryDefaultColumns; switching it
    * off clears any pending reset; an unchanged value does nothing.
    */
   public void setEqualSizedColumns(boolean flag)
   {
      if (_equalSizeColumns != flag)
      {
         _equalSizeColumns       = flag;
         _needToDefaultColumns   = _equalSizeColumns;
      }
   }
 
   public boolean getEqualSizedColumns()
   {
      return (_equalSizeColumns);
   }
 
   /**
    * Same rule as setEqualSizedColumns, applied to rows and tryDefaultRows.
    */
   public void setEqualSizedRows(boolean flag)
   {
      if (_equalSizeRows != flag)
      {
         _equalSizeRows       = flag;
         _needToDefaultRows   = _equalSizeRows;
      }
   }
 
   public boolean getEqualSizedRows()
   {
      return (_equalSizeRows);
   }

   /**
    * Returns early when nothing changes, using the grid's flag as the reference. Only the grid and
    * the column header are updated, and the canvas size is set again to its current value so that
    * setCanvasSize invalidates an enclosing ScrollBox.
    */
   public void setScrollByColumn(boolean flag)
   {
      if (flag == getScrollByColumn())
         return;

      _pivotGrid.setScrollByColumn(flag);
      if (_columnPivotHeader != null)
      {
         _columnPivotHeader.setScrollByColumn(flag);
      }

      Dimension   dimension = getCanvasSize();

      setCanvasSize(dimension.width, dimension.height);
   }

   public boolean getScrollByColumn()
   {
      return (_pivotGrid.getScrollByColumn());
   }

   /**
    * Row counterpart of setScrollByColumn; it updates the grid and the row header.
    */
   public void setScrollByRow(boolean flag)
   {
      if (flag == getScrollByRow())
         return;

      _pivotGrid.setScrollByRow(flag);
      if (_rowPivotHeader != null)
      {
         _rowPivotHeader.setScrollByRow(flag);
      }

      Dimension   dimension = getCanvasSize();

      setCanvasSize(dimension.width, dimension.height);
   }

   public boolean getScrollByRow()
   {
      return (_pivotGrid.getScrollByRow());
   }

   /**
    * The event ID is fixed at 2002, which processDrillEvent sends to headerCellDrill; the eventID
    * argument is stored in the event as a separate value.
    */
   public final void fireDrillEvent(boolean isVertical, int eventID, int unitIndex, Object drillData)
   {
      postEvent(new DrillEvent(this, 2002, isVertical, eventID, unitIndex, drillData));
   }

   /**
    * The ID is fixed at 2001, the only ID processCollapseEvent dispatches, so every collapse event
    * reaches collapse.
    */
   public final void fireCollapseEvent(boolean isVertical, int eventID, int unitIndex)
   {
      postEvent(new CollapseEvent(this, 2001, isVertical, eventID, unitIndex));
   }

   /**
    * The caller supplies the event source, unlike drill and collapse events, whose source is this
    * table.
    */
   public final void firePivotEvent(Object source, int unitIndex, Object srcUnit,
                                     int dir)
   {
      postEvent(new PivotEvent(source, PivotEvent.PIVOT, srcUnit, unitIndex, dir));
   }

   /**
    * The check comes before posting, so when swapping is disabled no SWAP PivotEvent is
    * built or delivered, and the caller gets an IllegalStateException.
    */
   public final void fireSwapEvent(Object source, int unitIndex, Object srcUnit,
                                    int dir)
   {
      // The check comes before the event is built, so with swapping disabled the caller gets an
      // IllegalStateException and no listener is called.
      if( !isSwapAllowed() )
         throw( new IllegalStateException("swapping is not enabled.") );
      postEvent(new PivotEvent(source, PivotEvent.SWAP, srcUnit, unitIndex, dir));
   }

   /**
    * Each add method is synchronized and creates its manager on first use; each remove method does
    * nothing if no listener of that kind was ever added.
    */
   public synchronized void addCellSelectListener(TableCellSelectListener listener)
   {
      if (_cellSelectListeners == null)
      {
         _cellSelectListeners = new ListenerManager();
      }

      _cellSelectListeners.addListener(listener);
   }

   public synchronized void removeCellSelectListener(TableCellSelectListener listener)
   {
      if (_cellSelectListeners != null)
      {
         _cellSelectListeners.removeListener(listener);
      }
   }

   public synchronized void addColSelectListener(TableColSelectListener listener)
   {
      if (_colSelectListeners == null)
      {
         _colSelectListeners = new ListenerManager();
      }

      _colSelectListeners.addListener(listener);
   }

   public synchronized void removeColSelectListener(TableColSelectListener listener)
   {
      if (_colSelectListeners != null)
      {
         _colSelectListeners.removeListener(listener);
      }
   }

   public synchronized void addEditListener(TableEditListener listener)
   {
      if (_editListeners == null)
      {
         _editListeners = new ListenerManager();
      }

      _editListeners.addListener(listener);
   }

   public synchronized void removeEditListener(TableEditListener listener)
   {
      if (_editListeners != null)
      {
         _editListeners.removeListener(listener);
      }
   }

   public synchronized void addFocusListener(TableFocusListener listener)
   {
      if (_focusListeners == null)
      {
         _focusListeners = new ListenerManager();
      }

      _focusListeners.addListener(listener);
   }

   public synchronized void removeFocusListener(TableFocusListener listener)
   {
      if (_focusListeners != null)
      {
         _focusListeners.removeListener(listener);
      }
   }

   public synchronized void addResizeListener(TableResizeListener listener)
   {
      if (_resizeListeners == null)
      {
         _resizeListeners = new ListenerManager();
      }

      _resizeListeners.addListener(listener);
   }

   public synchronized void removeResizeListener(TableResizeListener listener)
   {
      if (_resizeListeners != null)
      {
         _resizeListeners.removeListener(listener);
      }
   }

   public synchronized void addRowSelectListener(TableRowSelectListener listener)
   {
      if (_rowSelectListeners == null)
      {
         _rowSelectListeners = new ListenerManager();
      }

      _rowSelectListeners.addListener(listener);
   }

   public synchronized void removeRowSelectListener(TableRowSelectListener listener)
   {
      if (_rowSelectListeners != null)
      {
         _rowSelectListeners.removeListener(listener);
      }
   }

   public synchronized void addScrollListener(TableScrollListener listener)
   {
      if (_scrollListeners == null)
      {
         _scrollListeners = new ListenerManager();
      }

      _scrollListeners.addListener(listener);
   }

   public synchronized void removeScrollListener(TableScrollListener listener)
   {
      if (_scrollListeners != null)
      {
         _scrollListeners.removeListener(listener);
      }
   }

   public synchronized void addPivotListener(PivotListener listener)
   {
      if (_pivotListeners == null)
      {
         _pivotListeners = new ListenerManager();
      }

      _pivotListeners.addListener(listener);
   }

   public synchronized void removePivotListener(PivotListener listener)
   {
      if (_pivotListeners != null)
      {
         _pivotListeners.removeListener(listener);
      }
   }

   public synchronized void addDrillListener(DrillListener listener)
   {
      if (_drillListeners == null)
      {
         _drillListeners = new ListenerManager();
      }

      _drillListeners.addListener(listener);
   }

   public synchronized void removeDrillListener(DrillListener listener)
   {
      if (_drillListeners != null)
      {
         _drillListeners.removeListener(listener);
      }
   }

   public synchronized void addCollapseListener(CollapseListener listener)
   {
      if (_collapseListeners == null)
      {
         _collapseListeners = new ListenerManager();
      }

      _collapseListeners.addListener(listener);
   }

   public synchronized void removeCollapseListener(CollapseListener listener)
   {
      if (_collapseListeners != null)
      {
         _collapseListeners.removeListener(listener);
      }
   }

   public synchronized void addPivotHeaderSelListener(PivotHeaderSelListener listener)
   {
      if (_pivotHeaderSelListeners == null)
      {
         _pivotHeaderSelListeners = new ListenerManager();
      }

      _pivotHeaderSelListeners.addListener(listener);
   }

   public synchronized void removePivotHeaderSelListener(PivotHeaderSelListener listener)
   {
      if (_pivotHeaderSelListeners != null)
      {
         _pivotHeaderSelListeners.removeListener(listener);
      }
   }

   public synchronized void addPivotHeaderResListener(PivotHeaderResListener listener)
   {
      if (_pivotHeaderResListeners == null)
      {
         _pivotHeaderResListeners = new ListenerManager();
      }

      _pivotHeaderResListeners.addListener(listener);
   }

   public synchronized void removePivotHeaderResListener(PivotHeaderResListener listener)
   {
      if (_pivotHeaderResListeners != null)
      {
         _pivotHeaderResListeners.removeListener(listener);
      }
   }

   /**
    * Key used by the look and feel to find this component's UI delegate, which getPivotTableUI
    * casts to PivotTableUI.
    */
   public Object getUIClassID()
   {
      return ("PivotTableUI");
   }

   /**
    * The enabled state is set on this container first and then copied to all three children.
    */
   public void setEnabled(boolean flag)
   {
      super.setEnabled(flag);

      getPivotGrid().setEnabled(flag);
      getRowPivotHeader().setEnabled(flag);
      getColumnPivotHeader().setEnabled(flag);
   }

   /**
    * Focus requests go to the grid, not to this container.
    */
   public void requestFocus()
   {
      getPivotGrid().requestFocus();
   }

   /**
    * Prints one page by drawing the column header, the row header, the grid and, optionally, the
    * corner into regions of one Graphics. The clip's origin gives the page position: a header is
    * printed when the page touches its edge (x or y is zero) or when the matching duplicate
    * setting is on. Raised drawing is switched to the print setting and restored, and separator
    * hints are placed in the environment for each child and removed afterwards.
    */
   public void printPage(PaintContext paintContext,
                         Dictionary   environment,
                         Graphics     graphics)
   {
      // The original clip is saved so it can be restored after the grid and corner have narrowed
      // it.
      Shape   savedClip = graphics.getClip();
      Rectangle  clippedRectangle = graphics.getClipRect();

      // Should we print the corner component of the pivot table.
      boolean cornerCompVisible =
         PrinterUtils.getPrinterProperty(environment,
                               "pivotTable.printCorner",
                               false);

      // Should we display the column pivot header.
      boolean showColHeaders =
         (clippedRectangle.y == 0)
         || PrinterUtils.getPrinterProperty(environment,
                              "table.dupColHeaders",
                              true);

      // Should we display the row pivot header.
      boolean showRowHeaders =
         (clippedRectangle.x == 0)
         || PrinterUtils.getPrinterProperty(environment,
                              "table.dupRowHeaders",
                              true);

      // A header that is hidden on screen or not wanted on this page becomes null here, and its
      // size counts as zero below.
      PivotHeader   columnPivotHeader =
         (!showColHeaders || !isColumnPivotHeaderVisible())
         ? null
         : getColumnPivotHeader();

      PivotHeader   rowPivotHeader =
         (!showRowHeaders || !isRowPivotHeaderVisible())
         ? null
         : getRowPivotHeader();

      // Header sizes come from the components' current on-screen sizes, not from their preferred
      // sizes.
      int      rowHeaderWidth   = (rowPivotHeader == null)
                                     ? 0
                                     : rowPivotHeader.getSize().width;

      int      columnHeaderHeight = (columnPivotHeader == null)
                                     ? 0
                                     : columnPivotHeader.getSize().height;

      // The current draw-raised value is kept so it can be restored after printing.
      boolean  oldDrawRaised    = getDrawRaised();
      boolean  printRaised      = PrinterUtils.getPrinterProperty(environment,
                                                       "spreadTable.printRaised",
                                                       false);

      // Repaints stay frozen until the end of the method, including the temporary draw-raised
      // change.
      freezeRepaints();

      setDrawRaised(printRaised);

      // The clip shrinks by the header sizes to leave the grid region; a 600x800 clip with a
      // 100-wide row header and a 30-high column header leaves 500x770.
      clippedRectangle.width -= rowHeaderWidth;
      clippedRectangle.height -= columnHeaderHeight;

      if (columnPivotHeader != null)
      {
         boolean savedKeepHeaderCellsVisible = columnPivotHeader.getKeepHeaderCellsVisible();
         boolean keepHeaderCellsVisible = PrinterUtils.getPrinterProperty(environment, "pivotTable.dupColHeaderData",
                                                                          true);
         boolean drillImagesDisplayed = PrinterUtils.getPrinterProperty(environment, "pivotTable.dispColDrillImage",
                                                                        false);
         // The column header's vertical-separator hint is FALSE when row selectors are printed,
         // when the corner is printed next to a row header, or when printing raised; otherwise it
         // is TRUE.
         Boolean  verticalSeparator = (PrinterUtils.getPrinterProperty(environment,
         "table.dispRowHeaders", false) || ((rowPivotHeader != null) && cornerCompVisible) ||
                                       printRaised)
                                      ? Boolean.FALSE
                                      : Boolean.TRUE;

         environment.put(Grid.DISPLAY_VERTICAL_SEPARATOR, verticalSeparator);

         Boolean  horizontalSeparator = printRaised
                                        ? Boolean.FALSE
                                        : Boolean.TRUE;

         environment.put(Grid.DISPLAY_HORIZONTAL_SEPARATOR, horizontalSeparator);

         // The header's repaints are frozen while its print flags are changed and restored.
         columnPivotHeader.freezeRepaints();

         columnPivotHeader.setKeepHeaderCellsVisible(keepHeaderCellsVisible);
         columnPivotHeader.setDrillImagesDisplayed(drillImagesDisplayed);
         // A separate Graphics copy keeps the header's translate and clip away from the grid
         // drawing; it is offset by the row header width and the page's y.
         Graphics graphics2 = graphics.create();

         graphics2.translate(rowHeaderWidth, clippedRectangle.y);
         graphics2.setClip(clippedRectangle.x, 0, clippedRectangle.width,
         columnHeaderHeight);
         graphics2.setFont(columnPivotHeader.getFont());
         graphics2.setColor(columnPivotHeader.getForeground());
         columnPivotHeader.printPage(paintContext, environment, graphics2);
         // Keep-header-cells goes back to its saved value, while drill images are set back to
         // displayed.
         columnPivotHeader.setKeepHeaderCellsVisible(savedKeepHeaderCellsVisible);
         columnPivotHeader.setDrillImagesDisplayed(true);
         graphics2.dispose();
         // The hints are removed before the row header puts its own values in.
         environment.remove(Grid.DISPLAY_VERTICAL_SEPARATOR);
         environment.remove(Grid.DISPLAY_HORIZONTAL_SEPARATOR);
         columnPivotHeader.unfreezeRepaints();
      }

      // The row header mirrors the column header: its horizontal-separator hint depends on column
      // selectors, the corner and raised printing.
      if (rowPivotHeader != null)
      {
         boolean  savedKeepHeaderCellsVisible = rowPivotHeader.getKeepHeaderCellsVisible();
         boolean  keepHeaderCellsVisible = PrinterUtils.getPrinterProperty(environment,
                                 "pivotTable.dupRowHeaderData",
                                 true);

         boolean drillImagesDisplayed = PrinterUtils.getPrinterProperty(environment, "pivotTable.dispRowDrillImage",
                                                                        false);

         Boolean  horizontalSeparator = (PrinterUtils.getPrinterProperty(environment,
                                 "table.dispColHeaders",
                                 false)
                                 || ((columnPivotHeader != null)
                                     && cornerCompVisible)
                                 || printRaised)
                                  ? Boolean.FALSE
                                  : Boolean.TRUE;
         environment.put(Grid.DISPLAY_HORIZONTAL_SEPARATOR, horizontalSeparator);

         Boolean  verticalSeparator = printRaised
                                      ? Boolean.FALSE
                                      : Boolean.TRUE;
         environment.put(Grid.DISPLAY_VERTICAL_SEPARATOR, verticalSeparator);

         rowPivotHeader.freezeRepaints();

         rowPivotHeader.setDrillImagesDisplayed(drillImagesDisplayed);
         rowPivotHeader.setKeepHeaderCellsVisible(keepHeaderCellsVisible);
         Graphics graphics2 = graphics.create();

         // The row header copy is offset by the page's x and the column header height, and clipped
         // vertically to the page's range.
         graphics2.translate(clippedRectangle.x, columnHeaderHeight);
         graphics2.setClip(0, clippedRectangle.y, rowHeaderWidth,
         clippedRectangle.height);
         graphics2.setFont(rowPivotHeader.getFont());
         graphics2.setColor(rowPivotHeader.getForeground());
         rowPivotHeader.printPage(paintContext, environment, graphics2);
         rowPivotHeader.setKeepHeaderCellsVisible(savedKeepHeaderCellsVisible);
         rowPivotHeader.setDrillImagesDisplayed(true);
         environment.remove(Grid.DISPLAY_HORIZONTAL_SEPARATOR);
         environment.remove(Grid.DISPLAY_VERTICAL_SEPARATOR);
         graphics2.dispose();

         rowPivotHeader.unfreezeRepaints();
      }

      // Grid separators along an edge are suppressed when row or column selectors are printed
      // there or a header is printed beside it.
      Boolean  verticalSeparator = (PrinterUtils.getPrinterProperty(environment,
                             "table.dispRowHeaders", false))
                                   || (rowPivotHeader != null)
                                  ? Boolean.FALSE
                                  : Boolean.TRUE;
      environment.put(Grid.DISPLAY_VERTICAL_SEPARATOR, verticalSeparator);

      Boolean  horizontalSeparator = (PrinterUtils.getPrinterProperty(environment,
                             "table.dispColHeaders", false))
                                   || (columnPivotHeader != null)
                                  ? Boolean.FALSE
                                  : Boolean.TRUE;
      environment.put(Grid.DISPLAY_HORIZONTAL_SEPARATOR, horizontalSeparator);

      PivotGrid   pivotGrid = getPivotGrid();

      // The grid is drawn past the headers within the reduced clip, and the translation is undone
      // before the corner is drawn.
      graphics.translate(rowHeaderWidth, columnHeaderHeight);
      graphics.setClip(clippedRectangle);
      graphics.setFont(pivotGrid.getFont());
      graphics.setColor(pivotGrid.getForeground());
      pivotGrid.printPage(paintContext, environment, graphics);
      graphics.translate(-rowHeaderWidth, -columnHeaderHeight);

      // print the corner component
      if (cornerCompVisible)
      {
         // The corner is painted at the page's clip origin and clipped to the two header strip
         // sizes.
         graphics.translate(clippedRectangle.x, clippedRectangle.y);
         graphics.setClip(0, 0, rowHeaderWidth, columnHeaderHeight);
         getCornerComponent().paint(graphics);
         graphics.translate(-clippedRectangle.x, -clippedRectangle.y);
      }

      // The clip, the draw-raised flag and the environment hints are restored before repaints are
      // unfrozen.
      graphics.setClip(savedClip);

      setDrawRaised(oldDrawRaised);

      environment.remove(Grid.DISPLAY_HORIZONTAL_SEPARATOR);
      environment.remove(Grid.DISPLAY_VERTICAL_SEPARATOR);

      unfreezeRepaints();
   }

   /**
    * The document size is the grid's alone; getPageBounds makes room for the headers page by page.
    */
   public Dimension getDocumentSize(PaintContext paintContext,
                                    Dictionary   environment)
   {
      return (getPivotGrid().getDocumentSize(paintContext, environment));
   }

   /**
    * Reserves room for each header printed on this page, asks the grid for page bounds in the
    * space left, then adds the header sizes back. Page index 0 in a direction always includes that
    * header; for example, 800 available with a 30-high column header gives the grid 770, and the
    * returned height grows by 30.
    */
   public Rectangle getPageBounds(PaintContext paintContext,
                                  Dictionary   environment,
                                  int          pageXCount,
                                  int          pageYCount,
                                  int          availableWidth,
                                  int          availableHeight)
   {
      // Should we display the column pivot header.
      boolean showColHeaders =
         (pageYCount == 0)
         || PrinterUtils.getPrinterProperty(environment,
                              "table.dupColHeaders",
                              true);

      // Should we display the row pivot header.
      boolean showRowHeaders =
         (pageXCount == 0)
         || PrinterUtils.getPrinterProperty(environment,
                              "table.dupRowHeaders",
                              true);

      int      columnHeaderHeight = (!showColHeaders || !isColumnPivotHeaderVisible())
                                     ? 0
                                     : getColumnPivotHeader().getSize().height;

      availableHeight -= columnHeaderHeight;

      int      rowHeaderWidth = (!showRowHeaders || !isRowPivotHeaderVisible())
                                  ? 0
                                  : getRowPivotHeader().getSize().width;

      availableWidth -= rowHeaderWidth;

      Rectangle  bounds = getPivotGrid().getPageBounds(paintContext,
                                                       environment,
                                                       pageXCount, pageYCount,
                                                       availableWidth,
                                                       availableHeight);

      bounds.width += rowHeaderWidth;
      bounds.height += columnHeaderHeight;

      return (bounds);
   }

   public boolean isHScrollable()
   {
      return true;
   }

   public boolean isVScrollable()
   {
      return true;
   }

   /**
    * The grid and the row header share the vertical scrollbar so their rows stay aligned.
    */
   public void attachVAdjustable(Adjustable vAdjustable)
      throws ScrollableException
   {
      _vAdjustable = vAdjustable;

      _pivotGrid.attachVAdjustable(vAdjustable);
      _rowPivotHeader.attachVAdjustable(vAdjustable);
   }

   /**
    * The grid and the column header share the horizontal scrollbar so their columns stay aligned.
    */
   public void attachHAdjustable(Adjustable hAdjustable)
      throws ScrollableException
   {
      _hAdjustable = hAdjustable;

      _pivotGrid.attachHAdjustable(hAdjustable);
      _columnPivotHeader.attachHAdjustable(hAdjustable);
   }

   /**
    * An identity match picks which child pair to detach and clears the stored field; any other
    * adjustable goes to the superclass.
    */
   public void detachAdjustable(Adjustable adjustable)
      throws ScrollableException
   {
      if (adjustable == getHAdjustable())
      {
         _hAdjustable = null;

         _pivotGrid.detachAdjustable(adjustable);
         _columnPivotHeader.detachAdjustable(adjustable);
      }
      else if (adjustable == getVAdjustable())
      {
         _vAdjustable = null;

         _pivotGrid.detachAdjustable(adjustable);
         _rowPivotHeader.detachAdjustable(adjustable);
      }
      else
      {
         super.detachAdjustable(adjustable);
      }
   }

   public Adjustable getHAdjustable()
   {
      return (_hAdjustable);
   }

   public Adjustable getVAdjustable()
   {
      return (_vAdjustable);
   }

   /**
    * Both children scroll inside one freeze, so neither repaints on its own between the two calls.
    */
   public void handleHScroll(int value, int visibleSize)
   {
      freezeRepaints();

      _pivotGrid.handleHScroll(value, visibleSize);
      _columnPivotHeader.handleHScroll(value, visibleSize);

      unfreezeRepaints();
   }

   public void handleVScroll(int value, int visibleSize)
   {
      freezeRepaints();

      _pivotGrid.handleVScroll(value, visibleSize);
      _rowPivotHeader.handleVScroll(value, visibleSize);

      unfreezeRepaints();
   }
   
   /**
    * While this table has repaints frozen, every child is reported as clipped; otherwise the
    * superclass decides.
    */
   public boolean isChildClipped( Component comp )
   {
      if( _freezeLevel > 0 )
        return( true );
      return( super.isChildClipped(comp) );
   }
   
   /**
    * Each call must be paired with unfreezeRepaints so that the counter and the superclass freeze
    * return to zero together.
    */
   public void freezeRepaints()
   {
      super.freezeRepaints();
      _freezeLevel++;
   }
   
   public void unfreezeRepaints()
   {
      _freezeLevel--;
      super.unfreezeRepaints();
   }

   /**
    * The preferred size is the grid's plus the visible headers' preferred height and width,
    * converted to an outer size; the layout manager returns this same value.
    */
   public Dimension getPreferredSize()
   {
      Dimension dimension = _pivotGrid.getPreferredSize();

      if (isColumnPivotHeaderVisible())
      {
         dimension.height += _columnPivotHeader.getPreferredSize().height;
      }

      if (isRowPivotHeaderVisible())
      {
         dimension.width += _rowPivotHeader.getPreferredSize().width;
      }

      return (convertInnerToOuterSize(dimension.width, dimension.height));
   }

   /**
    * Built like getPreferredSize, but from the children's minimum sizes; the layout manager does
    * not use it.
    */
   public Dimension getMinimumSize()
   {
      Dimension dimension = _pivotGrid.getMinimumSize();

      if (isColumnPivotHeaderVisible())
      {
         dimension.height += _columnPivotHeader.getMinimumSize().height;
      }

      if (isRowPivotHeaderVisible())
      {
         dimension.width += _rowPivotHeader.getMinimumSize().width;
      }
   
      return (convertInnerToOuterSize(dimension.width, dimension.height));
   }

   /**
    * After the peer exists, the UI's selector size becomes the grid's column-header height and
    * row-header width, and the matching dimension of each pivot header. The header default sizes
    * are then brought back in line with the grid defaults plus the separator sizes.
    */
   public void addNotify()
   {
      super.addNotify();
      int                     selectorSize;
      selectorSize = getPivotTableUI().getSelectorSize(this);
      _pivotGrid.setColumnHeaderHeight(selectorSize);
      _pivotGrid.setRowHeaderWidth(selectorSize);
      _columnPivotHeader.setRowHeaderWidth(selectorSize);
      _rowPivotHeader.setColumnHeaderHeight(selectorSize);

      int      colWidth    = _pivotGrid.getDefaultColumnWidth();
      int      rowHeight   = _pivotGrid.getDefaultRowHeight();

      _columnPivotHeader.setDefaultColumnWidth(colWidth +
                                           _getVerticalSize());

      _rowPivotHeader.setDefaultRowHeight(rowHeight +
                                        _getHorizontalSize());
   }

   /**
    * "horizontal" is TRUE when the row data source has columns and "vertical" when the column data
    * source has rows. The two draw-raised keys report this table's flag and the grid's flag, and
    * any other key goes to the superclass.
    */
   public Object getPaintData(Object key)
   {
      Object   data = null;

      if ("horizontal".equals(key))
      {
         data = ((getRowDataSource().getColumnCount() == 0) ? Boolean.FALSE
                                                            : Boolean.TRUE);
      }
      else if ("vertical".equals(key))
      {
         data = ((getColumnDataSource().getRowCount() == 0) ? Boolean.FALSE
                                                            : Boolean.TRUE);
      }
      else if (KEY_DRAW_RAISED.equals(key))
      {
        data = ((getDrawRaised()) ? Boolean.TRUE
                                  : Boolean.FALSE);
      }
      else if ("table.drawRaised".equals(key))
      {
        data = ((getPivotGrid().getDrawRaised()) ? Boolean.TRUE
                                                 : Boolean.FALSE);
      }
      else
      {
         data = super.getPaintData(key);
      }

      return (data);
   }

   /**
    * Configuration is routed to the grid's inner Grid component.
    */
   protected EwtComponent getProxyConfigurer()
   {
      return (_pivotGrid.getGrid());
   }

   /**
    * The canvas size adds the visible header canvases to the grid canvas; a 400x300 grid, a
    * 30-high column header and an 80-wide row header give 480x330.
    */
   protected Dimension layoutCanvas()
   {
      Dimension   dimension = _pivotGrid.getCanvasSize();

      if (isColumnPivotHeaderVisible())
      {
         dimension.height += _columnPivotHeader.getCanvasSize().height;
      }

      if (isRowPivotHeaderVisible())
      {
         dimension.width += _rowPivotHeader.getCanvasSize().width;
      }

      return dimension;
   }

   /**
    * Every canvas change also invalidates an enclosing ScrollBox.
    */
   protected void setCanvasSize(int width, int height)
   {
      super.setCanvasSize(width, height);

      invalidateParent();
   }

   protected final PivotTableUI getPivotTableUI()
   {
      return (PivotTableUI) getUI();
   }
  
   /**
    * During a header resize, draws a 3-pixel bar in the control-text colour at the far edge of the
    * item being resized, across the full inner width for a horizontal header or the full inner
    * height otherwise. An item at position 40 with size 20 puts the bar at 60; the previous colour
    * is then restored.
    */
   protected void paintOverChildren( Graphics g )
   {    
      if( _resizeHeader != null )
      {
         PivotHeader header = _resizeHeader;
         Color          color = g.getColor();
         int            itemOrigin = header.getHeaderResizeItem();
         Header          dataHdr = header.getHeader(); 
         g.setColor( getUIDefaults().getColor(LookAndFeel.CONTROL_TEXT) );
         if( header.isHorizontal() )
         {
            g.fillRect( 0, 
                        dataHdr.getItemPosition(itemOrigin) + dataHdr.getItemSize(itemOrigin),
                        getInnerWidth(), _RESIZE_FEEDBACK_SIZE );
                        
         }
         else
         {
            g.fillRect( dataHdr.getItemPosition(itemOrigin) + dataHdr.getItemSize(itemOrigin),   
                        0, _RESIZE_FEEDBACK_SIZE, getInnerHeight() );
         }
         g.setColor( color );
      }
   }                              
   
   /**
    * The children paint all of the content, so the canvas interior is left unpainted.
    */
   protected void paintCanvasInterior(Graphics graphics)
   {
   }

   /**
    * Repaints stay frozen during validation, and the finally block keeps the freeze count balanced
    * if validation throws.
    */
   protected void validateTree()
   {
      freezeRepaints();
      try
      {
         super.validateTree();
      }
      finally
      {
         unfreezeRepaints();
      }
   }

   /**
    * IDs are read per event class, so the same number has different meanings: 2001 is cell
    * selecting for a TableEvent and header-cell selecting for a PivotHeaderEvent. IDs not listed
    * for these classes are dropped, and all other events go to the superclass.
    */
   protected void processEventImpl(AWTEvent event)
   {
      if (event instanceof PivotEvent)
      {
         processPivotEvent((PivotEvent) event);
      }
      else if (event instanceof DrillEvent)
      {
         processDrillEvent((DrillEvent) event);
      }
      else if (event instanceof CollapseEvent)
      {
         processCollapseEvent((CollapseEvent) event);
      }
      else if (event instanceof PivotHeaderEvent)
      {
         switch (((PivotHeaderEvent) event).getID())
         {
            case 2001 :
            case 2002 :
            case 2003 :
            case 2004 :
            case 2005 :
            case 2006 :
            case 2007 :
            case 2008 :
            case 2009 :
            case 2010 :
            case 2011 :
            case 2012 :
               processPivotHeaderSelectEvent((PivotHeaderEvent) event);
               break;

            case 2013 :
            case 2014 :
            case 2015 :
            case 2016 :
               processPivotHeaderResizeEvent((PivotHeaderEvent) event);
               break;

            default :
               break;
         }
      }
      else if (event instanceof TableEvent)
      {
         switch (((TableEvent) event).getID())
         {
            case 2001 :
            case 2002 :
            case 2003 :
            case 2004 :
               processCellSelectEvent((TableEvent) event);
               break;

            case 2005 :
            case 2006 :
            case 2007 :
            case 2008 :
               processRowSelectEvent((TableEvent) event);
               break;

            case 2009 :
            case 2010 :
            case 2011 :
            case 2012 :
               processColSelectEvent((TableEvent) event);
               break;

            case 2013 :
            case 2014 :
            case 2015 :
            case 2016 :
               processResizeEvent((TableEvent) event);
               break;

            case 2019 :
            case 2020 :
            case 2021 :
            case 2022 :
               processScrollEvent((TableEvent) event);
               break;

            case 2017 :
            case 2018 :
               processEditEvent((TableEvent) event);
               break;

            case 2027 :
            case 2028 :
               processFocusCellEvent((TableEvent) event);
               break;

            default :
               break;
         }
      }
      else
      {
         super.processEventImpl(event);
      }
   }

   /**
    * Each dispatcher returns when no listener was ever added or the enumeration is null, then
    * calls the method that matches the ID on every listener in order; an exception from a listener
    * stops the loop and reaches the caller.
    */
   protected void processCellSelectEvent(TableEvent event)
   {
      if (_cellSelectListeners == null)
      {
         return;
      }

      Enumeration   e = _cellSelectListeners.getListeners();

      if (e == null)
      {
         return;
      }

      switch (event.getID())
      {
         case 2001 :
            while (e.hasMoreElements())
            {
               ((TableCellSelectListener) e.nextElement()).cellSelecting(event);
            }

            break;

         case 2002 :
            while (e.hasMoreElements())
            {
               ((TableCellSelectListener) e.nextElement()).cellSelected(event);
            }

            break;

         case 2003 :
            while (e.hasMoreElements())
            {
               ((TableCellSelectListener) e.nextElement()).cellDeselecting(event);
            }

            break;

         case 2004 :
            while (e.hasMoreElements())
            {
               ((TableCellSelectListener) e.nextElement()).cellDeselected(event);
            }

            break;
      }
   }

   /**
    * Handles column selection IDs 2009 to 2012, in the same order as cell selection: selecting,
    * selected, deselecting, deselected.
    */
   protected void processColSelectEvent(TableEvent event)
   {
      if (_colSelectListeners == null)
      {
         return;
      }

      Enumeration   e = _colSelectListeners.getListeners();

      if (e == null)
      {
         return;
      }

      switch (event.getID())
      {
         case 2009 :
            while (e.hasMoreElements())
            {
               ((TableColSelectListener) e.nextElement()).columnSelecting(event);
            }

            break;

         case 2010 :
            while (e.hasMoreElements())
            {
               ((TableColSelectListener) e.nextElement()).columnSelected(event);
            }

            break;

         case 2011 :
            while (e.hasMoreElements())
            {
               ((TableColSelectListener) e.nextElement()).columnDeselecting(event);
            }

            break;

         case 2012 :
            while (e.hasMoreElements())
            {
               ((TableColSelectListener) e.nextElement()).columnDeselected(event);
            }

            break;
      }
   }

   /**
    * IDs 2017 and 2018 correspond to cell editing and cell edited.
    */
   protected void processEditEvent(TableEvent event)
   {
      if (_editListeners == null)
      {
         return;
      }

      Enumeration   e = _editListeners.getListeners();

      if (e == null)
      {
         return;
      }

      switch (event.getID())
      {
         case 2017 :
            while (e.hasMoreElements())
            {
               ((TableEditListener) e.nextElement()).cellEditing(event);
            }

            break;

         case 2018 :
            while (e.hasMoreElements())
            {
               ((TableEditListener) e.nextElement()).cellEdited(event);
            }

            break;
      }
   }

   /**
    * IDs 2027 and 2028 correspond to focus-cell changing and changed.
    */
   protected void processFocusCellEvent(TableEvent event)
   {
      if (_focusListeners == null)
      {
         return;
      }

      Enumeration   e = _focusListeners.getListeners();

      if (e == null)
      {
         return;
      }

      switch (event.getID())
      {
         case 2027 :
            while (e.hasMoreElements())
            {
               ((TableFocusListener) e.nextElement()).focusCellChanging(event);
            }

            break;

         case 2028 :
            while (e.hasMoreElements())
            {
               ((TableFocusListener) e.nextElement()).focusCellChanged(event);
            }

            break;
      }
   }

   /**
    * Completed column or row resizes (2014 and 2016) recompute the canvas size before any
    * listeners run, even when none are registered.
    */
   protected void processResizeEvent(TableEvent event)
   {
      int id = event.getID();

      // column or row resized
      if (id == 2014 ||
          id == 2016)
      {
         Dimension dimension = layoutCanvas();

         setCanvasSize(dimension.width, dimension.height);
      }

      if (_resizeListeners == null)
      {
         return;
      }

      Enumeration   e = _resizeListeners.getListeners();

      if (e == null)
      {
         return;
      }

      switch (id)
      {
         case 2013 :
            while (e.hasMoreElements())
            {
               ((TableResizeListener) e.nextElement()).columnResizing(event);
            }

            break;

         case 2014 :
            while (e.hasMoreElements())
            {
               ((TableResizeListener) e.nextElement()).columnResized(event);
            }

            break;

         case 2015 :
            while (e.hasMoreElements())
            {
               ((TableResizeListener) e.nextElement()).rowResizing(event);
            }

            break;

         case 2016 :
            while (e.hasMoreElements())
            {
               ((TableResizeListener) e.nextElement()).rowResized(event);
            }

            break;
      }
   }

   /**
    * Row selection IDs run from 2005 to 2008 in the selecting, selected, deselecting, deselected
    * order.
    */
   protected void processRowSelectEvent(TableEvent event)
   {
      if (_rowSelectListeners == null)
      {
         return;
      }

      Enumeration   e = _rowSelectListeners.getListeners();

      if (e == null)
      {
         return;
      }

      switch (event.getID())
      {
         case 2005 :
            while (e.hasMoreElements())
            {
               ((TableRowSelectListener) e.nextElement()).rowSelecting(event);
            }

            break;

         case 2006 :
            while (e.hasMoreElements())
            {
               ((TableRowSelectListener) e.nextElement()).rowSelected(event);
            }

            break;

         case 2007 :
            while (e.hasMoreElements())
            {
               ((TableRowSelectListener) e.nextElement()).rowDeselecting(event);
            }

            break;

         case 2008 :
            while (e.hasMoreElements())
            {
               ((TableRowSelectListener) e.nextElement()).rowDeselected(event);
            }

            break;
      }
   }

   /**
    * Scroll IDs 2019 and 2020 are for columns and 2021 and 2022 for rows, each as an in-progress
    * call followed by a completed call.
    */
   protected void processScrollEvent(TableEvent event)
   {
      if (_scrollListeners == null)
      {
         return;
      }

      Enumeration   e = _scrollListeners.getListeners();

      if (e == null)
      {
         return;
      }

      switch (event.getID())
      {
         case 2019 :
            while (e.hasMoreElements())
            {
               ((TableScrollListener) e.nextElement()).columnScrolling(event);
            }

            break;

         case 2020 :
            while (e.hasMoreElements())
            {
               ((TableScrollListener) e.nextElement()).columnScrolled(event);
            }

            break;

         case 2021 :
            while (e.hasMoreElements())
            {
               ((TableScrollListener) e.nextElement()).rowScrolling(event);
            }

            break;

         case 2022 :
            while (e.hasMoreElements())
            {
               ((TableScrollListener) e.nextElement()).rowScrolled(event);
            }

            break;
      }
   }

   /**
    * Unlike the other dispatchers, each pivot or swap call is wrapped separately, so an exception
    * from one listener does not stop the listeners after it.
    */
   protected void processPivotEvent(PivotEvent event)
   {
      if (_pivotListeners == null)
      {
         return;
      }

      Enumeration   e = _pivotListeners.getListeners();

      if (e == null)
      {
         return;
      }

      switch (event.getID())
      {
         case PivotEvent.PIVOT :
            while (e.hasMoreElements())
            {
               try
               {
                  ((PivotListener) e.nextElement()).pivot(event);
               } 
               catch(Exception pivotEx)
               {
                  // listener failures are ignored
               }               
            }

            break;

         case PivotEvent.SWAP :
            while (e.hasMoreElements())
            {
               try
               {
                  ((PivotListener) e.nextElement()).swap(event);
               } 
               catch(Exception swapEx)
               {
                  // listener failures are ignored
               }               
            }

            break;
      }
   }

   /**
    * ID 2001 goes to headerCellDrillRequest and 2002 to headerCellDrill; fireDrillEvent only posts
    * 2002.
    */
   protected void processDrillEvent(DrillEvent event)
   {
      if (_drillListeners == null)
      {
         return;
      }

      Enumeration   e = _drillListeners.getListeners();

      if (e == null)
      {
         return;
      }

      switch (event.getID())
      {
         case 2001 :
            while (e.hasMoreElements())
            {
               ((DrillListener) e.nextElement()).headerCellDrillRequest(event);
            }

            break;

         case 2002 :
            while (e.hasMoreElements())
            {
               ((DrillListener) e.nextElement()).headerCellDrill(event);
            }

            break;
      }
   }

   /**
    * Only ID 2001 is dispatched, and it is the ID that fireCollapseEvent posts.
    */
   protected void processCollapseEvent(CollapseEvent event)
   {
      if (_collapseListeners == null)
      {
         return;
      }

      Enumeration   e = _collapseListeners.getListeners();

      if (e == null)
      {
         return;
      }

      switch (event.getID())
      {
         case 2001 :
            while (e.hasMoreElements())
            {
               ((CollapseListener) e.nextElement()).collapse(event);
            }

            break;
      }
   }

   /**
    * The canvas is invalidated for every header resize event, before the listener check and
    * whether or not any listeners exist.
    */
   protected void processPivotHeaderResizeEvent(PivotHeaderEvent event)
   {
      invalidateCanvas();
      
      if (_pivotHeaderResListeners == null)
      {
         return;
      }

      Enumeration   e = _pivotHeaderResListeners.getListeners();

      if (e == null)
      {
         return;
      }

      switch (event.getID())
      {
         case 2013 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderResListener) e.nextElement()).headerColumnResizing(event);
            }

            break;

         case 2014 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderResListener) e.nextElement()).headerColumnResized(event);
            }

            break;

         case 2015 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderResListener) e.nextElement()).headerRowResizing(event);
            }

            break;

         case 2016 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderResListener) e.nextElement()).headerRowResized(event);
            }

            break;
      }
   }

   /**
    * Twelve IDs in three groups of four: header cells (2001 to 2004), header columns (2005 to
    * 2008) and header rows (2009 to 2012), each as selecting, selected, deselecting, deselected.
    */
   protected void processPivotHeaderSelectEvent(PivotHeaderEvent event)
   {
      if (_pivotHeaderSelListeners == null)
      {
         return;
      }

      Enumeration   e = _pivotHeaderSelListeners.getListeners();

      if (e == null)
      {
         return;
      }

      switch (event.getID())
      {
         case 2001 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderSelListener) e.nextElement()).headerCellSelecting(event);
            }

            break;

         case 2002 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderSelListener) e.nextElement()).headerCellSelected(event);
            }

            break;

         case 2003 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderSelListener) e.nextElement()).headerCellDeselecting(event);
            }

            break;

         case 2004 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderSelListener) e.nextElement()).headerCellDeselected(event);
            }

            break;
             
         case 2005 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderSelListener) e.nextElement()).headerColumnSelecting(event);
            }

            break;

         case 2006 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderSelListener) e.nextElement()).headerColumnSelected(event);
            }

            break;

         case 2007 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderSelListener) e.nextElement()).headerColumnDeselecting(event);
            }

            break;

         case 2008 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderSelListener) e.nextElement()).headerColumnDeselected(event);
            }

            break;
             
         case 2009 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderSelListener) e.nextElement()).headerRowSelecting(event);
            }

            break;

         case 2010 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderSelListener) e.nextElement()).headerRowSelected(event);
            }

            break;

         case 2011 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderSelListener) e.nextElement()).headerRowDeselecting(event);
            }

            break;

         case 2012 :
            while (e.hasMoreElements())
            {
               ((PivotHeaderSelListener) e.nextElement()).headerRowDeselected(event);
            }

            break;
      }
   }

   /**
    * Clears the selection in the inner grid of every child, in both headers of the pivot grid, in
    * the column pivot header's row header and in the row pivot header's column header.
    */
   final void deselectAll()
   {
      getColumnPivotHeader().getGrid().getGridSelection().deselectAll();
      getColumnPivotHeader().getRowHeader().getHeaderSelection().deselectAll();
      getRowPivotHeader().getGrid().getGridSelection().deselectAll();
      getRowPivotHeader().getColumnHeader().getHeaderSelection().deselectAll();
      getPivotGrid().getGrid().getGridSelection().deselectAll();
      getPivotGrid().getColumnHeader().getHeaderSelection().deselectAll();
      getPivotGrid().getRowHeader().getHeaderSelection().deselectAll();
   }

   /**
    * Delivers the event synchronously through processEvent instead of the AWT event queue, so
    * listeners finish before the fire method returns.
    */
   final void postEvent(AWTEvent event)
   {
      processEvent(event);
   }

   /**
    * When a reset is pending, sets every column of the grid and the column header to -1, counted
    * from the grid data source, with repaints frozen. The flag is cleared afterwards; if a reset
    * throws, the exception passes through the finally block and the flag stays set.
    */
   final void tryDefaultColumns()
   {
      if (_needToDefaultColumns)
      {
         int   count =
                  getGridDataSource().getColumnCount();

         freezeRepaints();

         try
         {
            for (int i = 0; i < count; i++)
            {
               _pivotGrid.setColumnWidth(i, -1);
               _columnPivotHeader.setColumnWidth(i, -1);
            }
         }
         finally
         {
            unfreezeRepaints();
         }
      }

      _needToDefaultColumns = false;
   }

   /**
    * Row counterpart of tryDefaultColumns; it resets the grid and the row header for each row of
    * the grid data source.
    */
   final void tryDefaultRows()
   {
      if (_needToDefaultRows)
      {
         int   count =
                  getGridDataSource().getRowCount();

         freezeRepaints();

         try
         {
            for (int j = 0; j < count; j++)
            {
               _pivotGrid.setRowHeight(j, -1);
               _rowPivotHeader.setRowHeight(j, -1);
            }
         }
         finally
         {
            unfreezeRepaints();
         }
      }

      _needToDefaultRows = false;
   }

   /**
    * Only a ScrollBox parent is invalidated; any other parent, or none, is left alone.
    */
   final void invalidateParent()
   {
      Container   container = getParent();

      if ((container != null) &&
          (container instanceof ScrollBox))
      {
         ((ScrollBox) container).invalidateCanvas();
      }
   }

   /**
    * A non-null header turns on the resize bar in paintOverChildren and null turns it off; each
    * call repaints.
    */
   final void setResizeHeader( PivotHeader header )
   {
      _resizeHeader = header;
      repaint();
   } 

   /**
    * Horizontal separator height from the grid's painter when separators are visible, else zero;
    * this is added to row heights passed to the row header.
    */
   private int _getHorizontalSize()
   {
      Grid        grid = _pivotGrid.getGrid();
      PaintContext      pc = getPaintContext();
      Painter     painter = grid.getHorizontalSeparatorPainter();
      boolean     visible = grid.getHorizontalSeparatorsVisible();

      return (visible) ? painter.getPreferredSize(pc).height : 0;
   }

   /**
    * Vertical separator width from the grid's painter when separators are visible, else zero; this
    * is added to column widths passed to the column header.
    */
   private int _getVerticalSize()
   {
      Grid              grid = _pivotGrid.getGrid();
      PaintContext      pc = getPaintContext();
      Painter           painter = grid.getVerticalSeparatorPainter();
      boolean           visible = grid.getVerticalSeparatorsVisible();

      return (visible) ? painter.getPreferredSize(pc).width : 0;
   }

   /**
    * Starts true, and the constructor does not push it to the children, so setDrawRaised(true) on
    * a new table changes nothing.
    */
   private boolean _drawRaised = true;  
   /**
    * Header whose item is being resized, or null when no resize bar is drawn.
    */
   private PivotHeader   _resizeHeader;
}
