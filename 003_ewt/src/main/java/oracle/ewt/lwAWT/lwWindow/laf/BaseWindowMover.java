/*
 * Tracks a window's position during a move. Once the base reshaper agrees to begin, it records the
 * window's location and starts the window manager's move outline. setWindowLocation updates the
 * tracked point, and the end step passes the commit flag to endMovingWindow.
 */
package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Component;
import java.awt.Point;

import oracle.ewt.lwAWT.lwWindow.LWWindow;

// ---------------------------------------------------------------------------
/**
 * This mover class adapts BaseWindowReshaper to deal with base-implementation
 * window mover.
 */
class BaseWindowMover
  extends BaseWindowReshaper
{
  protected BaseWindowMover(
    final LWWindow win)
  {
    super(win);
  }

  protected boolean beginReshaping()
  {
    if(super.beginReshaping())
    {
      final LWWindow win = getWindow();

      _initialWindowPos = ((Component)win).getLocation();
      getWindowManager().beginMovingWindow(win);
      return true;
    }
    return false;
  }

  protected void endReshaping(
    final boolean doIt)
  {
    // Only a move in progress reaches endMovingWindow, so the window manager never erases an
    // outline that was not drawn.
    if (isReshaping())
    {
      super.endReshaping(doIt);

      final LWWindow win = getWindow();

      getWindowManager().endMovingWindow(win, doIt);
    }
  }

  protected Point getWindowLocation()
  {
    // Returns a copy, so callers cannot alter the tracked point.
    return new Point(_initialWindowPos);
  }

  protected boolean isWindowReshapable()
  {
    return getWindow().isMovable();
  }

  protected void setWindowLocation(
    final int x,
    final int y)
  {
    _initialWindowPos.x = x;
    _initialWindowPos.y = y;
  }

  private Point _initialWindowPos;
}
