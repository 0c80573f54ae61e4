/*
 * Italian texts for the directory-choosing dialog, chosen by ResourceBundle.getBundle through the
 * "_it" suffix. Each entry pairs a key with its text.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_it
     extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Messages containing "{0}" need a directory name filled in before they are shown. The others,
   * such as TITLE and CANCEL, are used as they are. A single space separates sentences here, where
   * some other translations use two.
   */
  static final Object[][] contents =
  {
    {"FILE_EXISTS",
     "Il file \"{0}\" esiste gi\u00e0, ma non \u00e8 una directory. " +
     "Selezionare una directory valida."},

    {"TITLE", "Ricerca directory"},

    {"MESSAGE", "Scegliere una directory: "},

    {"DIRECTORY", "Directory: "},

    {"OK", "OK"},

    {"CANCEL", "Annulla"},

    {"CREATE_FAILED",
     "Impossibile creare la directory \"{0}\". " +
     "Provare con un altro nome."},

    {"DRIVES", "Unit\u00e0: "},

    {"TRY_CREATE",
     "La directory \"{0}\" non esiste. " +
     "Si desidera crearla?"},

    {"NO_DIRECTORY",
     "La directory \"{0}\" non esiste. " +
     "Selezionare una directory valida."},

    {"WRITE_FAILED",
     "Impossibile creare la directory \"{0}\". " +
     "Non si dispone dei diritti di scrittura."},
  };

}
