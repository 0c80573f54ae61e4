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
import oracle.ewt.util.StringUtils;

/**
 * An alert pane that presents a message together with a combination of
 * predefined buttons.
 * The buttons that will be presented are expressed in a "bitmask" built from
 * BUTTON_YES, BUTTON_NO, BUTTON_CANCEL and BUTTON_HELP, passed to the
 * {@link #AlertPane(String,int,int) constructor} or to
 * {@link #createButtons createButtons()}. Button labels that were not set
 * explicitly are localized to the current locale.
 * @see Alert
 */
public class AlertPane extends BaseAlertPane implements ActionListener
{

  //===================================================================
  //===                            Constants                        ===
  //===================================================================


  /**
   * A bitmask indicating that the user confirms/accepts.
   */
  public static final int BUTTON_YES = 0x0001;
  /**
   * A bitmask indicating that the user dismisses.
   */
  public static final int BUTTON_NO = 0x0002;
  /**
   * A bitmask indicating that the user cancels an operation.
   */
  public static final int BUTTON_CANCEL = 0x0004;
  /**
   * A bitmask indicating that the help requests help for
   * the operation/reason indicated by the dialog.
   */
  public static final int BUTTON_HELP = 0x0008;
  /**
   * A bitmask indicating that none of the predefined buttons is used;
   * the alert uses user-defined buttons.
   */
  public static final int BUTTON_USER = 0x0000;






  //===================================================================
  //===                          Constructors                       ===
  //===================================================================


  /**
   * Construct an alert with a <tt>message</tt> and an alert
   * <tt>type</tt>.
   */
  public AlertPane(String message, int type)
  {
    super(message, type);
  }


  /**
   * Construct an alert with a <tt>message</tt>, an alert
   * <tt>type</tt>, and a bitmask specifying button combinations.
   * @see #createButtons
   */
  public AlertPane(String message, int type, int buttons)
  {
    this(message, type);
    // The mask is validated only after the pane has been constructed; an invalid mask throws from
    // here.
    createButtons(buttons);
  }


  //===================================================================
  //===                         Public Methods                      ===
  //===================================================================


  /**
   * Create a new set of buttons for this alert.
   * @param buttons one BUTTON_YES, BUTTON_NO, BUTTON_CANCEL, or BUTTON_HELP, or
   *  a combination of these. This is similar as for the
   *  {@link #AlertPane(String,int,int) constructor}.
   */
  public void createButtons(int buttons)
  {
    // The mask must contain no other bits than the four button bits. For example, 0x05
    // (Yes|Cancel) and 0 (BUTTON_USER) are valid, while 0x10 throws.
    if ((buttons & ~0x0f) != 0)
      throw new IllegalArgumentException("Illegal button bitmask");

    // Buttons are created in the order Yes, No, Cancel, Help. The cancel component ends up as
    // Cancel if present, else No, else Yes. Yes|No gives default Yes and cancel No; Yes alone is
    // both default and cancel.
    if ((buttons & BUTTON_YES) != 0)
    {
      // createButton gives an empty label; the visible text comes later from updateLocale, or from
      // setButtonLabel.
      _yes = createButton(BUTTON_YES, buttons);
      _yes.addActionListener(this);
      addUserButton("Yes", _yes);

      // the first button is made the default button
      setDefaultComponent(_yes);
      _yes.setDefault(true);

      // This might be overridden later..
      if ((buttons & (BUTTON_NO | BUTTON_CANCEL)) == 0)
        setCancelComponent(_yes);
    }

    if ((buttons & BUTTON_NO) != 0)
    {
      _no = createButton(BUTTON_NO, buttons);
      _no.addActionListener(this);
      addUserButton("No", _no);

      // This might be overridden later
      if ((buttons & BUTTON_CANCEL) == 0)
        setCancelComponent(_no);
    }

    if ((buttons & BUTTON_CANCEL) != 0)
    {
      _cancel = createButton(BUTTON_CANCEL, buttons);
      _cancel.addActionListener(this);
      addUserButton("Cancel", _cancel);

      // Without Yes, Cancel becomes the default button; No is never the default.
      if ((buttons & BUTTON_YES) == 0)
      {
        setDefaultComponent(_cancel);
        _cancel.setDefault(true);
      }

      // Even if no and yes were created, the cancel
      // button becomes the cancel component
      setCancelComponent(_cancel);
    }

    if ((buttons & BUTTON_HELP) != 0)
    {
      _help = createButton(BUTTON_HELP, buttons);
      _help.addActionListener(this);
      addUserButton("Help", _help);

      // The Help button's action is turned into a HelpEvent in actionPerformed, not forwarded as
      // an ActionEvent.
      setHelpComponent(_help);
    }
  }


  /**
   * Return the button label for a bitmask of a button.
   * @param button contains one of the defined button bitmasks
   * @return the button label
   * @see #getButtonMnemonicIndex
   */
  public String getButtonLabel(int button)
  {
    // Precondition: button is exactly one of the four bits and that button was created. A combined
    // mask throws IllegalArgumentException.
    return _whichComponent(button).getLabel();
  }


  /**
   * Set the mnemonic index of the button label for a bitmask of a button.
   * @param button contains one of the defined button bitmasks
   * @param index the index of the mnemonic character, or -1
   * @see #getButtonMnemonicIndex
   */
  public void setButtonMnemonicIndex(int button, int index)
  {
    _whichComponent(button).setMnemonicIndex(index);
  }


  /**
   * Return the index of the mnemonic character for a bitmask of a button.
   * @param button contains one of the defined button bitmasks
   * @see #setButtonMnemonicIndex
   */
  public int getButtonMnemonicIndex(int button)
  {
    return _whichComponent(button).getMnemonicIndex();
  }


  /**
   * Set the mnemonic character of the button label for a bitmask of a button.
   * @param button contains one of the defined button bitmasks
   * @param mnemonic the mnemonic character
   * @see #getButtonMnemonicChar
   * @see #setButtonMnemonicIndex setButtonMnemonicIndex()
   */
  public void setButtonMnemonicChar(int button, char mnemonic)
  {
    _whichComponent(button).setMnemonicChar(mnemonic);
  }


  /**
   * Return the mnemonic character of the button label for a bitmask of a button.
   * @param button contains one of the defined button bitmasks
   * @see #setButtonMnemonicChar
   * @see #getButtonMnemonicIndex
   */
  public char getButtonMnemonicChar(int button)
  {
    return _whichComponent(button).getMnemonicChar();
  }


  /**
   * Dynamic modification of the button labels.
   * @param button contains one of the defined button bitmasks
   * @param label the label, containing a mnemonic or not
   * @see #createButtons createButtons()
   */
  public void setButtonLabel(int button, String label)
  {
    // remember that this label has been set explicitly
    _labelsSet |= button;

    // Recording the bit first means updateLocale will no longer overwrite this label on a locale
    // change. The bit is never cleared.
    _whichComponent(button).setLabel(label);
  }


  /**
   * Retrieve the bitmask of the default button.
   * @see #setDefaultButton
   * @return one of the button bitmasks (BUTTON_YES, BUTTON_NO, BUTTON_CANCEL,
   *  or BUTTON_HELP); if a non-button is set to be the default, this method
   *  returns BUTTON_USER.
   */
  public int getDefaultButton()
  {
    return whichButton(getDefaultComponent());
  }


  /**
   * Set one of the the buttons (specified by a bitmask) to the default
   * button.
   * @param button one of the button bitmasks (BUTTON_YES, BUTTON_NO, BUTTON_CANCEL,
   *  BUTTON_HELP)
   * @see #getDefaultButton
   * @see #setDefaultComponent
   */
  public void setDefaultButton(int button)
  {
    // Accepts exactly one button bit, as _whichComponent requires.
    setDefaultComponent(_whichComponent(button));
  }


  /**
   * Add a listener to the set of recipients of Action events caused by
   * any of the dialog's buttons.
   */
  public synchronized void addActionListener(ActionListener listener)
  {
    // The manager is created lazily; until then processActionEvent drops events.
    if (_actionListeners == null)
      _actionListeners = new ListenerManager();

    _actionListeners.addListener(listener);
  }


  /**
   * Remove a listener from the set of listeners for Action events caught
   * in {@link #actionPerformed actionPerformed()}.
   */
  public synchronized void removeActionListener(ActionListener listener)
  {
    if (_actionListeners != null)
      _actionListeners.removeListener(listener);
  }


  /**
   * Add a listener to the set of recipients of help events
   * as caused by the Help button or any other Help-provoking action.
   */
  public synchronized void addHelpListener(HelpListener listener)
  {
    if (_helpListeners == null)
      _helpListeners = new ListenerManager();

    _helpListeners.addListener(listener);
  }


  /**
   * Remove a listener from the set of listeners for Help events
   * caught in {@link #processHelpEvent processHelpEvent()}.
   */
  public synchronized void removeHelpListener(HelpListener listener)
  {
    if (_helpListeners != null)
      _helpListeners.removeListener(listener);
  }


  /**
   * Returns the button bitmask describing <tt>button</tt>, or
   * BUTTON_USER if it is none of the predefined buttons.
   */
  public int whichButton(Component button)
  {
    if (button == null)
      return BUTTON_USER;

    if (button == _yes)
      return BUTTON_YES;

    if (button == _no)
      return BUTTON_NO;

    if (button == _cancel)
      return BUTTON_CANCEL;

    if (button == _help)
      return BUTTON_HELP;

    return BUTTON_USER;
  }


  /**
   * Forwards <tt>ActionEvent</tt>s caused by the buttons; the Help button
   * produces a help event instead.
   */
  public void actionPerformed(ActionEvent event)
  {
    // The event is re-dispatched unchanged, so its source stays the pushed button, not this pane.
    if (event.getSource() == _help)
    {
      // 2000: help requested
      processEvent(new HelpEvent(this, 2000));
    }
    else
    {
      processEvent(event);
    }
  }


  /**
   * Handles a key for a component by simulating a push
   * if the component is a PushButton.
   */
  protected void doComponentKey(Component component)
  {
    // Components other than PushButtons ignore the key.
    if (component instanceof PushButton)
      ((PushButton)component).simulatePush();
  }


  //===================================================================
  //===                         Protected Methods                   ===
  //===================================================================


  protected void processEventImpl(AWTEvent event)
  {
    // Help events are checked first; all other event types go to the base class.
    if (event instanceof HelpEvent)
      processHelpEvent((HelpEvent)event);
    else if (event instanceof ActionEvent)
      processActionEvent((ActionEvent)event);
    else
      super.processEventImpl(event);
  }


  protected void processActionEvent(ActionEvent event)
  {
    ActionListener listener;

    // With no listeners, the action event is dropped silently.
    if (_actionListeners == null)
      return;

    Enumeration _enum = _actionListeners.getListeners();
    if (_enum == null)
      return;

    while (_enum.hasMoreElements())
    {
      listener = (ActionListener)_enum.nextElement();
      listener.actionPerformed(event);
    }
  }


  /**
   * Process help events generated from a button.
   * If no help listeners are registered, showHelp() is called.
   * @see #addHelpListener
   * @see #removeHelpListener
   */
  protected void processHelpEvent(HelpEvent event)
  {
    // The manager is never reset to null, so once any help listener has been added, showHelp() is
    // no longer called, even after all listeners are removed.
    if (_helpListeners != null)
    {
      HelpListener listener;

      Enumeration _enum = _helpListeners.getListeners();
      if (_enum == null)
        return;

      // Only ID 2000 is dispatched; help events with other IDs are ignored.
      switch (event.getID())
      {
        case 2000:     // help requested
          while (_enum.hasMoreElements())
          {
            listener = (HelpListener)_enum.nextElement();
            listener.helpRequested(event);
          }

          break;

        default:
          break;
      }
    }
    else     // !_helpListeners
    {
      showHelp();
    }
  }


  /**
   * Called when the locale is changed, to update the component labels.
   */
  protected void updateLocale(Locale newLocale, Locale oldLocale)
  {
    super.updateLocale(newLocale, oldLocale);

    // The bundle is loaded at most once per call, and only if some button still needs a localized
    // label.
    ResourceBundle bundle = null;

    int labelsSet = _labelsSet;

    // Buttons that were not created, or whose labels were set explicitly, are skipped.
    if (_yes != null && (labelsSet & BUTTON_YES) == 0)
    {
      bundle = _getBundle(bundle, newLocale);

      // "Yes" only when paired with "No", otherwise "OK"
      String label = bundle.getString((_no != null) ? _YES_KEY : _OK_KEY);
      // The label and its mnemonic index come from the same bundle string; the mnemonic marker is
      // stripped for the visible text.
      _yes.setLabel(StringUtils.stripMnemonic(label));
      _yes.setMnemonicIndex(StringUtils.getMnemonicIndex(label));
    }

    if (_no != null && (labelsSet & BUTTON_NO) == 0)
    {
      bundle = _getBundle(bundle, newLocale);

      String label = bundle.getString(_NO_KEY);
      _no.setLabel(StringUtils.stripMnemonic(label));
      _no.setMnemonicIndex(StringUtils.getMnemonicIndex(label));
    }

    if (_cancel != null && (labelsSet & BUTTON_CANCEL) == 0)
    {
      bundle = _getBundle(bundle, newLocale);

      String label = bundle.getString(_CANCEL_KEY);
      _cancel.setLabel(StringUtils.stripMnemonic(label));
      _cancel.setMnemonicIndex(StringUtils.getMnemonicIndex(label));
    }

    if (_help != null && (labelsSet & BUTTON_HELP) == 0)
    {
      bundle = _getBundle(bundle, newLocale);

      String label = bundle.getString(_HELP_KEY);
      _help.setLabel(StringUtils.stripMnemonic(label));
      _help.setMnemonicIndex(StringUtils.getMnemonicIndex(label));
    }
  }


  /**
   * Returns a PushButton object to be used to construct the buttons
   * of the alert.
   */
  protected PushButton createButton(int type, int buttons)
  {
    // create new button
    return new PushButton("");
  }


  //===================================================================
  //===                        Private Methods                      ===
  //===================================================================

  private ResourceBundle _getBundle(ResourceBundle bundle, Locale locale)
  {
    if (bundle == null)
    {
      String base = "oracle.ewt.alert.resource.AlertBundle";
      // ResourceBundle.getBundle falls back through the locale chain and throws
      // MissingResourceException if no bundle exists for this base name.
      bundle = ResourceBundle.getBundle(base, locale);
    }

    return bundle;
  }


  private PushButton _whichComponent(int button)
  {
    // Only single bits match; a combined mask such as Yes|No reaches the throw below. BUTTON_USER
    // maps to null.
    switch (button)
    {
      case BUTTON_YES:
        return _yes;

      case BUTTON_NO:
        return _no;

      case BUTTON_CANCEL:
        return _cancel;

      case BUTTON_HELP:
        return _help;

      case BUTTON_USER:
        return null;
    }

    throw new IllegalArgumentException();
  }


  //===================================================================
  //===                      Instance Variables                     ===
  //===================================================================

  private PushButton    _yes;
  private PushButton    _no;
  private PushButton    _cancel;
  private PushButton    _help;

  /**
   * A bitmask of the buttons whose labels were set explicitly; bits are only ever added.
   */
  private int           _labelsSet;     // for dynamic locale change

  private ListenerManager  _helpListeners;
  private ListenerManager  _actionListeners;


  private final static int _ALL_BUTTONS_MASK = BUTTON_YES | BUTTON_NO |
                                               BUTTON_CANCEL | BUTTON_HELP;

  private final static String _YES_KEY = "YES";
  private final static String _OK_KEY = "OK";
  private final static String _CANCEL_KEY = "CANCEL";
  private final static String _NO_KEY = "NO";
  private final static String _HELP_KEY = "HELP";
}
