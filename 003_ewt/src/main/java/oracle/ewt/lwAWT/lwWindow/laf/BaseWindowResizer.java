/*
 * Tracks a window's bounds during a resize. After the base reshaper agrees to begin, it records
 * the window's bounds and starts the window manager's resize outline. resizeWindow forwards each
 * requested rectangle to the window manager, which clamps it to the desktop and redraws the
 * outline. endReshaping passes the commit flag to endResizingWindow.
 */
package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Component;
import java.awt.Rectangle;

import oracle.ewt.lwAWT.lwWindow.LWWindow;

// ---------------------------------------------------------------------------
/**
 * This reshaper class adapts the BaseWindowReshaper to deal with base-
 * implementation window resizer.
 */
class BaseWindowResizer
  extends BaseWindowReshaper
{
  public BaseWindowResizer(
    final LWWindow win)
  {
    super(win);
  }

  protected boolean beginReshaping()
  {
    if (super.beginReshaping())
    {
      final LWWindow win = getWindow();

      _initialWindowBounds = ((Component)win).getBounds();
      getWindowManager().beginResizingWindow(win);
      return true;
    }
    return false;
  }

  protected void endReshaping(
    final boolean doIt)
  {
    if (isReshaping())
    {
      super.endReshaping(doIt);

      final LWWindow win = getWindow();

      getWindowManager().endResizingWindow(win, doIt);
    }
  }

  protected Rectangle getWindowBounds()
  {
    return new Rectangle(_initialWindowBounds);
  }

  protected boolean isWindowReshapable()
  {
    final LWWindow win = getWindow();

    // Maximized and minimized windows are refused, since the window manager sets their bounds
    // itself.
    return
     win.isResizable() &&
     !win.isMaximized() &&
     !win.isMinimized();
  }

  protected void resizeWindow(
    final int newX,
    final int newY,
    final int newWidth,
    final int newHeight)
  {
    getWindowManager().resizeWindow(getWindow(), newX, newY,
                                    newWidth, newHeight);
  }

  protected void setWindowBounds(
    final Rectangle bounds)
  {
    // Stores a copy, so later changes to the caller's rectangle do not affect the tracked bounds.
    _initialWindowBounds = new Rectangle(bounds);
  }

  private Rectangle _initialWindowBounds;
}
