package oracle.ewt.grid;

import java.awt.Point;

import oracle.ewt.timer.Timer;

/**
 * Auto scrolling facility for oracle.ewt.grid components.
 * This class is package private and not a part of an API of the Grid.
 */
class GridAutoScroller implements Runnable
{
  private GridAutoScroller() {
  }

  /**
   * Created lazily without synchronization. The single instance means only one grid auto-scrolls
   * at a time.
   */
  public static GridAutoScroller getAutoScroller() {
    if (_sAutoScroller == null) {
      _sAutoScroller = new GridAutoScroller();
    }

    return _sAutoScroller;
  }

  /**
   * Schedules auto scrolling
   * @param hDecrease if true then horizontal direction gets decreased, i.e. we scroll left
   * @param vDecrease if true then vertical direction gets decreased, i.e. we scroll up
   */
  public void schedule(Grid scrollee, boolean horizontal, boolean hDecrease,
                       boolean vertical, boolean vDecrease) {
    // A new call retargets the scroller even while the timer is pending.
    _scrollee = scrollee;
    _horizontal = horizontal;
    _vertical = vertical;
    _hDecrease = hDecrease;
    _vDecrease = vDecrease;
    _cancel = false;

    // While already scheduled, the new settings are stored but the timer is not restarted. The
    // pending run picks them up.
    if (_scheduled) {
      return;
    } else {
      _scheduled = true;
    }

    _timer.schedule(_INITIAL_SCROLLING_DELAY);
  }

  /** Cancels any pending scrolling activity */
  public void cancel() {
    _timer.cancel();
    _scheduled = false;
    _cancel = true;
  }

  /** Cancels schedule only if scrollee matches that passed in the schedule() */
  public void cancel(Grid scrollee) {
    if (_scrollee == scrollee) {
      cancel();
    }
  }

  ///////////////////////////////////////
  // Implementation of Runnable
  ///////////////////////////////////////

  public void run() {
    // Guards a run already queued when cancel() was called.
    if (_cancel) {
      return;
    }

    Point pos = _scrollee.getCanvasOrigin();
    boolean scrolledHorizontally = false;
    boolean scrolledVertically = false;

    // Scrolling and selection growth repaint once. The finally block unfreezes even if either step
    // throws.
    _scrollee.freezeRepaints();

    try {
        // 1. scroll the grid
        // 2. adjust selection
        if (_horizontal) {
          // get the column
          int offs;
          if (_hDecrease) {
            // The origin is negative when scrolled, so -pos.x is the canvas offset at the
            // viewport's left edge. The step goes to the visible column before the one there.
            offs = _scrollee.getColumnAt(-pos.x);
            if (offs != -1) {
              offs = _scrollee.getPreviousVisibleColumn(offs);
            }
          } else {
            // The canvas offset at the right edge: the column there, then the next visible one.
            offs = - pos.x + _scrollee.getInnerSize().width;
            offs = _scrollee.getColumnAt(offs);
            if (offs != -1) {
              offs = _scrollee.getNextVisibleColumn(offs);
            }
          }

          if (offs != -1) {
            _scrollee.scrollColumnIntoView(offs);
            _scrollee.growSelection(true, offs);
            scrolledHorizontally = true;
          }
        }

        if (_vertical) {
          // get the row
          int offs;
          if (_vDecrease) {
            offs = _scrollee.getRowAt(-pos.y);
            if (offs != -1) {
              offs = _scrollee.getPreviousVisibleRow(offs);
            }
          } else {
            offs = - pos.y + _scrollee.getInnerSize().height;
            offs = _scrollee.getRowAt(offs);
            if (offs != -1) {
              offs = _scrollee.getNextVisibleRow(offs);
            }
          }

          if (offs != -1) {
            _scrollee.scrollRowIntoView(offs);
            _scrollee.growSelection(false, offs);
            scrolledVertically = true;
          }
        }
    } finally {
      _scrollee.unfreezeRepaints();
    }

    // Repeats every 100 ms while either axis moved. At an edge the lookups give -1 and _scheduled
    // clears, so the next schedule() restarts the timer.
    if (scrolledHorizontally || scrolledVertically) {
      _timer.schedule(_REPEAT_SCROLLING_DELAY);
    } else {
      _scheduled = false;
    }
  }

  /** timer used to schedule subsequent scrolling events */
  private Timer _timer = new Timer(this, "GridAutoScroller");
  private Grid _scrollee;
  private boolean _hDecrease;
  private boolean _vDecrease;
  private boolean _horizontal;
  private boolean _vertical;
  private boolean _cancel;
  private boolean _scheduled;

  private static final int _INITIAL_SCROLLING_DELAY = 200; // in ms
  private static final int _REPEAT_SCROLLING_DELAY = 100; // in ms
  private static GridAutoScroller _sAutoScroller;
}
