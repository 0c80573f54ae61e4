/*
 * Turkish strings for the same nine wizard keys, chosen by ResourceBundle lookup through the _tr
 * suffix.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

public class WizardBundle_tr extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  static final Object[][] contents = {
    {"HELP", "Yard\u0131m"},
    {"FINISH", "Bitir"},
    {"UNTITLED", "Ba\u015fl\u0131ks\u0131z"},
    {"PREV", "&Geri"},
    {"ADD", "Ekle"},
    {"CANCEL", "\u0130ptal"},
    {"NEXT", "\u0130&leri"},
    {"APPLY", "&Uygula"},
      {"DELETE", "Sil"},
  };
}
