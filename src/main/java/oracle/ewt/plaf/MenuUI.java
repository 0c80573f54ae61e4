package oracle.ewt.plaf;

import java.awt.Rectangle;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Must be implemented by UI classes that implement LWMenu.
 */
public interface MenuUI extends ComponentUI
{
  /**
   * The bounds, relative to the menu, that its popup is placed over.
   */
  public Rectangle getPopupOverBounds(LWComponent menu);
}
