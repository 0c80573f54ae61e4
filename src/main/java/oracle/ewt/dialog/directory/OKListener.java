package oracle.ewt.dialog.directory;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;

import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * Checks the typed path when OK fires. An existing directory is selected in the tree or accepted,
 * and a missing one is created only if the dialog allows it.
 */
class OKListener implements ActionListener
{
  public OKListener (DirectoryDialog dialog, DirectoryTree tree,
                     LWTextField field)
  {
    _dialog = dialog;
    _tree = tree;
    _field = field;
  }

  public void actionPerformed (ActionEvent e)
  {
    _handleOK();
  }

  private void _handleOK ()
  {
    String name = _field.getText();
    File file = new File(name);
    if (file.exists())
    {
      if (FileUtils.isDirectory(file))
      {
        // A null current directory counts as different, so the typed directory is selected.
        File currentDirectory = _tree.getDirectory();
        // if a directory, see if not equal to the current directory
        if (currentDirectory == null ||
            !FileUtils.areDirectoriesEqual(currentDirectory, file))
        {
          // don't prompt to create, since we know it exists
          _tree.setDirectory(file, false);
        }
        else // directories are equal, i.e. do not change the selection
        {
          // Entering the directory already selected confirms it. Any other directory is only shown
          // in the tree and needs a second OK.
          _dialog._dismiss(file);
        }
      }
      else
      {
        _runDirectoryAlert(_FILE_EXISTS_KEY, file);
      }
    }
    else // the path doesn't exist
    {
      // the dialog may not allow creation of directories
      if (_dialog.isCreateAllowed())
      {
        // present an alert asking if you want to create the directory
        int result = _runQueryAlert(_TRY_CREATE_KEY, file);
        // the user chose "Yes"
        if (result == 1)
        {
          // 0: created, 1: write denied, 2 and 3: creation failed
          switch (_tree.setDirectory(file, true))
          {
          // Codes 2 and 3 show the same message. Any other code leaves the dialog open with no
          // alert.
          case 2:
          case 3:
            _runDirectoryAlert(_CREATE_FAILED_KEY, file);
            _clearTreeSelection();
            break;
          case 1:
            _runDirectoryAlert(_WRITE_FAILED_KEY, file);
            _clearTreeSelection();
            break;
          case 0:
            _dialog._dismiss(file);
            break;
          }
        }
      }
      else // the dialog doesn't allow creating directories
      {
        _runDirectoryAlert(_NO_DIRECTORY_KEY, file);
        _clearTreeSelection();
      }
    }
  }

  private void _clearTreeSelection ()
  {
    // clear the tree selection
    _tree.getSelection().selectItem(null);
    // and return the focus to the text field
    _field.requestFocus();
  }

  private void _runDirectoryAlert (String key, File file)
  {
    // The dialog's parent must be a Frame, or this cast throws ClassCastException.
    Alert alert = new Alert((Frame)_dialog.getParent(),
                            _getDirectoryMessage(key, file),
                            0,
                            1);
    alert.setCenterOver(_dialog);
    alert.runAlert();
  }

  private int _runQueryAlert (String key, File file)
  {
    Alert alert = new Alert((Frame)_dialog.getParent(),
                            _getDirectoryMessage(key, file),
                            0,
                            3);
    alert.setCenterOver(_dialog);
    return alert.runAlert();
  }

  private String _getDirectoryMessage (String key, File file)
  {
    String string = _dialog._getMessage(key);
    // The path fills the {0} placeholder. MessageFormat reads a single quote as the start of
    // quoted text, so a literal apostrophe in a message must be doubled.
    return MessageFormat.format(string, new Object[]{file.getPath()});
  }

  private DirectoryDialog _dialog;
  private DirectoryTree _tree;
  private LWTextField _field;
  /**
   * Each key must exist in the DirectoryDialogBundle tables.
   */
  private static String _FILE_EXISTS_KEY = "FILE_EXISTS";
  private static String _NO_DIRECTORY_KEY = "NO_DIRECTORY";
  private static String _TRY_CREATE_KEY = "TRY_CREATE";
  private static String _WRITE_FAILED_KEY = "WRITE_FAILED";
  private static String _CREATE_FAILED_KEY = "CREATE_FAILED";
}
