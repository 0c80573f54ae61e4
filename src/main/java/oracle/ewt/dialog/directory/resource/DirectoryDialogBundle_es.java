/*
 * Spanish texts for the directory dialog, used for any Spanish locale unless a more specific
 * bundle such as the es_ES one matches first.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

/**
 * The messages and labels used in the directory dialog
 */

public class DirectoryDialogBundle_es extends ListResourceBundle
{
  public DirectoryDialogBundle_es() {}

  public Object[][] getContents()
  {
	return contents;
  }

  /**
   * Same keys as the default bundle; the entered path replaces {0} via MessageFormat, so an
   * apostrophe added to any text would need doubling.
   */
  static final Object[][] contents =
  {
	{"FILE_EXISTS", "El archivo \"{0}\" ya existe, pero no es un directorio. Por favor seleccione un directorio válido."},
	{"TITLE", "Directorio de Exploración"},
	{"MESSAGE", "Seleccione un directorio: "},
	{"DIRECTORY", "Directorio: "},
	{"OK", "Aceptar"},
	{"CANCEL", "Cancelar"},
	{"CREATE_FAILED", "El directorio \"{0}\" no pudo ser creado. Por favor intente otro nombre."},
	{"DRIVES", "Drives: "},
	{"TRY_CREATE", "El directorio \"{0}\" no existe. ¿Desea intentar crearlo?"},
	{"NO_DIRECTORY", "El directorio \"{0}\" no existe. Por favor seleccione un directorio válido"},
	{"WRITE_FAILED", "El directorio \"{0}\" no pudo ser creado. Permiso de escritura denegado."},
  };
}
