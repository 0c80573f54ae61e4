package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement the check boxes and radio buttons.
 */
public interface ToggleButtonUI extends ComponentUI
{
  public Painter getPainter(LWComponent component);
}
