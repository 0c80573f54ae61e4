/*
 * Handles window moves for the reshaper. The base class first sets up the listeners and grabs,
 * then the start location is recorded and the window manager begins drawing the move outline. On
 * end, the base state is released before the manager commits or discards the move.
 */
package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Point;

import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * WindowReshape implementation for basic window system window move
 * operations.
 */
class BaseWindowMover extends BaseWindowReshaper
{
  protected BaseWindowMover(LWWindow parent)
  {
    super(parent);
  }

  protected boolean beginReshaping()
  {
    if (super.beginReshaping())
    {
      LWWindow window = getWindow();
      _initialWindowPos = window.getLocation();
      getWindowManager().beginMovingWindow(window);
      return true;
    }
    else
    {
      return false;
    }
  }

  protected void endReshaping(boolean commit)
  {
    if (isReshaping())
    {
      super.endReshaping(commit);
      LWWindow window = getWindow();
      getWindowManager().endMovingWindow(window, commit);
    }
  }

  protected Point getWindowLocation()
  {
    // Returns a copy, so callers cannot change the stored point.
    return new Point(_initialWindowPos);
  }

  protected void setWindowLocation(int x, int y)
  {
    // Updates the stored point in place, so later getWindowLocation calls see the new value.
    _initialWindowPos.x = x;
    _initialWindowPos.y = y;
  }

  protected boolean isWindowReshapable()
  {
    return getWindow().isMovable();
  }

  private Point _initialWindowPos;
}
