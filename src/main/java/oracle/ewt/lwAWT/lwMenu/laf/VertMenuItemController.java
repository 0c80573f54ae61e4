/*
 * Handles a plain item in a vertical menu. The item is selected while the pointer is over it and
 * deselected on exit. A button release over an enabled item deselects it and activates it only
 * when the release point lies inside the item. Enter activates an enabled item through the item
 * stored at install time and consumes the key.
 */
package oracle.ewt.lwAWT.lwMenu.laf;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.lwMenu.LWMenuItem;

public class VertMenuItemController extends MouseAdapter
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
    ((LWMenuItem)mev.getSource()).setSelected(true);
  }

  public void mouseExited(MouseEvent mev)
  {
    ((LWMenuItem)mev.getSource()).setSelected(false);
  }

  public void mouseReleased(MouseEvent mev)
  {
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
    if ((kev.getKeyCode() == KeyEvent.VK_ENTER) && _item.isEnabled())
    {
      _item.activate();
      kev.consume();
    }
  }

  public void keyReleased(KeyEvent kev) {}

  public void keyTyped(KeyEvent kev) {}

  private LWMenuItem _item;
}
