/*
 * Supplies French labels for the wizard's nine keys, which ResourceBundle chooses for French
 * locales before consulting WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The French resources for the Wizard.
 **/

public class WizardBundle_fr extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * The accented letters in PREV are Unicode escapes; every other value here is plain ASCII.
   */
  static final Object[][] contents =
  {
    { "HELP", "Aide" },
    { "FINISH", "Terminer" },
    { "UNTITLED", "Sans titre" },
    { "PREV", "&Pr\u00E9c\u00E9dent" },
    { "ADD", "Ajouter" },
    { "CANCEL", "Annuler" },
    { "NEXT", "&Suivant" },
    { "APPLY", "&Appliquer" },
    { "DELETE", "Supprimer" },
  };
}
