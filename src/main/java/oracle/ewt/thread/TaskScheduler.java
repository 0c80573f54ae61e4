package oracle.ewt.thread;

import java.awt.EventQueue;
import java.util.Vector;

/**
 * Runs tasks at the times they are scheduled for.  One daemon thread
 * waits for the next time due, then hands the task to the AWT event
 * thread, where it runs.  A task is pending at most once: scheduling it
 * again moves it to the new time.  A task that should repeat schedules
 * itself again from runTask().
 */
public class TaskScheduler
{
  public static TaskScheduler getDefaultTaskScheduler()
  {
    return _sDefaultScheduler;
  }

  /**
   * Runs task delay milliseconds from now.
   */
  public synchronized void schedule(Task task, int delay)
  {
    _removePending(task);

    _Entry entry = new _Entry(task,
                              System.currentTimeMillis() + Math.max(delay, 0));

    // Keep the queue in time order; equal times run in scheduling order
    int i = _pending.size();
    while ((i > 0) && (((_Entry)_pending.elementAt(i - 1))._time > entry._time))
      i--;
    _pending.insertElementAt(entry, i);

    if (_thread == null)
    {
      _thread = new Thread(new _Runner(), "TaskScheduler");
      _thread.setDaemon(true);
      _thread.start();
    }

    notifyAll();
  }

  /**
   * Stops task from running, whether it is waiting for its time or has
   * already been handed to the event thread.
   */
  public synchronized void cancel(Task task)
  {
    _removePending(task);

    for (int i = 0; i < _handedOn.size(); i++)
    {
      _Entry entry = (_Entry)_handedOn.elementAt(i);
      if (entry._task == task)
        entry._cancelled = true;
    }
  }

  private void _removePending(Task task)
  {
    for (int i = 0; i < _pending.size(); i++)
    {
      if (((_Entry)_pending.elementAt(i))._task == task)
      {
        _pending.removeElementAt(i);
        return;
      }
    }
  }

  // Waits for the first entry to fall due, then hands it to the event thread
  private synchronized _Entry _nextDue() throws InterruptedException
  {
    while (true)
    {
      if (_pending.isEmpty())
      {
        wait();
      }
      else
      {
        _Entry first = (_Entry)_pending.elementAt(0);
        long wait = first._time - System.currentTimeMillis();
        if (wait <= 0)
        {
          _pending.removeElementAt(0);
          _handedOn.addElement(first);
          return first;
        }
        wait(wait);
      }
    }
  }

  private void _run(_Entry entry)
  {
    synchronized (this)
    {
      _handedOn.removeElement(entry);
      if (entry._cancelled)
        return;
    }

    long delta = Math.max(0, System.currentTimeMillis() - entry._time);
    entry._task.runTask(new TaskEvent(this, delta));
  }

  private final class _Runner implements Runnable
  {
    public void run()
    {
      try
      {
        while (true)
        {
          final _Entry entry = _nextDue();
          EventQueue.invokeLater(new Runnable()
          {
            public void run()
            {
              _run(entry);
            }
          });
        }
      }
      catch (InterruptedException e)
      {
        synchronized (TaskScheduler.this)
        {
          _thread = null;
        }
      }
    }
  }

  private static final class _Entry
  {
    _Entry(Task task, long time)
    {
      _task = task;
      _time = time;
    }

    final Task _task;
    final long _time;
    boolean    _cancelled;
  }

  private static final TaskScheduler _sDefaultScheduler = new TaskScheduler();

  private final Vector _pending  = new Vector();
  private final Vector _handedOn = new Vector();
  private Thread _thread;
}
