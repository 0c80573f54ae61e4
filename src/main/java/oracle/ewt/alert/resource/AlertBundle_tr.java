/*
 * Returns the tr alert button labels from one shared static table, so every getContents call
 * yields the same array and instances hold no state of their own.
 */
package oracle.ewt.alert.resource;

import java.util.ListResourceBundle;

public class AlertBundle_tr extends ListResourceBundle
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
      {"CANCEL", "İptal"},         /* Cancel             */
      {"HELP",   "Yardım"},         /* Help               */
      {"NO",     "Hayır"},             /* No                 */
      {"OK",     "Tamam"},              /* OK                 */
      {"YES",    "Evet"}              /* Yes                */
    };
}
