package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.graphics.FontUtils;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.plaf.AlertUI;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.ImmInsets;

/**
The basic alert pane.
<p>This component displays the message text (<tt>setMessage</tt>) and the message icon
(setIcon). The icon and the message are positioned as the basic alert want it.
And it also picks up Escape and F1 on behalf of its children.</P>
<P>Create a BaseAlertPane only if you are <I>really</I> sure you need to.
Otherwise, use the BaseAlert class.</P>
   @see oracle.ewt.alert.BaseAlert
*/
public class BaseAlertPane extends LWComponent
implements KeyListener, ContainerListener
{

  /** Alert type: Stop. **/
  public static final int TYPE_STOP    = 0;
  /** Alert type: Caution. **/
  public static final int TYPE_CAUTION = 1;
  /** Alert type: Note. **/
  public static final int TYPE_NOTE    = 2;
  /** Alert type: Miscellaneous. **/
  public static final int TYPE_MISC	= 3;

 /**
  * Constructs an alert pane with an alert type and a message.
  *
  * @param message The text to display as the alert message. Multiple
  *   lines are supported.
  * @param alertType The type of alert icon to use: STOP, CAUTION, etc.
  *
  */
  public BaseAlertPane(String message, int alertType)
  {
    // Only the four TYPE_ values, 0 through 3, are accepted.
    if (alertType < TYPE_STOP || alertType > TYPE_MISC)
    {
      throw new IllegalArgumentException("Illegal alert type");
    }

    _alertType = alertType;

    // the main guy
    setLayout(new BorderLayout());

    // load up the default icon
    _icon = _getStandardIcon();

    // make the buttons container, add it
    _buttonPane = _createButtonContainer();
    add(BorderLayout.SOUTH, _buttonPane);

    // catch keys for the children
    addKeyListener(this);

    // catch adds and removes for the children
    addContainerListener(this);
    // Listening on both this pane and the button pane gives every direct child of either one this
    // key listener. That lets Escape and F1 work while a button has focus. Children nested deeper
    // are not covered.
    _buttonPane.addContainerListener(this);

    // set the message; the label picks it up when it is created
    setMessage(message);

    // build a pane for the icon and message part.
    LWContainer topPane = new LWContainer();

    // add insets to the top part
    ImmInsets margin = _getMessageInsets();
    topPane.setBorderPainter(new FixedBorderPainter(margin.top, margin.left, margin.bottom, margin.right));
    DirectionalBorderLayout iml = new DirectionalBorderLayout(_getMessageIconDelta(), 0);
    topPane.setLayout(iml);
    _iconWidget = new ImageCanvas(_icon);
    // align the icon to the top
    _iconWidget.setInteriorAlignmentY(0.0f);
    topPane.add(BorderLayout.WEST, _iconWidget);

    // put the label in its own pane, leaving room
    // for an extra component below it

    _messageLabel = new MultiLineLabel(WordWrapper.getTextWrapper(),
				       getMessage());

    _extraContainer = new LWContainer(new BorderLayout());
    // North keeps the label at its natural height and leaves Center for an extra component.
    _extraContainer.add("North", _messageLabel);

    topPane.add(BorderLayout.CENTER, _extraContainer);
    _messagePane = topPane;
    add(BorderLayout.CENTER, topPane);
  }

  /** Constructs a pane with no message and a specific alert type. **/
  public BaseAlertPane(int alertType)
  {
    this("", alertType);
  }

  /** Always <code>"AlertUI"</code>. */
  public Object getUIClassID()
  {
    return "AlertUI";
  }

 /**
  * Sets the message text for the alert.
  *
  * @param message The text to display as the alert message. Multiple
  *   lines are supported.
  *
  */
  public void setMessage(String message)
  {
    // A null message is stored as an empty string, so getMessage never returns null.
    if (message == null)
    {
      message = "";
    }

    _message = message;
    // if we're a few instructions into initialization...
    if (_messageLabel != null)
    {
      _messageLabel.setText(message);
    }
  }

 /**
  * Gets the message text that appears in the alert.
  *
  * @return The message text for the alert.
  * @see #setMessage
  *
  */
  public String getMessage()
  {
    return _message;
  }

 /**
  * Sets the icon image for the alert message.
  *
  * @param icon The image to use as the icon for the alert message.
  *   A null icon removes the icon. The default alert icons can
  *   be used.
  *
  */
  public void setIcon(Image icon)
  {
    _icon = icon;
    // if we're a few instructions into initialization...
    if (_iconWidget != null)
    {
      _iconWidget.setImage(icon);
      // eat the space if it's not showing
      _iconWidget.setVisible(_icon != null);
    }
  }

  /**
   * Gets the icon image for the alert message, if any.
   *
   * @return The icon image.
   * @see #setIcon
   */
  public Image getIcon()
  {
    return _icon;
  }

  /**
   * Sets the extra component for the alert message, if any.
   * The extra component you set will appear just below the message text,
   * the separation will be managed by the alert pane.
   *
   * @param comp May be <code>null</code>, which means there is no extra
   *   component.
   */
  public void setExtraComponent(Component comp)
  {
    // may not be changed while showing
    if (isShowing())
    {
      // The extra component may change only while the pane is not showing. Otherwise this throws
      // IllegalStateException, even when the same component is passed.
      throw new IllegalStateException();
    }
    // Passing the current component again does nothing.
    if (_extraComponent != comp)
    {
      if (_extraComponent != null)
      {
	_extraContainer.remove(_extraComponent);
      }
      if (comp != null)
      {
	_extraContainer.add(comp, "Center");
	// separate the two
	_messageLabel.setBorderPainter(new FixedBorderPainter(0, 0, _getMessageInsets().bottom, 0));
      }
      else
      {
	// With no extra component, the label loses the gap below it.
	_messageLabel.setBorderPainter(null);
      }
      _extraComponent = comp;
    }
  }

  /**
   * Gets the extra component for the alert message, if any.
   *
   * @return The extra component for the alert message or <code>null</code>
   *   if there is no extra component.
   */
  public Component getExtraComponent()
  {
    return _extraComponent;
  }

 /**
  * Adds a user button to the bottom of the Alert.
  */
  public void addUserButton(String label, Component button)
  {
    getAlertUI().addUserButton(this, label, button);
  }

 /**
  * Adds a user button to the bottom of the Alert.
  */
  public final void addUserButton(Component button)
  {
    addUserButton(null, button);
  }

 /**
  * Removes a button previously added.
  */
  public synchronized void removeComponent(Component button)
  {
    // Each role the removed button holds is cleared before the AlertUI removes it, so keys and
    // window closing no longer fire it.
    if (_defaultComponent == button)
    {
      _defaultComponent = null;
    }
    if (_cancelComponent == button)
    {
      _cancelComponent = null;
    }
    if (_helpComponent == button)
    {
      _helpComponent = null;
    }

    getAlertUI().removeUserButton(this, button);
  }

  /**
   * Removes all components from the button region of the alert.
   */
  public synchronized void removeAllComponents()
  {
    // Clears all roles before the AlertUI empties the button region.
    _defaultComponent = null;
    _cancelComponent = null;
    _helpComponent = null;
    getAlertUI().removeAllButtons(this);
  }

 /**
  * Sets the default button for the alert and gives it the focus.
  *
  * @param button The button to use as the default button for
  *   the alert.
  *
  * @see #addUserButton
  *
  */
  public void setDefaultComponent(Component button)
  {
    _defaultComponent = button;
    if (_defaultComponent != null)
    {
      // Focus is requested at once, and addNotify asks again when the pane gets its peer.
      _defaultComponent.requestFocus();
    }
  }

  /** Gets the default component. **/
  public Component getDefaultComponent()
  {
    return _defaultComponent;
  }

 /**
  * Sets the component whose activation is fired when the cancel
  * key (Escape) is pressed.
  *
  * @param component The component to be considered the <i>cancellation</i>
  *   component.
  */
  public void setCancelComponent(Component component)
  {
    _cancelComponent = component;
 }

  /** Gets the cancel component — the one that accepts Escape as a
      button selection key. **/
  public Component getCancelComponent()
  {
    return _cancelComponent;
  }

 /**
  * Sets the component whose activation is fired when the help
  * key (F1 or HELP) is pressed.
  *
  * @param component The component to be considered the <i>Help</i>
  *   component.
  */
  public void setHelpComponent(Component component)
  {
    _helpComponent = component;
  }

  /** Gets the help component — the one that accepts F1 or HELP as a
      button selection key. **/
  public Component getHelpComponent()
  {
    return _helpComponent;
  }

 /**
  * Gets the alert type.
  *
  * @see #BaseAlertPane(int alertType)
  * @see #BaseAlertPane(String message, int alertType)
  *
  * @return One of TYPE_STOP, TYPE_CAUTION, ...
  */
  public int getAlertType()
  {
    return _alertType;
  }

  public void keyTyped(KeyEvent event)
  {
  }

  public void keyPressed(KeyEvent event)
  {
  }

 /**
  * KeyListener interface method which catches key releases
  * and fires the cancel or help component.
  */
  public void keyReleased(KeyEvent event)
  {
    // A key event that is already consumed is ignored, so one key release fires at most one
    // component.
    if (event.isConsumed())
    {
      return;
    }

    Component chosen = null;

    switch (event.getKeyCode())
    {
    case KeyEvent.VK_ESCAPE:
      chosen = getCancelComponent();
      break;
    case KeyEvent.VK_F1:
    case KeyEvent.VK_HELP:
      chosen = getHelpComponent();
      break;
    }

    // When the matching role is unset, the event is left unconsumed for other listeners.
    if (chosen != null)
    {
      event.consume();
      doComponentKey(chosen);
    }
  }

  /** Gets the BorderPainter for this component, as supplied
      by the AlertUI. **/
  public BorderPainter getBorderPainter()
  {
    // Always returns the AlertUI's painter, so any painter set on this component is not used here.
    return getAlertUI().getDefaultBorderPainter(this);
  }

  /**
   * Aims the message width at the button row's width, less the icon and its gap, and never below
   * 45 average character widths. Example: buttons 400 wide, a 32-pixel icon, a 12-pixel gap and a
   * 7-pixel average width give 400 - 32 - 12 = 356. That is above the 315 minimum, so 356 is used.
   */
  public Dimension getPreferredSize()
  {
    MultiLineLabel ml = _messageLabel;
    // The label does not exist yet during construction.
    if (ml == null)
      return super.getPreferredSize();

    // default to button preferred width
    int preferredWidth = _buttonPane.getPreferredSize().width;
    // take away some room for the icon
    if (_icon != null)
    {
      preferredWidth -= _iconWidget.getPreferredSize().width;
      preferredWidth -= _getMessageIconDelta();
    }
    // must have _MINIMUM_LABEL_WIDTH, though
    int widthMinimum = _MINIMUM_LABEL_WIDTH * FontUtils.getAverageWidth(getFont());
    if (widthMinimum < preferredWidth)
      widthMinimum = preferredWidth;
    // see if it needs its preferred label size
    Dimension preferredMl = ml.getPreferredSize();
    if (preferredMl.width < widthMinimum)
    {
      // A label narrower than the target is unlocked and given the target wrap width while the
      // superclass measures, then locked again afterwards.
      ml.setWrappingLocked(false);
      ml.setWrapWidth(widthMinimum);
    }
    // ask the super about its preferred size
    Dimension alertMe = super.getPreferredSize();
    if (preferredMl.width < widthMinimum)
    {
      ml.setWrappingLocked(true);
    }
    return alertMe;
  }

  /**
   * Hook for firing a role component from Escape, F1, Help or window closing. It does nothing at
   * this level.
   */
  protected void doComponentKey(Component comp)
  {
  }

  // container listener interface methods
  public void componentAdded(ContainerEvent event)
  {
    // add keylistener to child
    event.getChild().addKeyListener(this);
  }
  /**
   * Drops the listener that componentAdded gave the child.
   */
  public void componentRemoved(ContainerEvent event)
  {
    // remove keylistener from child
    event.getChild().removeKeyListener(this);
  }

  public void addNotify()
  {
    super.addNotify();
    // The default component gets the initial focus. The cancel component gets it only when no
    // default is set.
    if (_defaultComponent != null)
    {
      _defaultComponent.requestFocus();
    }
    else if (_cancelComponent != null)
    {
      _cancelComponent.requestFocus();
    }
  }

  protected final AlertUI getAlertUI() { return (AlertUI) getUI(); }

  private static class Access extends AccessibleLWComponent
  {
    private BaseAlertPane pane;

    public Access(BaseAlertPane ebp)
    {
      super(ebp);
      this.pane = ebp;
      this.pane = ebp;
    }
    public AccessibleRole getAccessibleRole()
    {
      // Reported to accessibility tools as an alert.
      return AccessibleRole.ALERT;
    }
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  // main child
  private LWContainer _messagePane;
  // button pane
  private LWComponent _buttonPane;
  private Component _defaultComponent;
  private Component _cancelComponent;
  private Component _helpComponent;
  private Component _extraComponent;
  private Image _icon;
  private ImageCanvas _iconWidget;
  private LWContainer _extraContainer;
  private MultiLineLabel _messageLabel;
  private String _message;
  private int _alertType;

  /**
   * Measured in average character widths of the pane's font.
   */
  private static final int _MINIMUM_LABEL_WIDTH = 45;

  private ImmInsets _getMessageInsets()
  {
    return getAlertUI().getMessageInsets(this);
  }
  private int _getMessageIconDelta()
  {
    return getAlertUI().getMessageIconDelta(this);
  }
  private LWComponent _createButtonContainer()
  {
    return getAlertUI().createButtonContainer(this);
  }
  private Image _getStandardIcon()
  {
    switch(getAlertType())
    {
      case TYPE_STOP:
        return getAlertUI().getStopIcon(this);
      case TYPE_CAUTION:
        return getAlertUI().getCautionIcon(this);
      case TYPE_NOTE:
        return getAlertUI().getNoteIcon(this);

      // Miscellaneous alerts have no standard icon.
      default:
        return null;
    }
  }

}
