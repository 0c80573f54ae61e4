package oracle.ewt.table;

import java.util.EventListener;

/**
 * Listens to column and row resizing of a SpreadTable; the "-ing" events can be cancelled.
 */
public interface TableResizeListener extends EventListener
{
  public void columnResizing(TableEvent e);
  public void columnResized(TableEvent e);
  public void rowResizing(TableEvent e);
  public void rowResized(TableEvent e);
}
