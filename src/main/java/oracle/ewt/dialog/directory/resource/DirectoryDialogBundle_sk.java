/*
 * Holds Slovak texts for the directory dialog as key and text pairs, selected for the sk locale by
 * the bundle name suffix.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_sk extends ListResourceBundle {
  /**
   * Gives ListResourceBundle the shared static array as it stands.
   */
  public Object[][] getContents() {
     return contents;
  }

  /**
   * Values with {0} are MessageFormat patterns; format them with one argument before showing them.
   */
  static final Object[][] contents = {
    {"FILE_EXISTS", "Súbor \"{0}\" už existuje, ale nie je adresár.  Vyberte platný adresár."},
    {"TITLE", "Prehliadať adresár"},
    {"MESSAGE", "Vyberte adresár : "},
    {"DIRECTORY", "Adresár :  "},
    {"OK", "OK"},
    {"CANCEL", "Zrušiť"},
    {"CREATE_FAILED", "Adresár \"{0}\" nemožno vytvoriť.  Skúste iný názov."},
    {"DRIVES", "Mechaniky : "},
    {"TRY_CREATE", "Adresár \"{0}\" neexistuje.  Chcete sa pokúsiť vytvoriť tento adresár?"},
    {"NO_DIRECTORY", "Adresár \"{0}\" neexistuje.  Vyberte platný adresár."},
    {"WRITE_FAILED", "Adresár \"{0}\" nemožno vytvoriť.  Zamietnutý prístup na zapisovanie."}
  };
}
