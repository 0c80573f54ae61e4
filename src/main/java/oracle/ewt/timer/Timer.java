package oracle.ewt.timer;

import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * Runs a Runnable once on the AWT event thread, a given time after it is
 * scheduled, through the default TaskScheduler.
 */
public class Timer
{
  public Timer(Runnable runnable, String name)
  {
    _runnable = runnable;
    _name = name;
  }

  /**
   * Runs the Runnable delay milliseconds from now; a pending run is moved.
   */
  public void schedule(int delay)
  {
    TaskScheduler.getDefaultTaskScheduler().schedule(_task, delay);
  }

  /**
   * Drops the pending run, if any.
   */
  public void cancel()
  {
    TaskScheduler.getDefaultTaskScheduler().cancel(_task);
  }

  public String toString()
  {
    return getClass().getName() + "[" + _name + "]";
  }

  private final class RunTask implements Task
  {
    public void runTask(TaskEvent event)
    {
      _runnable.run();
    }
  }

  private final Runnable _runnable;
  private final String   _name;
  private final Task     _task = new RunTask();
}
