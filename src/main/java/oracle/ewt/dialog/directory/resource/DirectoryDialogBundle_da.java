/*
 * Danish texts for the directory dialog, keyed exactly as in the default bundle.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

/**
 * The messages and labels used in the directory dialog
 */

public class DirectoryDialogBundle_da extends ListResourceBundle
{
  /**
   * Left public with no arguments so ResourceBundle.getBundle can construct it.
   */
  public DirectoryDialogBundle_da() {}

  public Object[][] getContents()
  {
	return contents;
  }

  /**
   * The messages containing {0} get the file path inserted by MessageFormat, so their quotes and
   * braces must stay intact when the wording is edited.
   */
  static final Object[][] contents =
  {
	{"FILE_EXISTS", "Filen \"{0}\" findes allerede, men det er ikke et katalog.  Vælg et gyldigt katalog."},
	{"TITLE", "Gennemse katalog"},
	{"MESSAGE", "Vælg et katalog: "},
	{"DIRECTORY", "Katalog: "},
	{"OK", "OK"},
	{"CANCEL", "Annullér"},
	{"CREATE_FAILED", "Kataloget \"{0}\" blev ikke oprettet.  Prøv med et andet navn."},
	{"DRIVES", "Drev: "},
	{"TRY_CREATE", "Kataloget \"{0}\" findes ikke.  Ønsker du at oprette det?"},
	{"NO_DIRECTORY", "Kataloget \"{0}\" findes ikke.  Vælg et gyldigt katalog"},
	{"WRITE_FAILED", "Kataloget \"{0}\" blev ikke oprettet.  Skrivetilladelse nægtet."},
  };
}
