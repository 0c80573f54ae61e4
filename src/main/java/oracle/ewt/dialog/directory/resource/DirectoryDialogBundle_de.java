/*
 * German texts for the directory dialog; a German locale selects this class before falling back to
 * the default bundle for any key absent here.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

/**
 * The messages and labels used in the directory dialog
 */

public class DirectoryDialogBundle_de extends ListResourceBundle
{
  public DirectoryDialogBundle_de() {}

  /**
   * Hands ListResourceBundle the shared static table rather than building a new one.
   */
  public Object[][] getContents()
  {
	return contents;
  }

  /**
   * Every key of the default bundle appears here; in the five alert messages {0} becomes the file
   * path via MessageFormat.
   */
  static final Object[][] contents =
  {
	{"FILE_EXISTS", "Die Datei \"{0}\" ist bereits vorhanden, aber kein Verzeichnis.  Wählen Sie ein gültiges Verzeichnis."},
	{"TITLE", "Verzeichnis-Überblick"},
	{"MESSAGE", "Wählen Sie ein Verzeichnis aus: "},
	{"DIRECTORY", "Verzeichnis: "},
	{"OK", "OK"},
	{"CANCEL", "Abbrechen"},
	{"CREATE_FAILED", "Das Verzeichnis \"{0}\" konnte nicht erstellt werden.  Verwenden Sie einen anderen Namen."},
	{"DRIVES", "Laufwerke:  "},
	{"TRY_CREATE", "Das Verzeichnis \"{0}\" ist nicht vorhanden.  Möchten Sie das Verzeichnis erstellen?"},
	{"NO_DIRECTORY", "Das Verzeichnis \"{0}\" ist nicht vorhanden.  Wählen Sie ein gültiges Verzeichnis."},
	{"WRITE_FAILED", "Das Verzeichnis \"{0}\" konnte nicht erstellt werden.  Schreibzugriff verweigert."},
  };
}
