/*
 * Moves the selection across a menu bar with the arrow keys, choosing the direction from the bar's
 * reading direction, and clears the selection on Escape or Alt. The next or previous item comes
 * from MenuUtils. When that yields nothing usable, the search moves to the bar named by the
 * "_ewtNextMenuBar" client property. The new item either opens its submenu or is only selected,
 * depending on whether the HorzMenuController display-submenu client property is set on the bar.
 * This keeps a submenu open while arrowing between menus.
 */
package oracle.ewt.lwAWT.lwMenu.laf;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.MenuUtils;

public class MenuBarController extends KeyAdapter
{
  public MenuBarController(LWMenuBar menuBar)
  {
    _menuBar = menuBar;
  }

  public void keyPressed(KeyEvent kev)
  {
    LWMenuItem selected = _menuBar.getSelectedItem();
    switch (kev.getKeyCode())
    {
      case KeyEvent.VK_LEFT:
        // In a right-to-left bar the Left key moves to the next item, because the items then run
        // from right to left.
        if (_isLeftToRight())
          _selectPreviousItem(selected);
        else
          _selectNextItem(selected);
        kev.consume();
        break;
      case KeyEvent.VK_RIGHT:
        if (_isLeftToRight())
          _selectNextItem(selected);
        else
          _selectPreviousItem(selected);
        kev.consume();
        break;
      case KeyEvent.VK_ESCAPE:
      case KeyEvent.VK_ALT:
        if (selected != null)
          selected.setSelected(false);
        kev.consume();
        break;
    }
  }

  private boolean _displaySubmenu()
  {
    if (_menuBar.getClientProperty(HorzMenuController._CLIENTPROP_DISPLAY_SUBMENU)
        == null)
      return false;
    return true;
  }

  // Get the item after oldItem. oldItem may be null.
  private LWMenuItem _getNextItem(LWMenuItem oldItem)
  {
    LWMenuItem newItem = MenuUtils.getNextItem(_menuBar, oldItem);
    // A new item whose index is not past the old one is treated like having no next item here; for
    // example, old index 4 and new index 0.
    if (oldItem != null &&
        (newItem == null || _getIndex(oldItem) >= _getIndex(newItem)))
    {
      // No further item in this menu bar; try the next menu bar.
      LWMenuBar nextMenuBar = 
      (LWMenuBar)_menuBar.getClientProperty("_ewtNextMenuBar");
      if (nextMenuBar != null)
      {
        LWMenuItem nextFirstItem = MenuUtils.getNextItem(nextMenuBar, null);
        if (nextFirstItem != null)
          newItem = nextFirstItem;
      }
    }
    return newItem;
  }

  // Get the item before oldItem. oldItem may be null.
  private LWMenuItem _getPreviousItem(LWMenuItem oldItem)
  {
    LWMenuItem newItem = MenuUtils.getPreviousItem(_menuBar, oldItem);
    if (oldItem != null &&
        (newItem == null || _getIndex(oldItem) <= _getIndex(newItem)))
    {
      // No earlier item in this menu bar; try the next menu bar.
      LWMenuBar nextMenuBar = 
      (LWMenuBar)_menuBar.getClientProperty("_ewtNextMenuBar");
      if (nextMenuBar != null)
      {
        LWMenuItem nextLastItem = MenuUtils.getPreviousItem(nextMenuBar, null);
        if (nextLastItem != null)
          newItem = nextLastItem;
      }
    }
    return newItem;
  }

  private boolean _isLeftToRight()
  {
    // 1 is the left-to-right reading direction.
    if (_menuBar.getActualReadingDirection() == 1)
      return true;
    return false;
  }

  private void _selectNextItem(LWMenuItem oldItem)
  {
    LWMenuItem newItem = _getNextItem(oldItem);
    if (newItem != null)
    {
      boolean displaySubmenu = false;
      if (_displaySubmenu() && newItem.isEnabled() && 
          (newItem instanceof LWMenu))
      {
        displaySubmenu = true;
      }
      if (oldItem != null)
      {
        // When the new item has a different parent, as when it comes from the next menu bar, the
        // old item is deselected explicitly. When both share a parent, the old item is not
        // deselected here.
        if (newItem.getParent() != oldItem.getParent())
          oldItem.setSelected(false);      
      }
      
      if (displaySubmenu)
        ((LWMenu)newItem).setSubMenuDisplayed(true);
      else
        newItem.setSelected(true);
    }
  }

  private void _selectPreviousItem(LWMenuItem oldItem)
  {
    LWMenuItem newItem = _getPreviousItem(oldItem);
    if (newItem != null)
    {
      boolean displaySubmenu = false;
      if (_displaySubmenu() && newItem.isEnabled() && 
          newItem instanceof LWMenu)
      {
        displaySubmenu = true;
      }
      if (oldItem != null)
      {
        if (newItem.getParent() != oldItem.getParent())
          oldItem.setSelected(false);      
      }
      
      if (displaySubmenu)
        ((LWMenu)newItem).setSubMenuDisplayed(true);
      else
        newItem.setSelected(true);
    }
  }

  /**
   * Returns the index of the component within the container which holds
   * the component. Returns -1 if the component is not in the container.
   */
  private static int _getIndex(Component componentToLookFor)
  {
    // Holding the AWT tree lock keeps the parent's child list from changing during the scan. The
    // component must have a parent, or getComponentCount is called on null.
    synchronized (componentToLookFor.getTreeLock())
    {
      Container container = componentToLookFor.getParent();
      int count = container.getComponentCount();
      for (int i = 0; i < count; i++)
      {
        if (componentToLookFor == container.getComponent(i))
          return i;
      }
      return -1;
    }
  }

  private LWMenuBar _menuBar;
}
