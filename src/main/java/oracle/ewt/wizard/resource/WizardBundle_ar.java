/*
 * Maps the wizard's nine string keys to Arabic labels for Arabic locales, and ResourceBundle looks
 * up any key missing here in the base WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Arabic resources for the Wizard.
 **/

public class WizardBundle_ar extends ListResourceBundle
{
  /**
   * Hands back the shared static table itself, not a copy, so changing an element changes it for
   * every caller.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each value is a run of Unicode escapes, with the English label in the trailing comment; in
   * PREV, NEXT and APPLY the ampersand is a literal character between escapes.
   */
  static final Object[][] contents =
  {
    { "HELP", "\u062a\u0639\u0644\u064A\u0645\u0627\u062a" },         // Help
    { "FINISH", "\u0625\u0646\u0647\u0627\u0621" },                   // Finish
    { "UNTITLED", "\u0628\u062F\u0648\u0646\u0020\u0639\u0646\u0648\u0627\u0646" }, // Untitled
    { "PREV", "\u0627\u0644&\u062E\u0644\u0641" },                    // &Back
    { "ADD", "\u0625\u0636\u0627\u0641\u0629" },                       // Add
    { "CANCEL", "\u0625\u0644\u063A\u0627\u0621" },                    // Cancel
    { "NEXT", "\u0627\u0644&\u062A\u0627\u0644\u064A" },              // &Next
    { "APPLY", "\u062A&\u0637\u0628\u064A\u0642" },                    // &Apply
    { "DELETE", "\u062D\u0630\u0641" },                                // Delete
  };
}
