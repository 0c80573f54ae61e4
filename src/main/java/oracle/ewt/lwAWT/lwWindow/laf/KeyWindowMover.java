package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * Moves a window with the arrow keys, started by an action such as the
 * "Move" item of the system menu.  Enter keeps the new location, Escape or
 * a mouse press elsewhere cancels.
 */
class KeyWindowMover extends BaseWindowMover
  implements ActionListener, MouseListener
{
  /**
   * @param window the window to move; null for the window whose system
   *               menu was popped up last
   */
  KeyWindowMover(LWWindow window)
  {
    super(window);
  }

  public void actionPerformed(ActionEvent event)
  {
    beginReshaping();
  }

  public void keyPressed(KeyEvent event)
  {
    if (isReshaping() && !event.isConsumed())
    {
      int dx = 0;
      int dy = 0;

      switch (event.getKeyCode())
      {
        case KeyEvent.VK_LEFT:  dx = -_STEP; break;
        case KeyEvent.VK_RIGHT: dx = _STEP;  break;
        case KeyEvent.VK_UP:    dy = -_STEP; break;
        case KeyEvent.VK_DOWN:  dy = _STEP;  break;
      }

      if ((dx != 0) || (dy != 0))
      {
        Point location = getWindowLocation();
        setWindowLocation(location.x + dx, location.y + dy);
        getWindowManager().moveWindow(getWindow(), location.x + dx,
                                      location.y + dy);
      }
    }

    super.keyPressed(event);
  }

  protected MouseListener getMouseGrab()
  {
    return this;
  }

  static final int _STEP = 8;
}
