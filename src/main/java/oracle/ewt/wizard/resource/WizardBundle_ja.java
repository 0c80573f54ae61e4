/*
 * Maps the wizard's nine string keys to Japanese labels for Japanese locales, and ResourceBundle
 * resolves any key missing here from the base WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Japanese resources for the Wizard.
 **/

public class WizardBundle_ja extends ListResourceBundle
{
  /**
   * Returns the static table directly, so all callers share the same array.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Labels are Unicode escapes with English trailing comments; PREV, NEXT and APPLY end in an
   * ASCII suffix such as (&B), so their ampersand sits in that parenthesised Latin letter rather
   * than inside the translated text.
   */
  static final Object[][] contents =
  {
    { "HELP", "\uFF8D\uFF99\uFF8C\uFF9F" },                           // Help
    { "FINISH", "\u5B8C\u4E86" },                                     // Finish
    { "UNTITLED", "\u540D\u79F0\u672A\u8A2D\u5B9A" },                 // Untitled
    { "PREV", "\u623B\u308B(&B)" },                                   // &Back
    { "ADD", "\u8FFD\u52A0" },                                        // Add
    { "CANCEL", "\u53D6\u6D88\u3057" },                               // Cancel
    { "NEXT", "\u6B21\u3078(&N)" },                                   // &Next
    { "APPLY", "\u9069\u7528(&A)" },                                  // &Apply
    { "DELETE", "\u524A\u9664" },                                     // Delete
  };
}
