package oracle.forms.registry;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Gives the messages of a resource bundle (such as oracle.forms.servlet.LBServletBundle) by key,
 * in the bundle of the given locale, with {n} filled by MessageFormat from the arguments.
 */
public class MessageManager {

  public MessageManager(String theBundleName) {
    mBundleName = theBundleName;
  }

  public String getMessage(String theKey, Locale theLocale) {
    return ResourceBundle.getBundle(mBundleName, theLocale).getString(theKey);
  }

  public String getMessage(String theKey, Locale theLocale, Object theArg0, Object theArg1, Object theArg2) {
    MessageFormat format = new MessageFormat(getMessage(theKey, theLocale), theLocale);
    return format.format(new Object[] { theArg0, theArg1, theArg2 });
  }

  private String mBundleName;
}
