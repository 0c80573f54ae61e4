/*
 * Supplies Catalan labels for the wizard's nine keys, and ResourceBundle picks this table for
 * Catalan locales before falling back to WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Catalan resources for the Wizard.
 **/

public class WizardBundle_ca extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Non-ASCII letters are written as Unicode escapes, so the source file stays plain ASCII.
   */
  static final Object[][] contents =
  {
    { "HELP", "Ajuda" },
    { "FINISH", "Finalitzar" },
    { "UNTITLED", "Sense t\u00edtol" },
    { "PREV", "A&nterior" },
    { "ADD", "Afegir" },
    { "CANCEL", "Cancel\u00b7lar" },
    { "NEXT", "&Seg\u00fcent" },
    { "APPLY", "&Aplicar" },
    { "DELETE", "Eliminar" },
  };
}
