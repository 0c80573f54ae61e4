/*
 * Holds Romanian texts for the directory dialog; ResourceBundle.getBundle picks this
 * ListResourceBundle for the ro locale from its name suffix.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_ro extends ListResourceBundle {
  /**
   * Returns the static array itself, which ListResourceBundle reads on first lookup to build its
   * key table.
   */
  public Object[][] getContents() {
     return contents;
  }

  /**
   * A {0} in a value is a MessageFormat slot that the caller must fill before the text is shown.
   */
  static final Object[][] contents = {
    {"FILE_EXISTS", "Fişierul \"{0}\" există deja, însă nu este un director.  Selectaţi un director valid."},
    {"TITLE", "Parcurgere directoare"},
    {"MESSAGE", "Selectaţi un director: "},
    {"DIRECTORY", "Director: "},
    {"OK", "OK"},
    {"CANCEL", "Renunţare"},
    {"CREATE_FAILED", "Directorul \"{0}\" nu a putut fi creat.  Încercaţi alt nume."},
    {"DRIVES", "Unităţi: "},
    {"TRY_CREATE", "Directorul \"{0}\" nu există.  Doriţi să-l creaţi?"},
    {"NO_DIRECTORY", "Directorul \"{0}\" nu există.  Selectaţi un director valid."},
    {"WRITE_FAILED", "Directorul \"{0}\" nu a putut fi creat.  Accesul în mod scriere interzis."}
  };
}
