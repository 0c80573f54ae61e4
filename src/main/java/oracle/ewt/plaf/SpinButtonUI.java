package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement SpinButton.
 */
public interface SpinButtonUI extends ComponentUI
{
  public Painter getIncrementPainter(LWComponent component);
  public Painter getDecrementPainter(LWComponent component);
}
