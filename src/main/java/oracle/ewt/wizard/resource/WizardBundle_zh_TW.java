/*
 * Chinese strings for the zh_TW locale, covering the same nine wizard keys.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

public class WizardBundle_zh_TW extends ListResourceBundle {

  /**
   * Returns the static table directly; ListResourceBundle reads it to build its lookup.
   */
  public Object[][] getContents() {
    return contents;
  }

  static final Object[][] contents = {
    {"HELP", "\u8aaa\u660e"},
    {"FINISH", "\u5b8c\u6210"},
    {"UNTITLED", "\u672a\u547d\u540d"},
    {"PREV", "\u4e0a\u4e00\u6b65(&B)"},
    {"ADD", "\u65b0\u589e"},
    {"CANCEL", "\u53d6\u6d88"},
    {"NEXT", "\u4e0b\u4e00\u6b65(&N)"},
    {"APPLY", "\u5957\u7528(&A)"},
      {"DELETE", "\u522a\u9664"},
  };
}
