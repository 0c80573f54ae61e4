/*
 * Maps the five alert button keys to their sl texts; getContents hands the one static array to
 * ListResourceBundle, which builds its key lookup from it.
 */
package oracle.ewt.alert.resource;

import java.util.ListResourceBundle;

public class AlertBundle_sl extends ListResourceBundle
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
      {"CANCEL", "Prekliči"},         /* Cancel             */
      {"HELP",   "Pomoč"},         /* Help               */
      {"NO",     "Ne"},             /* No                 */
      {"OK",     "V redu"},              /* OK                 */
      {"YES",    "Da"}              /* Yes                */
    };
}
