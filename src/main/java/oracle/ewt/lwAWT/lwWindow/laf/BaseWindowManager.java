package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.lwAWT.KeyProcessor;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.DesktopEvent;
import oracle.ewt.lwAWT.lwWindow.DesktopListener;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowManager;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * WindowManager implementation for lightweight windows.
 */
public class BaseWindowManager
  implements WindowManager, DesktopListener, ComponentListener
{
  /**
   * Switching desktops tears down the listeners, mouse grab and post-key listener on the old
   * desktop before installing them on the new one. Setting the same desktop again does nothing. A
   * null desktop only tears down.
   */
  public void setDesktop(Desktop desktop)
  {
    if (desktop != _desktop)
    {
      if (_desktop != null)
      {
        _activeWindows = null;
        _activeWindow = null;
        _desktop.removeDesktopListener(this);
        _removeMouseGrab();

        if (_desktop instanceof KeyProcessor)
        {
          KeyProcessor keyProcessor = (KeyProcessor)_desktop;
          keyProcessor.removePostKeyListener(
                                           KeyWindowActivater.getInstance());
        }
      }

      _desktop = desktop;

      if (desktop != null)
      {
        Enumeration windows = desktop.getWindows();
        // The list starts in the desktop's enumeration order. If several windows report active,
        // the last one enumerated becomes _activeWindow.
        _activeWindows = new Vector(1);

        while (windows.hasMoreElements())
        {
          LWWindow window = (LWWindow)windows.nextElement();
          _activeWindows.addElement(window);

          if (window.isActive())
          {
            _activeWindow = window;
          }
        }

        // _addMouseGrab reads _desktop, so it must run after the assignment above.
        _addMouseGrab();
        desktop.addDesktopListener(this);

        if (desktop instanceof KeyProcessor)
        {
          KeyProcessor keyProcessor = (KeyProcessor)desktop;
          keyProcessor.addPostKeyListener(KeyWindowActivater.getInstance());
          // The focus manager keeps Tab and Shift+Tab only: Ctrl+Tab reaches the activater.
          Component c = (Component)desktop;
          c.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
            Collections.singleton(AWTKeyStroke.getAWTKeyStroke("TAB")));
          c.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
            Collections.singleton(AWTKeyStroke.getAWTKeyStroke("shift TAB")));
        }
      }
    }
  }

  /**
   * The outline is drawn in XOR mode, so drawing the same rectangle again erases it. _resizeRect
   * must keep the last drawn bounds until endResizingWindow.
   */
  public void beginResizingWindow(LWWindow window)
  {
    window.setReshaping(true);

    //
    // Draw a rectangular border showing the new bounds of the window.
    //
    _resizeRect = window.getBounds();
    _drawResizeBorder(window, _resizeRect.x, _resizeRect.y,
                      _resizeRect.width, _resizeRect.height);
  }

  /**
   * The first draw erases the previous outline. The request is then clamped against the desktop
   * size, stored, and redrawn. The window itself is not moved until endResizingWindow commits.
   */
  public void resizeWindow(LWWindow window, int x, int y,
                           int width, int height)
  {
    //
    // Erase border at last location, then draw at new location.
    //
    _drawResizeBorder(window, _resizeRect.x, _resizeRect.y,
                      _resizeRect.width, _resizeRect.height);

    Desktop desktop = window.getDesktop();
    Dimension size = desktop.getDesktopComponent().getSize();

    //
    // Enforce rules about the x and y of the top left corner.
    //
    if ((x < _resizeRect.x) && (x < 0))
    {
      // Moving left edge away from the right, but not past the left side
      // of the parent component.
      width += x;
      // Example: desktop 500 wide, previous x 10, requested x -30 and width 200. The result is x 0
      // and width 170, so the right edge stays at 170.
      x = 0;
    }
    else if (x > (size.width - _RESIZE_BORDER_THICKNESS))
    {
      // Not past anywhere after the right edge minus THICKNESS.
      x = size.width - _RESIZE_BORDER_THICKNESS;
    }

    if ((y < _resizeRect.y) && (y < 0))
    {
      // Moving top edge away from the bottom, but not past the top of
      // the parent component.
      height += y;
      y = 0;
    }
    else if (y > (size.height - _RESIZE_BORDER_THICKNESS))
    {
      // Not past anywhere after the bottom edge minus THICKNESS.
      y = size.height - _RESIZE_BORDER_THICKNESS;
    }

    //
    // Enforce rules about the width and height.
    //
    int rightEdge = x + width;

    // Example: desktop 500 wide, x 400, width 150 gives a right edge of 550. Width becomes 100.
    if ((rightEdge > (_resizeRect.x + _resizeRect.width))
        && (rightEdge > size.width))
    {
      // Moving the right edge, but not beyond right edge of parent
      // component.
      width = size.width - x;
    }
    else if (rightEdge < _RESIZE_BORDER_THICKNESS)
    {
      // Not past before the left edge plus THICKNESS.
      width = _RESIZE_BORDER_THICKNESS - x;
    }

    int bottomEdge = y + height;

    if ((bottomEdge > (_resizeRect.y + _resizeRect.height))
        && (bottomEdge > size.height))
    {
      // Moving the bottom edge, but not beyond bottom edge of parent
      // component.
      height = size.height - y;
    }
    else if (bottomEdge < _RESIZE_BORDER_THICKNESS)
    {
      // Not past before the top edge plus THICKNESS.
      height = _RESIZE_BORDER_THICKNESS - y;
    }

    // Stored so the next call, or the end call, erases exactly this outline.
    _resizeRect.x = x;
    _resizeRect.y = y;
    _resizeRect.width = width;
    _resizeRect.height = height;

    _drawResizeBorder(window, _resizeRect.x, _resizeRect.y,
                      _resizeRect.width, _resizeRect.height);
  }

  /**
   * The erase must use the same rectangle as the last draw, and must happen before setBounds
   * changes anything. Cancelling only erases.
   */
  public void endResizingWindow(LWWindow window, boolean commit)
  {
    // Erase the old border.
    _drawResizeBorder(window, _resizeRect.x, _resizeRect.y,
                      _resizeRect.width, _resizeRect.height);

    if (commit)
    {
      window.setBounds(_resizeRect.x, _resizeRect.y, _resizeRect.width, 
                       _resizeRect.height);
      window.validate();
    }

    window.setReshaping(false);
  }

  /**
   * Moving keeps the current size and tracks only the location. Positions are not clamped, unlike
   * resizing.
   */
  public void beginMovingWindow(LWWindow window)
  {
    window.setReshaping(true);

    Dimension size = window.getSize();
    _movePoint = window.getLocation();

    // Draw a rectangular border showing the new location of the window.
    _drawResizeBorder(window, _movePoint.x, _movePoint.y, size.width,
                      size.height);
  }

  public void moveWindow(LWWindow window, int x, int y)
  {
    Dimension size = window.getSize();

    // Erase border at last location, then draw at new location.
    _drawResizeBorder(window, _movePoint.x, _movePoint.y, size.width,
                      size.height);

    _movePoint.x = x;
    _movePoint.y = y;

    _drawResizeBorder(window, _movePoint.x, _movePoint.y, size.width,
                      size.height);
  }

  /**
   * Commits only the location. The size was never changed during the drag.
   */
  public void endMovingWindow(LWWindow window, boolean commit)
  {
    Dimension size = window.getSize();

    // Erase the old border.
    _drawResizeBorder(window, _movePoint.x, _movePoint.y,
                      size.width, size.height);

    if (commit)
    {
      window.setLocation(_movePoint.x, _movePoint.y);
    }

    window.setReshaping(false);
  }

  // implements DesktopListener

  public void desktopAdded(DesktopEvent event)
  {
    _addMouseGrab();
  }

  public void desktopRemoved(DesktopEvent event)
  {
    _removeMouseGrab();
  }

  /**
   * Rotates the active window to the end of the list so the scan from index 0 reaches it last. It
   * then activates the first traversible window that is the current modal window or is led by it.
   * With no active window, the last visible modal window in the list is used. With no modal window
   * at all, the first traversible window wins. If nothing matches, activation does not change.
   */
  public void transferActivationForward()
  {
    LWWindow window = null;

    if (_activeWindow != null)
    {
      // Move the active window to the top of the window stack.
      _activeWindows.removeElement(_activeWindow);
      _activeWindows.addElement(_activeWindow);

      // Get the currently active modal window.
      window = _activeWindow;

      while (window != null)
      {
        if (window.isModal())
        {
          break;
        }

        window = window.getLeader();
      }
    }
    else
    {
      //
      // If no window was active, the top window of the modal stack will be
      // used as our final window.
      // 
      for (int i = _activeWindows.size() - 1; i >= 0;  i--)
      {
        LWWindow modalWindow = (LWWindow)_activeWindows.elementAt(i);

        if (modalWindow.isModal() && modalWindow.isVisible())
        {
          window = modalWindow;
          break;
        }
      }
    }

    Enumeration windows = _activeWindows.elements();

    while (windows.hasMoreElements())
    {
      LWWindow newWindow = (LWWindow)windows.nextElement();

      if (_isTraversible(newWindow))
      {
        if (window == null)
        {
          newWindow.setActive(true);
          return;
        }
        else
        {
          LWWindow tmpWindow = newWindow;

          while (tmpWindow != null)
          {
            if (tmpWindow == window)
            {
              newWindow.setActive(true);
              return;
            }

            tmpWindow = tmpWindow.getLeader();
          }
        }
      }
    }
  }

  /**
   * Same rule as the forward pass, but it scans from the end of the list and does not reorder it.
   */
  public void transferActivationBackward()
  {
    LWWindow window = null;

    if (_activeWindow != null)
    {
      // Get the currently active modal window.
      window = _activeWindow;

      while (window != null)
      {
        if (window.isModal())
        {
          break;
        }

        window = window.getLeader();
      }
    }

    for (int i = _activeWindows.size() - 1; i >= 0;  i--)
    {
      LWWindow newWindow = (LWWindow)_activeWindows.elementAt(i);

      if (_isTraversible(newWindow))
      {
        if (window == null)
        {
          newWindow.setActive(true);
          return;
        }
        else
        {
          LWWindow tmpWindow = newWindow;

          // Only activate windows led by the current modal window.
          while (tmpWindow != null)
          {
            if (tmpWindow == window)
            {
              newWindow.setActive(true);
              return;
            }

            tmpWindow = tmpWindow.getLeader();
          }
        }
      }
    }
  }

  /**
   * New windows are appended at the end of the list. The hide listener lets componentHidden pass
   * activation on.
   */
  public void windowAdded(DesktopEvent event)
  {
    Component window = event.getWindow();
    _activeWindows.addElement(window);

    // Listen for component hidden events so we can see if we need to
    // activate the next window.
    window.addComponentListener(this);
  }

  /**
   * Activation moves only when no window is active at the time of removal.
   */
  public void windowRemoved(DesktopEvent event)
  {
    Component window = event.getWindow();
    _activeWindows.removeElement(window);

    if (_activeWindow == null)
    {
      transferActivationForward();
    }

    window.removeComponentListener(this);
  }

  /**
   * Returns false, and keeps the current window active, when that window refuses deactivation. On
   * success the window moves to index 0, so the list runs from most recently activated onward.
   */
  public boolean activateWindow(LWWindow window)
  {
    if (_activeWindow != window)
    {
      //
      // If current window is inactivated as a result of trying to activate other
      // window, it doesn't make sense for the current window to remain active.
      //
      if ((_activeWindow == null) || _activeWindow.setActive(false))
      {
        _activeWindow = window;

        // Maintain the window stack.
        _activeWindows.removeElement(window);
        _activeWindows.insertElementAt(window, 0);
      }
      else
      {
        return false;
      }
    }

    return true;
  }

  /**
   * Clears the active window whatever argument is passed.
   */
  public void deactivateWindow(LWWindow window)
  {
    _activeWindow = null;
  }

  public void maximizeWindow(LWWindow window)
  {
      Desktop desktop = window.getDesktop();
      Dimension size = desktop.getDesktopComponent().getSize();
  
  
    // Store the old location and size of the window.
    if (window.getClientProperty(_CLIENTPROP_RESTORE_BOUNDS) == null)
    {
      window.putClientProperty(_CLIENTPROP_RESTORE_BOUNDS,
                               window.getBounds());
    }

    // Make sure the window contents are visible.
    _setWindowContentsVisible(window, true);

    // Example: maximum size 2000x1500 on an 800x600 desktop gives bounds 0,0,800,600.
    Dimension maxSize = window.getMaximumSize();

    if (maxSize.width > size.width)
    {
      maxSize.width = size.width;
    }

    if (maxSize.height > size.height)
    {
      maxSize.height = size.height;
    }

    // Make the window fill the desktop.
    window.setBounds(0, 0, maxSize.width, maxSize.height);
    window.validate();
  }

  public void minimizeWindow(LWWindow window)
  {
    // Windows that cannot be minimized are just hidden.
    if (!window.isMinimizable())
    {
      window.setVisible(false);
    }
    else
    {
      //
      // Shift activation to the next item in the window list.  If the window
      // minimized is not the window with the current activation, we don't
      // want to shift activation.
      //
      if (window.isActive())
      {
        transferActivationForward();
      }

      // First, record the window's current bounds.
      if (window.getClientProperty(_CLIENTPROP_RESTORE_BOUNDS) == null)
      {
        window.putClientProperty(_CLIENTPROP_RESTORE_BOUNDS,
                                 window.getBounds());
      }

      //
      // Now, hide the window contents so they aren't painted while
      // the window animates.  Often, the visibility of the contents
      // controls the minimum size of the window.
      //
      _setWindowContentsVisible(window, false);

      // Last, change the bounds to minimized.
      window.setBounds(_getMinimizeBounds(window));
      window.validate();
    }
  }

  /**
   * Clears the saved bounds afterward, so the next maximize or minimize records fresh ones.
   */
  public void restoreMaximizedWindow(LWWindow window)
  {
    // Reset the old location/size of the window.
    window.setBounds((Rectangle)window.getClientProperty(
                                                     _CLIENTPROP_RESTORE_BOUNDS));
    window.validate();
    window.putClientProperty(_CLIENTPROP_RESTORE_BOUNDS, null);
  }

  public void restoreMinimizedWindow(LWWindow window)
  {
    // Record the minimized bounds.
    window.putClientProperty(_CLIENTPROP_MINIMIZE_BOUNDS, window.getBounds());

    // Make the window contents visible again.
    _setWindowContentsVisible(window, true);

    // Set the window to its old bounds.
    Rectangle restoreBounds =
      (Rectangle)window.getClientProperty(_CLIENTPROP_RESTORE_BOUNDS);

    // With no saved bounds, the window is only made visible and keeps its current bounds.
    if (restoreBounds == null)
    {
      window.setVisible(true, false);
    }
    else
    {
      window.setBounds(restoreBounds);
      window.putClientProperty(_CLIENTPROP_RESTORE_BOUNDS, null);
    }

    window.validate();
  }
    
  // implements ComponentListener

  public void componentHidden(ComponentEvent e)
  {
    // Passes activation on only when the hidden window left nothing active.
    if (_activeWindow == null)
    {
      transferActivationForward();
    }
  }

  public void componentResized(ComponentEvent e)
  {
  }

  public void componentMoved(ComponentEvent e)
  {
  }

  public void componentShown(ComponentEvent e)
  {
  }

  /**
   * In XOR mode with the desktop background, a second identical draw restores the pixels. A
   * SystemColor background is replaced by a plain Color with the same RGB value. sync flushes the
   * drawing so the outline shows during the drag.
   */
  private void _drawResizeBorder(LWWindow window, int x, int y, int width, int height)
  {
    Desktop desktop = window.getDesktop();
    Component desktopComp = desktop.getDesktopComponent();

    Graphics g = desktopComp.getGraphics();

    Color bg = desktopComp.getBackground();

    if (bg instanceof SystemColor)
    {
      bg = new Color(bg.getRGB());
    }

    g.setColor(Color.black);
    g.setXORMode(bg);

    // Inset the rectangle by one pixel to ensure it's contained within
    // the desktop.
    GraphicUtils.drawRect(g, x + 1, y + 1, width - 2, height - 2,
                          _RESIZE_BORDER_THICKNESS);
    g.dispose();

    window.getToolkit().sync();
  }

  /**
   * Requires _desktop to be non-null. If no grab provider is found, window activation by mouse is
   * not grabbed.
   */
  private void _addMouseGrab()
  {
    // Allow event grabbing.
    _grabProvider = TrackingUtils.getMouseGrabProvider(
      _desktop.getDesktopComponent());

    if (_grabProvider != null)
    {
      _grabProvider.addMouseGrab(MouseWindowActivater.getInstance());
      _grabProvider.addMouseMotionGrab(MouseWindowActivater.getInstance());
    }
  }

  private void _removeMouseGrab()
  {
    if (_grabProvider != null)
    {
      _grabProvider.removeMouseGrab(MouseWindowActivater.getInstance());
      _grabProvider.removeMouseMotionGrab(MouseWindowActivater.getInstance());
      // Cleared so a later removal does nothing.
      _grabProvider = null;
    }
  }

  // Returns an unoccupied space for this minimized window, searching
  // the rows of the work area from the bottom up.  It doesn't think
  // ahead if multiple windows are being minimized at the same time.
  private Rectangle _getMinimizeBounds(LWWindow window)
  {
    // A previous minimized position is reused only if it overlaps no other minimized window and
    // lies wholly in the work area. Otherwise slots of the minimum size are scanned row by
    // row from the bottom, left to right. Example: height 600 and minimum 100x30 give rows at y
    // 570, 540 and so on. The strict < skips a slot that would end exactly at the right edge.
    Dimension size = _desktop.getDesktopComponent().getSize();
    Rectangle workArea = new Rectangle(0, 0, size.width, size.height);
    Rectangle[] minimizedBounds = _getMinimizedRects(window);

    // If the window was minimized in the past, minimize it back to
    // the same position.
    Rectangle bounds =
      (Rectangle)window.getClientProperty(_CLIENTPROP_MINIMIZE_BOUNDS);

    if ((bounds != null)
        && !_rectIntersects(bounds, minimizedBounds)
        && workArea.contains(bounds))
    {
      return bounds;
    }

    Dimension minSize = window.getMinimumSize();

    for (int rowY = size.height - minSize.height;
         rowY >= 0;
         rowY -= minSize.height)
    {
      for (int rowX = 0;
           rowX + minSize.width < size.width;
           rowX += minSize.width)
      {
        bounds = new Rectangle(rowX, rowY, minSize.width, minSize.height);

        if (!_rectIntersects(bounds, minimizedBounds))
        {
          return bounds;
        }
      }
    }

    // No free slot; fall back to the bottom left corner.
    return new Rectangle(0, size.height - minSize.height,
                         minSize.width, minSize.height);
  }

  // Returns the bounds of the minimized windows associated with
  // the desktop (ignoring the window parameter).
  private Rectangle[] _getMinimizedRects(LWWindow window)
  {
    // Grows the array by one per match. It is empty when no other window is minimized.
    Rectangle[] minimizedRects = new Rectangle[0];
    Desktop desktop = _desktop;
    Enumeration windows = desktop.getWindows();

    while (windows.hasMoreElements())
    {
      LWWindow nextWindow = (LWWindow)windows.nextElement();

      if ((nextWindow != window) && nextWindow.isMinimized())
      {
        int newLength = minimizedRects.length + 1;

        Rectangle[] newMinRects = new Rectangle[newLength];
        System.arraycopy(minimizedRects, 0, newMinRects, 0,
                         minimizedRects.length);

        minimizedRects = newMinRects;
        Rectangle bounds = nextWindow.getBounds();
        minimizedRects[minimizedRects.length - 1] = bounds;
      }
    }

    return minimizedRects;
  }

  // Checks if a window is traversible for focus: visible, enabled
  // and not a palette.
  private boolean _isTraversible(LWWindow window)
  {
    if (!window.isVisible()
        || !window.isEnabled()
        || (window.getType() == WindowType.PALETTE))
    {
      return false;
    }

    return true;
  }

  // Checks if a window bounds intersects a list of minimized rects.
  private boolean _rectIntersects(Rectangle windowBounds, Rectangle[] minimizedRects)
  {
    for (int i = 0; i < minimizedRects.length; ++i)
    {
      if (windowBounds.intersects(minimizedRects[i]))
      {
        return true;
      }
    }

    return false;
  }

  // Tell a window to hide or show its non-decoration elements.
  private void _setWindowContentsVisible(LWWindow window, boolean visible)
  {
    // Only the content and the menu bar are toggled. The frame decorations stay as they are.
    Component content = window.getContent();

    if (content != null)
    {
      content.setVisible(visible);
    }

    Component menu = window.getMenuBar();

    if (menu != null)
    {
      menu.setVisible(visible);
    }
  }

  private Rectangle _resizeRect;
  private Point _movePoint;
  private LWWindow _activeWindow;
  private MouseGrabProvider _grabProvider;
  private Desktop _desktop;
  private Vector _activeWindows;
  private static final int _RESIZE_BORDER_THICKNESS = 2;

  // Client properties.
  private static final String _CLIENTPROP_RESTORE_BOUNDS = "restoreBounds";
  private static final String _CLIENTPROP_MINIMIZE_BOUNDS = "minimizeBounds";
}
