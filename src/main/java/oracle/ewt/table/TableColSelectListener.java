package oracle.ewt.table;

import java.util.EventListener;

/**
 * Listens to the column selection of a SpreadTable; the "-ing" events can be cancelled.
 */
public interface TableColSelectListener extends EventListener
{
  public void columnSelecting(TableEvent e);
  public void columnSelected(TableEvent e);
  public void columnDeselecting(TableEvent e);
  public void columnDeselected(TableEvent e);
}
