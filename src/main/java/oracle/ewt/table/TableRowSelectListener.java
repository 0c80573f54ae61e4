package oracle.ewt.table;

import java.util.EventListener;

/**
 * Listens to the row selection of a SpreadTable; the "-ing" events can be cancelled.
 */
public interface TableRowSelectListener extends EventListener
{
  public void rowSelecting(TableEvent e);
  public void rowSelected(TableEvent e);
  public void rowDeselecting(TableEvent e);
  public void rowDeselected(TableEvent e);
}
