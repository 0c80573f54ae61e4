/*
 * Supplies the alert dialog button labels (CANCEL, HELP, NO, OK, YES) for the el locale as a fixed
 * table that ListResourceBundle looks up by key.
 */
package oracle.ewt.alert.resource;

import java.util.ListResourceBundle;

public class AlertBundle_el extends ListResourceBundle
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
      {"CANCEL", "Ακύρωση"},         /* Cancel             */
      {"HELP",   "Βοήθεια"},         /* Help               */
      {"NO",     "Όχι"},             /* No                 */
      {"OK",     "OK"},              /* OK                 */
      {"YES",    "Ναι"}              /* Yes                */
    };
}
