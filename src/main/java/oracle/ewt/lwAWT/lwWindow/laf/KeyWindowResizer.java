package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * Resizes a window with the arrow keys, which move its right and bottom
 * edges, started by an action such as the "Size" item of the system menu.
 * Enter keeps the new size, Escape or a mouse press elsewhere cancels.
 */
class KeyWindowResizer extends BaseWindowResizer
  implements ActionListener, MouseListener
{
  /**
   * @param window the window to resize; null for the window whose system
   *               menu was popped up last
   */
  KeyWindowResizer(LWWindow window)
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
      int dw = 0;
      int dh = 0;

      switch (event.getKeyCode())
      {
        case KeyEvent.VK_LEFT:  dw = -KeyWindowMover._STEP; break;
        case KeyEvent.VK_RIGHT: dw = KeyWindowMover._STEP;  break;
        case KeyEvent.VK_UP:    dh = -KeyWindowMover._STEP; break;
        case KeyEvent.VK_DOWN:  dh = KeyWindowMover._STEP;  break;
      }

      if ((dw != 0) || (dh != 0))
      {
        LWWindow window = getWindow();
        Rectangle bounds = getWindowBounds();
        Dimension minSize = window.getMinimumSize();
        Dimension maxSize = window.getMaximumSize();

        bounds.width = Math.max(minSize.width,
                                Math.min(maxSize.width, bounds.width + dw));
        bounds.height = Math.max(minSize.height,
                                 Math.min(maxSize.height, bounds.height + dh));

        setWindowBounds(bounds);
        resizeWindow(bounds.x, bounds.y, bounds.width, bounds.height);
      }
    }

    super.keyPressed(event);
  }

  protected MouseListener getMouseGrab()
  {
    return this;
  }
}
