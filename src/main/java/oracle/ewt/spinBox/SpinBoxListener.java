package oracle.ewt.spinBox;

import java.util.EventListener;

/**
 * Told when the value of a SpinBox changes.
 */
public interface SpinBoxListener extends EventListener
{
  public void spinBoxValueChanged(SpinBoxEvent event);
}
