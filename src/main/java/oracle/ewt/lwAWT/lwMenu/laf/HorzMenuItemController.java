/*
 * Handles a plain item in a horizontal bar. Entering it selects it while a sibling is selected,
 * and a single button-1 press selects it. Releasing the button deselects an enabled item and
 * activates it only if the release point lies inside its bounds. Escape deselects the item; Enter
 * deselects and then activates an enabled item, consuming the key.
 */
package oracle.ewt.lwAWT.lwMenu.laf;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuItemContainer;

public class HorzMenuItemController extends MouseAdapter
  implements MenuItemController, KeyListener
{
  public void installController(LWMenuItem item)
  {
    _item = item;
    item.addMouseListener(this);
    item.addKeyListener(this);
  }

  public void uninstallController(LWMenuItem item)
  {
    item.removeMouseListener(this);
    item.removeKeyListener(this);
    _item = null;
  }

  public void mouseEntered(MouseEvent mev)
  {
    LWMenuItemContainer container = _item.getMenuItemContainer();
    if (container.getSelectedItem() != null)
      _item.setSelected(true);
  }

  public void mousePressed(MouseEvent mev)
  {
    if ((mev.getClickCount() == 1) &&
        ((mev.getModifiers() & InputEvent.BUTTON1_MASK) != 0))
    {
      _item.setSelected(true);
    }
  }

  public void mouseReleased(MouseEvent mev)
  {
    // Uses the event source rather than the stored item, so a release outside the item's bounds
    // clears the selection without activating it.
    LWMenuItem item = (LWMenuItem)mev.getSource();
    if (item.isEnabled())
    {
      item.setSelected(false);

      if (item.isEnabled() && item.contains(mev.getX(), mev.getY()))
        item.activate();
    }
  }

  public void keyPressed(KeyEvent kev)
  {
    switch (kev.getKeyCode())
    {
    case KeyEvent.VK_ESCAPE:
      _item.setSelected(false);
      kev.consume();
      break;
    case KeyEvent.VK_ENTER:
      if (_item.isEnabled())
      {
        _item.setSelected(false);
        _item.activate();
        kev.consume();
      }
      break;
    }
  }

  public void keyReleased(KeyEvent kev) {}

  public void keyTyped(KeyEvent kev) {}

  private LWMenuItem _item;
}
