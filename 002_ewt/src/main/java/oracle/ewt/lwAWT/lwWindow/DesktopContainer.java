/*
 * Hosts lightweight windows as its children and keeps them stacked so that windows of a higher
 * layer stay ahead of lower ones in child order. It reports desktop changes to registered
 * listeners. Each change is turned into a DesktopEvent and passed to processEvent; that reaches
 * processEventImpl and then processDesktopEvent, where the event id picks the listener callback. A
 * window count is kept alongside the child list and is changed only by addWindow and removeWindow.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.awt.AWTEvent;
import java.awt.Component;
import java.util.Enumeration;

import javax.accessibility.AccessibleContext;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.DesktopUI;

public class DesktopContainer extends LWComponent implements Desktop
{
  public DesktopContainer()
  {
    setLayout(new DesktopLayout(this));
  }

  /**
   * The listener manager is created on first registration. A desktop with no listeners holds none,
   * so event dispatch returns early.
   */
  public void addDesktopListener(DesktopListener listener)
  {
    if (_listeners == null)
      _listeners = new ListenerManager();
    _listeners.addListener(listener);
  }

  public void addNotify()
  {
    super.addNotify();
    // Id 2000 is sent after super.addNotify has run, so listeners see a desktop that is already
    // attached.
    processEvent(new DesktopEvent(this, 2000, null));
  }

  public final void addWindow(LWWindow window)
  {
    addWindow(window, window.isVisible());
  }

  /**
   * A window already on this desktop is left as it is. A window on another desktop is first
   * removed there, which fires that desktop's id 2003 event. Visibility is set before the window
   * is inserted at the front of its layer (requested position 0).
   */
  public void addWindow(LWWindow window, boolean visible)
  {
    Desktop desktop = window.getDesktop();
    if (desktop != null)
    {
      if (desktop == this)
        return;
      desktop.removeWindow(window);
    }
    window.setVisible(visible);
    add(window, _getLayeredPosition(window, 0));
    window.setDesktop(this);
    _windowCount++;
    processEvent(new DesktopEvent(this, 2002, window));
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  public Component getDesktopComponent()
  {
    return this;
  }

  public Object getUIClassID()
  {
    return "DesktopUI";
  }

  /**
   * Child index and stack position are the same value, so this returns the same window as
   * getWindowAtStackPosition.
   */
  public LWWindow getWindow(int index)
  {
    return (LWWindow)getComponent(index);
  }

  public LWWindow getWindowAtStackPosition(int position)
  {
    return (LWWindow)getComponent(position);
  }

  public int getWindowCount()
  {
    return _windowCount;
  }

  public WindowManager getWindowManager()
  {
    return ((DesktopUI)getUI()).getWindowManager(this);
  }

  public Enumeration getWindows()
  {
    return new WindowEnum(getComponents());
  }

  /**
   * Walks every registered listener and calls the method matching the id: 2000 desktop added, 2001
   * desktop removed, 2002 window added, 2003 window removed. Other ids reach no callback. The loop
   * ends only when the enumeration runs out.
   */
  protected void processDesktopEvent(DesktopEvent event)
  {
    if (_listeners == null)
      return;
    Enumeration listeners = _listeners.getListeners();
    if (listeners == null)
      return;
    int id = ((AWTEvent)event).getID();
    do
    {
      if (!listeners.hasMoreElements())
        return;
      DesktopListener listener = (DesktopListener)listeners.nextElement();
      switch(id)
      {
      case 2000: 
        listener.desktopAdded(event);
        break;

      case 2001: 
        listener.desktopRemoved(event);
        break;

      case 2002: 
        listener.windowAdded(event);
        break;

      case 2003: 
        listener.windowRemoved(event);
        break;
      }
    } while(true);
  }

  protected void processEventImpl(AWTEvent event)
  {
    if (event instanceof DesktopEvent)
      processDesktopEvent((DesktopEvent)event);
    // Desktop events still go on to the superclass handling after the listeners have run.
    super.processEventImpl(event);
  }

  public void removeDesktopListener(DesktopListener listener)
  {
    if (_listeners == null)
      return;
    _listeners.removeListener(listener);
  }

  public void removeNotify()
  {
    super.removeNotify();
    processEvent(new DesktopEvent(this, 2001, null));
  }

  /**
   * A window that belongs to another desktop or to none is ignored, so the count drops only for
   * real members.
   */
  public void removeWindow(LWWindow window)
  {
    if (window.getDesktop() == this)
    {
      remove(window);
      window.setDesktop(null);
      _windowCount--;
      processEvent(new DesktopEvent(this, 2003, window));
    }
  }

  public void repaint(long tm, int x, int y, int width, int height)
  {
    if (!_ignoreRepaints)
      super.repaint(tm, x, y, width, height);
  }

  public void setWindowPosition(LWWindow window, int position)
  {
    if (window.getDesktop() != this)
    {
      throw new IllegalArgumentException();
    } else
    {
      position = _getLayeredPosition(window, position);
      // restacking the window would otherwise trigger a repaint of the whole desktop
      _ignoreRepaints = true;
      // Adding a child that is already present moves it to the new index, as in AWT Container.add.
      add(window, position);
      _ignoreRepaints = false;
      // After restacking, only the moved window is repainted.
      window.repaint();
      return;
    }
  }

  /**
   * Modality wins over type, so a modal palette still goes in the modal layer. Dialogs without a
   * leader go in the floating dialog layer, above ordinary windows.
   */
  private int _getLayer(LWWindow window)
  {
    if (window.isModal())
      return _MODAL_LAYER;
    WindowType type = window.getType();
    if (type == WindowType.PALETTE)
      return _PALETTE_LAYER;
    if (type == WindowType.DIALOG && window.getLeader() == null)
      return _FLOATING_DIALOG_LAYER;
    else
      return _DEFAULT_LAYER;
  }

  // Windows of higher layers stay in front of windows of lower layers.
  private int _getLayeredPosition(LWWindow window, int requested)
  {
    // Returns the first index of another window in a lower layer, or of a same-layer window once
    // the position reaches requested. The window itself is skipped. Example: with children [modal,
    // default, default] and a palette requesting 0, the modal window is passed (position 1), then
    // the default window has a lower layer, so 1 is returned.
    int layer = _getLayer(window);
    int position = 0;
    for (Enumeration windows = getWindows(); windows.hasMoreElements();)
    {
      LWWindow other = (LWWindow)windows.nextElement();
      if (other != window)
      {
        int otherLayer = _getLayer(other);
        if (layer > otherLayer)
          return position;
        if (layer == otherLayer && requested <= position)
          return position;
        position++;
      }
    }

    return position;
  }

  /**
   * Only the order of these layer numbers matters; higher values are kept in front.
   */
  private static int _DEFAULT_LAYER = 0;
  private static int _FLOATING_DIALOG_LAYER = 100;
  private static int _PALETTE_LAYER = 200;
  private static int _MODAL_LAYER = 300;
  private ListenerManager _listeners;
  /**
   * True only while setWindowPosition re-adds a window; repaint requests are dropped during that
   * time.
   */
  private boolean _ignoreRepaints;
  /**
   * Counts the windows added through addWindow, not every child.
   */
  private int _windowCount;


}
