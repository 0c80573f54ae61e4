/*
 * Supplies generic Spanish labels for the wizard's nine keys, and WizardBundle_es_ES overrides
 * them for Spain locales.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Spanish resources for the Wizard.
 **/

public class WizardBundle_es extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Keys missing here fall back to WizardBundle; the accented letter is written as a Unicode
   * escape.
   */
  static final Object[][] contents =
  {
    { "HELP", "Ayuda" },
    { "FINISH", "Terminar" },
    { "UNTITLED", "Sin T\u00EDtulo" },
    { "PREV", "&Anterior" },
    { "ADD", "Agregar" },
    { "CANCEL", "Cancelar" },
    { "NEXT", "&Siguiente" },
    { "APPLY", "A&plicar" },
    { "DELETE", "Suprimir" },
  };
}
