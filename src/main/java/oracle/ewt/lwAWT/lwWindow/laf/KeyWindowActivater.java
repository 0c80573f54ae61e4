/*
 * Shifts window activation among a desktop's light-weight windows when Ctrl+Tab or Ctrl+Shift+Tab
 * is pressed. keyPressed walks up from the event source to the nearest LWWindow, reaches its
 * Desktop's WindowManager and moves activation forward or backward. keyTyped and keyReleased
 * consume the same keystrokes, so every phase of a navigation keystroke is marked handled.
 * getInstance lazily creates one shared listener.
 */
package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowManager;

// ---------------------------------------------------------------------
final class KeyWindowActivater
  implements KeyListener
{
  // ---------------------------------------------------------------------
  public static KeyWindowActivater getInstance()
  {
    // Created on the first call; every later call returns the same object.
    if (_sInstance == null)
      _sInstance = new KeyWindowActivater();

    return _sInstance;
  }

  // ---------------------------------------------------------------------
  public void keyPressed(KeyEvent event)
  {
    LWWindow    window = _getWindow((Component)event.getSource());
    Desktop     desktop;
    WindowManager   wm;

    // Sources outside any LWWindow, or windows not placed on a desktop, are ignored and the event
    // is left unconsumed.
    if (window == null)
      return;

    desktop = window.getDesktop();

    if (desktop == null)
      return;

    wm = desktop.getWindowManager();

    // Modifiers must match exactly: Ctrl alone goes forward and Ctrl+Shift goes backward, while
    // Ctrl+Alt+Tab matches neither.
    if (_isForwardNavigationKey(event))
    {
      wm.transferActivationForward();
      event.consume();
    }
    else if (_isBackwardNavigationKey(event))
    {
      wm.transferActivationBackward();
      event.consume();
    }
  }

  // ---------------------------------------------------------------------
  public void keyTyped(KeyEvent event)
  {
      // Typed events carry the character '\t' instead of a key code, so this repeats the two
      // navigation tests using getKeyChar.
      if ((event.getKeyChar() == '\t')
          && ((event.getModifiers() == KeyEvent.CTRL_MASK)
              || (event.getModifiers() == (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK))))
        event.consume();
  }

  // ---------------------------------------------------------------------
  public void keyReleased(KeyEvent event)
  {
    // Releases are consumed even when the press found no window.
    if (_isForwardNavigationKey(event)
        || _isBackwardNavigationKey(event))
      event.consume();
  }

  // ---------------------------------------------------------------------
  // Private Methods
  // ---------------------------------------------------------------------
  private KeyWindowActivater()
  {
  }

  // ---------------------------------------------------------------------
  private boolean _isBackwardNavigationKey(KeyEvent event)
  {
    // The whole modifier set is compared, so an extra Alt or Meta bit makes this false.
    if ( (event.getKeyCode() == KeyEvent.VK_TAB) &&
         (event.getModifiers() == (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK)) )
    {
      return true;
    }

    return false;
  }

  // ---------------------------------------------------------------------
  private boolean _isForwardNavigationKey(KeyEvent event)
  {
    if ( (event.getKeyCode() == KeyEvent.VK_TAB) &&
         (event.getModifiers() == KeyEvent.CTRL_MASK) )
    {
      return true;
    }

    return false;
  }

  // ---------------------------------------------------------------------
  private LWWindow _getWindow(Component component)
  {
    // Returns the component itself if it is an LWWindow, otherwise the first LWWindow ancestor, or
    // null past the top of the hierarchy.
    while (component != null)
    {
      if (component instanceof LWWindow)
        return (LWWindow)component;

      component = component.getParent();
    }

    return null;
  }

  // ---------------------------------------------------------------------
  // Instance Data
  // ---------------------------------------------------------------------
  private static KeyWindowActivater   _sInstance;
}
