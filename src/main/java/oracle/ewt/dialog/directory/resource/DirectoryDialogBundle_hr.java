/*
 * Croatian texts for the directory-choosing dialog, chosen by ResourceBundle.getBundle through the
 * "_hr" suffix. Unlike several other translations, the OK button label is translated here.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_hr
     extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Keys must match the dialog's keys exactly. A key found neither here nor in a parent bundle
   * makes getString throw MissingResourceException, and a key present only here is simply never
   * asked for.
   */
  static final Object[][] contents =
  {
    {"FILE_EXISTS", 
     "Datoteka \"{0}\" ve\u0107 postoji, ali nije direktorij.  " +
     "Molim odaberite ispravan direktorij."},

    {"TITLE", "Pregled direktorija"},

    {"MESSAGE", "Izaberi direktorij: "},

    {"DIRECTORY", "Direktorij: "},

    {"OK", "U redu"},

    {"CANCEL", "Poni\u0161ti"},

    {"CREATE_FAILED", 
     "Direktorij \"{0}\" nije mogao biti stvoren.  " +
     "Molim poku\u0161ajte s drugim imenom."},

    {"DRIVES", "Ure\u0111aji: "},

    {"TRY_CREATE", 
     "Direktorij \"{0}\" ne postoji.  " +
     "\u017delite li ga poku\u0161ati stvoriti?"},

    {"NO_DIRECTORY", 
     "Direktorij \"{0}\" ne postoji.  " +
     "Molim odaberite ispravan direktorij"},

    {"WRITE_FAILED", 
     "Direktorij \"{0}\" nije mogao biti stvoren.  " +
     "Nemate dozvolu za zapisivanje."},
  };

}
