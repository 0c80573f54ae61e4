/*
 * Supplies Swedish labels for the wizard's nine keys, which ResourceBundle picks for Swedish
 * locales ahead of the base WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Swedish resources for the Wizard.
 **/

public class WizardBundle_sv extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Swedish vowels with diacritics are written as Unicode escapes; each key must match the default
   * bundle's spelling for lookups to succeed.
   */
  static final Object[][] contents =
  {
    { "HELP", "Hj\u00E4lp" },
    { "FINISH", "Slutf\u00F6r" },
    { "UNTITLED", "Namnl\u00F6s" },
    { "PREV", "&F\u00F6reg\u00E5ende" },
    { "ADD", "L\u00E4gg till" },
    { "CANCEL", "Avbryt" },
    { "NEXT", "&N\u00E4sta" },
    { "APPLY", "&Anv\u00E4nd" },
    { "DELETE", "Ta bort" },
  };
}
