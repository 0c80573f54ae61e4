package oracle.ewt.lwAWT.lwWindow;

import java.awt.AWTEvent;
import java.awt.Component;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.DesktopUI;

/**
 * Container for holding desktop windows.
 */
public class DesktopContainer
 extends LWComponent
 implements Desktop
{
  /**
   * Creates a new <code>DesktopContainer</code>.
   */
  public DesktopContainer()
  {
    setLayout(new DesktopLayout(this));
  }

  ///////////////////////////////////////////////////////////////////////////
  // Implementation of Desktop interface
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Add listener to be notified when windows are added or removed.
   * @param listener The listener.
   * @see DesktopEvent
   * @see DesktopListener
   */
  public void addDesktopListener(
    DesktopListener listener)
  {
    // The manager is created on first use, so removeDesktopListener and processDesktopEvent must
    // allow it to be null.
    if (_listeners == null)
      _listeners = new ListenerManager();

    _listeners.addListener(listener);
  }

  /**
   * Add a window at the front of its layer.
   * @param window the window to add.
   */
  public final void addWindow(LWWindow window)
  {
    addWindow(window, window.isVisible());
  }

  /**
   * Add the window at the front of its layer.
   */
  public void addWindow(
    LWWindow window,
    boolean   visible)
  {
    Desktop desktop = window.getDesktop();

    // A window on another desktop is removed there first, so that desktop fires its own
    // window-removed event and lowers its own count.
    if (desktop != null)
    {
      // Re-adding to this desktop does nothing: no visibility change, no reordering, no event, and
      // no second count.
      if (desktop == this)
        return;

      desktop.removeWindow(window);
    }

    window.setVisible(visible);
    // Position 0 asks for the front of the window's layer. _getLayeredPosition places the window
    // after any windows in higher layers, since lower child indexes are nearer the front.
    add(window, _getLayeredPosition(window, 0));
    window.setDesktop(this);
    // The count moves only in addWindow and removeWindow, so children added with a plain add() are
    // not counted.
    _windowCount++;

    // fire desktop event after adding (window added)
    processEvent(new DesktopEvent(this, DesktopEvent.WINDOW_ADDED, window));
  }

  /**
   * Returns the component that represents this desktop.
   */
  public Component getDesktopComponent()
  {
    return this;
  }


  /**
   * Returns the LWWindow at this position in the window stack
   */
  public LWWindow getWindow(
    int index)
  {
    // Index 0 is the front-most child, and a child that is not an LWWindow fails the cast.
    return (LWWindow)getComponent(index);
  }

  public LWWindow getWindowAtStackPosition(
    int index)
  {
    return (LWWindow)getComponent(index);
  }

  /**
   * Get the number of windows on this desktop.
   */
  public int getWindowCount()
  {
    return _windowCount;
  }

  /**
   * Get the window manager that manages this Desktop.
   */
  public WindowManager getWindowManager()
  {
    // The cast relies on the installed UI being a DesktopUI, matching getUIClassID.
    return ((DesktopUI)getUI()).getWindowManager(this);
  }

  /**
   * Returns an enumeration of all windows
   */
  public Enumeration getWindows()
  {
    // getComponents returns a new array, so adding or removing windows while enumerating does not
    // affect the enumeration.
    return new WindowEnum(getComponents());
  }

  /**
   * Removes a desktop listener
   */
  public void removeDesktopListener(
    DesktopListener listener)
  {
    if (_listeners != null)
      _listeners.removeListener(listener);
  }

  /**
   * Removes a window.
   */
  public void removeWindow(
    LWWindow window)
  {
    // A window belonging to another desktop or to none is ignored, with no event.
    if (window.getDesktop() == this)
    {
      remove(window);
      window.setDesktop(null);
      _windowCount--;
      // window removed
      processEvent(new DesktopEvent(this, DesktopEvent.WINDOW_REMOVED, window));
    }
  }

  /**
   * Set the stack position of the given window.
   */
  public void setWindowPosition(
    LWWindow window,
    int      index)
  {
    // Only this desktop's windows may be moved, and moving one leaves the count untouched and
    // fires no event.
    if (window.getDesktop() != this)
      throw new IllegalArgumentException();

    // get the layered index
    index = _getLayeredPosition(window, index);

    // remove and add at new position, avoid repainting
    _ignoreRepaints = true;
    // Adding a child that is already in this container moves it to the new index. Repaints from
    // that move are dropped through _ignoreRepaints, and the window is repainted once afterwards.
    add(window, index);
    // The flag is cleared before the final repaint so that repaint and later ones are not dropped.
    _ignoreRepaints = false;
    window.repaint();
  }

  ///////////////////////////////////////////////////////////////////////////
  // Overides and implementation of Component
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Notification that this component is being added to a container's child
   * list.  Fires a desktop added event.
   */
  public void addNotify()
  {
    super.addNotify();
    // This fires after super.addNotify, so listeners see the desktop already attached.
    processEvent(new DesktopEvent(this, DesktopEvent.DESKTOP_ADDED, null));
  }

  /**
   * Notification that this component is being removed from a container's
   * child list.  Fires a desktop removed event.
   */
  public void removeNotify()
  {
    super.removeNotify();
    processEvent(new DesktopEvent(this, DesktopEvent.DESKTOP_REMOVED, null));
  }

  /**
   * Repaints are suppressed only while setWindowPosition reorders a window; all other repaints
   * pass through.
   */
  public void repaint(
    long tm,
    int  x,
    int  y,
    int  width,
    int  height)
  {
    // avoid repaints while reordering windows
    if (!_ignoreRepaints)
      super.repaint(tm, x, y, width, height);
  }

  public Object getUIClassID()
  {
    return "DesktopUI";
  }

  /**
   * Dispatches desktop events to processDesktopEvent() before the
   * default event processing.
   */
  protected void processEventImpl(AWTEvent event)
  {
    // DesktopEvents go to the listeners first and then to the normal event processing.
    if (event instanceof DesktopEvent)
      processDesktopEvent((DesktopEvent) event);

    super.processEventImpl(event);
  }

  /**
   * Handle desktop events by notifying the desktop listeners.
   */
  protected void processDesktopEvent(
    DesktopEvent event)
  {
    if (_listeners == null)
      return;

    Enumeration e = _listeners.getListeners();

    if (e == null)
      return;

    int id = event.getID();

    while (e.hasMoreElements())
    {
      DesktopListener listener = (DesktopListener) e.nextElement();

      // Each listener gets the single callback matching the event id; other ids are ignored.
      switch (id)
      {
        case DesktopEvent.DESKTOP_ADDED:
          listener.desktopAdded(event);
          break;

        case DesktopEvent.DESKTOP_REMOVED:
          listener.desktopRemoved(event);
          break;

        case DesktopEvent.WINDOW_ADDED:
          listener.windowAdded(event);
          break;

        case DesktopEvent.WINDOW_REMOVED:
          listener.windowRemoved(event);
          break;
      }
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  // Accessibility support
  ///////////////////////////////////////////////////////////////////////////

  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  private static class Access extends AccessibleLWComponent
  {
    public Access(DesktopContainer container)
    {
      super(container);

      _container = container;
    }

    @Override
    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.DESKTOP_PANE;
    }

    @Override
    public int getAccessibleChildrenCount()
    {
      // Since && binds tighter than ||, a child is skipped if it is a window with a leader or if
      // it is not Accessible.
      Component[] kids = _container.getComponents();
      int count = kids.length;

      for (int i = 0; i < kids.length; i++)
      {
        Component comp = kids[i];

        // Don't count windows with a leader, or non-accessibles
        if ( (comp instanceof LWWindow)  &&
              (((LWWindow) comp).getLeader() != null) ||
             !(comp instanceof Accessible) )
        {
          count--;
        }
      }

      return count;
    }

    /**
     * Override of AccessibleContext method.  Returns the specified child,
     * skipping windows with a leader and non-accessible components.
     * Returns null if the specified index is invalid.
     */
    @Override
    public Accessible getAccessibleChild(
      int index)
    {
      if (index >= 0)
      {
        Component[] kids = _container.getComponents();
        int count = kids.length;

        if (index < count)
        {
          for (int i = 0; i < count; i++)
          {
            Component comp = kids[i];

            // If child is a window with a leader or doesn't implement
            // Accessible, don't count it.
            if ( (comp instanceof LWWindow)  &&
                  (((LWWindow)comp).getLeader() != null) ||
                 !(comp instanceof Accessible) )
            {
              index++;
            }
            else
            {
              if (index == i)
                return (Accessible) comp;
            }
          }
        }
      }

      return null;
    }

    private DesktopContainer _container;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Layering support
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Gets the preferred layer for the specified window type.
   * @return layer id
   */
  private int _getLayer(
    LWWindow window)
  {
    // if it's modal always return the modal layer
    if (window.isModal())
      return _MODAL_LAYER;

    // check WindowType
    final int        result;
    final WindowType windowType;

    // Modality is checked first, so a modal palette or dialog goes in the modal layer.
    windowType = window.getType();

    // Only a dialog without a leader floats; a dialog with a leader stays in the default layer
    // with ordinary windows.
    if (windowType == WindowType.PALETTE)
      result = _PALETTE_LAYER;
    else if (windowType == WindowType.DIALOG  &&
             window.getLeader() == null)
      result = _FLOATING_DIALOG_LAYER;
    else
      result = _DEFAULT_LAYER;

    return result;
  }

  /**
   * Gets the proper layered position to place <tt>window</tt> in order
   * to be closest to the requested <tt>position</tt>.
   * @return layered index
   */
  private int _getLayeredPosition(
    LWWindow window,
    int      position)
  {
    // get the layer that this window wants to be in
    int layer = _getLayer(window);
    // index counts the other windows only, because the window itself is skipped. For example, with
    // [modal M, palette P, D1, D2], a document window asking for 0 gets 2, in front of D1, and
    // asking for 5 gets 4, behind D2.
    int index = 0;

    // now search for the position closest to the requested
    Enumeration e = getWindows();

    while (e.hasMoreElements())
    {
      LWWindow w = (LWWindow) e.nextElement();

      if (w == window)
        continue;

      int otherLayer = _getLayer(w);

      // if our layer should be higher, then use this index
      if (layer > otherLayer)
        return index;

      // if we're at the right layer and position, use this index
      if (layer == otherLayer && position <= index)
        return index;

      // else step down a layer
      index++;
    }

    // An empty desktop, or a position past the end of the window's layer, gives the index after
    // the last window.
    return index;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Window enumeration
  ///////////////////////////////////////////////////////////////////////////

  private static class WindowEnum
    implements Enumeration
  {
    ///////////////////////////////////////////////////////////////////////////
    // Public methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Create a new WindowEnum.
     */
    public WindowEnum(
      Component[] comps)
    {
      _comps = comps;
    }

    /**
     * Checks attainability of windows in underlying array.  Increments
     * index until window is found.
     */
    public boolean hasMoreElements()
    {
      // Non-window children are skipped only here. nextElement returns an LWWindow only when
      // called after this method returned true.
      while (_index < _comps.length)
      {
        if (_comps[_index] instanceof LWWindow)
          return true;

        _index++;
      }

      return false;
    }

    /**
     * Returns next component in array.  After hasMoreElements() returned
     * true, the returned object will be an instance of LWWindow.
     * @see LWWindow
     */
    public Object nextElement()
    {
      // Past the end of the array nextElement throws NoSuchElementException.
      if (_index >= _comps.length)
        throw new NoSuchElementException();

      Object obj = _comps[_index];
      _index += 1;
      return obj;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////

    private Component[] _comps;
    int _index;
  }

  private ListenerManager _listeners;
  private boolean   _ignoreRepaints; // repaint work-around
  private int       _windowCount;

  /**
   * Higher layer values are kept nearer the front: modal above palette above floating dialog above
   * default.
   */
  private static int _DEFAULT_LAYER        = 0;
  private static int _FLOATING_DIALOG_LAYER = 100;
  private static int _PALETTE_LAYER         = 200;
  private static int _MODAL_LAYER           = 300;

}
