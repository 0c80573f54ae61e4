package oracle.ewt.meter;

import java.awt.Graphics;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.lwAWT.AbstractPainterComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.MeterUI;
import oracle.ewt.timer.Periodic;

/**
 * A busy bar.
 */
public class BusyBar extends AbstractPainterComponent
{
  private class _RunnableImpl implements Runnable
  {

    /**
     * Runs on the timer thread. The timer kills itself once the bar is hidden, and a later paint
     * restarts it while _running holds.
     */
    public void run()
    {
      // Stop animating once we're no longer visible
      if (!isShowing())
        _stop();
      else
      {
        // Increment our state
        _state++;

        // Repaint as needed
        repaint();
      }
    }
  }

  private static class Access extends AccessibleLWComponent
  {
    public Access(BusyBar bar)
    {
      super(bar);
      _BusyBar = bar;
    }

    @Override
    public AccessibleStateSet getAccessibleStateSet()
    {
      AccessibleStateSet ass = super.getAccessibleStateSet();

      // BUSY follows the start/stop flag, not whether a timer is currently live.
      if (_BusyBar._running)
        ass.add(AccessibleState.BUSY);

      return ass;
    }

    /**
     * Gets the role of this object.
     * 
     * @return an instance of AccessibleRole describing the role of the
     *         object
     * @see AccessibleRole
     */
    @Override
    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.PROGRESS_BAR;
    }

    private BusyBar _BusyBar;
  }

  /**
   * Constructor, creates a busy bar.
   */
  public BusyBar()
  {
    setAlignment(3);
  }

  /**
   * Returns the UI classID
   */
  public Object getUIClassID()
  {
    return "BusyBarUI";
  }

  /**
   * Starts the busy bar animation. 
   *
   */
  public synchronized void start()
  {
    // The flag is set even when the bar is not showing. The first paintInterior then creates the
    // timer through _start.
    _running = true;
    if (isShowing())
      _start();

    _fireAccessibleBusy(true);
  }

  /**
   * Stops the current animation.
   *
   */
  public synchronized void stop()
  {
    _running = false;
    _stop();
    _fireAccessibleBusy(false);
  }

  /**
   * Sets the optional label to render on the BusyBar.
   */
  public void setLabel(String label)
  {
    if (label != _label)
    {
      _label = label;
      repaint();
    }
  }

  /**
   * Gets the optional label rendered on the BusyBar.
   */
  public String getLabel()
  {
    return _label;
  }

  /**
   * Sets the time interval between busybar animation steps.
   * 
   * @param speed the interval in milliseconds between animation steps
   */
  public synchronized void setSpeed(final int speed)
  {
    // Reschedules a live timer at the new interval. Otherwise the speed is used at the next
    // _start.
    _timerSpeed = speed;
    if (_timer != null)
      _timer.schedule(speed);
  }

  /**
   * Returns the time interval between busybar animation steps in milliseconds. 
   */
  public int getSpeed()
  {
    return _timerSpeed;
  }

  /**
   * Overridden to stop our timer.
   */
  public void removeNotify()
  {
    // Kills the timer on removal. If the bar is still running, painting it again restarts the
    // timer.
    super.removeNotify();
    _stop();
  }

  /**
   * Overridden to start the timer when painted.
   */
  public void paintInterior(Graphics graphics)
  {
    super.paintInterior(graphics);

    // _start does nothing unless _running is set, so painting a stopped bar creates no timer.
    if (_timer == null)
      _start();
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  protected Object getPaintData(Object key)
  {
    Object value = null;

    // The key is compared by identity, so only the same string instance as this literal selects
    // the animation state.
    if ((key == null) || (key == "State"))
      value = new Integer(_state);
    else if (key == PaintContext.LABEL_KEY)
    {
      String label = getLabel();
      // An empty label is reported as no label (null).
      if ((label != null) && (label.length() > 0))
        value = label;
    }
    else
      value = super.getPaintData(key);
    return value;
  }

  public Painter getPainter()
  {
    return ((MeterUI) getUI()).getPainter(this);
  }

  private synchronized void _start()
  {
    if (_running)
    {
      if (_timer == null)
      {
        // The timer is daemon so it never keeps the VM alive. It is reused by later schedules
        // until _stop discards it.
        _timer = new Periodic(new _RunnableImpl());
        _timer.setName("BusyBar");
        _timer.setDaemon(true);
      }
      _timer.schedule(_timerSpeed);
    }
  }

  /**
   * Package-private so the inner runnable can call it. Clearing _timer lets the next paint or
   * start build a fresh one.
   */
  synchronized void _stop()
  {
    if (_timer != null)
    {
      _timer.kill();
      _timer = null;
    }
  }

  private void _fireAccessibleBusy(boolean value)
  {
    AccessibleContext ac = accessAccessibleContext();
    if (ac != null)
    {
      // Starting reports BUSY as added, and stopping reports it as removed.
      ac.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                            value ? null : AccessibleState.BUSY,
                            value ? AccessibleState.BUSY : null);
    }
  }


  // The animation interval
  private int _timerSpeed = 50;
  // The animation timer.
  private Periodic _timer;
  // The optional label
  private String _label;
  // The current animation state
  private int _state;
  // Is the bar running
  boolean _running;
}
