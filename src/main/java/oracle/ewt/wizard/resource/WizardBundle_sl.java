/*
 * Supplies Slovenian labels for the wizard's nine keys, and ResourceBundle falls back to
 * WizardBundle for keys not listed.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Slovenian resources for the Wizard.
 **/

public class WizardBundle_sl extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Letters with carons are written as Unicode escapes so the source file stays ASCII under any
   * encoding.
   */
  static final Object[][] contents =
  {
    { "HELP", "Pomo\u010D" },
    { "FINISH", "Kon\u010Daj" },
    { "UNTITLED", "Neimenovan" },
    { "PREV", "&Prej\u0161nji" },
    { "ADD", "Dodaj" },
    { "CANCEL", "Prekli\u010Di" },
    { "NEXT", "&Naslednji" },
    { "APPLY", "&Uporabi" },
    { "DELETE", "Izbri\u0161i" },
  };
}
