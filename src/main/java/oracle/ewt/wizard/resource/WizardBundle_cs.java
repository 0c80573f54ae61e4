/*
 * Supplies Czech labels for the wizard's nine keys; ResourceBundle uses this table for Czech
 * locales and falls back to WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Czech resources for the Wizard.
 **/

public class WizardBundle_cs extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Accented letters are written as Unicode escapes so the file does not depend on the compiler's
   * source encoding.
   */
  static final Object[][] contents =
  {
    { "HELP", "N\u00E1pov\u011Bda" },
    { "FINISH", "Dokon\u010Dit" },
    { "UNTITLED", "Bez n\u00E1zvu" },
    { "PREV", "&Zp\u011Bt" },
    { "ADD", "P\u0159idat" },
    { "CANCEL", "Storno" },
    { "NEXT", "&Dal\u0161\u00ED" },
    { "APPLY", "&Pou\u017E\u00EDt" },
    { "DELETE", "Odstranit" },
  };
}
