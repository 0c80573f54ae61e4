package oracle.ewt.timer;

/**
 * A thread that runs a Runnable over and over, a given period apart,
 * until it is killed.
 */
public class Periodic extends Thread
{
  public Periodic(Runnable runnable)
  {
    _runnable = runnable;
  }

  /**
   * Runs the Runnable every period milliseconds, the first time period
   * milliseconds from now; starts the thread on the first call.
   */
  public synchronized void schedule(int period)
  {
    if (_killed)
      return;

    _period = Math.max(period, 0);
    _due = System.currentTimeMillis() + _period;

    if (!_started)
    {
      _started = true;
      start();
    }

    notifyAll();
  }

  /**
   * Stops the runs; the thread ends.
   */
  public synchronized void kill()
  {
    _killed = true;
    notifyAll();
  }

  public void run()
  {
    while (_waitForRun())
      _runnable.run();
  }

  private synchronized boolean _waitForRun()
  {
    try
    {
      while (!_killed)
      {
        long wait = _due - System.currentTimeMillis();

        if (wait <= 0)
        {
          _due = System.currentTimeMillis() + _period;
          return true;
        }

        wait(wait);
      }
    }
    catch (InterruptedException e)
    {
      _killed = true;
    }

    return false;
  }

  private final Runnable _runnable;
  private int     _period;
  private long    _due;
  private boolean _started;
  private boolean _killed;
}
