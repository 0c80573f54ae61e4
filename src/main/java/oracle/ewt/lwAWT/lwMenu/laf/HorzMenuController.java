/*
 * Drives a menu that sits in a horizontal bar, turning button-1 presses, mouse entry and the
 * Escape, Enter, Down and Up keys into showing or hiding its submenu or changing its selection.
 * installController stores the menu and registers this object as its mouse and key listener.
 * uninstallController undoes both and clears the stored menu, so key handling depends on install
 * having run first. A press while the submenu is already open sets a flag that the next release
 * reads to deselect the menu. A client property on the enclosing menu bar decides whether entering
 * a menu opens its submenu or only selects it, and hiding the submenu by key clears that property.
 */
package oracle.ewt.lwAWT.lwMenu.laf;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuItemContainer;

public class HorzMenuController extends MouseAdapter
  implements MenuItemController, KeyListener
{
  public void installController(LWMenuItem item)
  {
    // The cast means the item passed in must be an LWMenu. keyPressed works on this stored menu,
    // while the mouse handlers use the event source.
    _menu = (LWMenu)item;
    item.addMouseListener(this);
    item.addKeyListener(this);
  }

  public void uninstallController(LWMenuItem item)
  {
    item.removeMouseListener(this);
    item.removeKeyListener(this);
    _menu = null;
  }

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
        {
          menu.setSubMenuDisplayed(true);
        }
        else
        {
          // The submenu is already showing, so mark _hideOnRelease to
          // deselect the menu on the subsequent release.
          _hideOnRelease = true;
        }
      }
    }
  }

  public void mouseReleased(MouseEvent mev)
  {
    LWMenu menu = (LWMenu)mev.getSource();
    if (_hideOnRelease)
    {
      _hideOnRelease = false;
      menu.setSelected(false);
    }
  }

  public void mouseEntered(MouseEvent mev)
  {
    LWMenu menu = (LWMenu)mev.getSource();
    LWMenuItemContainer container = menu.getMenuItemContainer();
    
    // Nothing happens unless some item of the same container is already selected, so passing the
    // mouse over an idle bar changes nothing.
    if (container.getSelectedItem() != null)
    {
      if (menu.isEnabled() && _displaySubmenu(container))
        menu.setSubMenuDisplayed(true);
      else
        menu.setSelected(true);
    }
  }

  public void keyPressed(KeyEvent kev)
  {
    switch (kev.getKeyCode())
    {
    case KeyEvent.VK_ESCAPE:
      // Escape first closes an open submenu; a second Escape then deselects the menu itself.
      if (_menu.isSubMenuDisplayed())
        _hideSubmenu();
      else
        _menu.setSelected(false);
      kev.consume();
      break;
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_DOWN:
      // Show menu (if it is enabled).
      if (!_menu.isSubMenuDisplayed() && _menu.isEnabled())
      {
        _menu.activate();
        kev.consume();
      }
      break;
    case KeyEvent.VK_UP:
      // Hide menu.
      if (_menu.isSubMenuDisplayed())
      {
        _hideSubmenu();
        kev.consume();
      }
      break;
    }
  }

  public void keyReleased(KeyEvent kev) {}

  public void keyTyped(KeyEvent kev) {}

  private boolean _displaySubmenu(LWMenuItemContainer container)
  {
    if (container instanceof LWMenuBar)
    {
      // Examine the client property that is set when a submenu is shown.
      if (((LWMenuBar)container).getClientProperty(_CLIENTPROP_DISPLAY_SUBMENU) == null)
        return false;
    }
    return true;
  }

  private void _hideSubmenu()
  {
    _menu.setSubMenuDisplayed(false);

    LWMenuItemContainer container = _menu.getMenuItemContainer();
    if (container instanceof LWMenuBar)
    {
      LWMenuBar menubar = (LWMenuBar) container;
      menubar.putClientProperty(_CLIENTPROP_DISPLAY_SUBMENU, null);
    }
  }

  private LWMenu _menu;
  private boolean _hideOnRelease;

  public static final Object _CLIENTPROP_DISPLAY_SUBMENU = "_displaySubmenu";
}
