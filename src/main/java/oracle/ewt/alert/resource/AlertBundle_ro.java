package oracle.ewt.alert.resource;

import java.util.ListResourceBundle;

/**
 * Romanian message bundle of user-facing strings.
 */
public class AlertBundle_ro extends ListResourceBundle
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
      {"CANCEL", "Renun\u0163are"},         /* Cancel             */
      {"HELP",   "Asisten\u0163\u0103"},         /* Help               */
      {"NO",     "Nu"},             /* No                 */
      {"OK",     "OK"},              /* OK                 */
      {"YES",    "Da"}              /* Yes                */
    };
}
