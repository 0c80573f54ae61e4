package oracle.ewt.lwAWT.lwWindow;

/**
 * Moves, resizes, activates, maximizes and minimizes the windows of a
 * desktop.
 */
public interface WindowManager
{
  /**
   * Makes the window the active one.  Returns false if the active window
   * refuses to be deactivated.
   */
  public boolean activateWindow(LWWindow window);

  public void deactivateWindow(LWWindow window);

  public void transferActivationForward();

  public void transferActivationBackward();

  public void beginMovingWindow(LWWindow window);

  public void moveWindow(LWWindow window, int x, int y);

  public void endMovingWindow(LWWindow window, boolean commit);

  public void beginResizingWindow(LWWindow window);

  public void resizeWindow(LWWindow window, int x, int y, int width,
                           int height);

  public void endResizingWindow(LWWindow window, boolean commit);

  public void maximizeWindow(LWWindow window);

  public void minimizeWindow(LWWindow window);

  public void restoreMaximizedWindow(LWWindow window);

  public void restoreMinimizedWindow(LWWindow window);
}
