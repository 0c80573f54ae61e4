package oracle.ewt.alert;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.button.PushButton;
import oracle.ewt.event.HelpListener;

/**
 * An Oracle Look-and-Feel standard alert box.
 * <p>
 * For additional documentation, see
 * oracle.ewt.alert.BaseAlert.
 * <p>
 * Here's an example of creating and running an AlertBox:
 * <p><pre>
 * // Display a yes/no alert and ask for help if the
 * // user hasn't committed to yes or no.
 * Alert alert = new Alert(this,
 *                         "Do you really want to use\n" +
 *                         "<u,b=blue>underlined blue text</u>?",
 *                         Alert.TYPE_CAUTION,
 *                         Alert.BUTTON_YES |
 *                           Alert.BUTTON_NO |
 *                           Alert.BUTTON_CANCEL |
 *                           Alert.BUTTON_HELP);
 * alert.setCenterOver(null);
 * int whichButton = alert.runAlert();
 * String answer =
 *   (whichButton == Alert.BUTTON_YES) ? "Yes" :
 *   (whichButton == Alert.BUTTON_NO) ? "No" :
 *   (whichButton == Alert.BUTTON_CANCEL) ? "Cancel" :
 *   "Help";
 * System.out.println("User pressed " + answer);
 * </pre></p>
 * 
 * @see oracle.ewt.alert.BaseAlert
 */

public class Alert extends BaseAlert
{
  /**
   * Specifies a "Yes" button should be displayed.
   */

  public static final int BUTTON_YES              = 1;

  /**
   * Specifies a "No" button should be displayed.
   */

  public static final int BUTTON_NO               = 2;

  /**
   * Specifies a "Cancel" button should be displayed.
   */

  public static final int BUTTON_CANCEL           = 4;

  /**
   * Specifies a "Help" button should be displayed.
   */

  public static final int BUTTON_HELP             = 8;

  /**
   * Specifies a user has already called <b>addDismissButton</b>.
   */

  public static final int BUTTON_USER             = 0;

  /**
   * Constructor.
   *
   * @param alertType the type of alert icon to display.
   * @param whichButtons the which buttons to display. This can be the
   *                     constant <b>0</b> if the user has already called
   *                     <b>addDismissButton</b> to create buttons or any
   *                     OR'ed (using the <b>\|</b> operator combination of the constants
   *                     <b>BUTTON_YES</b>,
   *                     <b>BUTTON_NO</b>,
   *                     <b>BUTTON_CANCEL</b>, and/or
   *                     <b>BUTTON_HELP</b>.
   */

  public Alert(int alertType, int whichButtons)
  {
    // No owner frame and an empty message.
    this((Frame)null, "", alertType, whichButtons);
  }

  /**
   * Constructor.
   *
   * @param requester the dialog to requesting alert box.
   * @param string the string contents of the Alert box.
   * @param alertType the type of alert icon to display.
   * @param whichButtons the which buttons to display. This can be the
   *                     constant <b>0</b> if the user has already called
   *                     <b>addDismissButton</b> to create buttons or any
   *                     OR'ed (using the <b>\|</b> operator combination of the constants
   *                     <b>BUTTON_YES</b>,
   *                     <b>BUTTON_NO</b>,
   *                     <b>BUTTON_CANCEL</b>, and/or
   *                     <b>BUTTON_HELP</b>.
   */

  public Alert(Dialog requester, String string, int alertType,
               int whichButtons)
  {
    // The requester must be non-null, and its parent must be a Frame or null, or the cast throws
    // ClassCastException.
    this((Frame)requester.getParent(), string, alertType, whichButtons);
  }

  /**
   * Constructor.
   *
   * @param requester the frame to requesting alert box.
   * @param alertType the type of alert icon to display.
   * @param whichButtons the which buttons to display. This can be the
   *                     constant <b>0</b> if the user has already called
   *                     <b>addDismissButton</b> to create buttons or any
   *                     OR'ed (using the <b>\|</b> operator combination of the constants
   *                     <b>BUTTON_YES</b>,
   *                     <b>BUTTON_NO</b>,
   *                     <b>BUTTON_CANCEL</b>, and/or
   *                     <b>BUTTON_HELP</b>.
   */

  public Alert(Frame requester, int alertType, int whichButtons)
  {
    this(requester, "", alertType, whichButtons);
  }

  /**
   * Constructor.
   *
   * @param requester the frame to requesting alert box.
   * @param string the string contents of the Alert box.
   * @param alertType the type of alert icon to display.
   * @param whichButtons the which buttons to display. This can be the
   *                     constant <b>0</b> if the user has already called
   *                     <b>addDismissButton</b> to create buttons or any
   *                     OR'ed (using the <b>\|</b> operator combination of the constants
   *                     <b>BUTTON_YES</b>,
   *                     <b>BUTTON_NO</b>,
   *                     <b>BUTTON_CANCEL</b>, and/or
   *                     <b>BUTTON_HELP</b>.
   */

  public Alert(Frame requester, String string, int alertType,
               int whichButtons)
  {
    // The superclass constructor calls createPane, which this class overrides to build an
    // AlertPane. That is what makes getAlertPane's cast hold.
    super(requester, string, alertType);

    AlertPane p = getAlertPane();
    // Registered before any button exists. Every standard button's action reaches this listener,
    // which hides the dialog and records the source as the pressed component. The help button
    // sends a HelpEvent instead, so it does not dismiss.
    p.addActionListener(new ActionListener()
                         {
                           public void actionPerformed(ActionEvent e)
                           {
                             dismissAlert((Component)e.getSource());
                           }
                         });
    // whichButtons must have no other bits than the standard ones, or createButtons throws
    // IllegalArgumentException.
    p.createButtons(whichButtons);
  }

  /**
   * Constructor.
   *
   * @param string the string contents of the Alert box.
   * @param alertType the type of alert icon to display.
   * @param whichButtons the which buttons to display. This can be the
   *                     constant <b>0</b> if the user has already called
   *                     <b>addDismissButton</b> to create buttons or any
   *                     OR'ed (using the <b>\|</b> operator combination of the constants
   *                     <b>BUTTON_YES</b>,
   *                     <b>BUTTON_NO</b>,
   *                     <b>BUTTON_CANCEL</b>, and/or
   *                     <b>BUTTON_HELP</b>.
   */

  public Alert(String string, int alertType, int whichButtons)
  {
    this((Frame)null, string, alertType, whichButtons);
  }

  /**
   * Adds a user add button to the Alert box.
   * <p>
   * Do not use this method to modify buttons
   * that were standard buttons prior to this call.
   *
   * @param label the former button label.
   * @param button the user Button to add.
   * @see #addDismissButton
   */

  public void addDismissButton(String label, PushButton button)
  {
    // The pane listens to the button, so a press is forwarded to the dismiss listener added in the
    // constructor.
    button.addActionListener(getAlertPane());
    ((BaseAlertPane)getAlertPane()).addUserButton(label, button);
  }

  /**
   * Adds a user add button to the Alert box using the <b>label</b>
   * property.
   *
   * @param button the user Button to add.
   * @see #addDismissButton(java.lang.String,oracle.ewt.button.PushButton)
   */

  public final void addDismissButton(PushButton button)
  {
    // Same routing as the labelled variant: a press dismisses the alert.
    button.addActionListener(getAlertPane());
    ((BaseAlertPane)this.getAlertPane()).addUserButton(button);
  }

  /**
   * Adds a help listener to the Alert box.
   *
   * @param listener the help listener.
   * @see #removeHelpListener
   */

  public synchronized void addHelpListener(HelpListener listener)
  {
    getAlertPane().addHelpListener(listener);
  }

  protected BaseAlertPane createPane(String string, int alertType)
  {
    // Runs inside the BaseAlert constructor, before any Alert subclass fields are initialized.
    return new AlertPane(string, alertType);
  }

  public final AlertPane getAlertPane()
  {
    // Holds only while createPane returns an AlertPane. A subclass overriding createPane must keep
    // returning one.
    return (AlertPane)getPane();
  }

  /**
   * Gets a standard button label.
   *
   * @param button the standard button.
   */

  public String getButtonLabel(int button)
  {
    // An unknown constant throws IllegalArgumentException. BUTTON_USER, or a standard button that
    // was not created, gives a null button and a NullPointerException.
    return getAlertPane().getButtonLabel(button);
  }

  /**
   * Gets a standard button mnemonic character.
   *
   * @param button the standard button.
   */

  public char getButtonMnemonicChar(int button)
  {
    return getAlertPane().getButtonMnemonicChar(button);
  }

  /**
   * Gets a standard button mnemonic character index.
   *
   * @param button the standard button.
   */

  public int getButtonMnemonicIndex(int button)
  {
    return getAlertPane().getButtonMnemonicIndex(button);
  }

  /**
   * Gets the default button. The
   * return value can be
   * <b>BUTTON_YES</b>,
   * <b>BUTTON_NO</b>,
   * <b>BUTTON_CANCEL</b>, or
   * <b>BUTTON_HELP</b>.
   *
   * @return the constant corresponding to the default component.
   */

  public int getDefaultButton()
  {
    // Gives BUTTON_USER when the default component is not one of the standard buttons.
    return getAlertPane().getDefaultButton();
  }

  /**
   * Removes a help listener from the Alert box.
   *
   * @param listener the help listener.
   * @see #addHelpListener
   */

  public synchronized void removeHelpListener(HelpListener listener)
  {
    getAlertPane().removeHelpListener(listener);
  }

  /**
   * Runs an alert.
   *
   * @return the constant corresponding to the pressed component.
   *
   * @see #BUTTON_YES
   * @see #BUTTON_NO
   * @see #BUTTON_CANCEL
   * @see #BUTTON_HELP
   * @see #BUTTON_USER
   */

  public int runAlert()
  {
    // The dialog is modal, so this blocks until dismissAlert or a close hides it. A user button or
    // no press maps to BUTTON_USER.
    setVisible(true);
    return getAlertPane().whichButton(getPressed());
  }

  /**
   * Sets a standard button label.
   *
   * @param button the standard button.
   * @param string the string.
   */

  public void setButtonLabel(int button, String string)
  {
    // Marks the label as explicitly set, so a later locale update will not overwrite it.
    getAlertPane().setButtonLabel(button, string);
  }

  /**
   * Sets a standard button mnemonic character.
   *
   * @param button the standard button.
   * @param mnemonic the mnemonic character.
   */

  public void setButtonMnemonicChar(int button, char mnemonic)
  {
    getAlertPane().setButtonMnemonicChar(button, mnemonic);
  }

  /**
   * Sets a standard button mnemonic character index.
   *
   * @param button the standard button.
   * @param index the mnemonic character index.
   */

  public void setButtonMnemonicIndex(int button, int index)
  {
    getAlertPane().setButtonMnemonicIndex(button, index);
  }

  /**
   * Sets the default button. The
   * value can be
   * <b>BUTTON_YES</b>,
   * <b>BUTTON_NO</b>,
   * <b>BUTTON_CANCEL</b>, or
   * <b>BUTTON_HELP</b>.
   *
   * @param button the constant corresponding to the default button.
   */

  public void setDefaultButton(int button)
  {
    // Passing BUTTON_USER clears the default component.
    getAlertPane().setDefaultButton(button);
  }
}
