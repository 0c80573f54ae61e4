/*
 * Supplies Norwegian labels for the wizard's nine keys, and ResourceBundle falls back to
 * WizardBundle for any missing key.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Norwegian resources for the Wizard.
 **/

public class WizardBundle_no extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Every value is plain ASCII, so no Unicode escapes are needed, and each key matches the base
   * bundle exactly.
   */
  static final Object[][] contents =
  {
    { "HELP", "Hjelp" },
    { "FINISH", "Avslutt" },
    { "UNTITLED", "Uten tittel" },
    { "PREV", "&Tilbake" },
    { "ADD", "Legg til" },
    { "CANCEL", "Avbryt" },
    { "NEXT", "&Neste" },
    { "APPLY", "&Bruk" },
    { "DELETE", "Slett" },
  };
}
