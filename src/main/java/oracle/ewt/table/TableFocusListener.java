package oracle.ewt.table;

import java.util.EventListener;

/**
 * Listens to focus cell changes of a SpreadTable; focusCellChanging can be cancelled.
 */
public interface TableFocusListener extends EventListener
{
  public void focusCellChanging(TableEvent e);
  public void focusCellChanged(TableEvent e);
}
