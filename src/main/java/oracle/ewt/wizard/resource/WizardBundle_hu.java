/*
 * Supplies Hungarian labels for the wizard's nine keys, which are used for Hungarian locales,
 * while missing keys resolve from the base WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Hungarian resources for the Wizard.
 **/

public class WizardBundle_hu extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Hungarian accented letters, including the double-acute one in NEXT, are written as Unicode
   * escapes.
   */
  static final Object[][] contents =
  {
    { "HELP", "S\u00FAg\u00F3" },
    { "FINISH", "V\u00E9ge" },
    { "UNTITLED", "Anonim" },
    { "PREV", "&Vissza" },
    { "ADD", "Hozz\u00E1ad\u00E1s" },
    { "CANCEL", "M\u00E9se" },
    { "NEXT", "&K\u00F6vetkez\u0151" },
    { "APPLY", "&Alkalmaz" },
    { "DELETE", "T\u00F6rl\u00E9s" },
  };
}
