package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.WindowManager;

/**
 * Must be implemented by UI classes that implement DesktopContainer.
 * 
 * @see oracle.ewt.lwAWT.lwWindow.DesktopContainer
 */
public interface DesktopUI extends ComponentUI
{
  /**
   * The window manager that moves, resizes and activates the windows of the
   * desktop.
   */
  public WindowManager getWindowManager(LWComponent desktop);
}
