/*
 * Handles window resizes for the reshaper. Once the base class starts, the starting bounds are
 * recorded and the window manager draws the resize outline. Intermediate sizes go to the manager
 * through resizeWindow. Ending releases the base state, then lets the manager commit or discard
 * the new bounds.
 */
package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Rectangle;

import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * WindowReshape implementation for basic window system window resize
 * operations.
 */
class BaseWindowResizer extends BaseWindowReshaper
{
  public BaseWindowResizer(LWWindow parent)
  {
    super(parent);
  }

  protected boolean beginReshaping()
  {
    if (super.beginReshaping())
    {
      LWWindow window = getWindow();
      _initialWindowBounds = window.getBounds();
      getWindowManager().beginResizingWindow(window);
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
      getWindowManager().endResizingWindow(window, commit);
    }
  }

  protected Rectangle getWindowBounds()
  {
    // Returns a copy, so callers cannot change the stored bounds.
    return new Rectangle(_initialWindowBounds);
  }

  protected boolean isWindowReshapable()
  {
    LWWindow window = getWindow();
    // Maximized and minimized windows are refused even when they are resizable.
    return (window.isResizable()
            && !window.isMaximized() && !window.isMinimized());
  }

  protected void resizeWindow(int x, int y, int width, int height)
  {
    getWindowManager().resizeWindow(getWindow(), x, y, width, height);
  }

  protected void setWindowBounds(Rectangle bounds)
  {
    // Stores a copy, so later changes to the caller's rectangle have no effect here.
    _initialWindowBounds = new Rectangle(bounds);
  }

  private Rectangle _initialWindowBounds;
}
