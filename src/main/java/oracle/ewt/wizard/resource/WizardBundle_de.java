/*
 * Supplies German labels for the wizard's nine keys, which ResourceBundle selects for German
 * locales ahead of the base WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The German resources for the Wizard.
 **/

public class WizardBundle_de extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Umlauts are written as Unicode escapes; each key must match the base bundle's spelling
   * exactly, or lookups fall through.
   */
  static final Object[][] contents =
  {
    { "HELP", "Hilfe" },
    { "FINISH", "Fertig" },
    { "UNTITLED", "Unbenannt" },
    { "PREV", "&Zur\u00FCck" },
    { "ADD", "Hinzuf\u00FCgen" },
    { "CANCEL", "Abbrechen" },
    { "NEXT", "&Weiter" },
    { "APPLY", "&Anwenden" },
    { "DELETE", "L\u00F6schen" },
  };
}
