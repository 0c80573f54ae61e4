/*
 * Supplies Finnish labels for the wizard's nine keys, and ResourceBundle falls back to
 * WizardBundle for anything not listed.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Finnish resources for the Wizard.
 **/

public class WizardBundle_fi extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * The umlauted letters in UNTITLED, ADD and APPLY are written as Unicode escapes to keep the
   * source ASCII.
   */
  static final Object[][] contents =
  {
    { "HELP", "Ohje" },
    { "FINISH", "Valmis" },
    { "UNTITLED", "Nimet\u00F6n" },
    { "PREV", "&Takaisin" },
    { "ADD", "Lis\u00E4\u00E4" },
    { "CANCEL", "Peruuta" },
    { "NEXT", "&Seuraava" },
    { "APPLY", "&K\u00E4yt\u00E4" },
    { "DELETE", "Poista" },
  };
}
