package oracle.ewt.header;

import java.awt.event.MouseEvent;

/**
 * The input handler a Header uses when none is set: items do nothing of their own with the
 * mouse, so the header's selection, move and resize behaviour apply. Subclasses override the
 * events they need.
 */
public class NullInputHandler extends HeaderItemInputHandler
{
  public static HeaderItemInputHandler getHeaderItemInputHandler()
  {
    if (_sHandler == null)
      _sHandler = new NullInputHandler();
    return _sHandler;
  }

  public void mousePressed(MouseEvent e, Header header, int item)
  {
  }

  public void mouseReleased(MouseEvent e, Header header, int item)
  {
  }

  public void mouseClicked(MouseEvent e, Header header, int item)
  {
  }

  public void mouseEntered(MouseEvent e, Header header, int item)
  {
  }

  public void mouseExited(MouseEvent e, Header header, int item)
  {
  }

  public void mouseMoved(MouseEvent e, Header header, int item)
  {
  }

  public void mouseDragged(MouseEvent e, Header header, int item)
  {
  }

  private static NullInputHandler _sHandler;
}
