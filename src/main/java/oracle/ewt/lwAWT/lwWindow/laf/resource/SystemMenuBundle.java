package oracle.ewt.lwAWT.lwWindow.laf.resource;

import java.util.ListResourceBundle;

/**
 * Labels of the system menu of a light-weight window's title bar; '&'
 * marks the mnemonic.
 */
public class SystemMenuBundle extends ListResourceBundle
{
  /**
   * Override of ListResourceBundle
   */
  public Object[][] getContents()
  {
    return _contents;
  }

  private final static Object[][] _contents =
    {
      {"RESTORE",  "&Restore"},
      {"MOVE",     "&Move"},
      {"RESIZE",   "&Size"},
      {"MINIMIZE", "Mi&nimize"},
      {"MAXIMIZE", "Ma&ximize"},
      {"CLOSE",    "&Close"}
    };
}
