package oracle.ewt.button;

import java.util.EventListener;

/**
 * Told when a pulsing button starts and stops pulsing.
 */
public interface PulsingButtonListener extends EventListener
{
  public void pulseStartPulsing(PulsingButtonEvent e);

  public void pulseEndPulsing(PulsingButtonEvent e);
}
