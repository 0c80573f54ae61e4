package oracle.ewt.pivot;

import oracle.ewt.event.Cancelable;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableCellSelectListener;
import oracle.ewt.table.TableColSelectListener;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableResizeListener;
import oracle.ewt.table.TableRowSelectListener;
import oracle.ewt.table.TableScrollListener;

/**
 * This adapter forwards header table events to the PivotTable, reposted with the table as source.
 * The "-ing" callbacks post a cancellable event and cancel the original when a listener cancels
 * it.
 */
final class PivotHeaderTabAdapt implements TableCellSelectListener,
                                           TableColSelectListener,
                                           TableResizeListener,
                                           TableRowSelectListener,
                                           TableScrollListener,
                                           PivotListener,
                                           DrillListener,
                                           CollapseListener
{

  public PivotHeaderTabAdapt(PivotTable p_table)
  {
    _pivot = p_table;
  }

  /**
   * Pivot and swap notifications are deliberately ignored.
   */
  public void pivot(PivotEvent event)
  {
  }

  public void swap(PivotEvent event)
  {
  }

  public void headerCellDrillRequest(DrillEvent event)
  {
    // The event is rebuilt with the table as source and keeps the original ID, orientation,
    // coordinates and drill data.
    _pivot.postEvent(new DrillEvent(_pivot, event.getID(), event.isHorizontal(),
                                    event.getColumn(), event.getRow(),
                                    event.getDrillData()));
  }

  public void headerCellDrill(DrillEvent event)
  {
    _pivot.postEvent(new DrillEvent(_pivot, event.getID(), event.isHorizontal(),
                                    event.getColumn(), event.getRow(),
                                    event.getDrillData()));
  }

  public void collapse(CollapseEvent event)
  {
    _pivot.postEvent(new CollapseEvent(_pivot, event.getID(),
                                       event.isHorizontal(),
                                       event.getColumn(), event.getRow()));
  }

  // Sent before a cell is selected.
  public void cellSelecting(TableEvent event)
  {
    // Cancellation is read right after postEvent, so it only counts if listeners run during that
    // call. The table event must be Cancelable, or the cast throws.
    PivotHeaderValidateEvent newEvent =
      new PivotHeaderValidateEvent(_pivot,
                                   2001,
                                   ((PivotHeader) event.getSource()).isHorizontal(),
                                   event.getColumn(), event.getRow());

    _pivot.postEvent(newEvent);

    if (newEvent.isCancelled())
      ((Cancelable) event).cancel(); // Cancels the selecting
  }

  // Sent when a cell has been selected.
  public void cellSelected(TableEvent event)
  {

    PivotHeader ph = (PivotHeader)event.getSource();
    boolean isHorizontal = ph.isHorizontal();

    boolean isOutlineStyle = ph.isOutline();

    // This clears selection in the grid and the other header so that only one area holds a
    // selection at a time.
    _deselect(ph);

    int col = event.getColumn();
    int row = event.getRow();
    GridSelection gsel = ph.getGrid().getGridSelection();

    // In outline mode the whole line is selected. A horizontal header reports the last row, for
    // example row 2 of 3, and a vertical header reports column 0.
    if (isOutlineStyle)
    {
      if ( isHorizontal )
      {
        gsel.setColumnSelected(col, true);
        row = ph.getGrid().getRowCount() - 1;
      }
      else
      {
        gsel.setRowSelected(row, true);
        col = 0;
      }
    }

    _pivot.postEvent(new PivotHeaderEvent(_pivot,
                                          2002,
                                          isHorizontal, col, row));
  }

  // Sent before a cell is deselected
  public void cellDeselecting(TableEvent event)
  {
    PivotHeaderValidateEvent newEvent =
        new PivotHeaderValidateEvent(_pivot,
                                     2003,
                                     ((PivotHeader) event.getSource()).isHorizontal(),
                                     event.getColumn(), event.getRow());

    _pivot.postEvent(newEvent);

    if (newEvent.isCancelled())
      ((Cancelable) event).cancel(); // Cancels the deselecting
  }

  // Sent when a cell has been deselected.
  public void cellDeselected(TableEvent event)
  {
    PivotHeader ph = (PivotHeader)event.getSource();

    _pivot.postEvent(new PivotHeaderEvent(_pivot,
                                          2004,
                                          ph.isHorizontal(), event.getColumn(),
                                          event.getRow()));
  }

  // Sent before a column is selected.
  public void columnSelecting(TableEvent event)
  {

    // Column events always carry isHorizontal false and row -1. Row events carry true and column
    // -1.
    PivotHeaderValidateEvent newEvent =
      new PivotHeaderValidateEvent(_pivot,
                                   2005,
                                   false,
                                   event.getColumn(), -1);

    _pivot.postEvent(newEvent);

    if (newEvent.isCancelled())
      ((Cancelable) event).cancel(); // Cancels the selecting
  }

  // Sent when a column has been selected.
  public void columnSelected(TableEvent event)
  {
    _deselect(event.getSource());

    // After selection, a validate event is posted, but its cancel state is never read.
    PivotHeaderValidateEvent newEvent =
      new PivotHeaderValidateEvent(_pivot,
                                   2006,
                                   false,
                                   event.getColumn(), -1);
    _pivot.postEvent(newEvent);
  }

  // Sent before a column is deselected
  public void columnDeselecting(TableEvent event)
  {
    PivotHeaderValidateEvent newEvent =
      new PivotHeaderValidateEvent(_pivot,
                                   2007,
                                   false,
                                   event.getColumn(), -1);

    _pivot.postEvent(newEvent);

    if (newEvent.isCancelled())
      ((Cancelable) event).cancel(); // Cancels the deselecting
  }

  // Sent when a column has been deselected.
  public void columnDeselected(TableEvent event)
  {
    PivotHeaderValidateEvent newEvent =
      new PivotHeaderValidateEvent(_pivot,
                                   2008,
                                   false,
                                   event.getColumn(), -1);
    _pivot.postEvent(newEvent);
  }

  // Sent before a row is selected.
  public void rowSelecting(TableEvent event)
  {
    PivotHeaderValidateEvent newEvent =
      new PivotHeaderValidateEvent(_pivot,
                                   2009,
                                   true,
                                   -1, event.getRow());
    _pivot.postEvent(newEvent);

    if (newEvent.isCancelled())
      ((Cancelable) event).cancel(); // Cancels the selecting
  }

  // Sent when a row has been selected.
  public void rowSelected(TableEvent event)
  {
    _deselect(event.getSource());

    PivotHeaderValidateEvent newEvent =
      new PivotHeaderValidateEvent(_pivot,
                                   2010,
                                   true,
                                   -1, event.getRow());

    _pivot.postEvent(newEvent);
  }

  // Sent before a row is deselected
  public void rowDeselecting(TableEvent event)
  {
    PivotHeaderValidateEvent newEvent =
      new PivotHeaderValidateEvent(_pivot,
                                   2011,
                                   true,
                                   -1, event.getRow());
    _pivot.postEvent(newEvent);

    if (newEvent.isCancelled())
      ((Cancelable) event).cancel(); // Cancels the deselecting
  }

  // Sent when a row has been deselected.
  public void rowDeselected(TableEvent event)
  {
    PivotHeaderValidateEvent newEvent =
      new PivotHeaderValidateEvent(_pivot,
                                   2012,
                                   true,
                                   -1, event.getRow());
    _pivot.postEvent(newEvent);
  }

  // Sent before a column is resized.
  public void columnResizing(TableEvent event)
  {
    // Resize events are intercepted and validate events are posted to
    // ensure they are allowed.
    PivotHeaderValidateEvent newEvent =
      new PivotHeaderValidateEvent(_pivot,
                                   2013,
                                   false,
                                   event.getColumn(), -1);
    _pivot.postEvent(newEvent);

    if (newEvent.isCancelled())
    {
      ((Cancelable) event).cancel(); // Cancels the resizing
    }
    else
    {
      // Users could change column width on one pivot header
      // and row height on the other pivot header
      _pivot.getRowPivotHeader().setDragEnabled(false);
    }
  }

  // Sent when a column has been resized.
  public void columnResized(TableEvent event)
  {
    _pivot.postEvent(new PivotHeaderEvent(_pivot,
                                          2014,
                                          false,
                                          event.getColumn(), -1));
    // This re-enables the drag disabled in columnResizing.
    _pivot.getRowPivotHeader().setDragEnabled(true);
  }

  // Sent before a row is resized.
  public void rowResizing(TableEvent event)
  {
    // Resize events are intercepted and validate events are posted to
    // ensure they are allowed.
    PivotHeaderValidateEvent newEvent =
      new PivotHeaderValidateEvent(_pivot,
                                   2015,
                                   true,
                                   -1, event.getRow());
    _pivot.postEvent(newEvent);

    if (newEvent.isCancelled())
    {
      ((Cancelable) event).cancel(); // Cancels the resizing
    }
    else
    {
      // Users could change column width on one pivot header
      // and row height on the other pivot header
      _pivot.getColumnPivotHeader().setDragEnabled(false);
    }
  }

  // Sent when a row has been resized.
  public void rowResized(TableEvent event)
  {
    _pivot.postEvent(new PivotHeaderEvent(_pivot,
                                          2016,
                                          true,
                                          -1, event.getRow()));
    _pivot.getColumnPivotHeader().setDragEnabled(true);
  }

  // Sent before columns are scrolled.
  public void columnScrolling(TableEvent event)
  {
  }

  // Sent before rows are scrolled.
  public void rowScrolling(TableEvent event)
  {
  }

  // Sent after columns are scrolled.
  public void columnScrolled(TableEvent event)
  {
    // This keeps the data grid scrolled in step with the header. It does nothing if there is no
    // grid.
    SpreadTable st = _pivot.getPivotGrid();
    if (st != null)
    {
      st.setFirstColumnOnScreen(event.getColumn());
    }
  }

  // Sent after rows are scrolled.
  public void rowScrolled(TableEvent event)
  {
    SpreadTable st = _pivot.getPivotGrid();
    if (st != null)
    {
      st.setFirstRowOnScreen(event.getRow());
    }
  }

  /**
   * This clears the two selection areas other than the source. The source's own selection is left
   * untouched.
   */
  private void _deselect(Object source)
  {
    if (source == _pivot.getColumnPivotHeader())
    {
      // selecting the column header
      _pivot.getPivotGrid().getGrid().getGridSelection().deselectAll();
      _pivot.getRowPivotHeader().getGrid().getGridSelection().deselectAll();
    }
    else if (source == _pivot.getRowPivotHeader())
    {
      // selecting the row header
      _pivot.getPivotGrid().getGrid().getGridSelection().deselectAll();
      _pivot.getColumnPivotHeader().getGrid().getGridSelection().deselectAll();
    }
    else
    {
      // selecting the grid's cells
      _pivot.getColumnPivotHeader().getGrid().getGridSelection().deselectAll();
      _pivot.getRowPivotHeader().getGrid().getGridSelection().deselectAll();
    }
  }

  private PivotTable _pivot;
}
