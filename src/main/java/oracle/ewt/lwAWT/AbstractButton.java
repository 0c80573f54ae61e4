package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * An abstract button.
 */

public abstract class AbstractButton extends AbstractPainterComponent
{
  public AbstractButton()
  {
    // Enabling these events makes the process*Event overrides run even when no listeners are
    // registered.
    enableEvents(AWTEvent.FOCUS_EVENT_MASK |
                 AWTEvent.KEY_EVENT_MASK |
                 AWTEvent.MOUSE_EVENT_MASK |
                 AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }



  /**
   * Override default implementation.  Buttons of all types
   * would rather keep the border for themselves.
   */
  boolean __clipToBorder()
  {
    return false;
  }
  private void _processKeyPress(KeyEvent  event,
                                      boolean   mnemonic)
  {
    if (!event.isConsumed() && isEnabled())
    {
      switch (event.getID())
      {
        case KeyEvent.KEY_PRESSED:
          // Repeated presses arriving during an interaction are ignored.
          if (!isInteracting())
          {
            if (doesKeyCausePress(event, mnemonic))
            {
              event.consume();
              requestFocus();
              setInteracting(true);
              setArmed(true);
              // Marks a key-driven interaction. Only a release in this state activates the button,
              // and mouse events are ignored until it clears.
              _keyDown = true;
              paintImmediate();
            }
          }
          break;

        case KeyEvent.KEY_RELEASED:
          if (_keyDown)
          {
            event.consume();
            setInteracting(false);
            setArmed(false);
            _keyDown = false;
            paintImmediate();
            // Activation happens after the state is reset and painted, so activate sees an unarmed
            // button.
            activate(event.getModifiers());
          }
          break;
      }
    }
  }

  /**
   * Override to take the default action for an activation of the
   * button.
   */
  protected void activate(int modifiers)
  {
  }

  public void disable()
  {
    if (isEnabled())
    {
      super.disable();
      // Disabling during a press cancels it without activating. Disabling an already disabled
      // button does nothing.
      terminateInteraction();
    }
  }

  /**
   * Return true if the key event causes the button to be pressed;
   * the button activates when the key is released.
   */
  protected boolean doesKeyCausePress(KeyEvent event, boolean mnemonic)
  {
    // Space counts only for direct key events. The mnemonic path also requires the mnemonic
    // modifier.
    if (!mnemonic && event.getKeyCode() == KeyEvent.VK_SPACE)
      return true;

    if (mnemonic && !hasMnemonicModifier(event))
    {
      return false;
    }

    return eventMatchesMnemonic(event);
  }

  protected String getDefaultName()
  {
    // This counter is separate from the one in AbstractPainterComponent and is shared by all
    // button subclasses.
    return getBaseClassName() + (_sInstanceCounter++);
  }


  /**
   * Return an integer that can be compared against class public static
   * final integer values to determine the interactive state of the
   * button.
   */
  protected int getPaintState()
  {
    int paintState = super.getPaintState();

    if (isArmed())
    {
      // Bit 2 is added on top of the base paint state while the button is armed.
      paintState |= 2;
    }

    return paintState;
  }

  /**
   * Return true if the button is armed and ready to perform its
   * operation if released, due to mouse button release or key release.
   * Defaulted to false here, because subclasses define the notion of
   * button arming.
   */
  protected boolean isArmed()
  {
    return false;
  }

  /**
   * Default to have focusable buttons be focus traversable.
   */
  public boolean isFocusTraversable()
  {
    return isFocusable();
  }

  /**
   * Return if the component can receive the focus.
   */
  public boolean isFocusable()
  {
    return _focusable;
  }

  /**
   * Return true if the button is in an interacting state.  This
   * typically means that either the mouse button is down within the
   * bounds of the button, or that a key is being pressed which
   * corresponds to activating the button.
   */
  protected boolean isInteracting()
  {
    return _interacting;
  }

  /**
   * Process a key after other handling, for a possible mnemonic press.
   */
  public void postProcessKey(KeyEvent event)
  {
    // Mnemonic handling runs before the key is passed on, and only unconsumed keys go further.
    _processKeyPress(event, true);

    if (!event.isConsumed())
    {
      super.postProcessKey(event);
    }
  }

  /**
   * An override to disarm state if focus is lost.
   */
  protected void processFocusEvent(FocusEvent event)
  {
    super.processFocusEvent(event);

    // Losing focus cancels any press in progress, so a later key release cannot activate the
    // button.
    if (!hasFocus())
    {
      terminateInteraction();
    }
  }

  /**
   * Process key events to detect the activation of the button from a key
   * press.
   */
  protected void processKeyEvent(KeyEvent event)
  {
    super.processKeyEvent(event);
    _processKeyPress(event, false);
  }

  /**
   * Update the armed state while the mouse is dragged during an
   * interaction.
   */
  protected boolean processMouseDragged(MouseEvent  event, int x, int y)
  {
    boolean consume = false;

    if (isEnabled() && isInteracting())
    {
      // Dragging off the button disarms it and dragging back re-arms it. The release activates
      // only while the button is armed.
      setArmed(contains(x, y));
      consume = true;
    }

    return consume;
  }

  /**
   * Process mouse events to detect the pressing, releasing, etc, of
   * the button.
   */
  protected void processMouseEvent(MouseEvent event)
  {
    super.processMouseEvent(event);

    if (!event.isConsumed())
    {
      // Mouse handling is skipped while a key press holds the button.
      if (!_keyDown)
      {
        boolean consume = false;
        int     x = event.getX();
        int     y = event.getY();

        switch (event.getID())
        {
          case MouseEvent.MOUSE_PRESSED:
            consume = processMousePressed(event, x, y);
            break;

          case MouseEvent.MOUSE_RELEASED:
            consume = processMouseReleased(event, x, y);
            break;

          case MouseEvent.MOUSE_EXITED:
            consume = processMouseExited(event, x, y);
            break;
        }

        if (consume)
        {
          event.consume();
        }
      }
    }
  }

  /**
   * Process the pointer leaving the button.  Returns true if the event
   * should be consumed; does nothing by default.
   */
  protected boolean processMouseExited(MouseEvent   event,
                                                int  x,
                                                int  y)
  {
    return false;
  }

  /**
   * Process mouse motion events, dispatching moves and drags.
   */
  protected void processMouseMotionEvent(MouseEvent  event)
  {
    super.processMouseMotionEvent(event);

    if (!event.isConsumed())
    {
      if (!_keyDown)
      {
        boolean consume = false;
        int     x = event.getX();
        int     y = event.getY();

        switch (event.getID())
        {
          case MouseEvent.MOUSE_DRAGGED:
            consume = processMouseDragged(event, x, y);
            break;

          case MouseEvent.MOUSE_MOVED:
             consume = processMouseMoved(event, x, y);
             break;
        }

        if (consume)
        {
          event.consume();
        }
      }
    }
  }


  /**
   * Process mouse move events, ex: for rollover behavior.  Returns true
   * if the event should be consumed; does nothing by default.
   */
  protected boolean processMouseMoved(MouseEvent   event, int x, int y)
  {
    return false;
  }


  /**
   * Process a mouse press on the button.
   */
  protected boolean processMousePressed(MouseEvent  event, int x, int y)
  {
    boolean consume = false;

    if (isEnabled())
    {
      // Only the first mouse button starts an interaction.
      if ((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
      {
        if (isFocusable())
            requestFocus();
        setInteracting(true);
        setArmed(true);
        consume = true;
      }
    }

    return consume;
  }

  /**
   * Represent the release of the mouse button as the release of a
   * press in a push button.
   */
  protected boolean processMouseReleased(MouseEvent  event, int x, int y)
  {
    boolean consume = false;

    if (isEnabled() && isInteracting())
    {
      // Read before disarming; afterwards isArmed would report false.
      boolean armed = isArmed();

      setArmed(false);
      setInteracting(false);
      consume = true;

      // Only activate if the button was still armed on release.
      if (armed)
      {
        activate(event.getModifiers());
      }
    }

    return consume;
  }

  /**
   * Request the focus for the button.
   */
  public void requestFocus()
  {
    if (isFocusable())
    {
      super.requestFocus();
    }
  }

  /**
   * Default no-op for buttons that support armed state.
   */
  protected void setArmed(boolean state)
  {
  }

  /**
   * Set if the button can get the focus.  Verify that the focus is
   * transferred elsewhere.
   */
  public void setFocusable(boolean state)
  {
    if (state != _focusable)
    {
      _focusable = state;

      // A button that stops being focusable hands off any focus it holds.
      if (!state && hasFocus())
      {
        transferFocus();
      }
    }
  }

  /**
   * Set if the button is in an interacting state, whether due to a
   * key press or a mouse-down in the hot spot.
   */
  protected void setInteracting(boolean state)
  {
    _interacting = state;
  }

  /**
   * Simulate pushing the button, ie activating it, just as though it
   * were clicked by the user.
   */
  public void simulatePush()
  {
    setInteracting(true);
    setArmed(true);
    paintImmediate();

    try
    {
      // Blocks the calling thread for 100 ms so the pressed look can be seen. An interrupt only
      // shortens the pause; the button still activates.
      Thread.sleep(_SIMULATE_PUSH_PAUSE);
    }
    catch (InterruptedException e)
    {
    }

    setArmed(false);
    setInteracting(false);
    paintImmediate();
    // Zero modifiers: a simulated push carries no key or mouse modifiers.
    activate(0);
  }

  protected void terminateInteraction()
  {
    setArmed(false);
    setInteracting(false);
    _keyDown = false;
  }
    static final String _RESOURCE_BUNDLE = "oracle.ewt.access.resource.AccessibilityBundle";
  private boolean  _interacting;
  private boolean _keyDown;
  private boolean  _focusable = true;
  private static int           _sInstanceCounter = 0;                                                                        
  private static final int _SIMULATE_PUSH_PAUSE = 100;

}
