/*
 * Supplies Thai strings for nine wizard keys; ResourceBundle lookup picks this class by the _th
 * suffix for a Thai locale.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

public class WizardBundle_th extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  /**
   * Rows are key-value pairs; some values carry a literal '&' that is left for callers to
   * interpret.
   */
  static final Object[][] contents = {
    {"HELP", "\u0e27\u0e34\u0e18\u0e35\u0e43\u0e0a\u0e49"},
    {"FINISH", "\u0e40\u0e2a\u0e23\u0e47\u0e08"},
    {"UNTITLED", "\u0e44\u0e21\u0e48\u0e21\u0e35\u0e0a\u0e37\u0e48\u0e2d"},
    {"PREV", "&\u0e22\u0e49\u0e2d\u0e19\u0e01\u0e25\u0e31\u0e1a"},
    {"ADD", "\u0e40\u0e1e\u0e34\u0e48\u0e21"},
    {"CANCEL", "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01"},
    {"NEXT", "&\u0e15\u0e48\u0e2d\u0e44\u0e1b"},
    {"APPLY", "&\u0e19\u0e33\u0e44\u0e1b\u0e43\u0e0a\u0e49"},
      {"DELETE", "\u0e25\u0e1a"},
  };
}
