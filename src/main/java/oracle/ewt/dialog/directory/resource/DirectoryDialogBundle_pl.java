/*
 * Polish texts for the directory-choosing dialog, chosen by ResourceBundle.getBundle through the
 * "_pl" suffix.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_pl
     extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents =
  {
    {"FILE_EXISTS",
     "Nazwa \"{0}\" ju\u017c istnieje, ale nie jest to nazwa katalogu.  " +
     "Prosz\u0119 wybra\u0107 poprawny katalog."},

    {"TITLE", "Przegl\u0105danie katalogu"},

    {"MESSAGE", "Prosz\u0119 wybra\u0107 katalog: "},

    {"DIRECTORY", "Katalog: "},

    {"OK", "OK"},

    {"CANCEL", "Anuluj"},

    {"CREATE_FAILED",
     "Katalog \"{0}\" nie mo\u017ce by\u0107 utworzony.  " +
     "Prosz\u0119 poda\u0107 inn\u0105 nazw\u0119."},

    {"DRIVES", "Dyski: "},

    {"TRY_CREATE",
     "Katalog \"{0}\" nie istnieje.  " +
     "Czy utworzy\u0107 ten katalog?"},

    {"NO_DIRECTORY",
     "Katalog \"{0}\" nie istnieje.  " +
     "Prosz\u0119 wybra\u0107 poprawny katalog."},

    {"WRITE_FAILED",
     "Katalog \"{0}\" nie mo\u017ce by\u0107 utworzony.  " +
     "Brak zezwolenia na zapis."},
  };

}
