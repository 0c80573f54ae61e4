package oracle.ewt.lwAWT.lwMenu;

import java.util.EventListener;

/**
 * Listens to a popup menu being popped up and down.
 */
public interface LWPopupMenuListener extends EventListener
{
  /**
   * The menu is about to be popped up; its items may still be changed.
   */
  public void menuPoppingUp(LWPopupMenuEvent event);

  public void menuPoppedUp(LWPopupMenuEvent event);

  public void menuPoppedDown(LWPopupMenuEvent event);
}
