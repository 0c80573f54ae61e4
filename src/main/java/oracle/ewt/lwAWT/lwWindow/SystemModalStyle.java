/*
 * Decides whether a modal window takes an event away from its target. Both grab methods find the
 * target's nearest LWWindow and walk up its chain of leaders. The event is let through if any
 * window in that chain sits in the desktop's modal stack at or above the modal window's own
 * position. Events for popups are also let through. Both methods share one lazily created
 * instance.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.ewt.popup.PopupOwner;

public class SystemModalStyle
  implements ModalStyle
{
  protected SystemModalStyle()
  {
  }


  public static SystemModalStyle getSystemModalStyle()
  {
    // Created on the first call; every later call returns that same instance.
    if (_sSystemStyle == null)
    {
      _sSystemStyle = new SystemModalStyle();
    }
    return _sSystemStyle;
  }


  public boolean grabMouseEvent(LWWindow window, MouseEvent event)
  {
    Component target = event.getComponent();
    LWWindow targetWindow = _getWindow(target);
    LWWindow modalWindow = window;
    Desktop desktop = window.getDesktop();
    Vector modalStack = window.__getModalStack(window.getDesktop());

    int modalStackSize = modalStack.size();
    // Only windows at this index or later in the stack may receive events. Example: with stack [A,
    // B, C] and window B at index 1, targets in B or C pass, and targets in A are grabbed.
    int modalWindowIndex = modalStack.indexOf(modalWindow);

    // Climbing the leader chain lets a window led by an allowed window receive the event too.
    while (targetWindow != null)
    {
      for (int i = modalStackSize - 1; i >= modalWindowIndex; i--)
      {
        if (targetWindow == modalStack.elementAt(i))
        {
          return false;
        }
      }

      targetWindow = targetWindow.getLeader();
    }

    // Allow popups to receive events,
    // even though their owner window is not
    // one of the allowed windows.
    if (_isPopup(target))
    {
      return false;
    }

    return true;
  }


  /**
   * Tab is never grabbed. Other keys are grabbed unless they target a window that is allowed
   * to receive events, or a popup.
   */
  public boolean grabKeyEvent(LWWindow window, KeyEvent event)
  {
    if (event.getKeyCode() == KeyEvent.VK_TAB)
    {
      return false;
    }

    Component target = event.getComponent();
    LWWindow targetWindow = _getWindow(target);
    Vector modalStack = window.__getModalStack(window.getDesktop());
    int modalWindowIndex = modalStack.indexOf(window);

    while (targetWindow != null)
    {
      int index = modalStack.indexOf(targetWindow);
      // The index >= 0 test skips windows that are not on the stack, since indexOf reports them as
      // -1.
      if (index >= 0 && index >= modalWindowIndex)
      {
        return false;
      }

      targetWindow = targetWindow.getLeader();
    }

    if (_isPopup(target))
    {
      return false;
    }

    return true;
  }


  /**
   * Returns the component itself if it is an LWWindow, otherwise its nearest LWWindow ancestor, or
   * null when there is none.
   */
  private LWWindow
  _getWindow(Component component)
  {
    while (component != null)
    {
      if (component instanceof LWWindow)
      {
        return (LWWindow) component;
      }

      component = component.getParent();
    }

    return null;
  }


  /**
   * True when some component on the path to the root has a PopupOwner parent that reports that
   * component as its popup.
   */
  private boolean
  _isPopup(Component component)
  {
    while (component != null)
    {
      Component parent = component.getParent();

      if (parent instanceof PopupOwner)
      {
        if (((PopupOwner) parent).isPopup(component))
        {
          return true;
        }
      }

      component = parent;
    }

    return false;
  }


  private static SystemModalStyle _sSystemStyle;
}
