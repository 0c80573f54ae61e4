package oracle.ewt.lwAWT.lwMenu;

import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

/**
 * Pops down the submenu of a menu when scheduled time has come.
 */
class PopdownTask implements Task
{
  PopdownTask(LWMenu menu)
  {
    _menu = menu;
  }

  public void runTask(TaskEvent event)
  {
    _menu.__popdown();
  }

  private LWMenu _menu;
}
