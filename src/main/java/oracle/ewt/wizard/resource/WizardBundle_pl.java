/*
 * Supplies Polish labels for the wizard's nine keys, which ResourceBundle selects for Polish
 * locales before consulting WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Polish resources for the Wizard.
 **/

public class WizardBundle_pl extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * The Polish letters in FINISH, UNTITLED and DELETE are written as Unicode escapes to keep the
   * file ASCII.
   */
  static final Object[][] contents =
  {
    { "HELP", "Pomoc" },
    { "FINISH", "Zako\u0144cz" },
    { "UNTITLED", "Bez tytu\u0142u" },
    { "PREV", "&Wstecz" },
    { "ADD", "Dodaj" },
    { "CANCEL", "Anuluj" },
    { "NEXT", "&Dalej" },
    { "APPLY", "&Zastosuj" },
    { "DELETE", "Usu\u0144" },
  };
}
