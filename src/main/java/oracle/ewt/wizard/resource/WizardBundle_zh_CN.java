/*
 * Chinese strings for the zh_CN locale, covering the same nine wizard keys as the other bundles.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

public class WizardBundle_zh_CN extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  static final Object[][] contents = {
    {"HELP", "\u5e2e\u52a9"},
    {"FINISH", "\u5b8c\u6210"},
    {"UNTITLED", "\u65e0\u6807\u9898"},
    {"PREV", "\u4e0a\u4e00\u6b65(&B)"},
    {"ADD", "\u6dfb\u52a0"},
    {"CANCEL", "\u53d6\u6d88"},
    {"NEXT", "\u4e0b\u4e00\u6b65(&N)"},
    {"APPLY", "\u5e94\u7528(&A)"},
      {"DELETE", "\u5220\u9664"},
  };
}
