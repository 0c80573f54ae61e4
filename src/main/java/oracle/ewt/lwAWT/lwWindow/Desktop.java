package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.util.Enumeration;

/**
 * A place where light-weight windows live, managed by a window manager.
 */
public interface Desktop
{
  public void addDesktopListener(DesktopListener listener);

  public void removeDesktopListener(DesktopListener listener);

  /**
   * Returns the component the windows are shown in.
   */
  public Component getDesktopComponent();

  public WindowManager getWindowManager();

  /**
   * Returns the windows of the desktop, front-most first.
   */
  public Enumeration getWindows();

  public void removeWindow(LWWindow window);
}
