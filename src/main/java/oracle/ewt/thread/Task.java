package oracle.ewt.thread;

/**
 * A piece of work that a TaskScheduler runs at a given time.
 */
public interface Task
{
  /**
   * Called on the AWT event thread when the task's time has come.
   */
  public void runTask(TaskEvent event);
}
