package oracle.ewt.button;

import java.util.EventListener;

/**
 * Told at each step of a spinning SpinButton.
 */
public interface SpinButtonListener extends EventListener
{
  public void spinButtonSpinning(SpinButtonEvent e);
}
