/*
 * Supplies Croatian labels for the wizard's nine keys, and ResourceBundle falls back to
 * WizardBundle for any key absent here.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Croatian resources for the Wizard.
 **/

public class WizardBundle_hr extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Letters outside ASCII are written as Unicode escapes so the file compiles identically under
   * any source encoding.
   */
  static final Object[][] contents =
  {
    { "HELP", "Pomo\u0107" },
    { "FINISH", "Zavr\u0161i" },
    { "UNTITLED", "Neimenovan" },
    { "PREV", "&Natrag" },
    { "ADD", "Dodaj" },
    { "CANCEL", "Poni\u0161ti" },
    { "NEXT", "&Sljede\u0107i" },
    { "APPLY", "&Primjeni" },
    { "DELETE", "Izbri\u0161i" },
  };
}
