package oracle.ewt.table;

import java.util.EventListener;

/**
 * Listens to cell editing in a SpreadTable; cellEditing can be cancelled.
 */
public interface TableEditListener extends EventListener
{
  public void cellEditing(TableEvent e);
  public void cellEdited(TableEvent e);
}
