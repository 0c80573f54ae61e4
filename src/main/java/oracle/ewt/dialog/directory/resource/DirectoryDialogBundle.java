/*
 * Holds the default directory dialog texts as key/value pairs, used when no locale-suffixed bundle
 * matches the requested locale.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

/**
 * The messages and labels used in the directory dialog
 */

public class DirectoryDialogBundle extends ListResourceBundle
{
  /**
   * Kept public and argument-free because ResourceBundle.getBundle instantiates bundles
   * reflectively.
   */
  public DirectoryDialogBundle() {}

  public Object[][] getContents()
  {
	return contents;
  }

  /**
   * The five alert messages pass through MessageFormat with the file path as {0}, so a literal
   * apostrophe added here must be doubled.
   */
  static final Object[][] contents =
  {
	{"FILE_EXISTS", "The file \"{0}\" already exists, but it is not a directory.  Please select a valid directory."},
	{"TITLE", "Directory Browse"},
	{"MESSAGE", "Choose a directory: "},
	{"DIRECTORY", "Directory: "},
	{"OK", "OK"},
	{"CANCEL", "Cancel"},
	{"CREATE_FAILED", "The directory \"{0}\" could not be created.  Please try another name."},
	{"DRIVES", "Drives: "},
	{"TRY_CREATE", "The directory \"{0}\" does not exist.  Would you like to try to create it?"},
	{"NO_DIRECTORY", "The directory \"{0}\" does not exist.  Please select a valid directory."},
	{"WRITE_FAILED", "The directory \"{0}\" could not be created.  Write permission denied."},
  };
}
