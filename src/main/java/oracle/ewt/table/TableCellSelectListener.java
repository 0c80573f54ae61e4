package oracle.ewt.table;

import java.util.EventListener;

/**
 * Listens to the cell selection of a SpreadTable; the "-ing" events can be cancelled.
 */
public interface TableCellSelectListener extends EventListener
{
  public void cellSelecting(TableEvent e);
  public void cellSelected(TableEvent e);
  public void cellDeselecting(TableEvent e);
  public void cellDeselected(TableEvent e);
}
