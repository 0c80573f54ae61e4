/*
 * Supplies Dutch labels for the wizard's nine keys, which ResourceBundle picks for Dutch locales
 * ahead of the base WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Dutch resources for the Wizard.
 **/

public class WizardBundle_nl extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * All values are plain ASCII, and HELP happens to match the default; in APPLY the ampersand
   * precedes the second letter.
   */
  static final Object[][] contents =
  {
    { "HELP", "Help" },
    { "FINISH", "Voltooien" },
    { "UNTITLED", "Naamloos" },
    { "PREV", "&Terug" },
    { "ADD", "Toevoegen" },
    { "CANCEL", "Annuleren" },
    { "NEXT", "&Volgende" },
    { "APPLY", "T&oepassen" },
    { "DELETE", "Verwijderen" },
  };
}
