/*
 * Supplies generic Portuguese labels for the wizard's nine keys; WizardBundle_pt_BR overrides them
 * for Brazil locales.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Portuguese resources for the Wizard.
 **/

public class WizardBundle_pt extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Keys absent here resolve from WizardBundle; in PREV the ampersand falls on the second letter.
   */
  static final Object[][] contents =
  {
    { "HELP", "Aux\u00EDlio" },
    { "FINISH", "Terminar" },
    { "UNTITLED", "Sem Nome" },
    { "PREV", "A&nterior" },
    { "ADD", "Acrescentar" },
    { "CANCEL", "Cancelar" },
    { "NEXT", "&Seguinte" },
    { "APPLY", "&Aplicar" },
    { "DELETE", "Apagar" },
  };
}
