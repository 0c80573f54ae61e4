/*
 * Maps the wizard's nine string keys to Russian labels for Russian locales, and ResourceBundle
 * falls back to the base WizardBundle for any key this table does not define.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Russian resources for the Wizard.
 **/

public class WizardBundle_ru extends ListResourceBundle
{
  /**
   * Returns the shared static array itself instead of a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each value is written wholly in Unicode escapes with its English label as a trailing comment;
   * PREV, NEXT and APPLY begin with a literal ampersand before the escaped text, while the other
   * six keys carry none.
   */
  static final Object[][] contents =
  {
    { "HELP", "\u0421\u043F\u0440\u0430\u0432\u043A\u0430" },             // Help
    { "FINISH", "\u0417\u0430\u043A\u043E\u043D\u0447\u0438\u0442\u044C" }, // Finish
    { "UNTITLED", "\u041D\u0435\u043D\u0430\u0437\u0432\u0430\u043D\u043D\u044B\u0439" }, // Untitled
    { "PREV", "&\u041D\u0430\u0437\u0430\u0434" },                        // &Back
    { "ADD", "\u0414\u043E\u0431\u0430\u0432\u0438\u0442\u044C" },         // Add
    { "CANCEL", "\u041E\u0442\u043C\u0435\u043D\u0430" },                  // Cancel
    { "NEXT", "&\u0421\u043B\u0435\u0434\u0443\u044E\u0449\u0438\u0439" },  // &Next
    { "APPLY", "&\u041F\u0440\u0438\u043D\u044F\u0442\u044C" },            // &Apply
    { "DELETE", "\u0423\u0434\u0430\u043B\u0438\u0442\u044C" },            // Delete
  };
}
