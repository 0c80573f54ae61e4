/*
 * Handles keyboard and mouse input for one plain item of a horizontal menu. installController
 * stores the item in _item and registers this object as its mouse and key listener, and
 * uninstallController removes both listeners and clears _item. Enter activates an enabled item and
 * Escape deselects it. A single left-button press selects the item, and the release activates it.
 */
package oracle.ewt.lwAWT.lwMenu.laf;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuItemContainer;

public class HorzMenuItemController extends    MouseAdapter
                                    implements MenuItemController,
                                               KeyListener
{
    public HorzMenuItemController()
    {
    }

    public void installController(LWMenuItem item)
    {
        _item = item;

        item.addMouseListener(this);
        item.addKeyListener(this);
    }

    /**
     * Handles key events.
     *
     * @param event the Event
     */
    public void keyPressed(KeyEvent event)
    {
        switch (event.getKeyCode())
        {
            case KeyEvent.VK_ENTER:
                if (_item.isEnabled())
                {
                    // Deselects first, so the item is no longer selected when activate runs.
                    _item.setSelected(false);
                    _item.activate();
                    event.consume();
                }
                break;

            case KeyEvent.VK_ESCAPE:
                // Escape deselects and consumes the event even when the item is disabled.
                _item.setSelected(false);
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
        // Hovering moves the selection only while the container already has a selected item; with
        // nothing selected, entering an item leaves the state unchanged.
        LWMenuItemContainer miCont = _item.getMenuItemContainer();
        if (miCont.getSelectedItem() != null)
        {
            _item.setSelected(true);
        }
    }


    public void mousePressed(MouseEvent event)
    {
        // Set the source menu item to be the selected
        // menu item. Do it only upon single mouse presses
        if ((event.getClickCount() == 1) &&
            ((event.getModifiers() & MouseEvent.BUTTON1_MASK) != 0))
        {
            _item.setSelected(true);
        }
    }

    public void mouseReleased(MouseEvent event)
    {
        LWMenuItem item = (LWMenuItem)event.getSource();

        if (item.isEnabled())
        {
            // Unselect the source menu item
            item.setSelected(false);

            // We wait till after the mouse is released to activate.
            if (item.isEnabled() && item.contains(event.getX(), event.getY()))
            {
                // Requires the release point to lie inside the item: pressing, dragging off, then
                // releasing deselects the item without activating it.
                item.activate();
            }
        }
    }

    public void uninstallController(LWMenuItem item)
    {
        item.removeMouseListener(this);
        item.removeKeyListener(this);

        _item = null;
    }

    private LWMenuItem _item;
}
