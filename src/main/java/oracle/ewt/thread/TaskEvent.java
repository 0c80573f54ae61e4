package oracle.ewt.thread;

import java.awt.AWTEvent;

import oracle.ewt.event.EwtEvent;

/**
 * Handed to a Task when it runs.
 */
public class TaskEvent extends EwtEvent
{
  TaskEvent(TaskScheduler source, long timeDelta)
  {
    super(source, _TASK_RUN);
    _timeDelta = timeDelta;
  }

  /**
   * Returns how many milliseconds after its scheduled time the task
   * runs (0 when it runs on time).
   */
  public long getTimeDelta()
  {
    return _timeDelta;
  }

  private static final int _TASK_RUN = AWTEvent.RESERVED_ID_MAX + 1;

  private final long _timeDelta;
}
