package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.ImmInsets;

/**
 * Must be implemented by UI classes that implement SpinBox.
 */
public interface SpinnerUI extends ComponentUI
{
  public ImmInsets getSpinButtonInsets(LWComponent component);
}
