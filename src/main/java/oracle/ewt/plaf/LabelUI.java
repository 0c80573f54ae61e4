package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement LWLabel.
 * 
 * @see oracle.ewt.lwAWT.LWLabel
 */
public interface LabelUI extends ComponentUI
{
  public Painter getPainter(LWComponent component);
}
