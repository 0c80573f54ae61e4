package oracle.ewt.alert;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.ewt.button.PushButton;
import oracle.ewt.event.HelpEvent;
import oracle.ewt.event.HelpListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.StringUtils;

/**
 * A standard Alert pane.
 * <p>
 * For additional documentation, see
 * oracle.ewt.alert.BaseAlertPane.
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
 * @see oracle.ewt.alert.BaseAlertPane
 */

public class AlertPane extends BaseAlertPane implements ActionListener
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
   * @param string the string contents of the Alert box.
   * @param alertType the type of alert icon to display.
   */

  public AlertPane(String string, int alertType)
  {
    super(string, alertType);
  }

  /**
   * Constructor.
   *
   * @param string the string contents of the Alert box.
   * @param alertType the type of icon to display.
   * @param whichButtons the which buttons to display. This can be the
   *                     constant <b>0</b> if the user has already called
   *                     <b>addDismissButton</b> to create buttons or any
   *                     OR'ed (using the <b>\|</b> operator combination of the constants
   *                     <b>BUTTON_YES</b>,
   *                     <b>BUTTON_NO</b>,
   *                     <b>BUTTON_CANCEL</b>, and/or
   *                     <b>BUTTON_HELP</b>.
   */

  public AlertPane(String string, int alertType, int whichButtons)
  {
    this(string, alertType);
    createButtons(whichButtons);
  }

  /**
   * Loads the bundle only on first need, so each updateLocale call fetches it at most once.
   */
  private ResourceBundle _getBundle(ResourceBundle bundle, Locale locale)
  {
    if (bundle == null)
      bundle =
        ResourceBundle.getBundle(
          "oracle.ewt.alert.resource.AlertBundle",
          locale);
    return bundle;
  }

  /**
   * BUTTON_USER, and any standard button not created, map to null. Callers dereference the result,
   * so these raise NullPointerException.
   */
  private PushButton _whichComponent(int button)
  {
    switch (button)
    {
      case BUTTON_YES : return _yes;
      case BUTTON_NO : return _no;
      case BUTTON_CANCEL : return _cancel;
      case BUTTON_HELP : return _help;
      case BUTTON_USER : return null;
      default : throw new IllegalArgumentException();
    }
  }

  /**
   * The help button raises a HelpEvent with ID 2000 instead of an ActionEvent, so action
   * listeners, which dismiss an Alert, never see it.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == _help)
      processEvent(new HelpEvent(this, 2000));
    else
      processEvent(e);
  }

  /**
   * Adds an action listener to the Alert box.
   *
   * @param listener the action listener.
   * @see #removeActionListener
   */

  public synchronized void addActionListener(ActionListener listener)
  {
    // Created lazily, so the remove methods need an earlier add.
    if (_actionListeners == null)
      _actionListeners = new ListenerManager();
    _actionListeners.addListener(listener);
  }

  /**
   * Adds a help listener to the Alert box.
   *
   * @param listener the help listener.
   * @see #removeHelpListener
   */

  public synchronized void addHelpListener(HelpListener listener)
  {
    if (_helpListeners == null)
      _helpListeners = new ListenerManager();
    _helpListeners.addListener(listener);
  }

  /**
   * Labels start empty. updateLocale fills them unless setButtonLabel set one. whichButton is the
   * single bit, and mask is the whole requested set.
   */
  protected PushButton createButton(int whichButton, int mask)
  {
    return new PushButton("");
  }

  /**
   * Creates the standard alert buttons.
   *
   * @param whichButtons the which buttons to display. This can be the
   *                     constant <b>0</b> if the user has already called
   *                     <b>addDismissButton</b> to create buttons or any
   *                     OR'ed (using the <b>\|</b> operator combination of the constants
   *                     <b>BUTTON_YES</b>,
   *                     <b>BUTTON_NO</b>,
   *                     <b>BUTTON_CANCEL</b>, and/or
   *                     <b>BUTTON_HELP</b>.
   *
   * @see #BUTTON_YES
   * @see #BUTTON_NO
   * @see #BUTTON_CANCEL
   * @see #BUTTON_HELP
   * @see #BUTTON_USER
   */

  public void createButtons(int whichButtons)
  {
    // For example, 16 is rejected, while 0 (user buttons) and 3 (Yes|No) are accepted.
    if ((whichButtons & ~_ALL_BUTTONS_MASK) != 0)
      throw new IllegalArgumentException("Illegal button bitmask");

    if ((whichButtons & AlertPane.BUTTON_YES) != 0)
    {
      _yes = createButton(AlertPane.BUTTON_YES, whichButtons);
      _yes.addActionListener(this);
      addUserButton("Yes", _yes);

      setDefaultComponent(_yes);
      _yes.setDefault(true);

      // With neither No nor Cancel, Yes is also the cancel component, so closing the window pushes
      // Yes.
      if ((whichButtons &
              (AlertPane.BUTTON_NO | AlertPane.BUTTON_CANCEL)) == 0)
        setCancelComponent(_yes);
    }

    if ((whichButtons & AlertPane.BUTTON_NO) != 0)
    {
      _no = createButton(AlertPane.BUTTON_NO, whichButtons);
      _no.addActionListener(this);
      addUserButton("No", _no);
      // No handles cancel only when there is no Cancel button.
      if ((whichButtons & AlertPane.BUTTON_CANCEL) == 0)
        setCancelComponent(_no);
    }

    if ((whichButtons & AlertPane.BUTTON_CANCEL) != 0)
    {
      _cancel = createButton(AlertPane.BUTTON_CANCEL, whichButtons);
      _cancel.addActionListener(this);
      addUserButton("Cancel", _cancel);
      // Cancel becomes the default only without Yes. For No|Cancel, Cancel is both default and
      // cancel.
      if ((whichButtons & AlertPane.BUTTON_YES) == 0)
      {
        setDefaultComponent(_cancel);
        _cancel.setDefault(true);
      }
      setCancelComponent(_cancel);
    }

    if ((whichButtons & AlertPane.BUTTON_HELP) != 0)
    {
      _help = createButton(AlertPane.BUTTON_HELP, whichButtons);
      _help.addActionListener(this);
      addUserButton("Help", _help);
      setHelpComponent(_help);
    }
  }

  /**
   * Used when the window is closed. Only PushButtons react, by simulating a press.
   */
  protected void doComponentKey(Component component)
  {
    if (component instanceof PushButton)
      ((PushButton)component).simulatePush();
  }

  /**
   * Gets a standard button property.
   *
   * @param button the standard button.
   */

  public String getButtonLabel(int button)
  {
    return _whichComponent(button).getLabel();
  }

  /**
   * Gets a standard button mnemonic character.
   *
   * @param button the standard button.
   */

  public char getButtonMnemonicChar(int button)
  {
    return _whichComponent(button).getMnemonicChar();
  }

  /**
   * Gets a standard button property.
   *
   * @param button the standard button.
   */

  public int getButtonMnemonicIndex(int button)
  {
    return _whichComponent(button).getMnemonicIndex();
  }

  /**
   * Gets the default button. Unlike other non-AWT components,
   * this does not return a <b>Component</b> because there
   * might not be an actual component corresponding to this
   * button (if the user has replaced this button with their own).
   * The return value can be
   * <b>BUTTON_YES</b>,
   * <b>BUTTON_NO</b>,
   * <b>BUTTON_CANCEL</b>, or
   * <b>BUTTON_HELP</b>.
   *
   * @return the constant corresponding to the default component.
   */

  public int getDefaultButton()
  {
    // A null or non-standard default component is reported through whichButton's identity checks.
    return whichButton(getDefaultComponent());
  }

  protected void processActionEvent(ActionEvent e)
  {
    // Action events are dropped when no listener was ever added.
    if (_actionListeners == null)
      return;
    Enumeration listeners = _actionListeners.getListeners();
    if (listeners != null)
    {
      while (listeners.hasMoreElements())
      {
        ActionListener x = (ActionListener)listeners.nextElement();
        x.actionPerformed(e);
      }
    }
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof HelpEvent)
      processHelpEvent((HelpEvent)e);
    else if (e instanceof ActionEvent)
      processActionEvent((ActionEvent)e);
    else
      super.processEventImpl(e);
  }

  protected void processHelpEvent(HelpEvent e)
  {
    // With no help listener ever added, the pane falls back to showHelp. With listeners, only ID
    // 2000 is dispatched.
    if (_helpListeners != null)
    {
      Enumeration listeners = _helpListeners.getListeners();
      if (listeners == null)
        return;
      switch (e.getID())
      {
        case 2000 :
          while (listeners.hasMoreElements())
          {
            HelpListener x = (HelpListener)listeners.nextElement();
            x.helpRequested(e);
          }
          break;
      }
    }
    else
      showHelp();
  }

  /**
   * Removes action listener from the Alert box.
   *
   * @param listener the action listener.
   * @see #addActionListener
   */

  public synchronized void removeActionListener(ActionListener listener)
  {
    if (_actionListeners != null)
      _actionListeners.removeListener(listener);
  }

  /**
   * Removes a help listener from the Alert box.
   *
   * @param listener the help listener.
   * @see #addHelpListener
   */

  public synchronized void removeHelpListener(HelpListener listener)
  {
    if (_helpListeners != null)
      _helpListeners.removeListener(listener);
  }

  /**
   * Sets a standard button property.
   *
   * @param whichButton the standard button.
   * @param label the new label.
   */

  public void setButtonLabel(int whichButton, String label)
  {
    // The bit is recorded before the lookup, so it stays set even if the lookup then throws.
    // BUTTON_USER adds no bit.
    _labelsSet |= whichButton;
    _whichComponent(whichButton).setLabel(label);
  }

  /**
   * Sets a mnemonic charactor for a standard button.
   *
   * @param whichButton the standard button.
   * @param mnemonic the new mnemonic character.
   */

  public void setButtonMnemonicChar(int whichButton, char mnemonic)
  {
    _whichComponent(whichButton).setMnemonicChar(mnemonic);
  }

  /**
   * Sets a mnemonic character index for a standard button.
   *
   * @param whichButton the standard button.
   * @param index the new mnemonic character index.
   */

  public void setButtonMnemonicIndex(int whichButton, int index)
  {
    _whichComponent(whichButton).setMnemonicIndex(index);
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
    // BUTTON_USER maps to null and clears the default.
    setDefaultComponent(_whichComponent(button));
  }

  protected void updateLocale(Locale oldLocale, Locale newLocale)
  {
    super.updateLocale(oldLocale, newLocale);

    ResourceBundle bundle = null;
    String l;
    // Each button whose bit is set here keeps its caller-supplied label.
    int labelsSet = _labelsSet;

    if (_yes != null && (labelsSet & BUTTON_YES) == 0)
    {
      bundle = _getBundle(bundle, oldLocale);
      // A lone Yes button, with no No button, is labelled from the OK key instead of YES.
      l = bundle.getString(_no == null ? _OK_KEY : _YES_KEY);
      // The bundle string carries a mnemonic marker. It is stripped for the label and turned into
      // the mnemonic index.
      _yes.setLabel(StringUtils.stripMnemonic(l));
      _yes.setMnemonicIndex(StringUtils.getMnemonicIndex(l));
    }
    if (_no != null && (labelsSet & BUTTON_NO) == 0)
    {
      bundle = _getBundle(bundle, oldLocale);
      l = bundle.getString(_NO_KEY);
      _no.setLabel(StringUtils.stripMnemonic(l));
      _no.setMnemonicIndex(StringUtils.getMnemonicIndex(l));
    }
    if (_cancel != null && (labelsSet & BUTTON_CANCEL) == 0)
    {
      bundle = _getBundle(bundle, oldLocale);
      l = bundle.getString(_CANCEL_KEY);
      _cancel.setLabel(StringUtils.stripMnemonic(l));
      _cancel.setMnemonicIndex(StringUtils.getMnemonicIndex(l));
    }
    if (_help != null && (labelsSet & BUTTON_HELP) == 0)
    {
      bundle = _getBundle(bundle, oldLocale);
      l = bundle.getString(_HELP_KEY);
      _help.setLabel(StringUtils.stripMnemonic(l));
      _help.setMnemonicIndex(StringUtils.getMnemonicIndex(l));
    }
  }

  /**
   * Gets a standard button type given a component.
   *
   * @param component the component in the Alert box.
   */

  public int whichButton(Component component)
  {
    // Compared by identity. Anything else, including user buttons, gives BUTTON_USER.
    if (component == null)
      return AlertPane.BUTTON_USER;
    else if (component == _yes)
      return AlertPane.BUTTON_YES;
    else if (component == _no)
      return AlertPane.BUTTON_NO;
    else if (component == _cancel)
      return AlertPane.BUTTON_CANCEL;
    else if (component == _help)
      return AlertPane.BUTTON_HELP;
    return AlertPane.BUTTON_USER;
  }

  private PushButton _yes;
  private PushButton _no;
  private PushButton _cancel;
  private PushButton _help;
  /**
   * Bitmask of standard buttons whose label was set by setButtonLabel.
   */
  private int _labelsSet;
  private ListenerManager _helpListeners;
  private ListenerManager _actionListeners;

  /**
   * Equals 15, the only bits createButtons accepts.
   */
  private static final int _ALL_BUTTONS_MASK =
                              (BUTTON_YES | BUTTON_NO |
                               BUTTON_CANCEL | BUTTON_HELP);

  private static final String _YES_KEY = "YES";
  private static final String _OK_KEY = "OK";
  private static final String _CANCEL_KEY = "CANCEL";
  private static final String _NO_KEY = "NO";
  private static final String _HELP_KEY = "HELP";
}
