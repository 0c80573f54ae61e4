/*
 * Catalan texts for the directory dialog, chosen by ResourceBundle.getBundle for a Catalan locale;
 * keys mirror the default bundle.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

/**
 * The messages and labels used in the directory dialog
 */

public class DirectoryDialogBundle_ca extends ListResourceBundle
{
  public DirectoryDialogBundle_ca() {}

  public Object[][] getContents()
  {
	return contents;
  }

  /**
   * Each apostrophe is written as two single quotes because MessageFormat treats a single quote as
   * a quoting mark; L''arxiu formats as L'arxiu while {0} still receives the path.
   */
  static final Object[][] contents =
  {
	{"FILE_EXISTS", "L''arxiu \"{0}\" ja existeix, però no és un directori.  Seleccioneu un directori vàlid."},
	{"TITLE", "Examinar Directoris"},
	{"MESSAGE", "Trieu un directori: "},
	{"DIRECTORY", "Directori: "},
	{"OK", "Acceptar"},
	{"CANCEL", "Cancel·lar"},
	{"CREATE_FAILED", "No s''ha pogut crear el directori \"{0}\".  Proveu-ho amb un altre nom."},
	{"DRIVES", "Unitats: "},
	{"TRY_CREATE", "El directori \"{0}\" no existeix.  Voleu crear-lo?"},
	{"NO_DIRECTORY", "El directori \"{0}\" no existeix.  Seleccioneu un directori vàlid."},
	{"WRITE_FAILED", "No s''ha pogut crear el directori \"{0}\".  S''ha denegat el permís d''escriptura."},
  };
}
