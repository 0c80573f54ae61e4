package oracle.ewt.header;

import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * Shared task that starts moving a Header item once the button has been held on it for a while.
 * A press schedules it at the press offset; a release, or a drag of more than 3 pixels from that
 * offset, cancels it (see Header).
 */
class Mover
  implements Task
{
  public static Mover getMover()
  {
    if (_sMover == null)
      _sMover = new Mover();
    return _sMover;
  }

  public synchronized void schedule(Header header, int item, int point)
  {
    _header = header;
    _item = item;
    _point = point;
    TaskScheduler.getDefaultTaskScheduler().schedule(this, _MOVE_DELAY);
  }

  /**
   * The offset of the press the pending move was scheduled at, or -1 when none is pending.
   */
  public int getPoint()
  {
    return _point;
  }

  public synchronized void cancel(Header header)
  {
    // Only the header that scheduled the move can cancel it.
    if (_header != header)
      return;
    TaskScheduler.getDefaultTaskScheduler().cancel(this);
    _header = null;
    _item = -1;
    _point = -1;
  }

  public void runTask(TaskEvent event)
  {
    Header header;
    int item, point;
    synchronized (this)
    {
      header = _header;
      item = _item;
      point = _point;
      _header = null;
      _item = -1;
      _point = -1;
    }
    if (header != null && item != -1)
      header.startMoving(item, point);
  }

  private Mover()
  {
  }

  private static final int _MOVE_DELAY = 500;
  private static Mover _sMover;
  private Header _header;
  private int _item = -1;
  private int _point = -1;
}
