package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;

import oracle.ewt.event.EwtEvent;

/**
 * Event of a desktop: DESKTOP_ADDED, DESKTOP_REMOVED, WINDOW_ADDED or
 * WINDOW_REMOVED.
 */
public class DesktopEvent extends EwtEvent
{
  public static final int DESKTOP_ADDED = 2000;
  public static final int DESKTOP_REMOVED = 2001;
  public static final int WINDOW_ADDED = 2002;
  public static final int WINDOW_REMOVED = 2003;

  public DesktopEvent(DesktopContainer desktop, int id, LWWindow window)
  {
    super(desktop, id);
    _window = window;
  }

  /**
   * Returns the window added or removed; null for the desktop events.
   */
  public Component getWindow()
  {
    return _window;
  }

  private LWWindow _window;
}
