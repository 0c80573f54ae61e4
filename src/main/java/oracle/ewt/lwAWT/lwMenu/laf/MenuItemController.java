package oracle.ewt.lwAWT.lwMenu.laf;

import oracle.ewt.lwAWT.lwMenu.LWMenuItem;

/**
 * The mouse and key handling a menu item UI installs on its item.
 */
public interface MenuItemController
{
  public void installController(LWMenuItem item);

  public void uninstallController(LWMenuItem item);
}
