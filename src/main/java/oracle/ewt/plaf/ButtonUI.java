package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement PushButton.
 * 
 * @see oracle.ewt.button.PushButton
 */
public interface ButtonUI extends ComponentUI
{
  public Painter getPainter(LWComponent component);
}
