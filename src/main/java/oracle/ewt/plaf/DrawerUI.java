package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement Drawer.
 * 
 * @see oracle.ewt.drawer.Drawer
 */
public interface DrawerUI extends ComponentUI
{
  public Painter getPainter(LWComponent drawer);

  /**
   * The border of the popped up drawer content, and the arrow of its button.
   */
  public BorderPainter getDrawerBorderPainter(LWComponent drawer);
  public Painter getPopUpArrowPainter(LWComponent drawer);

  /**
   * How many pixels the popped up content overlaps the drawer.
   */
  public int getPopUpOverlap(LWComponent drawer);
}
