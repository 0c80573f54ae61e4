package oracle.ewt.button;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import oracle.ewt.UIManager;
import oracle.ewt.border.Border;
import oracle.ewt.border.BorderManager;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.EwtButtonUI;

/**
 * A button that has an optional border and normal functionality.
 * <p>
 * In order to activate a button programatically, you can call its
 * <code>simulatePush</code> method, which causes it repaint for a brief
 * period and fire the callbacks to the attached action listeners.
 * <p>
 * In order to the button be activated without the user doing so
 * via the UI, you can call the <code>activate</code> method directly.
 *
 */
public class EwtButton extends LWComponent
  implements BorderManager
{

  // ---   Construction   -------------------------------------------------
  public EwtButton()
  { this(""); }


  public EwtButton(
    ButtonContent  content)
  { this(content, null, null); }


  public EwtButton(
    Image          image)
  { this(new ImageContent(image)); }


  public EwtButton(
    String         text)
  { this(new TextContent(text)); }


  /**
   * Content is stored first, then events are enabled. Borders left null come from the UI delegate,
   * so getUI must already return an EwtButtonUI during construction.
   */
  public EwtButton(
    ButtonContent  content,
    Border         unpressedBorder,
    Border         pressedBorder)
  {
    setContent(content);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK |
                 AWTEvent.MOUSE_MOTION_EVENT_MASK |
                 AWTEvent.KEY_EVENT_MASK |
                 AWTEvent.FOCUS_EVENT_MASK);

    // Set up the default borders only if none were passed
    if (unpressedBorder == null)
      unpressedBorder = getDefaultButtonBorder();
    if (pressedBorder == null)
      pressedBorder = getDefaultPressedButtonBorder();

    // The cached insets always come from the unpressed border. Content is laid out with them
    // whichever border is painted.
    _initializeBorders(unpressedBorder, pressedBorder);
  }

  // ---   UI Delegate   ---------------------------------------------

  /**
   * @return Name identifying the UIDelegate to handle rendering
   * of this control.
   */
  public Object getUIClassID()
  { return "EwtButtonUI"; }


  // ---   Properties   #####################################################
  /**
   * @return <code>true</code> if this button is "armed", which is used
   * for keyboard activation as well as the default mouse button
   * interaction.
   *
   * @see #activate
   */
  public boolean isArmed()
  { return _armed; }


  /**
   * Sets the content for the button.
   */
  public void setContent(
    ButtonContent content)
  {
    // The preferred size depends on the content, hence the invalidate.
    storeContent(content);
    invalidate();
    repaint();
  }


  /**
   * Returns the content for this button.  This may be null if there
   * is no content.
   */
  public ButtonContent getContent()
  { return _content; }


  /**
   * Makes the button focusable, or not.  When a button is focusable,
   * it can be made to get the focus via the keyboard or by mouse.
   * This will also draw the default focus ring around the button
   * when it does gain the focus.
   * @see #requestFocus
   * @see #isFocusable
   */
  public void setFocusable(
    boolean          focusable)
  {
    if (focusable != _focusable)
    {
      _focusable = focusable;
      // Focusability changes the focus margin and therefore the minimum size, so the button is
      // invalidated.
      invalidate();
    }
  }


  /**
   * Returns whether the button is focusable, which means that it can
   * get the focus.
   */
  public boolean isFocusable()
  { return _focusable; }


  // ---   Callbacks (Action Listener)   ###################################
  public void addActionListener(
    ActionListener actionListener)
  {
    // The listener manager is created only on the first add.
    if (_listeners == null)
      _listeners = new ListenerManager();
    _listeners.addListener(actionListener);
  }


  public void removeActionListener(
    ActionListener actionListener)
  {
    if (_listeners != null)
      _listeners.removeListener(actionListener);
  }



  /**
   * Calls all listeners as if the button were pushed via the user
   * interface.
   * <p>
   * The implementation in this class sets the button's pressed state
   * when this method is called, pauses, then fires the action listeners.
   * @see #_SIMULATE_PUSH_PAUSE
   */
  public void simulatePush()
  {
    // paintImmediate is used because a queued repaint would not show before the pause. The sleep
    // blocks the calling thread for 100 ms, and an interrupt only cuts the pause short.
    setInteracting(true);
    setArmed(true);
    this.paintImmediate();

    // Pause just a tick
    try { Thread.sleep(_SIMULATE_PUSH_PAUSE); }
    catch(InterruptedException e) {}

    setArmed(false);
    setInteracting(false);
    this.paintImmediate();
    // Listeners are fired only after the button is drawn released again.
    activate();
  }


  /**
   * Programmatically fires the action callbacks, as if the component
   * was pressed in the user interface.
   */
  public void activate()
  {
    // The action command is null. The modifiers are those of the last key or mouse event this
    // button processed.
    ActionEvent ae = new ActionEvent(this,
      ActionEvent.ACTION_PERFORMED, null, _lastModifiers);
    // processEventImpl below hands ActionEvents to processActionEvent.
    processEvent(ae);
  }


  /**
   * Returns the preferred size, which is the same as the minimum size.
   */
  public Dimension getPreferredSize()
  { return getMinimumSize(); }


  /**
   * Returns the size of the content plus the border insets and the
   * focus margin.
   */
  public Dimension getMinimumSize()
  {
    ButtonContent content = getContent();
    // With no content the size is 0x0; the border insets and focus margin are ignored.
    if (content == null)
      return new Dimension(0, 0);

    Dimension size = content.getPreferredSize();
    Insets insets = _insets;
    int focusPad = 2 * getFocusMargin();

    // For example, content 50x16 with all insets 2 and focus margin 2 (pad 4) gives 50+2+2+4 = 58
    // by 16+2+2+4 = 24.
    return new Dimension(size.width + insets.left + insets.right + focusPad,
                         size.height + insets.top + insets.bottom + focusPad);
  }


  /**
   * Disables the button, terminating any interaction in progress.
   */
  public void disable()
  {
    if (isEnabled())
    {
      super.disable();
      // terminateInteraction returns true when the button was armed, so the pressed look must be
      // cleared at once.
      if (terminateInteraction())
        paintImmediate();
      else
        repaint();
    }
  }


  /**
   * Enables the button.
   */
  public void enable()
  {
    if (!isEnabled())
    {
      super.enable();
      repaint();
    }
  }


  /**
   * Sets the font, relaying out the button if the font changed.
   */
  public void setFont(
    Font font)
  {
    Font oldFont = getFont();
    super.setFont(font);
    // Identity is compared against getFont() after the set rather than against the argument, so
    // the actual resulting font decides.
    if (oldFont != getFont())
    {
      invalidate();
      repaint();
    }
  }


  /**
   * @return <code>true</code> if this button is focusable.
   */
  public boolean isFocusTraversable()
  { return isFocusable(); }


  /**
   * Returns the background color used to paint the border.
   */
  public Color getBorderBackground()
  { return getBackground(); }


  /**
   * Returns the foreground color used to paint the border.
   */
  public Color getBorderForeground()
  { return getForeground(); }


  /**
   * Requests the focus, but only if the button is focusable.
   */
  public void requestFocus()
  {
    if (isFocusable())
      super.requestFocus();
  }


  /**
   * Method to inform the component that the focus is being lost.
   * If the button is currently 'armed', it will be disarmed.
   * It will also clear out the pressed status.
   */
  protected void processFocusEvent(
    FocusEvent fe)
  {
    super.processFocusEvent(fe);
    // Losing focus cancels any press in progress. The repaint happens on every focus change so the
    // focus ring follows.
    if (!hasFocus())
      // Terminate the activity of the button
      terminateInteraction();
    // This repaint also runs when focus is gained.
    repaint();
  }


  /**
   * Handles arming the button by the space bar or the enter key and
   * activation of the button when the key is released.
   */
  protected void processKeyEvent(
    KeyEvent ke)
  {
    super.processKeyEvent(ke);
    // Key events already consumed, or arriving while disabled, are ignored.
    if (!ke.isConsumed() && isEnabled())
    {
      // Allow this event to be processed
      int id = ke.getID();
      // Only Enter or Space arm the button, and only when no key or mouse interaction is already
      // running. This way key repeat does not re-arm it.
      if (id == KeyEvent.KEY_PRESSED && !isInteracting())
      {
        int keyCode = ke.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE)
        {
          // Consume the event
          ke.consume();
          // Arm the button
          setInteracting(true);
          setArmed(true);
          _keyDown = true;
          paintImmediate();
        }
      }
      else if (id == KeyEvent.KEY_RELEASED && _keyDown)
      {
        // Disarm the button
        setInteracting(false);
        // Releasing any key activates the button once it is held down by Enter or Space, not only
        // the key that armed it.
        setArmed(false);
        _keyDown = false;
        paintImmediate();

        // Modifiers are captured before activate so the ActionEvent carries them.
        _lastModifiers = ke.getModifiers();
        // Activate the button
        activate();
      }
    }
  }


  /**
   * Handles processing mouse activity over the button.
   */
  protected void processMouseEvent(
    MouseEvent me)
  {
    super.processMouseEvent(me);
    // Mouse events are ignored while a key holds the button armed, so keyboard and mouse presses
    // never interleave.
    if (!me.isConsumed() && !_keyDown)
    {
      int x = me.getX();
      int y = me.getY();

      boolean consume = false;

      // The modifiers are recorded for every mouse event that gets this far, including ones no
      // case handles.
      _lastModifiers = me.getModifiers();

      switch (me.getID())
      {
        case MouseEvent.MOUSE_PRESSED:
          consume = processMousePressed(me, x, y);
          break;

        case MouseEvent.MOUSE_RELEASED:
          consume = processMouseReleased(me, x, y);
          break;

        case MouseEvent.MOUSE_EXITED:
          consume = processMouseExited(me, x, y);
          break;
      }

      if (consume)
        me.consume();
    }
  }


  /**
   * Called to process the two mouse motion events.
   */
  protected void processMouseMotionEvent(
    MouseEvent me)
  {
    super.processMouseMotionEvent(me);
    if (!me.isConsumed() && !_keyDown)
    {
      int x = me.getX();
      int y = me.getY();

      boolean consume = false;

      _lastModifiers = me.getModifiers();

      switch (me.getID())
      {
        case MouseEvent.MOUSE_DRAGGED:
          consume = processMouseDragged(me, x, y);
          break;

        case MouseEvent.MOUSE_MOVED:
          consume = processMouseMoved(me, x, y);
          break;
      }

      if (consume)
        me.consume();
    }
  }


  /**
   * Called when a mouse button was pressed over the button.
   */
  protected boolean processMousePressed(
    MouseEvent                 me,
    int                        x,
    int                        y)
  {
    // Only respond to the valid button
    if (isEnabled() && (me.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)
    {
      // Only a button-1 press while enabled reaches here.
      if (isFocusable())
        requestFocus();

      // Set that we are interacting so that any subsequent actions are
      // interpreted by an activity indicated by the fact the button was
      // pressed
      setInteracting(true);

      // The button is armed and repainted at once so the press shows before release.
      setArmed(true);
      paintImmediate();
    }

    // A press is never consumed.
    return false;
  }

  /**
   * Called when a mouse button was released over the button.
   */
  protected boolean processMouseReleased(
    MouseEvent                 me,
    int                        x,
    int                        y)
  {
    // We only act if the interaction pressed was with this button
    if (isEnabled() && isInteracting())
    {
      boolean armed = isArmed();
      setArmed(false);
      if (armed)
        paintImmediate();

      // Activation follows only when the release is inside the button. Dragging off and releasing
      // cancels the press.
      setInteracting(false);

      // Fire the pressed callback (action performed)
      if (contains(x, y))
        activate();

      // A release is consumed only when this button started the interaction.
      return true;
    }

    return false;
  }

  /**
   * Called when the mouse was dragged over the button.
   */
  protected boolean processMouseDragged(
    MouseEvent                me,
    int                       x,
    int                       y)
  {
    // We only act if the interaction pressed was with this button
    if (isEnabled() && isInteracting())
    {
      // If the button is over us, make us pressed otherwise pop up.
      boolean newpushed = contains(x,y);
      // Dragging out and back in toggles the armed state. A repaint happens only when it changes.
      if (isArmed() != newpushed)
      {
        setArmed(newpushed);
        paintImmediate();
      }

      return true;
    }

    return false;
  }


  /**
   * Called when the mouse is moved without a button pressed over the
   * button.
   */
  protected boolean processMouseMoved(
    MouseEvent        me,
    int               x,
    int               y)
  { return false; }


  /**
   * Called when the mouse has exited the button.  This is only
   * interesting to us when the button is armed.
   */
  protected boolean processMouseExited(
    MouseEvent                 me,
    int                        x,
    int                        y)
  {
    if (isEnabled())
    {
      // Exiting disarms the button but leaves it interacting, so dragging back in re-arms it.
      if (isArmed())
      {
        // This can only happen if the button is being dragged and
        // drag entered moved the cursor off of the button
        setArmed(false);
        paintImmediate();
      }
    }

    return false;
  }

  /**
   * Method responsible for processing events that have actions method
   * calls associated with them.
   */
  protected void processEventImpl(
    AWTEvent ae)
  {
    // ActionEvents stop here and are not passed to the superclass.
    if (ae instanceof ActionEvent)
    {
      processActionEvent((ActionEvent) ae);
      return;
    }

    super.processEventImpl(ae);
  }

  /**
   * Dispatcher of Button interaction events.
   *
   * @param  ae     event to be displatched.
   */
  protected void processActionEvent(
    ActionEvent      ae)
  {
    if (_listeners != null)
    {
      Enumeration enumeration = _listeners.getListeners();
      if (enumeration != null)
      {
        ActionListener listener;
        while (enumeration.hasMoreElements())
        {
          listener = (ActionListener)enumeration.nextElement();

          // Only ACTION_PERFORMED is delivered; other ids reach no listener.
          switch(ae.getID())
          {
            case ActionEvent.ACTION_PERFORMED:
              listener.actionPerformed(ae);
          }
        }
      }
    }
  }


  /**
   * Repaints the border.
   */
  public void borderRepaintNotify()
  { repaint(); }


  /**
   * Needed for the BorderManager interface to notify the button
   * that it must adjust it insets based on a resize of its border.
   */
  public void borderResizeNotify()
  {
    // Get the new insets
    _insets = _unpressedBorder.getInsets();
    // Insets are reread from the unpressed border only. The minimum size includes them, hence the
    // invalidate.
    invalidate();
    repaint();
  }


  // ---   Painting   ##########################################################
  /**
   * Paints the border matching the button's state and then the
   * inside of the button within the border insets.
   *
   * @param  g   the graphics context to paint with.
   */
  public void paintInterior(
    Graphics g)
  {
    Rectangle r = getPaintRectangle();
    // The disabled border takes precedence over the pressed state.
    Border border = isEnabled()
                      ? (isDrawnPressed() ? _pressedBorder : _unpressedBorder)
                      : _getDisabledBorder();

    if (border != null)
      border.paint(g, r.x, r.y, r.width, r.height, this);

    // The content area always uses the unpressed border's insets, whichever border was painted.
    Insets insets = _insets;
    paintInside(g,
                r.x + insets.left,
                r.y + insets.top,
                r.width - (insets.left + insets.right),
                r.height - (insets.top + insets.bottom));
  }


  /**
   * Paint the button and its content.  It positions the content within
   * the interior of the border.
   *
   * @param  g   the graphics context to paint with.
   *
   * @see LWComponent#paintInside
   * @see ButtonContent#paint
   */
  protected void paintInside(
    Graphics g,
    int x,
    int y,
    int w,
    int h)
  {
    int margin  = getFocusMargin();
    int pad     = 2 * margin;

    // The focus ring extends beyond the content area
    int FOCUS_RING_EXTRA = pad;
    // The focus area is w - pad + pad, so it always matches the inner width; for example, 54 stays
    // 54 whether or not the button is focusable.
    _getFocusPainter().paint(getPaintContext(), g,
                             x, y,
                             w - pad + FOCUS_RING_EXTRA,
                             h - pad + FOCUS_RING_EXTRA);

    // Now paint the content of the button
    x += margin;
    y += margin;
    w -= pad;
    h -= pad;

    // The clip stays narrowed after this method returns. Later painting with the same Graphics is
    // confined to the content rectangle.
    g.clipRect(x, y, w, h);
    ButtonContent content = getContent();
    if (content != null)
      content.paint(g, x, y, w, h);
  }


  /**
   * This adds additional info about the button, including its content.
   */
  protected String paramString()
  {
    StringBuffer buf = new StringBuffer(super.paramString());

    // Add the content
    buf.append(",content=");
    buf.append(_content);

    return buf.toString();
  }


  /**
   * Returns the decision whether the button is drawn pressed.  This
   * returns whether the button is armed.
   */
  protected boolean isDrawnPressed()
  { return isArmed(); }


  /**
   * Sets the decision whether the button is drawn armed.  This
   * is used to distinguish the two states "armed" and "disarmed".
   * The former means that it is drawn with the border used to indicate
   * that it is pressed.
   */
  protected void setArmed(
    boolean armed)
  { _armed = armed; }


  /**
   * Sets the decision whether the button is in activity or not.
   * If it is, mouse drags off of the button do not push the button down.
   */
  protected void setInteracting(
    boolean interacting)
  { _interacting = interacting; }


  /**
   * Returns the decision on whether the button is armed.  This stays
   * true even if the button is disarmed via mouse drags.
   */
  protected boolean isInteracting()
  { return _interacting; }


  /**
   * This method is called in response to an activity that is
   * abruptly terminating the activity of the button.  This is
   * typically in response to loss of focus or the button's state
   * being set to disabled.
   */
  protected boolean terminateInteraction()
  {
    // Disarm the button
    boolean answer = isArmed();
    // The return value tells callers whether the pressed look must be cleared immediately.
    if (answer)
      setArmed(false);

    // Set us as not interacting
    if (isInteracting())
      setInteracting(false);

    // Clearing this keeps a later key release from firing activate.
    _keyDown = false;

    return answer;
  }


  /**
   * Sets the content value for the button.  Can be overridden by
   * subclasses if they need custom behavior.
   */
  protected void storeContent(
    ButtonContent content)
  {
    // The new content learns its parent before it is stored.
    if (content != null)
      content.setParent(this);
    _content = content;
  }



  /**
   * Returns the drawn portion of the button.  Since we are filling
   * out the whole size of the button, we return the bounds moved to
   * the origin.
   */
  protected Rectangle getPaintRectangle()
  {
    Rectangle answer = getBounds();
    // Painting uses component coordinates, so the bounds are moved to the origin.
    answer.x = answer.y = 0;
    return answer;
  }


  /**
   * Returns the margin value around the button to accommodate
   * any focus ring that is painted around it.  If the button
   * is not focusable, 0 is returned.
   */
  protected int getFocusMargin()
  { return (isFocusable() ? _FOCUS_RING_MARGIN : 0); }


  /**
   * Returns a default name for this button.  This routine returns
   * the concatenation for the short class name of this object with
   * an instance count.
   */
  protected String getDefaultName()
  { return getBaseClassName() + _sInstanceCounter++; }


  // Initializes the button borders.
  private void _initializeBorders(
    Border          unpressedBorder,
    Border          pressedBorder)
  {
    // The borders are kept as given, including null. With no unpressed border, the insets fall
    // back to zero.
    _unpressedBorder = unpressedBorder;
    _pressedBorder = pressedBorder;

    // Get the current insets
    if (unpressedBorder != null)
      _insets = unpressedBorder.getInsets();
    else
      _insets = new Insets(0, 0, 0 ,0);
  }


  /**
   * Returns the default border that is used when the button is not
   * pressed or otherwise armed.
   * @see #getDefaultPressedBorder
   * @see #_getDisabledBorder
   */
  public Border getDefaultButtonBorder()
  { return ((EwtButtonUI)getUI()).getUnpressedBorder(this); }


  /**
   * Returns the default border that is used when the button is pressed.
   * @see #getDefaultButtonBorder
   * @see #_getDisabledBorder
   */
  public Border getDefaultPressedButtonBorder()
  { return ((EwtButtonUI)getUI()).getPressedBorder(this); }


  /**
   * Returns the border used when the button is disabled, as supplied
   * by the UI delegate.
   * @see #getDefaultButtonBorder
   * @see #getDefaultPressedButtonBorder
   */
  private Border _getDisabledBorder()
  { return ((EwtButtonUI)getUI()).getDisabledBorder(this); }


  /**
   * Returns the painter that paints the focus for this component.
   * This implementation gets it by asking the button's
   * <code>EwtButtonUI</code> delegate.
   */
  private Painter _getFocusPainter()
  { return ((EwtButtonUI)getUI()).getFocusPainter(this); }


  /**
   * Returns the normal border used for buttons.
   * This can be used as a default in new button implementations.
   * @see #getDefaultPressedBorder
   * @see EwtButtonUI#getUnpressedBorder
   */
  public static Border getDefaultBorder()
    { return (Border) UIManager.get("Button Border"); }


  /**
   * Returns the drawn border used for buttons that have been pressed.
   * This can be used as a default in new button implementations.
   * @see #getDefaultBorder
   * @see EwtButtonUI#getPressedBorder
   */
  public static Border getDefaultPressedBorder()
    { return (Border)UIManager.get("Button Pressed Border"); }


  // Attributes
  private static int _sInstanceCounter;

  // Focus characteristics
  private boolean _focusable = true;

  /**
   * The transient fields hold cached insets and in-progress press state; serialization does not
   * keep them.
   */
  private transient Insets _insets;
  private ButtonContent _content;
  private Border _unpressedBorder;
  private Border _pressedBorder;
  private transient boolean _armed;
  private transient boolean _interacting;
  private transient int _lastModifiers;
  private transient boolean _keyDown;

  // Action listeners
  private ListenerManager _listeners;

  // The extra margin to add to the minimum preferred size to allow
  // painting the focus ring
  private static final int _FOCUS_RING_MARGIN  = 2;
  // The amount of wait time to pause after doing the visual fake
  // depressment in simulatePush.
  private static final int _SIMULATE_PUSH_PAUSE = 100;
}
