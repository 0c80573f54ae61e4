package oracle.ewt.alert;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.util.WindowUtils;

/**
A base modal alert, simple and uncooperative.
<P>The base alert is a modal dialog with an icon, a message
and buttons. A number of standard icons are available.
These icons and others can be set explicitly as well.
<P>The base alert is not cooperative: it displays itself but does not
take any direct action itself in response to button selections. It's
up to the programmer to take action, if any.
*/

public class BaseAlert extends BufferedDialog
{
  /** Alert type: Stop. **/
  public static final int TYPE_STOP    = BaseAlertPane.TYPE_STOP;
  /** Alert type: Caution. **/
  public static final int TYPE_CAUTION = BaseAlertPane.TYPE_CAUTION;
  /** Alert type: Note. **/
  public static final int TYPE_NOTE    = BaseAlertPane.TYPE_NOTE;
  /** Alert type: Miscellaneous. **/
  public static final int TYPE_MISC    = BaseAlertPane.TYPE_MISC;

 /**
  * Constructs a modal alert with an alert type,
  * but no message.
  *
  * @param alertType The type of alert icon to use: STOP, CAUTION, etc.
  * 
  */
  public BaseAlert(int alertType)
  {
    this(null, "", alertType);
  }

 /**
  * Constructs an alert with an alert type and a message.
  *
  * @param alertType The type of alert icon to use: STOP, CAUTION, etc.
  * @param message The text to display as the alert message. Multiple
  *   lines are supported.
  *
  */
  public BaseAlert(int alertType, String message)
  {
    this(null, message, alertType);
  }

 /**
  * Constructs an alert with an alert type, but with an owning frame.
  *
  * @param frame The frame to use as the parent frame for the alert.
  * @param alertType The type of alert icon to use: STOP, CAUTION, etc.
  *
  */
  public BaseAlert(Frame frame, int alertType)
  {
    this(frame, "", alertType);
  }

 /**
  * Constructs a modal alert with an owning frame, text message and a specific type.
  *
  * @param frame  The frame that will be the parent frame for the alert.
  * @param message  The text to display as the alert message.
  * @param alertType  The type of alert icon to use: STOP, CAUTION, etc.
  * 
  */
  public BaseAlert(Frame frame, String message, int alertType)
  {
    super(frame, true);

    // createPane runs from inside this constructor. An override must not depend on fields of its
    // own subclass, because those are not yet initialized.
    _pane = createPane(message, alertType);
    add(BorderLayout.CENTER, _pane);

    // receive window events
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    // center over the owner by default
    setCenterOver(frame);
  }

  /** Get the underlying BaseAlertPane. **/
  public BaseAlertPane getPane() { return _pane; }

  /** Create the underlying BaseAlertPane.
      Override if you need to provide your own BaseAlertPane subclass. **/
  protected BaseAlertPane createPane(String message, int alertType)
  {
    // Factory for the pane. The constructor places its result in the dialog's center region.
    return new BaseAlertPane(message, alertType);
  }

 /**
  * Hides the alert. This method can be called programmatically,
  * but most times the alert is dismissed when a user activates the
  * appropriate button. Since a BaseAlert is uncooperative,
  * <I>pressed</I> is for information only.
  *
  * @param comp The component that was pressed.
  * 
  */
  public void dismissAlert(Component comp)
  {
    // Recorded before hiding, so getPressed is already set when a blocked modal show returns.
    _pressed = comp;
    setVisible(false);
  }

 /**
  * Gets the button, menu item or other component
  * that was pressed to dismiss the alert.
  *
  * @return The component that was pressed.
  * 
  */
  public Component getPressed()
  {
    return _pressed;
  }

 /**
  * Gets the frame, button or other component
  * that the alert will be centered over.
  *
  * @return The component that the alert will be centered over.
  * 
  */
  public Component getCenterOver()
  {
    return(_centerOver);
  }

 /**
  * Sets the frame, button, or other component
  * for the alert to be centered over.
  * You can call this method to achieve the effect of an alert
  * "dropping down" or "dropping up" from an object.
  *
  * @see oracle.ewt.util.WindowUtils
  *
  * @param centerOver The component over which to center the alert.
  * 
  */
  public void setCenterOver(Component centerOver)
  {
    _centerOver = centerOver;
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
    _pane.setMessage(message);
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
    return _pane.getMessage();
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
    _pane.setIcon(icon);
  }

  /**
   * Gets the icon image for the alert message, if any.
   *
   * @return The icon image.
   * @see #setIcon
   */
  public Image getIcon()
  {
    return _pane.getIcon();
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
    _pane.setExtraComponent(comp);
  }

  /**
   * Gets the extra component for the alert message, if any.
   *
   * @return The extra component for the alert message or <code>null</code>
   *   if there is no extra component.
   */
  public Component getExtraComponent()
  {
    return _pane.getExtraComponent();
  }

 /**
  * Adds a user button to the bottom of the Alert.
  * @param buttonName The name of the button label.
  * @param component The component to add.
  */
  public void addUserButton(String buttonName, Component component)
  {
    _pane.addUserButton(buttonName, component);
  }

 /**
  * Adds a user button to the bottom of the Alert.
  * @param component The component to add.
  */
  public final void addUserButton(Component component)
  {
    _pane.addUserButton(component);
  }

 /**
  * Removes a button previously added.
  * @param component The component to remove.
  */
  public void removeComponent(Component component)
  {
    _pane.removeComponent(component);
  }

  /**
   * Removes all components from the button region of the alert.
   */
  public void removeAllComponents()
  {
    _pane.removeAllComponents();
  }

    /**
     * Sets the default button for the alert.
     *
     * @param comp The component that is the default button for
     *   the alert.
     *
     * @see #addUserButton
     *
     */
  public void setDefaultComponent(Component comp)
  {
    _pane.setDefaultComponent(comp);
  }

  /** Gets the default component. **/
  public Component getDefaultComponent()
  {
    return _pane.getDefaultComponent();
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
    _pane.setCancelComponent(component);
 }

  /** Gets the cancel component — the one that accepts Escape as a
      button selection key. **/
  public Component getCancelComponent()
  {
    return _pane.getCancelComponent();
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
    _pane.setHelpComponent(component);
  }

  /** Gets the help component — the one that accepts F1 or HELP as a
      button selection key. **/
  public Component getHelpComponent()
  {
    return _pane.getHelpComponent();
  }

 /**
  * Gets the alert type.
  *
  * @see #BaseAlert(int alertType)
  * @see #BaseAlert(int alertType, String message)
  * @see #BaseAlert(Frame parent, int alertType)
  * @see #BaseAlert(Frame parent, String message, int alertType)
  *
  * @return One of TYPE_STOP, TYPE_CAUTION, ...
  */
  public int getAlertType()
  {
    return _pane.getAlertType();
  }

  /**
   * Shows the alert in a modal state.
   * <P>The <i>pressed</i> component is set to NULL before the alert is shown.
   *
   */
  public void show()
  {
    // Cleared so that getPressed reports only a component pressed during this showing.
    _pressed = null;
    pack();

    // Add room for the border
    Dimension size = getSize();
    // Adds two pixels in each direction for the border. A packed 300 x 120 becomes 302 x 122.
    setSize(size.width + 2, size.height + 2);
    
    // Centering comes after the resize, so the padded size is the one centered.
    WindowUtils.centerWindow(this, _centerOver);
    // Reset on every show. The next WINDOW_OPENED reads it to decide on the beep and then clears
    // it.
    _firstTime = true;
    super.show();
  }

  /**
   * On closing, fires the cancel component, or the default component
   * if there is no cancel component. On the first opening of a Stop
   * alert, beeps.
   */
  protected void processWindowEvent(WindowEvent event)
  {
    // we've got WINDOW_EVENT_MASK enabled, but
    // hey, we're an uncooperative dialog
    super.processWindowEvent(event);

    // Runs after the superclass handling. On closing, the Cancel component is fired, or the
    // Default one when there is no Cancel. With neither, the close request gets no action here.
    // What firing does is up to the pane's doComponentKey.
    int id = event.getID();
    if (id == WindowEvent.WINDOW_CLOSING)
    {
      // pick the cancel component
      Component cancel = getCancelComponent();
      if (cancel == null)
      {
	cancel = getDefaultComponent();
      }
      // if we've got one, fire it
      if (cancel != null)
      {
	_pane.doComponentKey(cancel);
      }
      // else ignore the event
    }
    else if (id == WindowEvent.WINDOW_OPENED)
    {
      // beep on alert
      if (getAlertType() == TYPE_STOP && _firstTime)
      {
	// Only Stop alerts beep, and only while _firstTime is still set.
	Toolkit.getDefaultToolkit().beep();
      }
      _firstTime = false;
    }
  }

  /**
   * Created once in the constructor and never replaced. Message, icon and button calls all
   * delegate to it.
   */
  private BaseAlertPane _pane;
  private Component _pressed;
  private boolean _firstTime;
  /**
   * Starts as the owner frame, which is null when none was given.
   */
  private Component _centerOver;
}
