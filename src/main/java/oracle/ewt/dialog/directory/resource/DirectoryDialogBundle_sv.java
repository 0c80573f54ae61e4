/*
 * Holds Swedish texts for the directory dialog as a ListResourceBundle picked for the sv locale.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_sv extends ListResourceBundle {
  /**
   * Returns the static rows unchanged for ListResourceBundle to index.
   */
  public Object[][] getContents() {
     return contents;
  }

  /**
   * Every row is a key and a String; a {0} marks where the formatting caller puts its single
   * argument.
   */
  static final Object[][] contents = {
    {"FILE_EXISTS", "Filen  \"{0}\" finns redan, men är ingen katalog. Välj en giltig katalog."},
    {"TITLE", "Bläddra i katalog"},
    {"MESSAGE", "Välj en katalog: "},
    {"DIRECTORY", "Katalog: "},
    {"OK", "OK"},
    {"CANCEL", "Avbryt"},
    {"CREATE_FAILED", "Katalogen  \"{0}\" kan inte skapas. Försök med ett annat namn."},
    {"DRIVES", "Enheter: "},
    {"TRY_CREATE", "Katalogen  \"{0}\" finns inte. Vill du skapa den?"},
    {"NO_DIRECTORY", "Katalogen  \"{0}\" finns inte. Välj en giltig katalog."},
    {"WRITE_FAILED", "Katalogen  \"{0}\" kan inte skapas. Skrivbehörighet saknas."}
  };
}
