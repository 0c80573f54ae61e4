package oracle.ewt.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;

/**
 * Window utilities: finding the window or frame of a component, centering
 * windows, and keeping track of the active window among the registered
 * windows (the EWT frames and dialogs, and the frames of EWT applets).
 */
public final class WindowUtils
{
  private WindowUtils()
  {
  }

  /**
   * Returns the window that contains the component (the component itself
   * if it is a window), or null if it is in none.
   */
  public static Window getWindow(Component component)
  {
    while ((component != null) && !(component instanceof Window))
      component = component.getParent();

    return (Window)component;
  }

  /**
   * Returns the frame that contains the component, or that owns the window
   * containing it; null if there is none.
   */
  public static Frame parentFrame(Component component)
  {
    // A window's parent is its owner, so dialogs lead to their frame
    while ((component != null) && !(component instanceof Frame))
      component = component.getParent();

    return (Frame)component;
  }

  /**
   * Returns the registered frame that is active, or null if the active
   * window is not a registered frame.
   */
  public static Frame getActiveWindow()
  {
    Window active = _sActiveWindow;

    return (active instanceof Frame) ? (Frame)active : null;
  }

  /**
   * Returns the hidden frame that owns dialogs created without an owner.
   */
  public static synchronized Frame getSharedOwnerFrame()
  {
    if (_sSharedOwnerFrame == null)
      _sSharedOwnerFrame = new Frame();

    return _sSharedOwnerFrame;
  }

  /**
   * Returns a listener that closes (disposes) a window when the user
   * closes it.
   */
  public static WindowListener getWindowCloser()
  {
    return _sWindowCloser;
  }

  /**
   * Centers the window on the screen.
   */
  public static void centerWindow(Window window)
  {
    centerWindow(window, null);
  }

  /**
   * Centers the window over the component, or on the screen when the
   * component is null or not showing, keeping it on the screen.
   */
  public static void centerWindow(Window window, Component over)
  {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    Rectangle area;

    if ((over != null) && over.isShowing())
      area = new Rectangle(over.getLocationOnScreen(), over.getSize());
    else
      area = new Rectangle(0, 0, screen.width, screen.height);

    Dimension size = window.getSize();
    int x = area.x + (area.width - size.width) / 2;
    int y = area.y + (area.height - size.height) / 2;

    x = Math.max(0, Math.min(x, screen.width - size.width));
    y = Math.max(0, Math.min(y, screen.height - size.height));

    window.setLocation(x, y);
  }

  /**
   * Tracks the activation of the window for getActiveWindow().
   */
  public static void registerWindow(Window window)
  {
    synchronized (_sRegistered)
    {
      Integer count = (Integer)_sRegistered.get(window);

      if (count == null)
      {
        window.addWindowListener(_sActivationTracker);
        if (window.isActive())
          _sActiveWindow = window;
        count = Integer.valueOf(0);
      }

      _sRegistered.put(window, Integer.valueOf(count.intValue() + 1));
    }
  }

  /**
   * Stops tracking the window once each registration of it is undone.
   */
  public static void unregisterWindow(Window window)
  {
    synchronized (_sRegistered)
    {
      Integer count = (Integer)_sRegistered.get(window);

      if (count == null)
        return;

      if (count.intValue() > 1)
      {
        _sRegistered.put(window, Integer.valueOf(count.intValue() - 1));
      }
      else
      {
        _sRegistered.remove(window);
        window.removeWindowListener(_sActivationTracker);
        if (_sActiveWindow == window)
          _sActiveWindow = null;
      }
    }
  }

  /**
   * Tracks the activation of the frame the applet is shown in.
   */
  public static void registerApplet(Component applet)
  {
    Frame frame = parentFrame(applet);

    if (frame != null)
      registerWindow(frame);
  }

  public static void unregisterApplet(Component applet)
  {
    Frame frame = parentFrame(applet);

    if (frame != null)
      unregisterWindow(frame);
  }

  private static final class ActivationTracker extends WindowAdapter
  {
    public void windowActivated(WindowEvent e)
    {
      _sActiveWindow = e.getWindow();
    }

    public void windowDeactivated(WindowEvent e)
    {
      if (_sActiveWindow == e.getWindow())
        _sActiveWindow = null;
    }
  }

  private static final class WindowCloser extends WindowAdapter
  {
    public void windowClosing(WindowEvent e)
    {
      e.getWindow().dispose();
    }
  }

  private static volatile Window _sActiveWindow;
  private static Frame _sSharedOwnerFrame;

  // Registered window -> number of registrations
  private static final Hashtable _sRegistered = new Hashtable();

  private static final WindowListener _sActivationTracker = new ActivationTracker();
  private static final WindowListener _sWindowCloser = new WindowCloser();
}
