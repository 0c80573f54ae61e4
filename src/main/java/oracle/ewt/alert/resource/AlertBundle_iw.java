/*
 * Holds the iw locale's alert button captions; ResourceBundle.getBundle picks this class by its
 * name suffix, and any key absent here is looked up in the parent bundle.
 */
package oracle.ewt.alert.resource;

import java.util.ListResourceBundle;

public class AlertBundle_iw extends ListResourceBundle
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
      {"CANCEL", "ביטול"},         /* Cancel             */
      {"HELP",   "עזרה"},         /* Help               */
      {"NO",     "לא"},             /* No                 */
      {"OK",     "אישור"},              /* OK                 */
      {"YES",    "כן"}              /* Yes                */
    };
}
