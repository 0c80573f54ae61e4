/*
 * Supplies Romanian labels for the wizard's nine keys, and any key missing here is resolved by
 * ResourceBundle from the base WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Romanian resources for the Wizard.
 **/

public class WizardBundle_ro extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Romanian letters with diacritics, such as those in HELP and FINISH, are written as Unicode
   * escapes.
   */
  static final Object[][] contents =
  {
    { "HELP", "Asisten\u0163\u0103" },
    { "FINISH", "\u00CEncheiere" },
    { "UNTITLED", "Nedenumit" },
    { "PREV", "&\u00CEnapoi" },
    { "ADD", "Ad\u0103ugare" },
    { "CANCEL", "Renun\u0163are" },
    { "NEXT", "&Urm\u0103tor" },
    { "APPLY", "&Aplicare" },
    { "DELETE", "Eliminare" },
  };
}
