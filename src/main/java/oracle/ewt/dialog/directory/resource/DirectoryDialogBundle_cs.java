/*
 * Czech texts for the directory dialog, looked up under the same keys as the default bundle, so a
 * key renamed there must be renamed here too.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

/**
 * The messages and labels used in the directory dialog
 */

public class DirectoryDialogBundle_cs extends ListResourceBundle
{
  public DirectoryDialogBundle_cs() {}

  public Object[][] getContents()
  {
	return contents;
  }

  /**
   * {0} in the alert messages is replaced by the chosen path through MessageFormat; labels such as
   * OK and DRIVES carry no placeholder.
   */
  static final Object[][] contents =
  {
	{"FILE_EXISTS", "Soubor \"{0}\" již existuje, ale není to adresář.  Vyberte platný adresář."},
	{"TITLE", "Určit adresář"},
	{"MESSAGE", "Vyberte adresář: "},
	{"DIRECTORY", "Adresář: "},
	{"OK", "OK"},
	{"CANCEL", "Storno"},
	{"CREATE_FAILED", "Adresář \"{0}\" nelze vytvořit.  Zvolte jiný název."},
	{"DRIVES", "Jednotky: "},
	{"TRY_CREATE", "Adresář \"{0}\" neexistuje.  Chcete ho vytvořit?"},
	{"NO_DIRECTORY", "Adresář \"{0}\" neexistuje.  Vyberte platný adresář."},
	{"WRITE_FAILED", "Adresář \"{0}\" nelze vytvořit.  Nemáte právo zápisu."},
  };
}
