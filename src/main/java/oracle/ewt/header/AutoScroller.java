/*
 * Runs one shared timer task that keeps scrolling a Header one visible item at a time toward its
 * start or its end. schedule stores the header and direction, clears the cancel flag and queues
 * the task after 200 ms. Each runTask scrolls the next item past the visible edge into view and
 * queues itself again after 100 ms. The repetition stops when no further item exists or when
 * cancel sets the flag, which runTask checks first, and removes the task from the scheduler.
 */
package oracle.ewt.header;

import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

class AutoScroller
  implements Task
{

  /**
   * Lazily created and shared by every header, so scheduling for a second header replaces the
   * first one's scrollee and direction.
   */
  public static AutoScroller getAutoScroller()
  {
    if (_sAutoScroller == null)
      _sAutoScroller = new AutoScroller();
    return _sAutoScroller;
  }

  public void schedule(Header header, boolean decrease)
  {
    _scrollee = header;
    _decrease = decrease;
    _cancel = false;
    TaskScheduler.getDefaultTaskScheduler().schedule(this, _INITIAL_SCROLLING_DELAY);
  }

  public void runTask(TaskEvent event)
  {
    if (_cancel)
      return;
    if (_decrease)
    {
      if (_scrollee.isHorizontal())
      {
        // Decreasing: finds the item at the leading edge of the inner area and steps to the
        // previous visible one; -1 ends the repetition without rescheduling.
        _newIndex = _scrollee.getItemAt(_scrollee.getInnerOrigin().x, 0);
      } else
      {
        _newIndex = _scrollee.getItemAt(0, _scrollee.getInnerOrigin().y);
      }
      _newIndex = _scrollee.getPreviousVisibleItem(_newIndex);
      if (_newIndex == -1)
        return;
    } else
    {
      _scrollee.getItemCount();
      if (_scrollee.isHorizontal())
      {
        // Increasing: probes the position just past the trailing edge of the inner area, which is
        // the first item not fully shown.
        int x = _scrollee.getInnerOrigin().x + _scrollee.getInnerSize().width;
        _newIndex = _scrollee.getItemAt(x, 0);
      } else
      {
        int y = _scrollee.getInnerOrigin().y + _scrollee.getInnerSize().height;
        _newIndex = _scrollee.getItemAt(0, y);
      }
      if (_newIndex != -1)
        _newIndex = _scrollee.getNextVisibleItem(_newIndex);
      if (_newIndex == -1)
        return;
    }
    _scrollee.scrollItemIntoView(_newIndex);
    TaskScheduler.getDefaultTaskScheduler().schedule(this, _REPEAT_SCROLLING_DELAY);
  }

  public void cancel()
  {
    _cancel = true;
    TaskScheduler.getDefaultTaskScheduler().cancel(this);
  }

  /**
   * Cancels only when this header is the current scrollee, so one header cannot stop another
   * header's scrolling.
   */
  public void cancel(Header header)
  {
    if (_scrollee == header)
      cancel();
  }

  public Header getScrollee()
  {
    return _scrollee;
  }

  protected AutoScroller()
  {
  }

  protected int getNewIndex()
  {
    return _newIndex;
  }

  protected boolean isCancelled()
  {
    return _cancel;
  }

  private static final int _INITIAL_SCROLLING_DELAY = 200;
  private static final int _REPEAT_SCROLLING_DELAY = 100;
  private static AutoScroller _sAutoScroller = null;
  private Header _scrollee;
  private boolean _decrease;
  private boolean _cancel;
  private int _newIndex;
}
