/*
 * Maps the wizard's nine string keys to Korean labels for Korean locales, with the base
 * WizardBundle covering any key not listed.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Korean resources for the Wizard.
 **/

public class WizardBundle_ko extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Values are Unicode escapes annotated with English comments; as in the Japanese table, PREV,
   * NEXT and APPLY carry their ampersand in a trailing ASCII suffix like (&N).
   */
  static final Object[][] contents =
  {
    { "HELP", "\uB3C4\uC6C0\uB9D0" },              // Help
    { "FINISH", "\uC644\uB8CC" },                 // Finish
    { "UNTITLED", "\uC8FC\uC81C\uC5C6\uC74C" },    // Untitled
    { "PREV", "\uB4A4\uB85C(&B)" },                // &Back
    { "ADD", "\uCD94\uAC00" },                     // Add
    { "CANCEL", "\uCDE8\uC18C" },                  // Cancel
    { "NEXT", "\uB2E4\uC74C(&N)" },                // &Next
    { "APPLY", "\uC801\uC6A9(&A)" },               // &Apply
    { "DELETE", "\uC0AD\uC81C" },                  // Delete
  };
}
