/*
 * Supplies Danish labels for the wizard's nine keys, and any key missing here is resolved from the
 * base WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Danish resources for the Wizard.
 **/

public class WizardBundle_da extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Unicode escapes stand for the non-ASCII letters; the ampersand position in PREV, NEXT and
   * APPLY is part of each value.
   */
  static final Object[][] contents =
  {
    { "HELP", "Hj\u00E6lp" },
    { "FINISH", "Udf\u00F8r" },
    { "UNTITLED", "Ikke-navngivet" },
    { "PREV", "&Tilbage" },
    { "ADD", "Tilf\u00F8j" },
    { "CANCEL", "Annull\u00E9r" },
    { "NEXT", "&N\u00E6ste" },
    { "APPLY", "&Anvend" },
    { "DELETE", "Slet" },
  };
}
