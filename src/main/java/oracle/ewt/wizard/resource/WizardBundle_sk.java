/*
 * Supplies Slovak labels for the wizard's nine keys, which ResourceBundle chooses for Slovak
 * locales before the base WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Slovak resources for the Wizard.
 **/

public class WizardBundle_sk extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Slovak letters with diacritics are Unicode escapes; in PREV the ampersand sits on the second
   * letter.
   */
  static final Object[][] contents =
  {
    { "HELP", "Pomoc" },
    { "FINISH", "Skon\u010Di\u0165" },
    { "UNTITLED", "Bez n\u00E1zvu" },
    { "PREV", "V&zad" },
    { "ADD", "Prida\u0165" },
    { "CANCEL", "Zru\u0161i\u0165" },
    { "NEXT", "&Vpred" },
    { "APPLY", "&Aplikova\u0165" },
    { "DELETE", "Vymaza\u0165" },
  };
}
