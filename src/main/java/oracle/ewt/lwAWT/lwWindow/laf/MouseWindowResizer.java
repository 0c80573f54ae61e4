/*
 * Resizes an LWWindow by dragging its border, the band given by the component's insets.
 * _getOrientation maps a point to one of eight edge or corner codes built from four direction
 * bits, with 20-pixel corner zones. Mouse moves and entries set a matching resize cursor. A
 * button-1 press begins a reshape through BaseWindowResizer and records the press point and
 * orientation; each drag derives new bounds from the delta, clamped to the window's minimum and
 * maximum size. A button-1 release commits, and a press during a reshape cancels it.
 */
package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import oracle.ewt.lwAWT.lwWindow.LWWindow;

// ---------------------------------------------------------------------
public final class MouseWindowResizer extends BaseWindowResizer
  implements MouseListener, MouseMotionListener
{
  // ---------------------------------------------------------------------
  public MouseWindowResizer(LWWindow window)
  {
    super(window);
  }

  // --------------------------------------------------------------------
  public void mousePressed(MouseEvent event)
  {
    // A second press during a resize cancels it and is consumed, so no new resize starts.
    if (isReshaping())
    {
      endReshaping(false);
      event.consume();
      return;
    }

    // We only care about Mouse Button 1
    if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == 0)
      return;

    _beginResizing(event);
  }

  // --------------------------------------------------------------------
  public void mouseReleased(MouseEvent event)
  {
    // We only care about Mouse Button 1
    if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == 0)
      return;

    // Commits the resize begun by the press.
    endReshaping(true);
  }

  // --------------------------------------------------------------------
  public void mouseEntered(MouseEvent event)
  {
    _updateCursor(event, isWindowReshapable());
  }

  // --------------------------------------------------------------------
  public void mouseClicked(MouseEvent event)
  {
  }

  // --------------------------------------------------------------------
  public void mouseExited(MouseEvent event)
  {
  }

  // --------------------------------------------------------------------
  public void mouseDragged(MouseEvent event)
  {
    // Drags count only after _beginResizing has started a reshape, because only then are the press
    // point and orientation recorded.
    if (!isReshaping())
      return;

    int mouseXDelta = (event.getX() - _initialMouseX);
    int mouseYDelta = (event.getY() - _initialMouseY);

    Rectangle               windowBounds = getWindowBounds();
    int                     windowX = windowBounds.x;
    int                     windowY = windowBounds.y;
    int                     windowWidth = windowBounds.width;
    int                     windowHeight = windowBounds.height;

    // North and west move the origin and shrink the size by the same delta, so the opposite edge
    // stays put: y=100, h=300 and dy=-40 give y=60, h=340.
    if ((_resizeOrientation & _NORTH) != 0)
    {
      windowY += mouseYDelta;
      windowHeight -= mouseYDelta;
    }
    if ((_resizeOrientation & _WEST) != 0)
    {
      windowX += mouseXDelta;
      windowWidth -= mouseXDelta;
    }
    // South and east change only the size, since the origin stays fixed.
    if ((_resizeOrientation & _SOUTH) != 0)
    {
      windowHeight += mouseYDelta;
    }
    if ((_resizeOrientation & _EAST) != 0)
    {
      windowWidth += mouseXDelta;
    }

    Container window = getWindow();
    Dimension minSize = window.getMinimumSize();
    Dimension maxSize = window.getMaximumSize();

    // When clamped while dragging north, y is recomputed from the fixed bottom edge: bottom 400
    // with minimum height 150 gives y=250.
    if (windowHeight < minSize.height)
    {
      windowHeight = minSize.height;
      if ((_resizeOrientation & _NORTH) != 0)
        windowY = (windowBounds.y + windowBounds.height) - windowHeight;
    }
    else if (windowHeight > maxSize.height)
    {
      windowHeight = maxSize.height;
      if ((_resizeOrientation & _NORTH) != 0)
        windowY = (windowBounds.y + windowBounds.height) - windowHeight;
    }

    // The same clamp for width, recomputing x from the fixed right edge when dragging west.
    if (windowWidth < minSize.width)
    {
      windowWidth = minSize.width;
      if ((_resizeOrientation & _WEST) != 0)
        windowX = (windowBounds.x + windowBounds.width) - windowWidth;
    }
    else if (windowWidth > maxSize.width)
    {
      windowWidth = maxSize.width;
      if ((_resizeOrientation & _WEST) != 0)
        windowX = (windowBounds.x + windowBounds.width) - windowWidth;
    }

    resizeWindow(windowX, windowY, windowWidth, windowHeight);
  }

  // --------------------------------------------------------------------
  public void mouseMoved(MouseEvent event)
  {
    _updateCursor(event, isWindowReshapable());
  }

  // --------------------------------------------------------------------
  protected MouseListener getMouseGrab()
  {
    return this;
  }

  // ---------------------------------------------------------------------
  private void _beginResizing(MouseEvent event)
  {
    // If beginReshaping returns false, nothing is recorded and later drags are ignored.
    if (beginReshaping())
    {
      _initialMouseX = event.getX();
      _initialMouseY = event.getY();
      // The orientation is fixed at the press, so the same edge keeps resizing even after the
      // pointer leaves the border.
      _resizeOrientation = _getOrientation((Component)event.getSource(),
              _initialMouseX, _initialMouseY);
    }
  }

  // ---------------------------------------------------------------------
  private void _updateCursor(MouseEvent event, boolean windowResizable)
  {
    Component       component = (Component)event.getSource();
    int             cursorType = Cursor.DEFAULT_CURSOR;

    // A window that can't be reshaped always gets the default cursor.
    if (windowResizable)
    {
      switch (_getOrientation(component, event.getX(), event.getY()))
      {
      case _NORTH:
        cursorType = Cursor.N_RESIZE_CURSOR;
        break;
      case _SOUTH:
        cursorType = Cursor.S_RESIZE_CURSOR;
        break;
      case _EAST:
        cursorType = Cursor.E_RESIZE_CURSOR;
        break;
      case _WEST:
        cursorType = Cursor.W_RESIZE_CURSOR;
        break;
      case _NORTHEAST:
        cursorType = Cursor.NE_RESIZE_CURSOR;
        break;
      case _NORTHWEST:
        cursorType = Cursor.NW_RESIZE_CURSOR;
        break;
      case _SOUTHEAST:
        cursorType = Cursor.SE_RESIZE_CURSOR;
        break;
      case _SOUTHWEST:
        cursorType = Cursor.SW_RESIZE_CURSOR;
        break;
      }
    }

    Cursor cursor = component.getCursor();
    // The cursor is replaced only when its type changes, not on every move.
    if ((cursor == null) || (cursor.getType() != cursorType))
    {
      component.setCursor(Cursor.getPredefinedCursor(cursorType));
    }
  }

  // ---------------------------------------------------------------------
  private int _getOrientation(Component component, int x, int y)
  {
    // A point inside all four insets falls through to this _NORTH default.
    int             orientation = _NORTH;
    Dimension       size = component.getSize();
    // Components that aren't containers use fixed 2-pixel insets.
    Insets          insets = ((component instanceof Container) ?
                      ((Container)component).getInsets() : _sDefaultInsets);

    // Top and bottom bands are tested first, using the 20-pixel handle along x: with width 400 and
    // top inset 4, (10,2) is NORTHWEST, (200,2) is NORTH, and (390,2) is NORTHEAST.
    if (y < insets.top)
    {
      if (x < _RESIZE_HANDLE_SIZE)
        orientation = _NORTHWEST;
      else if (x >= (size.width - _RESIZE_HANDLE_SIZE))
        orientation = _NORTHEAST;
      else
        orientation = _NORTH;
    }
    else if (y >= (size.height - insets.bottom))
    {
      if (x < _RESIZE_HANDLE_SIZE)
        orientation = _SOUTHWEST;
      else if (x >= (size.width - _RESIZE_HANDLE_SIZE))
        orientation = _SOUTHEAST;
      else
        orientation = _SOUTH;
    }
    else if (x < insets.left)
    {
      // Side bands use the handle along y, so a point near a corner is still classed as a corner.
      if (y < _RESIZE_HANDLE_SIZE)
        orientation = _NORTHWEST;
      else if (y >= (size.height - _RESIZE_HANDLE_SIZE))
        orientation = _SOUTHWEST;
      else
        orientation = _WEST;
    }
    else if (x >= (size.width - insets.right))
    {
      if (y < _RESIZE_HANDLE_SIZE)
        orientation = _NORTHEAST;
      else if (y >= (size.height - _RESIZE_HANDLE_SIZE))
        orientation = _SOUTHEAST;
      else
        orientation = _EAST;
    }

    return orientation;
  }

  // ---------------------------------------------------------------------
  private int                 _initialMouseX;
  private int                 _initialMouseY;
  /**
   * Bitmask of the direction bits recorded at the press and used by every drag.
   */
  private int                 _resizeOrientation;
  /**
   * Single-bit directions, combined with OR to form the four corners.
   */
  private static final int    _NORTH = 0x0001;
  private static final int    _SOUTH = 0x0002;
  private static final int    _EAST = 0x0004;
  private static final int    _WEST = 0x0008;
  private static final int    _NORTHEAST = _NORTH | _EAST;
  private static final int    _NORTHWEST = _NORTH | _WEST;
  private static final int    _SOUTHEAST = _SOUTH | _EAST;
  private static final int    _SOUTHWEST = _SOUTH | _WEST;

  // ---------------------------------------------------------------------
  private static final int    _RESIZE_HANDLE_SIZE = 20; // In pixels.
  private static final Insets _sDefaultInsets = new Insets(2, 2, 2, 2);
}
