/*
 * Supplies Italian labels for the wizard's nine keys, which ResourceBundle selects for Italian
 * locales before the base WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Italian resources for the Wizard.
 **/

public class WizardBundle_it extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * All values are plain ASCII; in NEXT the ampersand sits after the first letter rather than
   * before it.
   */
  static final Object[][] contents =
  {
    { "HELP", "?" },
    { "FINISH", "Fine" },
    { "UNTITLED", "Senza titolo" },
    { "PREV", "&Indietro" },
    { "ADD", "Aggiungi" },
    { "CANCEL", "Annulla" },
    { "NEXT", "A&vanti" },
    { "APPLY", "&Applica" },
    { "DELETE", "Elimina" },
  };
}
