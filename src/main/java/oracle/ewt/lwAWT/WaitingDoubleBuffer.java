package oracle.ewt.lwAWT;

/**
 * A double buffer whose <code>lock</code> waits until another thread has
 * unlocked it, instead of giving up.  The buffered containers share one.
 */
public class WaitingDoubleBuffer extends DoubleBuffer
{
  public WaitingDoubleBuffer()
  {
  }

  protected boolean waitWhileLocked()
  {
    try
    {
      // lock() holds the monitor; unlock() notifies
      wait();
      return true;
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
      return false;
    }
  }
}
