/*
 * Maps the wizard's nine string keys to Hebrew labels under the iw locale code; ResourceBundle
 * falls back to the base WizardBundle for any key not defined here.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Hebrew resources for the Wizard.
 **/

public class WizardBundle_iw extends ListResourceBundle
{
  /**
   * Returns the shared static array itself rather than a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Values are written in Unicode escapes, each with its English label as a trailing comment; in
   * PREV, NEXT and APPLY the ampersand is a literal character placed among the escapes, and a
   * Unicode-escaped space separates the words of UNTITLED.
   */
  static final Object[][] contents =
  {
    { "HELP", "\u05E2\u05D6\u05E8\u05D4" },                           // Help
    { "FINISH", "\u05E1\u05D9\u05D9\u05DD" },                         // Finish
    { "UNTITLED", "\u05DC\u05DC\u05D0\u0020\u05DB\u05D5\u05EA\u05E8\u05EA" }, // Untitled
    { "PREV", "\u05D4&\u05E7\u05D5\u05D3\u05DD" },                    // &Back
    { "ADD", "\u05D4\u05D5\u05E1\u05E3" },                            // Add
    { "CANCEL", "\u05D1\u05D9\u05D8\u05D5\u05DC" },                   // Cancel
    { "NEXT", "\u05D4&\u05D1\u05D0" },                                // &Next
    { "APPLY", "&\u05D4\u05D7\u05DC" },                               // &Apply
    { "DELETE", "\u05DE\u05D7\u05E7" },                               // Delete
  };
}
