/*
 * Norwegian texts for the directory-choosing dialog. ResourceBundle.getBundle picks this class
 * when the locale's language code is "no".
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_no
     extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents =
  {
    {"FILE_EXISTS",
     "Filen \"{0}\" finnes allerede, men er ikke en katalog. " +
     "Velg en gyldig katalog."},

    {"TITLE", "Bla gjennom katalog"},

    {"MESSAGE", "Velg en katalog: "},

    {"DIRECTORY", "Katalog: "},

    {"OK", "OK"},

    {"CANCEL", "Avbryt"},

    {"CREATE_FAILED",
     "Katalogen \"{0}\" kan ikke opprettes. " +
     "Pr\u00f8v med et annet navn."},

    {"DRIVES", "Stasjoner: "},

    {"TRY_CREATE",
     "Katalogen \"{0}\" finnes ikke. " +
     "Vil du pr\u00f8ve \u00e5 opprette den?"},

    {"NO_DIRECTORY",
     "Katalogen \"{0}\" finnes ikke. " +
     "Velg en gyldig katalog."},

    {"WRITE_FAILED",
     "Katalogen \"{0}\" kan ikke opprettes. " +
     "Du har ikke skrivetilgang."},
  };

}
