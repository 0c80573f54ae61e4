package oracle.ewt.button;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.util.Enumeration;

import javax.accessibility.AccessibleContext;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * A button which can be held down continuously.
 * <p>
 * If the user depresses and holds a ContinuousButton,  its <paramref>_runnable</paramref>
 * <code>run()</code> method will be called after it is depressed and then
 * periodically at a rate determined by its <i>delay</i>.
 */
public class ContinuousButton extends AbstractButton
{
  /**
   * ContinuousButton Constructor.
   */
  public ContinuousButton(Runnable runnable)
  {
    _init(runnable, NullPainter.getPainter());
  }
  
  /**
   * ContinuousButton Constructor.
   */
  public ContinuousButton(Runnable runnable, Painter painter)
  {
    _init(runnable, painter);
  }

  /**
   * Used to add a PulsingButtonListener.
   * @param listener A PulsingButtonListener.
   */
  public void addPulsingButtonListener(PulsingButtonListener listener)
  {
    if (_listeners == null)
    {
      _listeners = new ListenerManager();
    }

    _listeners.addListener(listener);
  }
  
  // Accessible Context
  
  /**
   * Creates a new accessible context for this component.
   * 
   * @return A new AccessibleComponent instance for this lightweight component.
   */
  protected AccessibleContext createAccessibleContext()
  {
    return new AccessibleContinousButton(this);
  }

  /**
   * Returns the click interval in milliseconds.
   * @return The click interval in milliseconds.
   * @see #setDelay
   */
  public int getDelay()
  {
    return _delay;
  }

  /**
   * Used to access the button's Painter.
   * @return The button's Painter.
   * @see #setPainter
   */
  public Painter getPainter()
  {
    return _painter;
  }
  
  /**
   * Handles a pulse of the scheduled task. If still running,
   * schedules the next pulse.
   */
  void handlePulse(TaskEvent event)
  {
    // The runnable runs before the next pulse is scheduled. The delay therefore starts after each
    // run finishes.
    _doRun();
    
    synchronized (this)
    {
      if (_running)
      {
        // Each pulse schedules the next one; disarming clears _running under the same lock, which
        // ends the chain.
        _scheduler.schedule(_task, getDelay());
      }
    }
  }
  
  /**
   * Used to identify if a Button is armed.
   * @return True if the Button is armed.
   */
  protected boolean isArmed()
  {
    return _isArmed;
  }
  
  /**
   * Paints the button. On the first paint after arming, schedules
   * the first pulse.
   * @param g  The graphics object to be painted in.
   */
  public void paint(Graphics g)
  {
    super.paint(g);
    
    if (_startPulsing)
    {
      _startPulsing = false;
      
	  // Disarming between arming and this paint leaves _running false, so no pulse starts.
	  if (_running)
		  _scheduler.schedule(_task, getDelay());
    }
  }
  
  /**
   * {@inheritDoc}
   */
  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof PulsingButtonEvent)
      processPulsingButtonEvent((PulsingButtonEvent)e);
    else
      super.processEventImpl(e);
  }
  
  /**
   * Processes PulsingButtonEvents for start/stop pulsing notifications.
   * @param event The PulsingButtonEvent that occurs.
   */
  protected void processPulsingButtonEvent(PulsingButtonEvent event)
  {
    ListenerManager manager = _listeners;
    if (manager != null)
    {      
      Enumeration listeners = manager.getListeners();
  
      // Listeners are notified in order, on the calling thread. IDs other than 2000 and 2001 are
      // ignored.
      if (listeners == null)
        return;
  
      while (listeners.hasMoreElements())
      {
        PulsingButtonListener listener = (PulsingButtonListener)listeners.nextElement();
        switch (event.getID())
        {
          // start pulsing
          case 2000:
            listener.pulseStartPulsing(event);
            break;
          // end pulsing
          case 2001:
            listener.pulseEndPulsing(event);
            break;
        }
      }
    }
  }
  
  /**
   * Used to remove a PulsingButtonListener.
   * @param listener A PulsingButtonListener.
   */
  public void removePulsingButtonListener(PulsingButtonListener listener)
  {
    if (_listeners != null)
      _listeners.removeListener(listener);
  }
  
  /**
   * Used to arm a Button.
   * @param isArmed True if the Button should be armed.
   */
  protected void setArmed(boolean isArmed)
  {
    // Repeated calls with the same state do nothing. Because a disarm always follows an arm, _task
    // is never null when it is cancelled.
    if (isArmed != isArmed())
    {
      // Setting arm state = run state
      _isArmed = isArmed;

      // The pressed look is painted before listeners and the first run are triggered.
      paintImmediate();
      
      // 2000 starts pulsing, 2001 ends pulsing
      int aevid = isArmed ? 2000 : 2001;
                            
      processEvent(new PulsingButtonEvent(ContinuousButton.this, aevid));
      
      if (isArmed)
      {
        // Start running; the first scheduled pulse is deferred
        // until the next paint.
        synchronized(this)
        {
          _running = true;
          // The task is created once and reused on every arm.
          if (_task == null)
            _task = new PulseTask();
        }

        // The first run happens at once, on arming. Later runs follow the delay.
        _doRun();
        _startPulsing = true;
          
        // Forces a paint, which schedules the first pulse.
        repaint(0, 0, 1, 1);
      }
      else
      {
        _startPulsing = false;
        synchronized(this)
        {
          _running = false;
        }

        // Cancelling stops a pending pulse, and _running false stops any pulse already in progress
        // from rescheduling.
        _scheduler.cancel(_task);
      }
    }
  }
  
  /**
   * Sets the interval between button action events (in milliseconds)
   * that are sent while the button is depressed.
   */
  public void setDelay(int delay)
  {
    // A new delay takes effect when the next pulse is scheduled.
    _delay = delay;
  }
  
  /**
   * Used to set a ContinuousButton's Painter.
   * @param painter Painter to be used.
   * @see #getPainter
   */
  public void setPainter(Painter painter)
  {
    if (_painter != painter)
    {
      _painter = painter;
      // A new painter may change the preferred size, so the layout is invalidated.
      invalidate();
      repaint();
    }
  }

  // PRIVATE METHODS ///////////////////////////////////////////////////////
  
  private void _init(Runnable runnable, Painter painter)
  {
    _runnable = runnable;
    _painter = painter;
        
    setFill(NullPainter.getPainter());
  }
  
  private void _doRun()
  {
    // Don't continue pulsing if we're not on the active window.
    if (!isActive())
      terminateInteraction();
    
    // The runnable still runs this once, even after the interaction is ended.
    _runnable.run();
  }
  
  // INSTANCE VARIABLES ////////////////////////////////////////////////////
  
  private boolean _isArmed;

  private Runnable _runnable;
  private PulseTask _task;
  private boolean _running;
  /**
   * This is the default pulse interval in milliseconds.
   */
  private int _delay = 200;

  private ListenerManager _listeners;
  private Painter _painter;
		
  private boolean _startPulsing;

  private class PulseTask implements Task
  {
    PulseTask()
    {
    }

    public void runTask(TaskEvent event)
    {
      handlePulse(event);
    }
  }
  
  /**
   * One scheduler is shared by all continuous buttons.
   */
  private static TaskScheduler _scheduler = TaskScheduler.getDefaultTaskScheduler();
	
  private static final int _PULSE_DELAY = 200;
}
