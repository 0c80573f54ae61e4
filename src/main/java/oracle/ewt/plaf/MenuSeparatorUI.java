package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement LWMenuSeparator.
 */
public interface MenuSeparatorUI extends ComponentUI
{
  public Painter getPainter(LWComponent separator);
}
