package oracle.ewt.lwAWT.lwMenu.laf;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuItemContainer;

/**
 * Handles a menu shown in a horizontal container. Each instance serves one menu, held in _menu.
 */
public class HorzMenuController extends    MouseAdapter
                                implements MenuItemController,
                                           KeyListener
{
    public HorzMenuController()
    {
    }

    /**
     * In a menu bar, hovering opens a submenu only while the bar carries the flag; in any other
     * container it always does.
     */
    private boolean _displaySubmenu(LWMenuItemContainer container)
    {
        if (container instanceof LWMenuBar)
        {
            return ((LWMenuBar)container).getClientProperty(_CLIENTPROP_DISPLAY_SUBMENU) != null;
        }

        return true;
    }

    /** Turns off submenu display. */
    private void _hideSubmenu()
    {
        _menu.setSubMenuDisplayed(false);

        // Clear the menu bar's submenu display flag
        LWMenuItemContainer container = _menu.getMenuItemContainer();
        // Only a menu bar carries the flag; for other containers only the submenu is closed.
        if (container instanceof LWMenuBar)
        {
            ((LWMenuBar)container).putClientProperty(_CLIENTPROP_DISPLAY_SUBMENU, null);
        }
    }

    public void installController(LWMenuItem item)
    {
        // The cast throws ClassCastException if the item is not an LWMenu.
        _menu = (LWMenu)item;

        item.addMouseListener(this);
        item.addKeyListener(this);
    }

    /**
     * Handles key events.
     *
     * @param event the event
     */
    public void keyPressed(KeyEvent event)
    {
        switch (event.getKeyCode())
        {
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_ENTER:
                // Down or Enter opens a closed, enabled menu. Otherwise the key is left unconsumed
                // for other listeners.
                if ((_menu.isSubMenuDisplayed() == false) &&
                    _menu.isEnabled())
                {
                    _menu.activate();
                    event.consume();
                }
                break;

            case KeyEvent.VK_UP:
                if (_menu.isSubMenuDisplayed())
                {
                    _hideSubmenu();
                    event.consume();
                }
                break;

            // The first Escape closes an open submenu and a second one deselects the menu. The key
            // is always consumed.
            case KeyEvent.VK_ESCAPE:
                if (_menu.isSubMenuDisplayed())
                {
                    _hideSubmenu();
                }
                else
                {
                    _menu.setSelected(false);
                }
                event.consume();
                break;
        }
    }

    public void keyReleased(KeyEvent event)
    {
    }

    public void keyTyped(KeyEvent event)
    {
    }

    public void mouseEntered(MouseEvent event)
    {
        // Set the source menu as the selected menu item
        LWMenu obj = (LWMenu)event.getSource();

        // If nothing is selected in the container - then
        // we shall make no selections.
        LWMenuItemContainer miCont = obj.getMenuItemContainer();
        // Hovering acts only while the container already has a selected item; with no selection,
        // the mouse passes over without effect.
        if (miCont.getSelectedItem() != null)
        {
            if (obj.isEnabled() &&
                _displaySubmenu(miCont))
            {
                obj.setSubMenuDisplayed(true);
            }
            else
            {
                // Set it to selected only.
                obj.setSelected(true);
            }
        }
    }

    public void mousePressed(MouseEvent event)
    {
        LWMenu obj = (LWMenu)event.getSource();

        // An enabled menu is activated on a single
        // mouse press.
        if (obj.isEnabled())
        {
            // Only single left-button presses count. A press on a menu whose submenu is already
            // open closes it on release rather than on the press.
            if ((event.getClickCount() == 1) &&
                ((event.getModifiers() & MouseEvent.BUTTON1_MASK) != 0))
            {
                if (obj.isSubMenuDisplayed() == false)
                {
                    obj.setSubMenuDisplayed(true);
                }
                else
                {
                    // We're displayed - so undisplay the submenu
                    // when the mouse is released
                    _hideOnRelease = true;
                }
            }
        }
    }

    public void mouseReleased(MouseEvent event)
    {
        LWMenuItem mi = (LWMenu)event.getSource();

        // If the press asked for it, deselect the menu
        // and hide its submenu now.
        if (_hideOnRelease)
        {
            // The flag is cleared first, so each press closes the menu at most once.
            _hideOnRelease = false;
            mi.setSelected(false);
        }
    }

    public void uninstallController(LWMenuItem item)
    {
        item.removeMouseListener(this);
        item.removeKeyListener(this);

        _menu = null;
    }

    private LWMenu _menu;
    private boolean _hideOnRelease;

    // A client property to let the menu bar know if it
    // should display a sub menu when the mouse enters
    // a menu.
    public static final Object _CLIENTPROP_DISPLAY_SUBMENU = "_displaySubmenu";
}
