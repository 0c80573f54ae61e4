package oracle.ewt.dialog.directory;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ResourceBundle;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.WindowUtils;

/**
 * A modal dialog to choose a directory: a tree of the file system and a field with the path of
 * the selected directory, which may also be typed. OK accepts an existing directory (selecting
 * it in the tree first if it is not selected yet) and, if allowed, offers to create a missing
 * one; runDialog returns the directory chosen, or null when cancelled.
 */
public class DirectoryDialog extends BufferedDialog
{
  public DirectoryDialog(Frame parent)
  {
    this(parent, null);
  }

  /**
   * @param parent    the frame the dialog belongs to
   * @param directory the directory selected at first, or null
   */
  public DirectoryDialog(Frame parent, File directory)
  {
    super(parent, "", true);

    setTitle(_getMessage("TITLE"));

    _tree = new DirectoryTree();
    // Its columns, not its text, size the field: a long path chosen does not squeeze the labels.
    _field = new LWTextField("", _FIELD_COLUMNS);

    PushButton ok = new PushButton(_getMessage("OK"));
    PushButton cancel = new PushButton(_getMessage("CANCEL"));
    ok.setDefault(true);

    OKListener okListener = new OKListener(this, _tree, _field);
    ok.addActionListener(okListener);
    cancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        _dismiss(null);
      }
    });

    // The field shows the directory selected in the tree.
    _tree.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        File dir = _tree.getDirectory();

        if (dir != null)
          _field.setText(dir.getPath());
      }
    });

    LWComponent content = new LWComponent();
    content.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(4, 8, 4, 8);
    c.gridx = 0;
    c.gridwidth = 2;
    c.anchor = GridBagConstraints.WEST;
    content.add(new LWLabel(_getMessage("MESSAGE")), c);

    c.fill = GridBagConstraints.BOTH;
    c.weightx = 1;
    c.weighty = 1;
    ScrollBox scrollBox = new ScrollBox(_tree);
    scrollBox.setPreferredSize(new java.awt.Dimension(_TREE_WIDTH, _TREE_HEIGHT));
    content.add(scrollBox, c);

    c.gridwidth = 1;
    c.weighty = 0;
    c.weightx = 0;
    c.fill = GridBagConstraints.NONE;
    content.add(new LWLabel(_getMessage("DIRECTORY")), c);
    c.gridx = 1;
    c.weightx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    content.add(_field, c);

    LWComponent buttons = new LWComponent();
    buttons.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
    buttons.add(ok);
    buttons.add(cancel);

    add(content, BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);

    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    // The tree measures its rows in its font, which it has once the dialog is displayable, and
    // scrolls to a row once it has its size: the directory is selected in it when the dialog is
    // first laid out.
    _initialDirectory = directory;

    if (directory != null)
      _field.setText(directory.getPath());
  }

  public void validate()
  {
    super.validate();

    File directory = _initialDirectory;

    if (directory != null)
    {
      _initialDirectory = null;
      _tree.setDirectory(directory, false);
    }
  }

  /**
   * Shows the dialog until a directory is chosen or the dialog cancelled.
   *
   * @return the directory chosen, null if cancelled
   */
  public File runDialog()
  {
    _result = null;
    pack();
    WindowUtils.centerWindow(this, getParent());
    setVisible(true);
    return _result;
  }

  /**
   * Returns the directory chosen in the last run, null if it was cancelled.
   */
  public File getDirectory()
  {
    return _result;
  }

  /**
   * Whether OK on a directory that does not exist offers to create it.
   */
  public boolean isCreateAllowed()
  {
    return _createAllowed;
  }

  public void setCreateAllowed(boolean allowed)
  {
    _createAllowed = allowed;
  }

  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      _dismiss(null);

    super.processWindowEvent(e);
  }

  /**
   * Ends the dialog with the directory chosen, null for none.
   */
  void _dismiss(File directory)
  {
    _result = directory;
    setVisible(false);
  }

  /**
   * Returns a message of the dialog's bundle, in the dialog's locale.
   */
  String _getMessage(String key)
  {
    return ResourceBundle.getBundle(_BUNDLE, LocaleUtils.getDefaultableLocale(this))
                         .getString(key);
  }

  private static final String _BUNDLE =
    "oracle.ewt.dialog.directory.resource.DirectoryDialogBundle";
  private static final int _TREE_WIDTH  = 300;
  private static final int _TREE_HEIGHT = 250;
  private static final int _FIELD_COLUMNS = 20;

  private DirectoryTree _tree;
  private LWTextField   _field;
  private File          _result;
  private File          _initialDirectory;
  private boolean       _createAllowed = true;
}
