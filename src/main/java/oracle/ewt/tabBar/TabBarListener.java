package oracle.ewt.tabBar;

import java.util.EventListener;

/**
 * Told of the changes of a TabBar's selection and layout.
 */
public interface TabBarListener extends EventListener
{
  /**
   * A tab is about to be selected; cancelling the event (a
   * TabBarValidateEvent) keeps the old selection.
   */
  public void tabBarSelectionChanging(TabBarEvent e);

  public void tabBarSelectionChanged(TabBarEvent e);

  public void tabBarLayoutChanged(TabBarEvent e);
}
