package oracle.ewt.lwAWT.lwMenu;

import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

/**
 * Pops up the submenu of a menu when scheduled time has come.
 */
class PopupTask implements Task
{
  PopupTask(LWMenu menu)
  {
    _menu = menu;
  }

  public void runTask(TaskEvent event)
  {
    _menu.__popup();
  }

  private LWMenu _menu;
}
