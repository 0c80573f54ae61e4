package oracle.ewt.header;

import java.awt.event.MouseEvent;

/**
 * Receives the mouse events of one Header item, in coordinates relative to the item's start.
 * Consuming a press keeps the header from arming, moving and selecting the item.
 */
public abstract class HeaderItemInputHandler
{
  public abstract void mousePressed(MouseEvent e, Header header, int item);

  public abstract void mouseReleased(MouseEvent e, Header header, int item);

  public abstract void mouseClicked(MouseEvent e, Header header, int item);

  public abstract void mouseEntered(MouseEvent e, Header header, int item);

  public abstract void mouseExited(MouseEvent e, Header header, int item);

  public abstract void mouseMoved(MouseEvent e, Header header, int item);

  public abstract void mouseDragged(MouseEvent e, Header header, int item);
}
