package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.awt.event.FocusEvent;

import oracle.ewt.lwAWT.LWComponent;

// ---------------------------------------------------------------------------
/**
 * This class implements a component that is responsible for
 * transferring focus to the next/previous component for a window
 */
class FocusTransferComp extends LWComponent
{
  /**
   * forward decides whether a gained focus is passed to the component after or before the window
   * content.
   */
  public FocusTransferComp(LWWindow window, boolean forward)
  {
    _window = window;
    _forward = forward;
  }

  // ----------------------------------------------------------------------
  /**
   * @return true, always.  This is required to make it the current
   *         focus when doing transfers.
   */
  public boolean isFocusTraversable()
  {
    return true;
  }

  // ----------------------------------------------------------------------
  /**
   * Adds processing of focus events
   */
  protected void processFocusEvent(FocusEvent e)
  {
    // super processing first
    super.processFocusEvent(e);

    int id = e.getID();
    // Only a gained focus triggers the transfer. A lost focus gets just the superclass handling
    // above.
    if(id == FocusEvent.FOCUS_GAINED)
    {
      Component focus = null;
      // get the content component of the window
      Component comp = _window.getContent();

      if(_forward)
      {
        // get the next focus traversable component
        focus = _window._getNextFocus(comp);
      }
      else
      {
        // get the previous focus traversable component
        focus = _window._getPreviousFocus(comp);
      }
      // With no traversable neighbour, focus stays on this invisible transfer component.
      if(focus != null)
        focus.requestFocus();
    }
  }

  private final LWWindow _window;
  private boolean _forward;
}
