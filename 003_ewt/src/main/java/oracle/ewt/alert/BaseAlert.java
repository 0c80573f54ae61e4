package oracle.ewt.alert;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.accessibility.AccessibleContext;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.util.WindowUtils;

/**
 * A base Alert class for use with custom buttons and content.
 * <p>
 * In order to handle help requests, you should modify the help
 * button's label property instead of creating your own help button,
 * because only the standard help button will generate a help
 * request. You can't depend on the <b>getDefaultButton</b>
 * to report which components map to which buttons (yes, no, cancel, help),
 * because the user may have added additional buttons using
 * <b>addUserButton</b> which can appear as any user interface
 * Component, like a text field or a combo box.
 * <p>
 * Here's an example of creating and running an AlertBox:
 * <p><pre>
 * // Display a multipart alert asking for verification after displaying
 * // a warning dialog.
 * BaseAlert alert =
 *   new BaseAlert(this, Alert.TYPE_CAUTION);
 * alert.setMessage("<start$color=blue>Displaying a \n" +
 *                  "<end$color=blue>multi-paragraph alert <br>Shouldn't see color");
 * alert.setCenterOver(null);
 * alert.show();
 * Alert alert2 = new Alert(this,
 *                          "Please confirm<br><font,color=red> ... and I mean it!",
 *                          Alert.TYPE_CAUTION, Alert.BUTTON_YES |
 *                          Alert.BUTTON_NO);
 * alert2.setCenterOver(null);
 * int whichButton = alert2.runAlert();
 * String answer =
 *   (whichButton == Alert.BUTTON_YES) ? "Yes" :
 *     "No";
 * System.out.println("Second alert: User pressed " + answer);
 * </pre></p>
 *
 * To run an alert, call the modal dialog methods <b>show</b>
 * or <b>setVisible(true)</b> on the alert object.
 *
 * @see oracle.ewt.lwAWT.BufferedDialog
 * @see oracle.ewt.alert.Alert
 */

public class BaseAlert extends BufferedDialog
{
  /**
   * Constant for a stop icon box.
   */

  public static final int TYPE_STOP         = 0;

  /**
   * Constant for a caution icon box.
   */

  public static final int TYPE_CAUTION      = 1;

  /**
   * Constant for a note icon box.
   */

  public static final int TYPE_NOTE         = 2;

  /**
   * Constant for a misc icon.
   */

  public static final int TYPE_MISC         = 3;

  /**
   * Constructor.
   *
   * @param alertType the type of alert icon to display.
   */

  public BaseAlert(int alertType)
  {
    this((Frame)null, "", alertType);
  }

  /**
   * Constructor.
   *
   * @param string the string contents of the Alert box.
   * @param alertType the type of alert icon to display.
   */

  public BaseAlert(int alertType, String string)
  {
    this((Frame)null, string, alertType);
  }

  /**
   * Constructor.
   *
   * @param requester the frame to requesting alert box.
   * @param alertType the type of alert icon to display.
   */

  public BaseAlert(Frame requester, int alertType)
  {
    this(requester, "", alertType);
  }

  /**
   * Constructor.
   *
   * @param requester the frame to requesting alert box.
   * @param string the string contents of the Alert box.
   * @param alertType the type of alert icon to display.
   */

  public BaseAlert(Frame requester, String string, int alertType)
  {
    // Modal, so show() blocks until the dialog is hidden.
    super(requester, true);

    // createPane is overridable and runs during construction, before subclass fields are
    // initialized.
    _pane = createPane(string, alertType);
    add("Center", _pane);
    // Enables window events so processWindowEvent sees closing and activation without a registered
    // listener.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    // Only stores the component. Centering happens in show().
    setCenterOver(requester);
  }

  /**
   * Adds a user button to the Alert box.
   *
   * @param button the user Button to add.
   */

  public final void addUserButton(Component button)
  {
    _pane.addUserButton(button);
  }

  /**
   * Adds a user button to the Alert box.
   *
   * @param label the label of the button
   * @param button the user Button to add.
   */

  public void addUserButton(String label, Component button)
  {
    _pane.addUserButton(label, button);
  }

  protected BaseAlertPane createPane(String string,
                                     int alertType)
  {
    return new BaseAlertPane(string, alertType);
  }

  /**
   * Dismisses an alert.
   *
   * @param button the user push button.
   */

  public void dismissAlert(Component button)
  {
    // The pressed component is stored before hiding, so it is available when the modal show
    // returns.
    _pressed = button;
    setVisible(false);
  }

  public AccessibleContext getAccessibleContext()
  {
    // Created on first request. setMessage updates the description only after this.
    if (_accessibleContext == null)
      _accessibleContext = new BaseAlert.Access(this);
    return _accessibleContext;
  }

  /**
   * Get the Alert type.
   *
   * @return alert type
   **/

  public int getAlertType()
  {
    return _pane.getAlertType();
  }

  /**
   * Get the cancel button.
   *
   * @return a pointer to the cancel button.
   * @see #setCancelComponent
   */

  public Component getCancelComponent()
  {
    return _pane.getCancelComponent();
  }

  /**
   * Get the user point component.
   *
   * @return the component or <b>null</b>
   * @see #setCenterOver
   */

  public Component getCenterOver()
  {
    return _centerOver;
  }

  /**
   * Get the default button.
   *
   * @return a pointer to the default button.
   * @see #setDefaultComponent
   */

  public Component getDefaultComponent()
  {
    return _pane.getDefaultComponent();
  }

  /**
   * Get the extra button region.
   *
   * @return a pointer to the extra component.
   */

  public Component getExtraComponent()
  {
    return _pane.getExtraComponent();
  }

  /**
   * Get the help button.
   *
   * @return a pointer to the help button.
   * @see #setHelpComponent
   */

  public Component getHelpComponent()
  {
    return _pane.getHelpComponent();
  }

  /**
   * Gets the icon.
   * @return the icon to display in the alert or <b>null</b>
   */

  public Image getIcon()
  {
    return _pane.getIcon();
  }

  /**
   * Gets the text contents of the selected text component.
   *
   * @return the text contained in the message component
   * @see #setMessage
   */

  public String getMessage()
  {
    return _pane.getMessage();
  }

  public BaseAlertPane getPane()
  {
    return _pane;
  }

  /**
   * Gets the user-pressed component.
   *
   * @return a pointer to the pressed button.
   */

  public Component getPressed()
  {
    // Null until a button dismisses the alert. Cleared again by every show().
    return _pressed;
  }

  protected void processWindowEvent(WindowEvent e)
  {
    // Listeners see the event before the simulated push below.
    super.processWindowEvent(e);

    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      Component c;
      // Closing acts like pushing the cancel component, or the default one if there is no cancel.
      // With neither, closing does nothing here.
      if ((c = getCancelComponent()) == null)
        c = getDefaultComponent();
      if (c != null)
        _pane.doComponentKey(c);
    }
    else if (e.getID() == WindowEvent.WINDOW_ACTIVATED)
    {
      // Beep only on the first activation after show()
      if (getAlertType() == TYPE_STOP && _firstTime)
        Toolkit.getDefaultToolkit().beep();
      // Cleared on every activation, so later activations never beep.
      _firstTime = false;
    }
  }

  /**
   * Removes all added components.
   */

  public void removeAllComponents()
  {
    _pane.removeAllComponents();
  }

  /**
   * Removes the input component.
   *
   * @param newComponent a pointer to the component to remove.
   * @see #addUserButton
   */

  public void removeComponent(Component newComponent)
  {
    _pane.removeComponent(newComponent);
  }

  /**
   * Sets the cancel button.
   *
   * @param newComponent a pointer to the new cancel button.
   * @see #getCancelComponent
   * @see #getDefaultComponent
   */

  public void setCancelComponent(Component newComponent)
  {
    _pane.setCancelComponent(newComponent);
  }

  /**
   * Sets the user point component.
   *
   * @param centerOver the component or <b>null</b>.
   * @see #getCenterOver
   */

  public void setCenterOver(Component centerOver)
  {
    _centerOver = centerOver;
  }

  /**
   * Sets the default button.
   *
   * @param newComponent a pointer to the new default button.
   * @see #getDefaultComponent
   */

  public void setDefaultComponent(Component newComponent)
  {
    _pane.setDefaultComponent(newComponent);
  }

  /**
   * Sets the extra button: part of the base alert.
   *
   * @param newComponent a pointer to the new extra button.
   * @see #getExtraComponent
   */

  public void setExtraComponent(Component newComponent)
  {
    _pane.setExtraComponent(newComponent);
  }

  /**
   * Sets the help button.
   *
   * @param newComponent a pointer to the new help button.
   * @see #getHelpComponent
   * @see #getCancelComponent
   * @see #getDefaultComponent
   */

  public void setHelpComponent(Component newComponent)
  {
    _pane.setHelpComponent(newComponent);
  }

  /**
   * Sets the icon to display in the alert.
   * @param icon the image to display or <b>null</b> to turn the icon off.
   */

  public void setIcon(Image icon)
  {
    _pane.setIcon(icon);
  }

  /**
   * Sets the text contents of the selected text component.
   *
   * @param string the new text component displayed in the message component.
   * @see #getMessage
   */

  public void setMessage(String string)
  {
    _pane.setMessage(string);
    // Keeps the accessible description in step, but only once the context exists.
    if (_accessibleContext != null)
      _accessibleContext.setAccessibleDescription(string);
  }

  public void show()
  {
    // Cleared so a result from an earlier showing is not reported.
    _pressed = null;
    pack();
    Dimension d = getSize();
    // Adds 2 pixels to each side of the packed size, e.g. 300x120 becomes 302x122.
    setSize(d.width + 2, d.height + 2);
    // Centered after resizing so the final size is used.
    WindowUtils.centerWindow(this, _centerOver);
    // Set before showing so the first activation can beep for TYPE_STOP.
    _firstTime = true;
    super.show();
  }

  private BaseAlertPane _pane;
  private Component _pressed;
  private boolean _firstTime;
  private Component _centerOver;
    
  private transient AccessibleContext _accessibleContext;

  protected class Access extends BufferedDialog.Access
  {
    protected Access(BaseAlert dialog)
    {
        super(dialog); 
    }
  }
}
