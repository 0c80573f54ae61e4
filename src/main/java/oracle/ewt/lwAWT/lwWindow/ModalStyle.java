package oracle.ewt.lwAWT.lwWindow;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Decides which events a modal window keeps from the rest of the desktop.
 */
public interface ModalStyle
{
  /**
   * Returns true if the mouse event must not reach its target while
   * <code>window</code> is modal.
   */
  public boolean grabMouseEvent(LWWindow window, MouseEvent event);

  /**
   * Returns true if the key event must not reach its target while
   * <code>window</code> is modal.
   */
  public boolean grabKeyEvent(LWWindow window, KeyEvent event);
}
