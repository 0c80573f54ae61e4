package oracle.ewt.alert;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Locale;

import oracle.ewt.event.HelpListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.util.WindowUtils;

/**
 * A Bean "wrapper" of the Alert dialog, so that it can be treated like
 * any other Bean.
 *<p>
 * To create an Alert dialog, simply set the properties and then call
 * {@link #runAlert runAlert()} from your custom event handler.
 * @see AlertPane
 */
public class AlertBean implements Serializable
{


  //===================================================================
  //===           Type and Button bitmask definitions               ===
  //===================================================================

  /**
   * The type of an Alert which indicates that the alert's message
   * is intended to notify the user about a critical problem.
   */
  public static final int TYPE_STOP = 0;
  /**
   * The type of an Alert which indicates that the alert's message
   * is intended to warn the user about the irreversible consequences
   * of an action.
   */
  public static final int TYPE_CAUTION = 1;
  /**
   * The type of an Alert which indicates that the alert's message
   * is intended to inform the user about uncritical details of an
   * operation.
   */
  public static final int TYPE_NOTE = 2;
  /**
   * The type of an Alert which is not (directly) intended to yield
   * user input.
   */
  public static final int TYPE_MISC = 3;
  /**
   * A bitmask indicating that the user confirms/accepts.
   */
  public static final int BUTTON_YES = AlertPane.BUTTON_YES;
  /**
   * A bitmask indicating that the user dismisses.
   */
  public static final int BUTTON_NO = AlertPane.BUTTON_NO;
  /**
   * A bitmask indicating that the user cancels an operation.
   */
  public static final int BUTTON_CANCEL = AlertPane.BUTTON_CANCEL;
  /**
   * A bitmask indicating that the help requests help for
   * the operation/reason indicated by the dialog.
   */
  public static final int BUTTON_HELP = AlertPane.BUTTON_HELP;

  /**
   * A fixed UID keeps serialized beans compatible across class changes. The transient _icon and
   * _alert are not serialized.
   */
  private static final long serialVersionUID = 3642721842211265592L;






  //===================================================================
  //===                          Methods                            ===
  //===================================================================


  /**
   * The message for an alert conveys or requests information.
   * @see #setMessage
   */
  public String getMessage()
  {
    return _message;
  }


  /**
   * @see #getMessage
   */
  public void setMessage(String message)
  {
    // Each setter stores the value and also pushes it into an alert that is already built, so the
    // next runAlert shows it without rebuilding.
    _message = message;

    if (_alert != null)
      _alert.setMessage(message);
  }


  /**
   * The title of an alert/window caption
   */
  public String getTitle()
  {
    return _title;
  }


  /**
   * @see #getTitle
   */
  public void setTitle(String title)
  {
    _title = title;

    if (_alert != null)
      _alert.setTitle(title);
  }


  /**
   * The type of the alert.
   * Possible values are TYPE_STOP, TYPE_CAUTION, TYPE_NOTE, and
   * TYPE_MISC.
   * @see #setIcon
   * @see #setType
   */
  public int getType()
  {
    return _type;
  }


  /**
   * @see #getType
   */
  public void setType(int type)
  {
    if (_type != type)
    {
      // Only values from TYPE_STOP to TYPE_MISC (0 to 3) are accepted. Any other value throws and
      // leaves the state unchanged; an unchanged type is a no-op.
      if (type < TYPE_STOP || type > TYPE_MISC)
        throw new IllegalArgumentException();

      // Type and buttons are constructor arguments of Alert, so changing either drops the cached
      // dialog, and the next runAlert builds a new one.
      if (_alert != null)
        _alert = null;     // must reconstruct

      _type = type;
    }
  }


  /**
   * An icon explicitly set for this alert/message box
   * (may be <code>null</code>).
   * @see #setIcon
   */
  public Image getIcon()
  {
    return _icon;
  }


  /**
   * An icon set explicitly for this alert/message box
   * (may be <code>null</code>).
   * @see #setType
   * @see #setIcon
   */
  public void setIcon(Image icon)
  {
    _icon = icon;

    if (_alert != null)
      _alert.setIcon(icon);
  }


  /**
   * A bitmask of the buttons that will be created for this alert/message box.
   * @see #setButtons
   */
  public int getButtons()
  {
    return _buttons;
  }


  /**
   * The set of buttons to be created for this alert/message box.
   * @see #getButtons
   */
  public void setButtons(int buttons)
  {
    // There is no validation and no equality test here, unlike setType: even an identical value
    // discards the cached alert. An invalid mask surfaces only when the alert is built.
    _buttons = buttons;

    if (_alert != null)
      _alert = null;     // must reconstruct

  }


  /**
   * The locale under which this alert/message box will be localized.
   * @return the Locale object, may be <tt>null</tt>.
   * @see #setLocale
   * @see java.awt.Component#getLocale
   */
  public Locale getLocale()
  {
    return _locale;
  }


  /**
   * @see #getLocale
   */
  public void setLocale(Locale locale)
  {
    _locale = locale;

    if (_alert != null)
      _alert.setLocale(locale);
  }


  public synchronized void addHelpListener(HelpListener listener)
  {
    // The listeners are kept here as well as in the alert, so _createAlert can re-register them on
    // every rebuilt dialog.
    if (_helpListeners == null)
      _helpListeners = new ListenerManager();

    _helpListeners.addListener(listener);

    // if the dialog is already materialized, update it
    if (_alert != null)
      _alert.addHelpListener(listener);
  }


  public synchronized void removeHelpListener(HelpListener listener)
  {
    if (_helpListeners != null)
      _helpListeners.removeListener(listener);

    // if the dialog is already materialized, update it
    if (_alert != null)
      _alert.removeHelpListener(listener);
  }




  /**
   *   Run an alert box as a modal dialog.
   *  The alert is placed in reference to <code>parent</code>,
   *  trying to center the alert over the parent.
   *  @param parent the component in reference to which the alert is placed
   *  @return the ID of the button the user pressed to dismiss the alert
   **/
  public int runAlert(Component parent)
  {
    Frame parentFrame = WindowUtils.parentFrame(parent);
    // The cached alert is reused only if its parent is the frame of this parent; otherwise it is
    // rebuilt, since a dialog's owner frame is fixed at construction.
    if (_alert == null || _alert.getParent() != parentFrame)
      _alert = _createAlert(parentFrame);

    // Centering is set on every call, because different components within the same frame can be
    // passed.
    _alert.setCenterOver(parent);

    return _alert.runAlert();
  }


  //============  Private Methods  ===============

  private Alert _createAlert(Frame parent)
  {
    // Optional properties are applied only when non-null, so Alert's own defaults stay in effect
    // otherwise. _title defaults to "", so a title is applied unless it was set to null.
    Alert alert = new Alert(parent, _message, _type, _buttons);

    // test whether icon, title, and locale are set
    if (_title != null)
      alert.setTitle(_title);

    if (_icon != null)
      alert.setIcon(_icon);

    if (_locale != null)
      alert.setLocale(_locale);

    if (_helpListeners != null)
    {
      HelpListener listener;

      Enumeration _enum = _helpListeners.getListeners();
      // A null enumeration means there are no listeners, and the alert is returned as built.
      if (_enum == null)
        return alert;

      while (_enum.hasMoreElements())
      {
        listener = (HelpListener)_enum.nextElement();
        alert.addHelpListener(listener);
      }
    }

    return alert;
  }



  //===================================================================
  //===                      Instance Variables                     ===
  //===================================================================

  private String        _message = "";
  private String        _title = "";
  /**
   * By default the bean builds a stop alert with only the Yes button and empty message and title.
   */
  private int           _type = TYPE_STOP;
  private int           _buttons = BUTTON_YES;

  private Locale        _locale;

  // protect icon and dialog from serialization handling
  private transient Image _icon;
  /**
   * Being transient, both are null after deserialization: the icon is lost, and the dialog is
   * rebuilt on the next runAlert.
   */
  private transient Alert _alert;

  private ListenerManager  _helpListeners;
}
