/*
 * Pairs a look and feel's logical name with its class name; the display name ignores the locale
 * and returns the logical name.
 */
package oracle.ewt;

import java.util.Locale;

final class LookAndFeelInfo
{
  LookAndFeelInfo(String name, String className)
  {
    _logicalName = name;
    _className   = className;
  }

  public String getClassName()
  {
    return _className;
  }

  public String getDisplayName(Locale locale)
  {
    return getName();
  }

  public String getName()
  {
    return _logicalName;
  }

  private String _logicalName;
  private String _className;
}
