package oracle.ewt.plaf;

import java.awt.Color;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement Ruler.
 */
public interface RulerUI extends ComponentUI
{
  public Painter getPainter(LWComponent ruler);
  public Color getNumberColor(LWComponent ruler);
}
