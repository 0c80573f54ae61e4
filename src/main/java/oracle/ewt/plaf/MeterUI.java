package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement Meter and BusyBar.
 */
public interface MeterUI extends ComponentUI
{
  public Painter getPainter(LWComponent meter);
}
