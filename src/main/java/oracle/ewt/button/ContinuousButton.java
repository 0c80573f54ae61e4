package oracle.ewt.button;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * A button that, while armed, runs its Runnable at once and then again every getDelay()
 * milliseconds on the shared scheduler until it is disarmed.
 */
public class ContinuousButton extends AbstractButton
{
  public ContinuousButton(Runnable runnable)
  {
    _init(runnable, NullPainter.getPainter());
  }
  
  public ContinuousButton(Runnable runnable, Painter painter)
  {
    _init(runnable, painter);
  }
  
  public void setPainter(Painter painter)
  {
    if (_painter == painter)
      return;
    
    _painter = painter;
    invalidate();
    repaint();
  }
  
  public Painter getPainter()
  {
    return _painter;
  }
  
  /**
   * Returns the number of milliseconds that elapse between
   * Runnable.run() calls.
   * @return the number of milliseconds that elapse between runs.
   * @see #setDelay(int)
   */
  public int getDelay()
  {
    return _delay;
  }
  
  /**
   * Sets the number of milliseconds that elapse between
   * Runnable.run() calls.
   * @see #getDelay()
   */
  public void setDelay(int delay)
  {
    _delay = delay;
  }

  /**
   * Add a PulsingButtonListener.
   */
  public void addPulsingButtonListener(PulsingButtonListener listener)
  {
    if (_listeners == null)
      _listeners = new ListenerManager();
    _listeners.addListener(listener);
  }

  /**
   * Remove a PulsingButtonListener.
   */
  public void removePulsingButtonListener(PulsingButtonListener listener)  
  {
    if (_listeners != null)
      _listeners.removeListener(listener);
  }
  
  @Override
  public void paint(Graphics g)
  {
    super.paint(g);
    
    // The first pulse is scheduled from paint, after the armed look has been drawn. The flag
    // ensures this happens only once per arming.
    if (_startPulsing)
    {
      _startPulsing = false;
      if (_running)
        _scheduler.schedule(_task, getDelay());
    }
  }
  
  protected boolean isArmed()
  {
    return _isArmed;
  }


  /**
   * Make the button armed or not. An armed button runs the Runnable
   * at once and then again after each delay -- this repeats until
   * the button is disarmed.
   */
  protected void setArmed(boolean armed)
  {
    if (armed == isArmed())
      return;
    
    _isArmed = armed;

    // The armed state is painted before the Runnable runs, so it shows even if the run is slow.
    paintImmediate();
    
    // 2000: start pulsing, 2001: end pulsing
    int id = armed ? 2000
                   : 2001;
    processEvent(new PulsingButtonEvent(this, id));

    if (armed)
    {
      // Shares the lock with the check in handlePulse, so a pulse sees a consistent _running.
      synchronized(this)
      {
        _running = true;
        
        // One task is reused across armings, so cancel() always targets the instance that was
        // scheduled.
        if (_task == null)
          _task = new PulseTask();
      }

      _doRun();

      _startPulsing = true;

      // Repaint a single pixel so that paint() schedules the first pulse.
      repaint(0, 0, 1, 1);
    }
    else
    {
      _startPulsing = false;
      // Clearing _running also stops a pulse that is already running from scheduling another.
      synchronized(this)
      {
        _running = false;
      }
      _scheduler.cancel(_task);
    }
  }

  void handlePulse(TaskEvent e)
  {
    _doRun();

    // Each pulse schedules the next one, so a delay changed during a pulse applies from the
    // following pulse on.
    synchronized(this)
    {
      if (_running)
        _scheduler.schedule(_task, getDelay());
    }
  }

  @Override
  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof PulsingButtonEvent)
      processPulsingButtonEvent((PulsingButtonEvent)e);
    else
      super.processEventImpl(e);
  }

  /**
   * Process a pulsing button event.
   */
  protected void processPulsingButtonEvent(PulsingButtonEvent e)
  {
    ListenerManager listeners = _listeners;
    if (listeners == null)
      return;
    
    Enumeration en = listeners.getListeners();

    if (en == null)
      return;
    
    while (en.hasMoreElements())
    {
      PulsingButtonListener l = (PulsingButtonListener)en.nextElement();
      switch (e.getID())
      {
      case 2001:
        l.pulseEndPulsing(e);
        break;
      case 2000:
        l.pulseStartPulsing(e);
        break;
      }
    }
  }
  
  private void _doRun()
  {
    if (!isActive())
      terminateInteraction();
    _runnable.run();
  }
  
  private void _init(Runnable runnable, Painter painter)
  {
    _runnable = runnable;
    _painter = painter;
    setFill(NullPainter.getPainter());
  }
  
  private class PulseTask implements Task
  {
    public void runTask(TaskEvent e)
    {
      handlePulse(e);
    }
  }

  private boolean _isArmed;
  private Runnable _runnable;
  private PulseTask _task;
  private boolean _running;
  /**
   * The default is 200 milliseconds between runs.
   */
  private int _delay = _PULSE_DELAY;

  private ListenerManager _listeners;

  private Painter _painter;
  private boolean _startPulsing;

  /**
   * A single scheduler is shared by every ContinuousButton.
   */
  private static TaskScheduler _scheduler = TaskScheduler.getDefaultTaskScheduler();

  private static final int _PULSE_DELAY = 200;
}
