/*
 * Gives th text for the alert buttons CANCEL, HELP, NO, OK and YES; lookup goes by exact,
 * case-sensitive key, so these keys must match what callers request.
 */
package oracle.ewt.alert.resource;

import java.util.ListResourceBundle;

public class AlertBundle_th extends ListResourceBundle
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
      {"CANCEL", "ยกเลิก"},         /* Cancel             */
      {"HELP",   "วิธีใช้"},         /* Help               */
      {"NO",     "ไม่ใช่"},             /* No                 */
      {"OK",     "ตกลง"},              /* OK                 */
      {"YES",    "ใช่"}              /* Yes                */
    };
}
