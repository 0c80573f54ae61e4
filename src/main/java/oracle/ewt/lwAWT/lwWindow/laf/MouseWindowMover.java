/*
 * Drags an LWWindow with mouse button 1. A press records the pointer's position relative to the
 * window's corner and arms the title bar. Drags start a reshape through BaseWindowMover and move
 * the window through the desktop's WindowManager, keeping the pointer inside the desktop. A
 * release commits the reshape and disarms the title bar, while a press during a reshape cancels
 * it. All positions are window coordinates, found by summing component offsets up to the window.
 */
package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

// ---------------------------------------------------------------------
class MouseWindowMover extends BaseWindowMover
  implements MouseListener, MouseMotionListener
{
  // ---------------------------------------------------------------------
  public MouseWindowMover(LWWindow window, TitleBar titleBar)
  {
    super(window);
    _titleBar = titleBar;
  }

  // --------------------------------------------------------------------
  public void mousePressed(MouseEvent event)
  {
    if (isReshaping())
    {
      // A second press during a drag cancels the move and is consumed, so it does not also start a
      // new drag.
      endReshaping(false);
      event.consume();
      return;
    }

    // We only care about Mouse Button 1
    if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == 0)
      return;


    // Each drag moves the window by how far this offset has changed since the press.
    _initialMousePos = _getTranslatedPoint(event);
    _titleBar.setArmed(true);
  }

  // ---------------------------------------------------------------------
  public void mouseReleased(MouseEvent event)
  {
    // We only care about Mouse Button 1
    if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == 0)
      return;

    // Commits the move; the overridden endReshaping also disarms the title bar.
    endReshaping(true);
  }

  // ---------------------------------------------------------------------
  public void mouseClicked(MouseEvent event)
  {
  }

  // ---------------------------------------------------------------------
  public void mouseEntered(MouseEvent event)
  {
  }

  // ---------------------------------------------------------------------
  public void mouseExited(MouseEvent event)
  {
  }

  // ---------------------------------------------------------------------
  public void mouseDragged(MouseEvent event)
  {
    // Drags are ignored when the window can't be reshaped, when button 1 isn't down, or when no
    // press has been recorded yet.
    if (!isWindowReshapable())
      return;

    // We only care about Mouse Button 1
    if (( (event.getModifiers() & InputEvent.BUTTON1_MASK) == 0 ) ||
        (_initialMousePos == null))
      return;

    // The first qualifying drag starts the reshape, and later drags continue it.
    if (!isReshaping())
      beginReshaping();

    Point             translatedMousePos = _getTranslatedPoint(event);
    LWWindow          window = getWindow();
    Point             windowLoc = getWindowLocation();
    Desktop           desktop = window.getDesktop();
    Dimension         desktopSize =
      desktop.getDesktopComponent().getSize();

    // Ensure that we cannot move the window off the screen
    if ((windowLoc.x + translatedMousePos.x)< 0)
      translatedMousePos.x = -windowLoc.x;
    else if ((windowLoc.x + translatedMousePos.x) >
             desktopSize.width)
      translatedMousePos.x = desktopSize.width - windowLoc.x;

    // Clamps the pointer's desktop position to 0..height: with the window at y=100 and an offset
    // of -150, desktop y would be -50, so the offset becomes -100; the x axis above does the same
    // with the width.
    if ((windowLoc.y + translatedMousePos.y)< 0)
      translatedMousePos.y = -windowLoc.y;
    else if ((windowLoc.y + translatedMousePos.y) >
             desktopSize.height)
      translatedMousePos.y = desktopSize.height - windowLoc.y;

    // Example: press offset (30,10) and drag offset (50,25) give delta (20,15), moving a window at
    // (200,100) to (220,115); the window then follows the pointer, so the offset returns near
    // (30,10) and deltas don't pile up.
    int mouseXDelta = (translatedMousePos.x - _initialMousePos.x);
    int mouseYDelta = (translatedMousePos.y - _initialMousePos.y);

    int newXPos = windowLoc.x + mouseXDelta;
    int newYPos = windowLoc.y + mouseYDelta;

    desktop.getWindowManager().moveWindow(window, newXPos, newYPos);
  }

  // ---------------------------------------------------------------------
  public void mouseMoved(MouseEvent event)
  {
  }

  // ---------------------------------------------------------------------
  protected void endReshaping(boolean commit)
  {
    // The superclass commits or cancels the reshape, then the title bar is disarmed in both cases,
    // including the cancel from mousePressed.
    super.endReshaping(commit);
    _titleBar.setArmed(false);
  }

  // ---------------------------------------------------------------------
  protected MouseListener getMouseGrab()
  {
    return this;
  }

  // ---------------------------------------------------------------------
  private Point _getTranslatedPoint(MouseEvent event)
  {
    LWWindow      window = getWindow();
    Component         component = (Component)event.getSource();
    int               x = event.getX();
    int               y = event.getY();

    // Compute the offset between the mouse event and the corner of the
    // window
    while (component != window)
    {
      Point  location = component.getLocation();

      x += location.x;
      y += location.y;
      component = component.getParent();
    }

    return new Point(x, y);
  }

  // ---------------------------------------------------------------------
  // Instance Data
  // ---------------------------------------------------------------------
  private Point     _initialMousePos;
  /**
   * Held armed from a button-1 press until the reshape ends.
   */
  private TitleBar  _titleBar;
}
