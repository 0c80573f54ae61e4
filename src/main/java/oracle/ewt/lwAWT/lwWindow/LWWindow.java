package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.util.Vector;

import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.lwAWT.FocusRoot;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;

/**
 * A light-weight window, shown on a DesktopContainer.  Its look and feel
 * gives it a title bar and a border; the window manager of its desktop
 * moves, resizes, activates, maximizes and minimizes it.  Changes of its
 * properties are fired as property change events under the names of the
 * properties ("title", "frameIcon", "content", "menubar", "active",
 * "enabled", "type", "movable", "closable", "maximizable", "maximized",
 * "minimizable", "minimized").
 */
public class LWWindow extends LWComponent implements FocusRoot
{
  public LWWindow()
  {
    this(null);
  }

  public LWWindow(String title)
  {
    _title = title;
    // Windows are shown by adding them to a desktop, or by setVisible.
    super.setVisible(false);
  }

  public Object getUIClassID()
  {
    return "WindowUI";
  }

  ///////////////////////////////////////////////////////////////
  // Title, icon, content, menu bar
  ///////////////////////////////////////////////////////////////

  public String getTitle()
  {
    return _title;
  }

  public void setTitle(String title)
  {
    String oldTitle = _title;
    _title = title;
    firePropertyChange("title", oldTitle, title);
  }

  public Image getFrameIcon()
  {
    return _frameIcon;
  }

  public void setFrameIcon(Image icon)
  {
    Image oldIcon = _frameIcon;
    _frameIcon = icon;
    firePropertyChange("frameIcon", oldIcon, icon);
  }

  /**
   * Returns the component shown in the window below its menu bar.
   */
  public Component getContent()
  {
    return _content;
  }

  public void setContent(Component content)
  {
    Component oldContent = _content;
    _content = content;
    firePropertyChange("content", oldContent, content);
  }

  public LWMenuBar getMenuBar()
  {
    return _menuBar;
  }

  public void setMenuBar(LWMenuBar menuBar)
  {
    LWMenuBar oldMenuBar = _menuBar;
    _menuBar = menuBar;
    firePropertyChange("menubar", oldMenuBar, menuBar);
  }

  ///////////////////////////////////////////////////////////////
  // Kind, leader, modality
  ///////////////////////////////////////////////////////////////

  public WindowType getType()
  {
    return _type;
  }

  public void setType(WindowType type)
  {
    WindowType oldType = _type;
    _type = type;
    firePropertyChange("type", oldType, type);
  }

  /**
   * Returns the window this one belongs to (a dialog's owner), or null.
   */
  public LWWindow getLeader()
  {
    return _leader;
  }

  public void setLeader(LWWindow leader)
  {
    _leader = leader;
  }

  public boolean isModal()
  {
    return _modal;
  }

  /**
   * A modal window, while shown, keeps the mouse from the other windows of
   * its desktop (but for those it leads), as its modal style decides.
   */
  public void setModal(boolean modal)
  {
    _modal = modal;
  }

  ///////////////////////////////////////////////////////////////
  // Decorations and states
  ///////////////////////////////////////////////////////////////

  public boolean isMovable()
  {
    return _movable;
  }

  public void setMovable(boolean movable)
  {
    boolean old = _movable;
    _movable = movable;
    firePropertyChange("movable", old, movable);
  }

  public boolean isResizable()
  {
    return _resizable;
  }

  public void setResizable(boolean resizable)
  {
    boolean old = _resizable;
    _resizable = resizable;
    firePropertyChange("resizable", old, resizable);
    // The border of a resizable window is wider.
    invalidate();
    repaint();
  }

  public boolean isClosable()
  {
    return _closable;
  }

  public void setClosable(boolean closable)
  {
    boolean old = _closable;
    _closable = closable;
    firePropertyChange("closable", old, closable);
  }

  public boolean isMaximizable()
  {
    return _maximizable;
  }

  public void setMaximizable(boolean maximizable)
  {
    boolean old = _maximizable;
    _maximizable = maximizable;
    firePropertyChange("maximizable", old, maximizable);
  }

  public boolean isMinimizable()
  {
    return _minimizable;
  }

  public void setMinimizable(boolean minimizable)
  {
    boolean old = _minimizable;
    _minimizable = minimizable;
    firePropertyChange("minimizable", old, minimizable);
  }

  public boolean isMaximized()
  {
    return _maximized;
  }

  /**
   * Maximizes the window over its desktop, or gives it back its bounds.
   */
  public void setMaximized(boolean maximized)
  {
    if (maximized == _maximized)
      return;

    _maximized = maximized;

    WindowManager manager = _getWindowManager();

    if (manager != null)
    {
      if (maximized)
        manager.maximizeWindow(this);
      else
        manager.restoreMaximizedWindow(this);
    }

    firePropertyChange("maximized", !maximized, maximized);
  }

  public boolean isMinimized()
  {
    return _minimized;
  }

  /**
   * Minimizes the window to its title, or gives it back its bounds.  A
   * window that is not minimizable is hidden instead.
   */
  public void setMinimized(boolean minimized)
  {
    if (minimized == _minimized)
      return;

    WindowManager manager = _getWindowManager();

    if (minimized && !isMinimizable())
    {
      if (manager != null)
        manager.minimizeWindow(this);
      else
        setVisible(false);

      return;
    }

    _minimized = minimized;

    if (manager != null)
    {
      if (minimized)
        manager.minimizeWindow(this);
      else
        manager.restoreMinimizedWindow(this);
    }

    firePropertyChange("minimized", !minimized, minimized);
  }

  /**
   * Set by the window manager while the user moves or resizes the window.
   */
  public void setReshaping(boolean reshaping)
  {
    _reshaping = reshaping;
  }

  public boolean isReshaping()
  {
    return _reshaping;
  }

  public void setEnabled(boolean enabled)
  {
    boolean old = isEnabled();
    super.setEnabled(enabled);
    firePropertyChange("enabled", old, enabled);
  }

  ///////////////////////////////////////////////////////////////
  // Desktop, visibility, activation
  ///////////////////////////////////////////////////////////////

  public DesktopContainer getDesktop()
  {
    return _desktop;
  }

  /**
   * Called by the desktop the window is added to or removed from.
   */
  public void setDesktop(DesktopContainer desktop)
  {
    if (desktop == null)
    {
      _popModal();

      if (_active)
        setActive(false);
    }

    _desktop = desktop;

    if ((desktop != null) && isVisible())
      _pushModal();
  }

  public void setVisible(boolean visible)
  {
    setVisible(visible, true);
  }

  /**
   * Shows or hides the window; a window shown with <code>activate</code>
   * true becomes the active window of its desktop.
   */
  public void setVisible(boolean visible, boolean activate)
  {
    if (visible)
    {
      if (!isVisible())
      {
        super.setVisible(true);

        if (_desktop != null)
          _pushModal();
      }

      if (activate && (_desktop != null))
        setActive(true);
    }
    else if (isVisible())
    {
      if (_active)
        setActive(false);

      _popModal();
      super.setVisible(false);
    }
  }

  /**
   * Returns true if this is the active window of its desktop.
   */
  public boolean isActive()
  {
    return _active;
  }

  /**
   * Activates the window, bringing it to the front of its layer, or
   * deactivates it.  Returns false if the change was refused: by a modal
   * window, or by the window manager (the active window would not be
   * deactivated).
   */
  public boolean setActive(boolean active)
  {
    if (active == _active)
      return true;

    WindowManager manager = _getWindowManager();

    if (active)
    {
      if (!_isReachable() ||
          ((manager != null) && !manager.activateWindow(this)))
        return false;

      _active = true;

      if (_desktop != null)
        _desktop.setWindowPosition(this, 0);

      Component focus = getFocusOwner();

      if (focus == null)
        focus = _getNextFocus(_content);

      if (focus != null)
        focus.requestFocus();
    }
    else
    {
      _active = false;

      if (manager != null)
        manager.deactivateWindow(this);
    }

    firePropertyChange("active", !active, active);
    repaint();
    return true;
  }

  /**
   * Closes the window: hides it and takes it off its desktop.
   */
  public void close()
  {
    setVisible(false);

    if (_desktop != null)
      _desktop.removeWindow(this);
  }

  ///////////////////////////////////////////////////////////////
  // Focus
  ///////////////////////////////////////////////////////////////

  public void setRootFocusOwner(Component component)
  {
    _focusOwner = component;
  }

  public Component getRootFocusOwner()
  {
    return _focusOwner;
  }

  /**
   * Returns the component of this window that last had the focus, or null.
   */
  public Component getFocusOwner()
  {
    Component focus = _focusOwner;

    for (Component c = focus; c != null; c = c.getParent())
    {
      if (c == this)
        return focus;
    }

    return null;
  }

  /**
   * Returns the first component, in the order of the children, that can
   * take the focus in <code>root</code>, or null.
   */
  Component _getNextFocus(Component root)
  {
    return _findFocus(root, true);
  }

  /**
   * Returns the last component that can take the focus in
   * <code>root</code>, or null.
   */
  Component _getPreviousFocus(Component root)
  {
    return _findFocus(root, false);
  }

  ///////////////////////////////////////////////////////////////
  // Modality support
  ///////////////////////////////////////////////////////////////

  /**
   * Returns the modal windows shown on the desktop, in the order they were
   * shown.
   */
  static Vector __getModalStack(Object desktop)
  {
    LWComponent desktopComp = (LWComponent)desktop;
    Vector stack = (Vector)desktopComp.getClientProperty(_MODAL_STACK);

    if (stack == null)
    {
      stack = new Vector(2);
      desktopComp.putClientProperty(_MODAL_STACK, stack);
    }

    return stack;
  }

  /**
   * Returns the style that decides the grabbed events while this window is
   * modal and shown, else null.
   */
  ModalStyle _getMouseGrabber()
  {
    return (_mouseGrab != null) ? SystemModalStyle.getSystemModalStyle() : null;
  }

  private void _pushModal()
  {
    if (!_modal || (_mouseGrab != null))
      return;

    __getModalStack(_desktop).addElement(this);

    _grabProvider = TrackingUtils.getMouseGrabProvider(_desktop);
    _mouseGrab = new MouseGrab(this);

    if (_grabProvider != null)
    {
      _grabProvider.addMouseGrab(_mouseGrab);
      _grabProvider.addMouseMotionGrab(_mouseGrab);
    }
  }

  private void _popModal()
  {
    if (_mouseGrab == null)
      return;

    if (_grabProvider != null)
    {
      _grabProvider.removeMouseGrab(_mouseGrab);
      _grabProvider.removeMouseMotionGrab(_mouseGrab);
      _grabProvider = null;
    }

    __getModalStack(_desktop).removeElement(this);
    _mouseGrab = null;
  }

  /**
   * False while a modal window shown later keeps this one from the user:
   * only the modal window and the windows it leads can then be activated.
   */
  private boolean _isReachable()
  {
    if (_desktop == null)
      return true;

    Vector stack = __getModalStack(_desktop);

    if (stack.isEmpty())
      return true;

    Object modal = stack.lastElement();

    for (LWWindow w = this; w != null; w = w.getLeader())
    {
      if (w == modal)
        return true;
    }

    return false;
  }

  private WindowManager _getWindowManager()
  {
    return (_desktop != null) ? _desktop.getWindowManager() : null;
  }

  private static Component _findFocus(Component c, boolean first)
  {
    if ((c == null) || !c.isVisible() || !c.isEnabled())
      return null;

    if (c.isFocusTraversable())
      return c;

    if (c instanceof Container)
    {
      Component[] children = ((Container)c).getComponents();

      for (int i = 0; i < children.length; i++)
      {
        Component focus =
          _findFocus(children[first ? i : children.length - 1 - i], first);

        if (focus != null)
          return focus;
      }
    }

    return null;
  }

  private static final String _MODAL_STACK = "_ewtModalStack";

  private String _title;
  private Image _frameIcon;
  private Component _content;
  private LWMenuBar _menuBar;
  private WindowType _type = WindowType.DOCUMENT;
  private LWWindow _leader;
  private boolean _modal;
  private boolean _movable = true;
  private boolean _resizable = true;
  private boolean _closable = true;
  private boolean _maximizable = true;
  private boolean _minimizable = true;
  private boolean _maximized;
  private boolean _minimized;
  private boolean _reshaping;
  private boolean _active;
  private DesktopContainer _desktop;
  private Component _focusOwner;
  private MouseGrab _mouseGrab;
  private MouseGrabProvider _grabProvider;
}
