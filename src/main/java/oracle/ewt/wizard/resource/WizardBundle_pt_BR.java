/*
 * Supplies Brazilian Portuguese labels, which ResourceBundle tries before WizardBundle_pt and then
 * the base WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Brazilian Portuguese resources for the Wizard.
 **/

public class WizardBundle_pt_BR extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Every value differs in some way from WizardBundle_pt except CANCEL and APPLY, so this table
   * overrides most generic Portuguese entries.
   */
  static final Object[][] contents =
  {
    { "HELP", "Ajuda" },
    { "FINISH", "Finalizar" },
    { "UNTITLED", "Sem T\u00EDtulo" },
    { "PREV", "&Voltar" },
    { "ADD", "Adicionar" },
    { "CANCEL", "Cancelar" },
    { "NEXT", "&Pr\u00F3ximo" },
    { "APPLY", "&Aplicar" },
    { "DELETE", "Deletar" },
  };
}
