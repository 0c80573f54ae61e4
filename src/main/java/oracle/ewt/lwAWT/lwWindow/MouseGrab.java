package oracle.ewt.lwAWT.lwWindow;

import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

// ---------------------------------------------------------------------------
/**
 * grabber for mouse events of a window.
 */
class MouseGrab
  implements MouseListener, MouseMotionListener
{
  /**
   * Every mouse and motion callback below goes through grabMouseEvent, so all event kinds are
   * filtered by the same grabber of the window.
   */
  MouseGrab(LWWindow window)
  {
    _window = window;
  }

  // ----------------------------------------------------------------------
  /**
   * Grabs a mouse event.  If the event should be grabbed,
   * consumes the event, and beeps if the event type is press
   * @param e  the mouse event to be grabbed
   */
  public void grabMouseEvent(MouseEvent e)
  {
    // first check to see if the event has already been consumed by something
    // else
    if(e.isConsumed())
      return;

    // if there is a mouse grabber, and it should grab the event...
    if(_window._getMouseGrabber() != null &&
       _window._getMouseGrabber().grabMouseEvent(_window, e))
    {
      // consume the event
      e.consume();

      // if the event ID was mouse pressed, beep
      if(e.getID() == MouseEvent.MOUSE_PRESSED)
        Toolkit.getDefaultToolkit().beep();
    }
  }

  /**
   * Clicks, moves, drags and crossings are consumed when grabbed but never beep. Only a press
   * does.
   */
  public void mouseClicked(MouseEvent e)
  {
    grabMouseEvent(e);
  }
  public void mouseDragged(MouseEvent e)
  {
    grabMouseEvent(e);
  }
  public void mouseEntered(MouseEvent e)
  {
    grabMouseEvent(e);
  }
  public void mouseExited(MouseEvent e)
  {
    grabMouseEvent(e);
  }
  public void mouseMoved(MouseEvent e)
  {
    grabMouseEvent(e);
  }
  public void mousePressed(MouseEvent e)
  {
    grabMouseEvent(e);
  }
  public void mouseReleased(MouseEvent e)
  {
    grabMouseEvent(e);
  }

  private final LWWindow _window;
}
