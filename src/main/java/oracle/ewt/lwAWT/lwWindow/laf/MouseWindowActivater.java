/*
 * Activates a light-weight window on a mouse press inside it, and swallows mouse events aimed at
 * the content or menu bar of a disabled window. Every mouse and motion callback goes through
 * _consumeDisabledEvent, which finds the enclosing LWWindow by walking parents and consumes the
 * event only when that window is disabled and the component lies under its content or menu bar. A
 * press additionally makes an enabled window active. Events already consumed by another listener
 * are left alone, and getInstance hands out one lazily created shared listener.
 */
package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

// ---------------------------------------------------------------------
final class MouseWindowActivater
  implements MouseListener, MouseMotionListener
{
  // ---------------------------------------------------------------------
  private MouseWindowActivater()
  {
  }

  // ---------------------------------------------------------------------
  public static MouseWindowActivater getInstance()
  {
    // Created on the first call; every later call returns the same object.
    if (_sInstance == null)
      _sInstance = new MouseWindowActivater();

    return _sInstance;
  }

  // ---------------------------------------------------------------------
  public void mouseClicked(MouseEvent event)
  {
    _consumeDisabledEvent(event);
  }

  // ---------------------------------------------------------------------
  public void mouseEntered(MouseEvent event)
  {
    _consumeDisabledEvent(event);
  }

  // ---------------------------------------------------------------------
  public void mouseExited(MouseEvent event)
  {
    _consumeDisabledEvent(event);
  }

  // ---------------------------------------------------------------------
  public void mousePressed(MouseEvent event)
  {
    // A press that an earlier listener already consumed does not activate the window.
    if (event.isConsumed())
      return;

    LWWindow    window = _getWindow(event.getComponent());

    if (window != null)
    {
      // Any button press activates an enabled window; a disabled window is never activated, and
      // the press goes to the disabled check instead.
      if (window.isEnabled())
        window.setActive(true);
      else
        _consumeDisabledEvent(event);
    }
  }

  // ---------------------------------------------------------------------
  public void mouseReleased(MouseEvent event)
  {
    _consumeDisabledEvent(event);
  }

  // ---------------------------------------------------------------------
  public void mouseDragged(MouseEvent event)
  {
    _consumeDisabledEvent(event);
  }

  // ---------------------------------------------------------------------
  public void mouseMoved(MouseEvent event)
  {
    _consumeDisabledEvent(event);
  }

  // ---------------------------------------------------------------------
  // Private Methods
  // ---------------------------------------------------------------------
  private void _consumeDisabledEvent(MouseEvent event)
  {
    if (event.isConsumed())
      return;

    Component component = event.getComponent();
    LWWindow  window = _getWindow(component);

    // Components of a disabled window that lie outside its content and menu bar still receive the
    // event unconsumed.
    if ( (window != null) && (!window.isEnabled()) &&
             (_isContentComponent(component, window)) )
      event.consume();
  }

  // ---------------------------------------------------------------------
  private LWWindow _getWindow(Component component)
  {
    while (component != null)
    {
      if (component instanceof LWWindow)
        return (LWWindow)component;

      component = component.getParent();
    }

    return null;
  }

  // ---------------------------------------------------------------------
  private boolean _isContentComponent(Component component, LWWindow window)
  {
    Component   content = window.getContent();
    LWMenuBar menuBar = window.getMenuBar();

    // The window passed in is the one _getWindow found for this component, so it is an ancestor
    // and the climb stops there; a component equal to the window itself gives false.
    while (component != window)
    {
      if ( (component == content) || (component == menuBar) )
        return true;

      component = component.getParent();
    }

    return false;
  }

  // ---------------------------------------------------------------------
  private static MouseWindowActivater   _sInstance;
}
