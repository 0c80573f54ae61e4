/*
 * Listens to the pivot grid's table events and reposts each one on the PivotTable, with the table
 * as the source and the same id, column and row. Cancelable events go out as PivotValidateEvents,
 * and a cancel on the reposted event cancels the grid's event. Selected events first clear both
 * pivot headers' selections. Scrolled events first move the matching pivot header to the same
 * first column or row, so the headers stay aligned with the data.
 */
package oracle.ewt.pivot;

import oracle.ewt.event.Cancelable;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableCellSelectListener;
import oracle.ewt.table.TableColSelectListener;
import oracle.ewt.table.TableEditListener;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableFocusListener;
import oracle.ewt.table.TableResizeListener;
import oracle.ewt.table.TableRowSelectListener;
import oracle.ewt.table.TableScrollListener;

/**
 * Relays the events of the pivot grid to its PivotTable, with the table as their source. A
 * cancelled "-ing" event of the table cancels the grid's. A selection in the grid clears the
 * pivot headers' selections, and scrolling the grid scrolls the pivot headers with it.
 */
final class PivotGridTabAdapt implements TableCellSelectListener,
                                         TableColSelectListener,
                                         TableEditListener,
                                         TableFocusListener,
                                         TableResizeListener,
                                         TableRowSelectListener,
                                         TableScrollListener
{
  public PivotGridTabAdapt(PivotTable table)
  {
    _pivot = table;
  }

  public void cellSelecting(TableEvent event)
  {
    _relay(event);
  }

  public void cellSelected(TableEvent event)
  {
    // The headers are cleared before relaying, so a selection in the data grid does not sit beside
    // one in a header.
    _deselectHeaders();
    _relay(event);
  }

  public void cellDeselecting(TableEvent event)
  {
    _relay(event);
  }

  public void cellDeselected(TableEvent event)
  {
    _relay(event);
  }

  public void columnSelecting(TableEvent event)
  {
    _relay(event);
  }

  public void columnSelected(TableEvent event)
  {
    _deselectHeaders();
    _relay(event);
  }

  public void columnDeselecting(TableEvent event)
  {
    _relay(event);
  }

  public void columnDeselected(TableEvent event)
  {
    _relay(event);
  }

  public void rowSelecting(TableEvent event)
  {
    _relay(event);
  }

  public void rowSelected(TableEvent event)
  {
    _deselectHeaders();
    _relay(event);
  }

  public void rowDeselecting(TableEvent event)
  {
    _relay(event);
  }

  public void rowDeselected(TableEvent event)
  {
    _relay(event);
  }

  public void cellEditing(TableEvent event)
  {
    _relay(event);
  }

  public void cellEdited(TableEvent event)
  {
    _relay(event);
  }

  public void focusCellChanging(TableEvent event)
  {
    _relay(event);
  }

  public void focusCellChanged(TableEvent event)
  {
    _relay(event);
  }

  public void columnResizing(TableEvent event)
  {
    _relay(event);
  }

  public void columnResized(TableEvent event)
  {
    _relay(event);
  }

  public void rowResizing(TableEvent event)
  {
    _relay(event);
  }

  public void rowResized(TableEvent event)
  {
    _relay(event);
  }

  public void columnScrolling(TableEvent event)
  {
    _relay(event);
  }

  public void columnScrolled(TableEvent event)
  {
    SpreadTable header = _pivot.getColumnPivotHeader();
    // A negative column means no column to align to, so the header is not moved.
    if (header != null && event.getColumn() >= 0)
      header.setFirstColumnOnScreen(event.getColumn());
    _relay(event);
  }

  public void rowScrolling(TableEvent event)
  {
    _relay(event);
  }

  public void rowScrolled(TableEvent event)
  {
    SpreadTable header = _pivot.getRowPivotHeader();
    // This mirrors columnScrolled for the row pivot header and skips negative rows.
    if (header != null && event.getRow() >= 0)
      header.setFirstRowOnScreen(event.getRow());
    _relay(event);
  }

  private void _relay(TableEvent event)
  {
    // Only Cancelable events, the "-ing" ones, can be vetoed by the table's listeners.
    if (event instanceof Cancelable)
    {
      PivotValidateEvent newEvent = new PivotValidateEvent(_pivot, event.getID(),
                                                           event.getColumn(), event.getRow());
      _pivot.postEvent(newEvent);
      // The cancel state is read right after postEvent returns, so a listener must cancel during
      // that call for the grid's event to be cancelled.
      if (newEvent.isCancelled())
        ((Cancelable)event).cancel();
    }
    else
    {
      // The event is rebuilt from its id, column and row only, so nothing else the grid's event
      // carried reaches the table's listeners.
      _pivot.postEvent(new TableEvent(_pivot, event.getID(), event.getColumn(),
                                      event.getRow()));
    }
  }

  /**
   * Clears the selections of the grids inside both the column and the row pivot headers.
   */
  private void _deselectHeaders()
  {
    _pivot.getColumnPivotHeader().getGrid().getGridSelection().deselectAll();
    _pivot.getRowPivotHeader().getGrid().getGridSelection().deselectAll();
  }

  /**
   * The table that receives every relayed event and serves as its source.
   */
  private PivotTable _pivot;
}
