/*
 * Drives a menu entry inside a vertical popup. Entering an enabled menu opens its submenu after
 * __POPUP_DELAY, and a button-1 press opens it at once. Right or Enter opens it, with Left instead
 * of Right for a non-left-to-right direction, while the opposite arrow or Escape closes it.
 * Selection changes reach propertyChange, which installs a Dismisser as a mouse grab while the
 * menu is selected and removes it when the menu is deselected. When the pointer enters another
 * item of the same container, the Dismisser closes the submenu after the same delay.
 */
package oracle.ewt.lwAWT.lwMenu.laf;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuItemContainer;
import oracle.ewt.lwAWT.lwMenu.MenuUtils;

public class VertMenuController
  implements MenuItemController, MouseListener, KeyListener,
             PropertyChangeListener
{
  public void installController(LWMenuItem item)
  {
    _menu = (LWMenu)item;
    item.addMouseListener(this);
    item.addKeyListener(this);
    item.addPropertyChangeListener(this);
  }

  public void uninstallController(LWMenuItem item)
  {
    item.removeMouseListener(this);
    item.removeKeyListener(this);
    item.removePropertyChangeListener(this);

    // The property listener has just been removed, so no later deselect event can remove an active
    // grab; it is released here instead.
    if (_dismisser != null)
      _removeMouseGrab();
    _menu = null;
  }

  public void mouseEntered(MouseEvent mev)
  {
    LWMenu menu = (LWMenu)mev.getSource();
    // Open the sub-menu after a short delay, so that moving the mouse
    // across the items does not pop up every sub-menu passed over.
    if (!menu.isSubMenuDisplayed())
    {
      // A disabled menu is only highlighted, never opened.
      if (menu.isEnabled())
        menu.setSubMenuDisplayed(true, __POPUP_DELAY);
      else
        menu.setSelected(true);
    }
  }

  public void mouseExited(MouseEvent mev) {}

  public void mousePressed(MouseEvent mev)
  {
    LWMenu menu = (LWMenu)mev.getSource();
    if (!menu.isEnabled())
      return;

    if (mev.getClickCount() == 1)
    {
      if ((mev.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
      {
        if (!menu.isSubMenuDisplayed())
          menu.setSubMenuDisplayed(true);
      }
    }
  }

  public void mouseReleased(MouseEvent mev) {}

  public void mouseClicked(MouseEvent mev) {}

  public void keyPressed(KeyEvent kev)
  {
    int key = kev.getKeyCode();

    if (_isDisplayKey(key))
    {
      // Show menu (if it is enabled).
      if (!_menu.isSubMenuDisplayed() && _menu.isEnabled())
      {
        _menu.activate();
        kev.consume();
      }
    }
    else if (_isHideKey(key))
    {
      // Hide menu.
      if (_menu.isSubMenuDisplayed())
      {
        _menu.setSubMenuDisplayed(false);
        kev.consume();
      }
    }
  }

  public void keyReleased(KeyEvent kev) {}

  public void keyTyped(KeyEvent kev) {}

  public void propertyChange(PropertyChangeEvent pce)
  {
    if (pce.getPropertyName().equals("selected"))
    {
      // The new value is compared by reference to Boolean.TRUE; any other value, null included,
      // removes the grab.
      if (pce.getNewValue() == Boolean.TRUE)
        _addMouseGrab();
      else
        _removeMouseGrab();
    }
  }

  LWMenu __getMenu()
  {
    return _menu;
  }

  private void _addMouseGrab()
  {
    // The null check means repeated selected events install only one grab. The provider is kept so
    // that removal goes to the same provider the grab was added to.
    if (_dismisser == null)
    {
      _dismisser = new Dismisser(this);
      _grabProvider = TrackingUtils.getMouseGrabProvider(_menu);
      _grabProvider.addMouseGrab(_dismisser);
    }
  }

  // 1 is the left-to-right reading direction.
  private boolean _isDisplayKey(int key)
  {
    if (key == ((_menu.getActualReadingDirection() == 1)?
                KeyEvent.VK_RIGHT: KeyEvent.VK_LEFT) ||
        key == KeyEvent.VK_ENTER)
    {
      return true;
    }
    return false;
  }

  private boolean _isHideKey(int key)
  {
    if (key == ((_menu.getActualReadingDirection() == 1)? 
                KeyEvent.VK_LEFT : KeyEvent.VK_RIGHT) ||
        key == KeyEvent.VK_ESCAPE)
    {
      return true;
    }
    return false;
  }

  private void _removeMouseGrab()
  {
    if (_dismisser != null)
    {
      _grabProvider.removeMouseGrab(_dismisser);
      _grabProvider = null;
      _dismisser = null;
    }
  }

  /**
   * A mouse grabber used internally to hide the submenu of a menu
   * when the mouse enters another item of the same container.
   */
  private static class Dismisser extends MouseAdapter
  {
    public Dismisser(VertMenuController controller)
    {
      super();
      this.controller = controller;
    }

    public void mouseEntered(MouseEvent mev)
    {
      // Consumed entry events are ignored, so a listener that consumed the event stops the
      // dismissal.
      if (mev.isConsumed())
        return;

      Component component = (Component)mev.getSource();
      LWMenu menu = controller.__getMenu();

      // Exclude the menu from the items that can hide the submenu.
      if (menu != component)
      {
        // Are both the menu and the entered item in the same container?
        LWMenuItemContainer container = menu.getMenuItemContainer();
        LWMenuItemContainer otherContainer = MenuUtils.getMenuItemContainer(
                                             component);
        if (container == otherContainer)
        {
          // Force the submenu to hide after a delay.
          if (menu.isSubMenuDisplayed())
            menu.setSubMenuDisplayed(false, __POPUP_DELAY, true);
        }
      }
    }

    private VertMenuController controller;
  }

  private LWMenu _menu;
  private MouseGrabProvider _grabProvider;
  private Dismisser _dismisser;

  /**
   * The delay passed to setSubMenuDisplayed both for opening on mouse entry and for hiding through
   * the Dismisser.
   */
  static final int __POPUP_DELAY = 300;
}
