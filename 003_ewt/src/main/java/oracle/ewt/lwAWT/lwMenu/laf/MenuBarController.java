package oracle.ewt.lwAWT.lwMenu.laf;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.BaseMIContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.MenuUtils;

/**
 * The controller responsible for handling multi-menu
 * bar related keyboard events
 */
public class MenuBarController extends KeyAdapter
{
    /**
     * Moves the selection across a menu bar with the arrow keys. It continues into a linked bar
     * stored on this bar as a client property.
     */
    public MenuBarController(LWMenuBar bar)
    {
        _menuBar = bar;
    }

    private boolean _displaySubmenu()
    {
        return ((LWComponent)_menuBar).getClientProperty(HorzMenuController._CLIENTPROP_DISPLAY_SUBMENU) != null;
    }

    /**
     * Requires comp to have a parent. Returns -1 if comp is not among its children.
     */
    private static int _getIndex(Component comp)
    {
        synchronized (comp.getTreeLock())
        {
            Container parent = comp.getParent();
            int       len    = parent.getComponentCount();

            for (int i = 0; i < len; i++)
            {
                if (comp == parent.getComponent(i))
                {
                    return i;
                }
            }

            return -1;
        }
    }

    private LWMenuItem _getNextItem(LWMenuItem current)
    {
        // A null current gives the first visible item, and the linked bar is not consulted.
        LWMenuItem next = MenuUtils.getNextItem(_menuBar, current);
        if (current != null)
        {
            // If there's no next item, then our definition of
            // 'nextItem' is to look within the next menu bar
            // (if any exists)
            // Or if we have rolled around our menu bar and
            // there is another menu bar
            if ((next == null) ||
                (_getIndex(current) >= _getIndex(next)))
            {
                LWMenuBar nextMenuBar = (LWMenuBar)((LWComponent)_menuBar).getClientProperty(_CLIENTPROP_NEXT_MENU_BAR);
                if (nextMenuBar != null)
                {
                    LWMenuItem nextNextItem = MenuUtils.getNextItem(nextMenuBar, null);
                    if (nextNextItem != null)
                    {
                        next = nextNextItem;
                    }
                }
            }
        }

        return next;
    }

    private LWMenuItem _getPreviousItem(LWMenuItem current)
    {
        LWMenuItem previous = MenuUtils.getPreviousItem(_menuBar, current);

        if (current != null)
        {
            // If there's no previous item, then our definition of
            // 'previous' is to look within the linked menu bar
            // (if any exists)
            // Or if we have rolled around our menu bar and
            // there is another menu bar
            if ((previous == null) ||
                (_getIndex(current) <= _getIndex(previous)))
            {
                // The same linked bar serves both directions; its last visible item is taken.
                LWMenuBar previousMenuBar = (LWMenuBar)((LWComponent)_menuBar).getClientProperty(_CLIENTPROP_NEXT_MENU_BAR);
                if (previousMenuBar != null)
                {
                    LWMenuItem previousPreviousItem = MenuUtils.getPreviousItem(previousMenuBar, null);
                    if (previousPreviousItem != null)
                    {
                        previous = previousPreviousItem;
                    }
                }
            }
        }

        return previous;
    }

    /**
     * Returns true if the menu bar is left to right.
     *
     * @return if left to right
     */
    private boolean _isLeftToRight()
    {
        return ((LWComponent)_menuBar).getActualReadingDirection() == 1;
    }

    private void _selectNextItem(LWMenuItem current)
    {
        LWMenuItem next = _getNextItem(current);
        if (next != null)
        {
            // Whether to open a submenu is decided before the current item is deselected.
            boolean displaySubmenu = _displaySubmenu() &&
                                     next.isEnabled() &&
                                     (next instanceof LWMenu);
            // Unset the item if it is no longer part of its sibling items
            if ((current != null) &&
                (next.getParent() != current.getParent()))
            {
                current.setSelected(false);
            }

            // If sub menu is supposed to be displayed -
            // and the menu is an LWMenu - set it to true
            if (displaySubmenu)
            {
                ((LWMenu)next).setSubMenuDisplayed(true);
            }
            else
            {
                // Otherwise, set it to selected
                next.setSelected(true);
            }
        }
    }

    private void _selectPreviousItem(LWMenuItem current)
    {
        LWMenuItem previous = _getPreviousItem(current);
        if (previous != null)
        {
            boolean displaySubmenu = _displaySubmenu() &&
                                     previous.isEnabled() &&
                                     (previous instanceof LWMenu);
            // Unset the item if it is no longer part of its sibling items
            if ((current != null) &&
                (previous.getParent() != current.getParent()))
            {
                current.setSelected(false);
            }

            if (displaySubmenu)
            {
                ((LWMenu)previous).setSubMenuDisplayed(true);
            }
            else
            {
                // Otherwise, set it to selected
                previous.setSelected(true);
            }
        }
    }

    /**
     * Handles key events.
     *
     * @param event the event
     */
    public void keyPressed(KeyEvent event)
    {
        // Alt and Escape act only when an item is selected. The arrow keys
        // accept null and start from the bar's first or last visible item.
        LWMenuItem current = (LWMenuItem)((BaseMIContainer)_menuBar).getSelectedItem();

        switch (event.getKeyCode())
        {
            case KeyEvent.VK_ALT:
            case KeyEvent.VK_ESCAPE:
                if (current != null)
                {
                    current.setSelected(false);
                    event.consume();
                }
                break;

            case KeyEvent.VK_LEFT:
                // In a bar that is not left to right, the arrow keys swap direction.
                if (_isLeftToRight())
                {
                    _selectPreviousItem(current);
                }
                else
                {
                    _selectNextItem(current);
                }
                event.consume();
                break;

            case KeyEvent.VK_RIGHT:
                if (_isLeftToRight())
                {
                    _selectNextItem(current);
                }
                else
                {
                    _selectPreviousItem(current);
                }
                event.consume();
                break;
        }
    }

    private LWMenuBar _menuBar;
    /**
     * Client property key under which this bar keeps the linked bar.
     */
    private static final String _CLIENTPROP_NEXT_MENU_BAR = "_ewtNextMenuBar";
}
