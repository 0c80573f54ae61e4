package oracle.ewt.tabPanel;

import java.util.EventListener;

/**
 * Told of the changes of a TabPanel's selected page.
 */
public interface TabPanelListener extends EventListener
{
  /**
   * A page is about to be selected; cancelling the event (a
   * TabPanelValidateEvent) keeps the old page.
   */
  public void tabPanelSelectionChanging(TabPanelEvent e);

  public void tabPanelSelectionChanged(TabPanelEvent e);
}
