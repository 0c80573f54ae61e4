/*
 * Supplies the default wizard labels as key/value pairs; ResourceBundle falls back to this table
 * whenever a locale-specific WizardBundle lacks a key.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The default (English) resources for the Wizard.
 **/

public class WizardBundle extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents =
  {
    { "HELP", "Help" },
    { "FINISH", "Finish" },
    { "UNTITLED", "Untitled" },
    { "PREV", "&Back" },
    { "ADD", "Add" },
    { "CANCEL", "Cancel" },
    { "NEXT", "&Next" },
    { "APPLY", "&Apply" },
    { "DELETE", "Delete" },
  };
}
