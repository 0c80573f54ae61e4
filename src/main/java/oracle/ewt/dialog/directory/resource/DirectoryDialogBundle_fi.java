/*
 * Supplies the Finnish texts for a directory-choosing dialog as key/value pairs.
 * ResourceBundle.getBundle picks this class by its "_fi" suffix for a Finnish locale, and any key
 * it lacks is looked up in the parent bundle.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_fi
     extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key followed by its text. "{0}" marks where a directory name is put in when the
   * message is formatted.
   */
  static final Object[][] contents =
  {
    {"FILE_EXISTS",
     "Tiedosto \"{0}\" on jo olemassa, mutta se ei ole hakemisto.  " +
     "Valitse sallittu hakemisto."},

    {"TITLE", "Hakemiston selaus"},

    {"MESSAGE", "Valitse hakemisto:  "},

    {"DIRECTORY", "Hakemisto:  "},

    {"OK", "OK"},

    {"CANCEL", "Peruuta"},

    {"CREATE_FAILED",
     "Hakemistoa \"{0}\" ei voitu luoda.  Anna toinen nimi."},

    {"DRIVES", "Asemat:  "},

    {"TRY_CREATE",
     "Hakemistoa \"{0}\" ei ole.  " +
     "Haluatko yritt\u00e4\u00e4 luoda sen?"},

    {"NO_DIRECTORY",
     "Hakemistoa \"{0}\" ei ole.  " +
     "Valitse sallittu hakemisto."},

    {"WRITE_FAILED",
     "Hakemistoa \"{0}\" ei voitu luoda.  " +
     "Ei kirjoitusoikeutta."},
  };

}
