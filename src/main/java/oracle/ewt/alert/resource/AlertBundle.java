package oracle.ewt.alert.resource;

import java.util.ListResourceBundle;

/**
 * The default (English) button labels of the alerts; the locale bundles fall back to it.
 */
public class AlertBundle extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return _contents;
  }

  private final static Object[][] _contents =
    {
      {"CANCEL", "Cancel"},
      {"HELP",   "Help"},
      {"NO",     "No"},
      {"OK",     "OK"},
      {"YES",    "Yes"}
    };
}
