package oracle.ewt.toolBar;

import java.util.EventListener;

/**
 * Told when an item of a tool bar is clicked.
 */
public interface ToolBarActionListener extends EventListener
{
  public void toolBarItemActionPerformed(ToolBarEvent event);
}
