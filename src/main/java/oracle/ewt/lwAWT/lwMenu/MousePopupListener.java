package oracle.ewt.lwAWT.lwMenu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Pops a popup menu up where the mouse gives the popup trigger over the
 * component it listens to.
 */
public class MousePopupListener extends MouseAdapter
{
  public MousePopupListener(LWPopupMenu menu)
  {
    _menu = menu;
  }

  public void mousePressed(MouseEvent event)
  {
    _popup(event);
  }

  public void mouseReleased(MouseEvent event)
  {
    _popup(event);
  }

  private void _popup(MouseEvent event)
  {
    if (event.isPopupTrigger() && !event.isConsumed())
    {
      _menu.popup(event.getComponent(), event.getX(), event.getY());
      event.consume();
    }
  }

  private LWPopupMenu _menu;
}
