package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.lwAWT.KeyProcessor;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.DesktopEvent;
import oracle.ewt.lwAWT.lwWindow.DesktopListener;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowManager;
import oracle.ewt.lwAWT.lwWindow.WindowType;

// -------------------------------------------------------------------------
/**
 * Base Window manager that moves, resizes, minimizes and maximizes windows
 * and transfers activation between them.
 */
public class BaseWindowManager implements WindowManager, DesktopListener,
 ComponentListener
{
  private Desktop _desktop;
  private Rectangle _resizeRect;
  private Point _movePoint;
  private LWWindow _activeWindow;
  private MouseGrabProvider _grabProvider;
  private Window      _window;
  private Vector      _activationList;
  private Vector      _navigationList;

  /**
   * Pixel thickness of the move/resize outline. resizeWindow also uses it as the margin that keeps
   * at least this much of a resized window inside the desktop.
   */
  private static final int _RESIZE_BORDER_THICKNESS = 2;
  /**
   * Bounds to return to after maximize or minimize. The property is set only when absent, so
   * bounds from before a maximize survive a later minimize.
   */
  private static final String _CLIENTPROP_RESTORE_BOUNDS =
   "restoreBounds";
  /**
   * Last minimized bounds, recorded by restoreMinimizedWindow so that a window minimized again can
   * go back to the same slot.
   */
  private static final String _CLIENTPROP_MINIMIZE_BOUNDS =
   "minimizeBounds";

  // ----------------------------------------------------------------
  /**
   * _addMouseGrab adds this mouse grab
   */
  private void _addMouseGrab()
  {
    // The provider may be null. In that case no activation grab is installed and _removeMouseGrab
    // does nothing.
    _grabProvider =
      TrackingUtils.getMouseGrabProvider(_desktop.getDesktopComponent());
    if(_grabProvider != null)
    {
      _grabProvider.addMouseGrab(
        MouseWindowActivater.getInstance());
      _grabProvider.addMouseMotionGrab(
        MouseWindowActivater.getInstance());
    }
  }

  // ----------------------------------------------------------------------
  /**
   * Draws the standard 2 pixel resize/move border for the window.  Centralizes
   * this for all BaseWindowManager.
   */
  private void _drawResizeBorder(LWWindow window, int x, int y, int w, int h)
  {
    // The outline is drawn in XOR mode, so drawing the same rectangle twice erases it. Every move
    // and resize step erases at the old coordinates before drawing at the new ones, and the end
    // methods erase last.
    Component c = window.getDesktop().getDesktopComponent();
    // get the graphics from the displayable
    Graphics g = c.getGraphics();
    // get the background color for the displayable
    Color bgColor = c.getBackground();
    // XOR mode is given a plain Color built from the RGB value instead of the SystemColor itself.
    if(bgColor instanceof SystemColor)
      bgColor = new Color(bgColor.getRGB());
    // now set the graphics pen color to a dummy value an set the
    // mode XOR with the background to get the rectangle
    g.setColor(Color.black);
    g.setXORMode(bgColor);
    // draw the rectangle
    GraphicUtils.drawRect(g, x+1, y+1, w-2, h-2, _RESIZE_BORDER_THICKNESS);
    g.dispose();
    ((Component)window).getToolkit().sync();
  }

  // ----------------------------------------------------------------
  /**
   * _getActualReadingDirection gets the actual reading direction of the
   * desktop component
   *
   * @return the reading direction, 1 (left to right) if the desktop
   *  component is not a LWComponent
   */
  private int _getActualReadingDirection()
  {
    Component component = _desktop.getDesktopComponent();
    if(component instanceof LWComponent)
      return((LWComponent)component).getActualReadingDirection();
    // Default when the desktop component carries no reading direction. 2 is treated as right to
    // left in _getMinimizeBounds.
    return 1;
  }

  // ----------------------------------------------------------------------
  /**
   * Returns the bounds for the minimized window, reusing its previous
   * minimized bounds when they are still free and inside the desktop.
   */
  private Rectangle _getMinimizeBounds(LWWindow window)
  {
    Component desktopComp = _desktop.getDesktopComponent();
    Dimension desktopSize = desktopComp.getSize();
    Rectangle desktopBounds = new Rectangle(0, 0,
      desktopSize.width, desktopSize.height);

    // get minimized rectangles
    Rectangle[] minimizedRects = _getMinimizedRects(window);

    // get bounds if previous minimized bounds set
    Rectangle prevMinimizedBounds = (Rectangle)
      ((LWComponent)window).getClientProperty(_CLIENTPROP_MINIMIZE_BOUNDS);
    // The previous slot is reused only if it overlaps no other minimized window and lies wholly
    // inside the desktop.
    if(prevMinimizedBounds != null &&
      !_rectIntersects(prevMinimizedBounds, minimizedRects) &&
      desktopBounds.contains(prevMinimizedBounds))
      return prevMinimizedBounds;

    // get the first position from the bottom that no minimized window
    // intersects
    final int maxX = desktopSize.width;
    final int maxY = desktopSize.height;
    // The minimum size of the window is the size of a minimized slot.
    Dimension prefSize =
      ((Container)window).getMinimumSize();
    int x =0;
    // Scans rows from the bottom upward, and slots within a row from the leading edge. E.g. a
    // 500x400 desktop with 100x30 slots tries rows y 370, 340 and so on, and x 0, 100, 200, 300.
    // The strict < drops x 400 even though it would fit exactly. If every slot is taken, the
    // bottom-left fallback below may overlap another window.
    for(int y = maxY - prefSize.height; y >= 0; y -=prefSize.height )
    {
      for(; x + prefSize.width < maxX; x +=prefSize.width )
      {
        Rectangle rect;
        // 2 is right to left: start at the right side of the desktop
        if(_getActualReadingDirection() == 2)
          rect = new Rectangle(maxX - x - prefSize.width, y,
            prefSize.width, prefSize.height);
        else
          rect = new Rectangle(x, y, prefSize.width, prefSize.height);
        if (!_rectIntersects(rect, minimizedRects))
          return rect;
      }
      // x is declared outside the row loop, so it must be reset here or later rows would start
      // where the previous row ended.
      x = 0;
    }

    // fallback at the bottom left corner of the desktop
    return new Rectangle(0, maxY - prefSize.height,
      prefSize.width, prefSize.height);
  }

  // ----------------------------------------------------------------
  /**
   * _getMinimizedRects gets an array of rectangles that represent the bounds
   * of the minimized windows in the desktop, other than the passed window
   *
   * @return array of rectangles that represent the bounds of the minimized
   *  windows
   * @param window the window to leave out
   */
  private Rectangle[] _getMinimizedRects(LWWindow window)
  {
    // Grows by one element per match. The result is an empty array when no other window is
    // minimized.
    Rectangle[] minRects = new Rectangle[0];
    Enumeration e = _desktop.getWindows();
    while(e.hasMoreElements())
    {
      LWWindow leaf = (LWWindow)e.nextElement();
      // The window itself is left out so that its own current bounds never block its previous
      // slot.
      if(leaf != window && leaf.isMinimized())
      {
        Rectangle[] newMinRects = new Rectangle[minRects.length + 1];
        System.arraycopy(minRects, 0, newMinRects, 0, minRects.length);
        minRects = newMinRects;
        minRects[minRects.length - 1] = ((Component)leaf).getBounds();
      }
    }
    return minRects;
  }

  // ----------------------------------------------------------------
  /**
   * _isTraversible checks to see if a window is traversible
   *
   * @return true if window is visible, enabled, and is not a palette
   */
  private boolean _isTraversible(LWWindow window)
  {
    // Palettes, hidden windows and disabled windows are never chosen by the activation transfers.
    return ((Component)window).isVisible() &&
    ((Component)window).isEnabled() &&
    window.getType() != WindowType.PALETTE;
  }

  private boolean _rectIntersects(Rectangle r, Rectangle[] rects)
  {
    for(int i = 0; i < rects.length; i++)
    {
      if(r.intersects(rects[i]))
        return true;
    }
    return false;
  }

  // ----------------------------------------------------------------------
  /**
   * _removeMouseGrab removes this mouse grab.
   */
  private void _removeMouseGrab()
  {
    if(_grabProvider != null)
    {
      _grabProvider.removeMouseGrab(
        MouseWindowActivater.getInstance());
      _grabProvider.removeMouseMotionGrab(
        MouseWindowActivater.getInstance());
      _grabProvider = null;
    }
  }

  // ----------------------------------------------------------------------
  /**
   * Shows or hides the content and the menu bar of the window.
   */
  private void _setWindowContentsVisible(LWWindow window, boolean visible)
  {
    // Content and menu bar are each optional and are shown or hidden independently.
    Component component = window.getContent();
    if(component != null)
      component.setVisible(visible);

    component = (Component)window.getMenuBar();
    if(component != null)
      component.setVisible(visible);
  }

  // ----------------------------------------------------------------
  /**
   * activates the window
   * @param window to make active
   */
  public boolean activateWindow(LWWindow window)
  {
    // on activation, change the window activation to match
    if(_activeWindow != window)
    {
      if(_activeWindow != null)
      {
        // If the current window refuses deactivation, the method fails with _activeWindow and both
        // lists unchanged.
        if(!_activeWindow.setActive(false))
           return false;
      }

      // Both lists then start with the newly active window. The activation list keeps recency
      // order, and the navigation list is reordered again by transferActivationForward.
      _activeWindow = window;

      // place it at top of activation list
      _activationList.removeElement(window);
      _activationList.insertElementAt(window,0);

      // also place it at top of navigation list
      _navigationList.removeElement(window);
      _navigationList.insertElementAt(window,0);
    }
    return true;
  }

  // ----------------------------------------------------------------
  /**
   * beginMovingWindow indicates the beginning of the process of moving
   * a window
   */
  public void beginMovingWindow(LWWindow window)
  {
    // beginMovingWindow must precede moveWindow and endMovingWindow, which read _movePoint set
    // here.
    window.setReshaping(true);
    // draw the border so we know where the window will move
    Dimension size = ((Component)window).getSize();
    _movePoint = ((Component)window).getLocation();
    _drawResizeBorder(window, _movePoint.x, _movePoint.y,
                      size.width, size.height);
  }

  // ----------------------------------------------------------------
  /**
   * beginResizingWindow indicates the beginning of the process of resizing
   * a window
   */
  public void beginResizingWindow(LWWindow window)
  {
    // _resizeRect is then edited in place by resizeWindow, so beginResizingWindow must run before
    // any resize step.
    window.setReshaping(true);
    // draw the border so we know where the window will resize to
    _resizeRect = ((Component)window).getBounds();
    _drawResizeBorder(window, _resizeRect.x, _resizeRect.y,
                      _resizeRect.width, _resizeRect.height);
  }

  // ----------------------------------------------------------------
  /**
   * component has been hidden
   */
  public void componentHidden(ComponentEvent e)
  {
    // Activation is moved only when no window holds it. Hiding a window that is still active
    // changes nothing here.
    if(_activeWindow == null)
      this.transferActivationForward();
  }

  // ----------------------------------------------------------------
  /**
   * component has been moved
   */
  public void componentMoved(ComponentEvent e)
  {
  }

  // ----------------------------------------------------------------
  /**
   * component has been resized
   */
  public void componentResized(ComponentEvent e)
  {
  }

  // ----------------------------------------------------------------
  /**
   * component has been shown
   */
  public void componentShown(ComponentEvent e)
  {
  }

  // ----------------------------------------------------------------
  /**
   * deactivates the window
   * @param window to deactivate
   */
  public void deactivateWindow(LWWindow window)
  {
    // there is no active window anymore
    _activeWindow = null;
  }

  // ----------------------------------------------------------------------
  /**
   * desktop has been added
   * @param e event (ignored)
   */
  public void desktopAdded(DesktopEvent e)
  {
    _addMouseGrab();
  }

  // ----------------------------------------------------------------------
  /**
   * desktop has been removed  
   * @param e event (ignored)
   */
  public void desktopRemoved(DesktopEvent e)
  {
    _removeMouseGrab();
  }

  // ----------------------------------------------------------------
  /**
   * endMovingWindow indicates the end of the process of moving a
   * window (commit indicates that it should be assigned and shown)
   */
  public void endMovingWindow(LWWindow window, boolean commit)
  {
    // remove the resize border
    Dimension size = ((Component)window).getSize();

    // Erases the outline at the last tracked position. Without commit the window stays where it
    // was.
    _drawResizeBorder(window, _movePoint.x, _movePoint.y,
                      size.width, size.height);
    // move the window if commit is true
    if(commit)
      ((Component)window).setLocation(_movePoint.x, _movePoint.y);
    // Cleared whether or not the move was committed.
    window.setReshaping(false);
  }

  // ----------------------------------------------------------------
  /**
   * endResizingWindow indicates the end of the process of resizing the
   * window (commit indicates the window should be assigned the proper size
   * and shown)
   */
  public void endResizingWindow(LWWindow window, boolean commit)
  {
    // remove the resize border
    _drawResizeBorder(window, _resizeRect.x, _resizeRect.y,
                      _resizeRect.width, _resizeRect.height);
    // Without commit only the outline is erased and the bounds stay untouched.
    if(commit)
    {
      // reshape the window to it's new bounds
      ((Component)window).setBounds(_resizeRect.x, _resizeRect.y,
                           _resizeRect.width, _resizeRect.height);

      // lay out the window at its new size
      ((Container)window).validate();
    }

    // set reshaping to false
    window.setReshaping(false);
  }

  // ----------------------------------------------------------------
  /**
   * maximizeWindow does a maximize of the window.  A maximize means that
   * a window is made the same size as the internal window desktop.
   */
  public void maximizeWindow(LWWindow window)
  {
    Desktop desktop = window.getDesktop();
    // The window is placed at the origin below, which is what lets DesktopLayout keep a maximized
    // window filling the desktop on later layouts.
    Dimension size = desktop.getDesktopComponent().getSize();

    // remember the bounds to restore to, unless they are already set
    if(((LWComponent)window).getClientProperty(_CLIENTPROP_RESTORE_BOUNDS) == null)
    {
      ((LWComponent)window).putClientProperty(_CLIENTPROP_RESTORE_BOUNDS,
                                      ((Component)window).getBounds());
    }
    // in case of minimized window, its contents are set to invisible
    _setWindowContentsVisible(window, true);
    // a maximized window is limited by its maximum size
    Dimension maxSize = ((Container)window).getMaximumSize();
    // A window smaller than the desktop at its maximum size stays at that maximum rather than
    // filling the desktop.
    if(maxSize.width > size.width)
      maxSize.width = size.width;
    if(maxSize.height > size.height)
      maxSize.height = size.height;

    ((Component)window).setBounds(0, 0, maxSize.width, maxSize.height);
    ((Container)window).validate();
  }

  // ----------------------------------------------------------------
  /**
   * minimizeWindow does a minimize of the window.  If the window was
   * previously maximized, it's restore bounds retain that information
   * (e.g. we don't override the restoreBounds property)
   */
  public void minimizeWindow(LWWindow window)
  {
    // if the window is not minimizable, then hide it and return
    if(!window.isMinimizable())
    {
      // A window that cannot be minimized is only hidden. Its restore bounds and contents are left
      // as they are.
      window.setVisible(false);
      return;
    }

    // Activation moves on before the bounds change, so the minimized window is not left active.
    if(window.isActive())
    {
      // move activation to the next window
      transferActivationForward();
    }

    // remember the bounds to restore to, unless they are already set
    if(((LWComponent)window).getClientProperty(_CLIENTPROP_RESTORE_BOUNDS) == null)
    {
      ((LWComponent)window).putClientProperty(_CLIENTPROP_RESTORE_BOUNDS,
                                      ((Component)window).getBounds());
    }

    // Contents and menu bar stay hidden while minimized. maximizeWindow and restoreMinimizedWindow
    // show them again.
    _setWindowContentsVisible(window, false);

    // set the bounds of the window to it's iconification location.
      ((Component)window).setBounds(this._getMinimizeBounds(window));
      ((Container)window).validate();
  }

  // ----------------------------------------------------------------
  /**
   * moveWindow sets the window to its new position
   */
  public void moveWindow(LWWindow window, int newX, int newY)
  {
    // get the window size
    Dimension size = ((Component)window).getSize();
    // get rid of the old resize border
    _drawResizeBorder(window, _movePoint.x, _movePoint.y,
                      size.width, size.height);
    // _movePoint is tracked state only. The window itself moves only in endMovingWindow with
    // commit.
    _movePoint.x = newX;
    _movePoint.y = newY;
    // draw the new resize border
    _drawResizeBorder(window, _movePoint.x, _movePoint.y,
                      size.width, size.height);
  }

  // ----------------------------------------------------------------
  /**
   * resizeWindow sets the specified window bounds
   */
  public void resizeWindow(LWWindow window, int toX, int toY,
                                            int toWidth, int toHeight)
  {
    // Erases the previous outline before clamping, while _resizeRect still holds the coordinates
    // it was drawn at.
    _drawResizeBorder(window, _resizeRect.x, _resizeRect.y,
                      _resizeRect.width, _resizeRect.height);

    // get a rectangle representing the movable area where windows
    // can resize
    Desktop desktop = window.getDesktop();
    Dimension size = desktop.getDesktopComponent().getSize();

    // make sure that the resize rectangle doesn't go too far
    // into the negative
    if(toX < _resizeRect.x && toX < 0)
    {
      // Applies only when the left edge moves left past 0. Width shrinks by the overshoot so the
      // right edge stays put; e.g. toX -20 with width 300 gives x 0 and width 280. Otherwise the
      // left edge is capped at 2 pixels short of the desktop width.
      toWidth += toX;
      toX     = 0;
    }
    else
    if(toX > size.width - _RESIZE_BORDER_THICKNESS)
      toX = size.width - _RESIZE_BORDER_THICKNESS;

    // Same rule as for x: a top edge dragged above 0 is pinned at 0 with the height reduced, and
    // otherwise it is capped 2 pixels above the bottom.
    if(toY < _resizeRect.y && toY < 0)
    {
      toHeight += toY;
      toY      = 0;
    }
    else
    if(toY > size.height - _RESIZE_BORDER_THICKNESS)
      toY = size.height - _RESIZE_BORDER_THICKNESS;

    // make sure the resize rectangle doesn't go too far into
    // the positive direction
    if(toX + toWidth > (_resizeRect.x + _resizeRect.width) &&
       toX + toWidth > size.width)
    {
      // Clipped only when the right edge grows past both its old position and the desktop, so an
      // already overhanging window is not shrunk further.
      toWidth = size.width - toX;
    }
    else
    if(toX + toWidth < _RESIZE_BORDER_THICKNESS)
    {
      // Keeps the right edge at least 2 pixels into the desktop; e.g. toX 0 with width -5 gives
      // width 2.
      toWidth = _RESIZE_BORDER_THICKNESS - toX;
    }

    if(toY + toHeight > _resizeRect.y + _resizeRect.height &&
       toY + toHeight > size.height)
    {
      // Same rule as for width, applied to the bottom edge.
      toHeight = size.height - toY;
    }
    else
    if(toY + toHeight < _RESIZE_BORDER_THICKNESS)
    {
      toHeight = _RESIZE_BORDER_THICKNESS - toY;
    }
    // store the new resize rectangle
    _resizeRect.x = toX;
    // The window is not resized yet. endResizingWindow applies _resizeRect only on commit.
    _resizeRect.y = toY;
    _resizeRect.width = toWidth;
    _resizeRect.height = toHeight;

    // redraw the new resize border position
    _drawResizeBorder(window, _resizeRect.x, _resizeRect.y,
                      _resizeRect.width, _resizeRect.height);

  }

  // ----------------------------------------------------------------
  /**
   * restoredMaximized window restores a maximized window
   */
  public void restoreMaximizedWindow(LWWindow window)
  {
    // Relies on the restore property having been set by maximizeWindow or minimizeWindow. It is
    // cleared below so the next maximize records fresh bounds.
    Rectangle r = (Rectangle)((LWComponent)window).getClientProperty(_CLIENTPROP_RESTORE_BOUNDS);
    // set the bounds of the window to it's original bounds
    ((Component)window).setBounds(r);
    ((Container)window).validate();
    // set the restore client property to null
    ((LWComponent)window).putClientProperty(_CLIENTPROP_RESTORE_BOUNDS, null);
  }

  // ----------------------------------------------------------------
  /**
   * restoredMinimized window restores a minimized window
   */
  public void restoreMinimizedWindow(LWWindow window)
  {
    // set the current bounds to be the minimize bounds
    ((LWComponent)window).putClientProperty(_CLIENTPROP_MINIMIZE_BOUNDS,
                                    ((Component)window).getBounds());
    // in case of minimized window, its contents are set to invisible
    _setWindowContentsVisible(window, true);
    // restore to the original bounds
    Rectangle r = (Rectangle)((LWComponent)window).getClientProperty(_CLIENTPROP_RESTORE_BOUNDS);
    // Without stored restore bounds the window keeps its minimized bounds, and only its contents
    // and visibility change.
    if(r == null)
    {
      window.setVisible(true,false);
    }
    else
    {
      ((Component)window).setBounds(r);
      ((LWComponent)window).putClientProperty(_CLIENTPROP_RESTORE_BOUNDS, null);
    }
    ((Container)window).validate();
  }

  // ----------------------------------------------------------------
  /**
   * sets the desktop that the wm is working on
   * @param desktop to set
   */
  public void setDesktop(Desktop desktop)
  {
    // Setting the same desktop again does nothing and does not rebuild the lists.
    if(desktop == _desktop)
      return;

    // Old lists and the active window are dropped, and every listener and grab installed on the
    // old desktop is removed.
    if(_desktop != null)
    {
      _activationList = null;
      _navigationList = null;
      _activeWindow   = null;
      _desktop.removeDesktopListener(this);
      _removeMouseGrab();
      if(_desktop instanceof KeyProcessor)
      {
        ((KeyProcessor)_desktop).removePostKeyListener(
          KeyWindowActivater.getInstance());
      }
    }

    _desktop = desktop;

    if(desktop != null)
    {
      // Both lists start in desktop enumeration order. If several windows report active, the last
      // one found becomes _activeWindow.
      Enumeration windows = desktop.getWindows();
      _activationList = new Vector(1);
      _navigationList = new Vector(1);
      while(windows.hasMoreElements())
      {
        LWWindow window = (LWWindow)windows.nextElement();
        _activationList.addElement(window);
        _navigationList.addElement(window);
        if(window.isActive())
          _activeWindow = window;
      }

      // now that we have the pieces, add the grab provider
      _addMouseGrab();
      desktop.addDesktopListener(this);
      if(_desktop instanceof KeyProcessor)
      {
        ((KeyProcessor)desktop).addPostKeyListener(KeyWindowActivater.getInstance());
      }
    }
  }

  // ----------------------------------------------------------------
  /**
   * transfers activation to the previous traversable window
   */
  public void transferActivationBackward()
  {
    // get the modal dialog
    LWWindow modal = null;
    // Walks the leader chain to the nearest modal window, which may be the active window itself.
    if(_activeWindow != null)
    {
      LWWindow window = _activeWindow;
      //Find its modal leader (could be this window itself)
      while(window != null)
      {
        if(window.isModal())
        {
          modal = window;
          break;
        }
        window = window.getLeader();
      }
    }

    // Scans from the end of the navigation list, where transferActivationForward puts the
    // previously active window.
    for(int i=_navigationList.size()-1; i >= 0; i--)
    {
      LWWindow nextWindow = (LWWindow) _navigationList.elementAt(i);

      if(!_isTraversible(nextWindow))
        continue;

      if(modal == null)
      {
        nextWindow.setActive(true);
        return;
      }
      else
      {
        // If it has a parent as modal dialog, it is fine to activate it.
        LWWindow window = nextWindow;
        // Only windows whose leader chain contains the modal window, or that are the modal window
        // itself, may be activated. This keeps activation inside the modal group.
        while(window != null)
        {
          if(window == modal)
          {
            nextWindow.setActive(true);
            return;
          }
          window = window.getLeader();
        }
      }
    }
  }

  // ----------------------------------------------------------------
  /**
   * transfers activation to the desktop's next traversable window
   */
  public void transferActivationForward()
  {
    LWWindow modal = null;
    if(_activeWindow != null)
    {
      // move the active window to the end of the navigation list
      _navigationList.removeElement(_activeWindow);
      // Rotating the active window to the end makes the scan start with the next window. If no
      // other window qualifies, the same window is activated again.
      _navigationList.addElement(_activeWindow);
      //Find its modal leader (could be this window itself)
      LWWindow window = _activeWindow;
      while(window != null)
      {
        if(window.isModal())
        {
          modal = window;
          break;
        }
        window = window.getLeader();
      }
    }
    else
    {
      // no active window: use the first visible modal window in the
      // activation list, if any
      int size = _activationList.size();
      // With no active window, the first visible modal window in recency order restricts the
      // candidates.
      for(int i=0; i<size; i++)
      {
        LWWindow window  = (LWWindow) _activationList.elementAt(i);
        if(window.isModal() && window.isVisible())
        {
          modal = window;
          break;
        }
      }
    }

    // go through the windows in navigation order and activate the first
    // traversable one
    Enumeration windows = _navigationList.elements();
    while(windows.hasMoreElements())
    {
      LWWindow nextWindow = (LWWindow)windows.nextElement();

      if(!_isTraversible(nextWindow))
        continue;

      if(modal == null)
      {
        // no modal window, it is ok to transfer activation to this window.
        nextWindow.setActive(true);
        return;
      }
      else
      {
        // only activate the window if the modal window is among its
        // leaders (or is the window itself)
        LWWindow window = nextWindow;
        while(window != null)
        {
          if(window == modal)
          {
            nextWindow.setActive(true);
            return;
          }
          window = window.getLeader();
        }
      }
    }
  }

  // ----------------------------------------------------------------
  /**
   * adds a window to this wm
   */
  public void windowAdded(DesktopEvent e)
  {
    // add the window to the activation and navigation lists, and listen
    // to the window's component events
    Component window = e.getWindow();
    // New windows go to the end of both lists and move to the front only once activated.
    _activationList.addElement(window);
    _navigationList.addElement(window);
    window.addComponentListener(this);
  }

  // ----------------------------------------------------------------
  /**
   * removes a window from this wm
   */
  public void windowRemoved(DesktopEvent e)
  {
    Component c = e.getWindow();
    // The window leaves both lists before any transfer, so it cannot be chosen again.
    _activationList.removeElement(c);
    _navigationList.removeElement(c);
    // if there is no active window, transfer activation to the next one
    if(_activeWindow == null)
    {
      this.transferActivationForward();
    }
    c.removeComponentListener(this);
  }
}
