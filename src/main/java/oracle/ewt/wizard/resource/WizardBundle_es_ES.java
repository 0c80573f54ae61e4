/*
 * Supplies Spanish labels for Spain locales, which ResourceBundle tries before WizardBundle_es and
 * then the base WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Spanish (Spain) resources for the Wizard.
 **/

public class WizardBundle_es_ES extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Several values differ from WizardBundle_es, for example ADD and DELETE, and the ampersand
   * moves in PREV and APPLY.
   */
  static final Object[][] contents =
  {
    { "HELP", "Ayuda" },
    { "FINISH", "Terminar" },
    { "UNTITLED", "Sin T\u00EDtulo" },
    { "PREV", "A&nterior" },
    { "ADD", "A\u00F1adir" },
    { "CANCEL", "Cancelar" },
    { "NEXT", "&Siguiente" },
    { "APPLY", "&Aplicar" },
    { "DELETE", "Borrar" },
  };
}
