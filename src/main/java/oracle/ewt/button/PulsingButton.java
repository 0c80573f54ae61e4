package oracle.ewt.button;

import java.awt.AWTEvent;
import java.util.Enumeration;

import oracle.ewt.border.Border;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * A button which pulses repeatedly while it is pressed. The pulsing
 * frequency is set by setDelay.
 * <P> EwtButtons typically just paint themselves and handle mnemonics;
 * their client code handles action events. However, the PulsingButton
 * allows you to register a PulsingButtonListener and handle pulsing
 * events explicitly as they occur.
 */

public class PulsingButton extends EwtButton
{
  /**
   * Constructs a PulsingButton with the specified content.
   */

  public PulsingButton(ButtonContent content,
                       Runnable       runnable)
  {
    super(content);
    _runnable = runnable;
  }

  /**
   * Constructs a PulsingButton with the specified content and initial
   * borders.
   */

  public PulsingButton(ButtonContent content,
                       Border        normalBorder,
                       Border        pressedBorder,
                       Runnable      runnable)
  {
    super(content, normalBorder, pressedBorder);
    _runnable = runnable;
  }

  /**
   * Gets the delay between pulses.
   */

  public int getDelay()
  {
    return _delay;
  }

  /**
   * Sets the rate at which effects occur as long as the button is
   * pressed.
   */

  public void setDelay(int millis)
  {
    // No range check; the value is passed as-is to the scheduler on each pulse.
    _delay = millis;
  }

  /**
   * Adds a PulsingButtonListener.
   */

  public void addPulsingButtonListener (PulsingButtonListener pbl)
  {
    if (_listeners == null)
      _listeners = new ListenerManager ();

    _listeners.addListener (pbl);
  }

  /**
   * Removes a PulsingButtonListener.
   */

  public void removePulsingButtonListener (PulsingButtonListener pbl)
  {
    if (_listeners != null)
      _listeners.removeListener (pbl);
  }

  public void activate ()
  {
  }


  protected void setArmed(boolean armed)
  {
    // Returning on no change means the start and end events fire only on real transitions, and the
    // pulse task is never scheduled twice.
    if (armed == isArmed())
      return;

    super.setArmed(armed);

    // 2000 = pulsing started, 2001 = pulsing ended
    int eventId = armed ? 2000
                        : 2001;

    // Listeners hear about pulsing starting before the first pulse runs. They hear about it ending
    // before the pending pulse is cancelled.
    processEvent (new PulsingButtonEvent (this, eventId));

    if (armed)
    {
      synchronized (this)
      {
        // This is set under the same lock that handlePulse checks it with.
        _running = true;

        // Fire the first pulse
        if (_task == null)
          _task = new PulseTask();

        // The first pulse runs at once on arming; later ones wait getDelay() milliseconds.
        _runnable.run();
      }

      if (_running)
        _scheduler.schedule(_task, getDelay());
    }
    else
    {
      // Clearing this stops handlePulse from rescheduling if a pulse is already running when
      // cancel is called.
      synchronized (this)
      {
        _running = false;
        _scheduler.cancel(_task);
      }
    }
 }

 /**
  * Each pulse schedules the next one after the runnable returns, so the spacing is the runnable's
  * run time plus getDelay().
  */
 void handlePulse(TaskEvent event)
 {
   _runnable.run();

   synchronized (this)
   {
     if (_running)
       _scheduler.schedule(_task, getDelay());
   };
 }

  //========================================================================
  // Overridden Methods
  //========================================================================

  /**
   * Process events for this component.
   */

  protected void processEventImpl (AWTEvent e)
  {
    if (e instanceof PulsingButtonEvent)
      processPulsingButtonEvent ((PulsingButtonEvent)e);
    else
      super.processEventImpl (e);
  }

  /**
   * Process PulsingButton events.
   */

  protected void processPulsingButtonEvent (PulsingButtonEvent e)
  {
    if (_listeners == null)
      return;
    Enumeration listeners = _listeners.getListeners();
    if (listeners == null)
      return;

    while (listeners.hasMoreElements ())
    {
      PulsingButtonListener listener =
        (PulsingButtonListener)(listeners.nextElement());

      // Event IDs other than 2000 and 2001 are ignored.
      switch (e.getID ())
      {
        case 2000:
          listener.pulseStartPulsing (e);
          break;
        case 2001:
          listener.pulseEndPulsing (e);
          break;
      }
    }
  }

  /**
   * This scheduler callback forwards to handlePulse. One instance is reused, so cancel targets the
   * task that was scheduled.
   */
  private class PulseTask implements Task
  {
    public void runTask(TaskEvent event)
    {
      handlePulse(event);
    }

  };

  private TaskScheduler _scheduler = TaskScheduler.getDefaultTaskScheduler();
  private boolean       _running;
  private int           _delay = _PULSE_DELAY;
  private ListenerManager  _listeners;
  private Runnable      _runnable;

  private PulseTask      _task;

  private static final int _PULSE_DELAY = 200;
}
