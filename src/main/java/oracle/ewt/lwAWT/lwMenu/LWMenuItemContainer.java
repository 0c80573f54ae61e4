package oracle.ewt.lwAWT.lwMenu;

import java.awt.Container;

/**
 * A container of menu items: a menu bar or a popup menu.  At most one of
 * its items is selected.
 */
public interface LWMenuItemContainer
{
  /**
   * Returns the container that holds the items.
   */
  public Container getContent();

  /**
   * Returns the invoker of this container, or null if it is not invoked by
   * another menu.
   */
  public LWMenuInvoker getMenuInvoker();

  /**
   * Returns 1 when the items sit side by side, 0 when they are stacked.
   */
  public int getOrientation();

  /**
   * Returns the selected item, or null.
   */
  public LWMenuItem getSelectedItem();

  /**
   * Called by an item whose selection changes.
   */
  public void itemSelectionChange(LWMenuItem item, boolean selected);
}
