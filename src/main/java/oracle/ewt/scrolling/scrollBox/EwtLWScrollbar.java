/*
 * Acts as a lightweight scrollbar that passes its adjustments on to an attached Scrollable. When
 * it is not set to display always, it hides itself whenever its range fits inside its visible
 * amount. setValues spots a mismatch between need and visibility and schedules a single Updater on
 * the default TaskScheduler. That task clears the pending marker and calls _hideOrShowSelf, which
 * ScrollBox also calls directly while validating.
 */
package oracle.ewt.scrolling.scrollBox;

import java.awt.AWTEvent;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;

import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.scrolling.Scrollable;
import oracle.ewt.scrolling.ScrollableException;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

class EwtLWScrollbar extends LWScrollbar
{
  public EwtLWScrollbar()
  {
    this(Scrollbar.VERTICAL);
  }

  public EwtLWScrollbar(int orientation)
  {
    this(orientation, true);
  }

  /**
   * When displayedAlways is true the bar is made visible right away; otherwise its visibility is
   * left to later range updates.
   */
  public EwtLWScrollbar(int orientation, boolean displayedAlways)
  {
    super(orientation);
    _alwaysdisplay = displayedAlways;
    if (_alwaysdisplay && !isVisible())
      setVisible(true);
    enableEvents(AWTEvent.ADJUSTMENT_EVENT_MASK);
  }

  public Scrollable getScrollee()
  {
    return _scrollee;
  }

  public boolean isDisplayedAlways()
  {
    return _alwaysdisplay;
  }

  public void setDisplayedAlways(boolean displayedAlways)
  {
    _alwaysdisplay = displayedAlways;
  }

  /**
   * The previous Scrollable is detached only when a different one is given, then the new one is
   * attached by orientation; passing null just detaches. _scrollee is already replaced before the
   * attach call, which may throw ScrollableException.
   */
  public void setScrollee(Scrollable scrollee) throws ScrollableException
  {
    if (_scrollee != null && _scrollee != scrollee)
      _scrollee.detachAdjustable(this);
    _scrollee = scrollee;
    if (scrollee != null)
    {
      if (getOrientation() == Scrollbar.HORIZONTAL)
        scrollee.attachHAdjustable(this);
      else
        scrollee.attachVAdjustable(this);
    }
    return;
  }

  public void setValues(int value,
                        int visible,
                        int minimum,
                        int maximum)
  {
    super.setValues(value, visible, minimum, maximum);
    // When displayed as needed, schedule a deferred visibility update
    // if the need for the scrollbar no longer matches its visibility
    if (!_alwaysdisplay &&
        ((maximum - minimum - visible > 0) != isVisible()))
      synchronized (this)
      {
        // The pending Updater serves as a flag under this lock, so a burst of setValues calls
        // schedules only one task, and that task rereads the current range when it runs.
        if (_updater == null)
        {
          _updater = new Updater();
          _updater.scheduleSelf();
        }
      }
  }

  public void processAdjustmentEvent(AdjustmentEvent event)
  {
    // The superclass notifies listeners first; then the value and mapped action go to the
    // Scrollable's horizontal or vertical handler by orientation.
    super.processAdjustmentEvent(event);
    if (_scrollee != null)
    {
      int value = event.getValue();
      int action = _getAction(event.getAdjustmentType());
      if (getOrientation() == Scrollbar.HORIZONTAL)
        _scrollee.handleHScroll(value, action);
      else
        _scrollee.handleVScroll(value, action);
    }
    return;
  }

  /**
   * Returns true only when visibility actually changed, which ScrollBox uses to decide on another
   * validation pass. Example: minimum 0, maximum 100, visible 40 gives 60, so the bar is shown;
   * visible 100 gives 0, so it is hidden.
   */
  boolean _hideOrShowSelf()
  {
    if (!_alwaysdisplay)
    {
      boolean visible = isVisible();
      boolean canVisible = ((getMaximum() - getMinimum() - getVisibleAmount()) > 0);
      if (canVisible != visible)
      {
        setVisible(canVisible);
        return true;
      }
    }
    return false;
  }

  // Maps an AdjustmentEvent type to the scroll action passed to the Scrollable
  private int _getAction(int adjType)
  {
    int action;
    // Unit increment gives 0, unit decrement 1, block increment 2, block decrement 3; any other
    // type, such as tracking, gives 4.
    switch (adjType)
    {
      case AdjustmentEvent.UNIT_INCREMENT: action = 0; break;
      case AdjustmentEvent.UNIT_DECREMENT: action = 1; break;
      case AdjustmentEvent.BLOCK_DECREMENT: action = 3; break;
      case AdjustmentEvent.BLOCK_INCREMENT: action = 2; break;
      default: action  = 4; break;
    }
    return action;
  }

  private class Updater implements Task
  {
    public void scheduleSelf()
    {
      TaskScheduler.getDefaultTaskScheduler().schedule(this, 0);
    }

    public void runTask(TaskEvent evt)
    {
      // Cleared before rechecking so that a setValues call arriving during the check can schedule
      // a fresh update.
      _updater = null;
      _hideOrShowSelf();
    }
  }

  Scrollable _scrollee;
  boolean _alwaysdisplay;
  /**
   * Non-null only while an update task is scheduled and not yet run.
   */
  Updater _updater;
}
