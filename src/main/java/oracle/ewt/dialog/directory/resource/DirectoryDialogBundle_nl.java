/*
 * Dutch texts for the directory-choosing dialog, picked by ResourceBundle.getBundle through the
 * "_nl" suffix. Each key maps to one text, and a missing key falls back to the parent bundle.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_nl
     extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Sentences within a message are separated by two spaces. "{0}" is left for the caller to
   * replace with the directory name.
   */
  static final Object[][] contents =
  {
    {"FILE_EXISTS",
     "Bestand \"{0}\" bestaat al, maar het is geen directory.  Kies een geldige directory."},

    {"TITLE", "Bladeren door directory"},

    {"MESSAGE", "Kies een directory: "},

    {"DIRECTORY", "Directory: "},

    {"OK", "OK"},

    {"CANCEL", "Annuleren"},

    {"CREATE_FAILED",
     "Kan directory \"{0}\" niet aanmaken.  Probeer een andere naam."},

    {"DRIVES", "Stations: "},

    {"TRY_CREATE",
     "Directory \"{0}\" bestaat niet.  Wilt u deze directory aanmaken?"},

    {"NO_DIRECTORY",
     "Directory \"{0}\" bestaat niet.  Kies een geldige directory"},

    {"WRITE_FAILED",
     "Kan directory \"{0}\" niet aanmaken.  Schrijfrechten geweigerd."},
  };

}
