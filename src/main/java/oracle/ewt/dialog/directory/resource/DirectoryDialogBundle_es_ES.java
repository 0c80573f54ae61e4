/*
 * Spanish texts for Spain; for the es_ES locale ResourceBundle.getBundle picks this class over the
 * plain es bundle, which becomes its parent for any missing key.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

/**
 * The messages and labels used in the directory dialog
 */

public class DirectoryDialogBundle_es_ES extends ListResourceBundle
{
  public DirectoryDialogBundle_es_ES() {}

  public Object[][] getContents()
  {
	return contents;
  }

  /**
   * Defines every key itself, so nothing is taken from the es parent; {0} in each alert message
   * receives the file path.
   */
  static final Object[][] contents =
  {
	{"FILE_EXISTS", "El fichero \"{0}\" ya existe, pero no es un directorio. Seleccione un directorio válido."},
	{"TITLE", "Examinar Directorios"},
	{"MESSAGE", "Seleccione un Directorio: "},
	{"DIRECTORY", "Directorio: "},
	{"OK", "Aceptar"},
	{"CANCEL", "Cancelar"},
	{"CREATE_FAILED", "No se ha podido crear el directorio \"{0}\". Inténtelo con otro nombre."},
	{"DRIVES", "Unidades: "},
	{"TRY_CREATE", "El directorio \"{0}\" no existe. ¿Desea crearlo?"},
	{"NO_DIRECTORY", "El directorio \"{0}\" no existe. Seleccione un directorio válido."},
	{"WRITE_FAILED", "No se ha podido crear el directorio \"{0}\". Permiso de escritura denegado."},
  };
}
