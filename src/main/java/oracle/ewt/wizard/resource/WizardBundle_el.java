/*
 * Maps the wizard's nine string keys to Greek labels for Greek locales, with ResourceBundle
 * falling back to the base WizardBundle for any key not listed.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The Greek resources for the Wizard.
 **/

public class WizardBundle_el extends ListResourceBundle
{
  /**
   * Returns the static table directly rather than a copy, so every caller shares one array.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Every value is written entirely in Unicode escapes, and the trailing comments give the English
   * label for each key; the ampersand in PREV, NEXT and APPLY stays a literal character inside the
   * escaped text.
   */
  static final Object[][] contents =
  {
    { "HELP", "\u0392\u03BF\u03AE\u03B8\u03B5\u03B9\u03B1" },         // Help
    { "FINISH", "\u03A4\u03AD\u03BB\u03BF\u03C2" },                   // Finish
    { "UNTITLED", "\u03A7\u03C9\u03C1\u03AF\u03C2\u0020\u03C4\u03AF\u03C4\u03BB\u03BF" }, // Untitled
    { "PREV", "&\u03A0\u03C1\u03BF\u03B7\u03B3\u03BF\u03CD\u03BC\u03B5\u03BD\u03BF" }, // &Back
    { "ADD", "\u03A0\u03C1\u03BF\u03C3\u03B8\u03AE\u03BA\u03B7" },    // Add
    { "CANCEL", "\u0386\u03BA\u03C5\u03C1\u03BF" },                   // Cancel
    { "NEXT", "&\u0395\u03C0\u03CC\u03BC\u03B5\u03BD\u03BF" },        // &Next
    { "APPLY", "\u0395&\u03C6\u03B1\u03C1\u03BC\u03BF\u03B3\u03AE" }, // &Apply
    { "DELETE", "\u0394\u03B9\u03B1\u03B3\u03C1\u03B1\u03C6\u03AE" }, // Delete
  };
}
