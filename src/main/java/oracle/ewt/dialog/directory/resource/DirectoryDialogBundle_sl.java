/*
 * Holds Slovenian texts for the directory dialog, found by ResourceBundle.getBundle for the sl
 * locale.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_sl extends ListResourceBundle {
  /**
   * Its result feeds ListResourceBundle, which builds its lookup table from these rows.
   */
  public Object[][] getContents() {
     return contents;
  }

  /**
   * A null key or value in these rows makes that table build throw NullPointerException.
   */
  static final Object[][] contents = {
    {"FILE_EXISTS", "Datoteka \"{0}\" že obstaja, vendar ni imenik. Izberite veljaven imenik."},
    {"TITLE", "Brskanje po imeniku"},
    {"MESSAGE", "Izberi imenik: "},
    {"DIRECTORY", "Imenik: "},
    {"OK", "V redu"},
    {"CANCEL", "Prekliči"},
    {"CREATE_FAILED", "Imenika \"{0}\" ni možno ustvariti. Izberite drugo ime imenika."},
    {"DRIVES", "Pogoni: "},
    {"TRY_CREATE", "Imenik \"{0}\" ne obstaja. Ga želite ustvariti ?"},
    {"NO_DIRECTORY", "Imenik \"{0}\" ne obstaja. Izberite veljaven imenik."},
    {"WRITE_FAILED", "Imenika \"{0}\" ni možno ustvariti. Nimate dovoljenja za pisanje."}
  };
}
