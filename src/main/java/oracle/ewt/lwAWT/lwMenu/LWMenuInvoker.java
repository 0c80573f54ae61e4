package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;

/**
 * A component that pops up a menu item container, such as a menu that
 * shows its submenu.
 */
public interface LWMenuInvoker
{
  /**
   * Cancels a pending dismissal of the invoked menu and of its ancestors.
   */
  public void cancelDismissal();

  /**
   * Takes the invoked menu out of view, and the menus it was invoked from.
   */
  public void dismissMenu();

  /**
   * Returns the component that invoked the menu.
   */
  public Component getInvokerComponent();
}
