package oracle.ewt.table;

import java.util.EventListener;

/**
 * Listens to the scrolling of a SpreadTable.
 */
public interface TableScrollListener extends EventListener
{
  public void columnScrolling(TableEvent e);
  public void columnScrolled(TableEvent e);
  public void rowScrolling(TableEvent e);
  public void rowScrolled(TableEvent e);
}
