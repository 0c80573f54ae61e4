package oracle.ewt.dialog.directory;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDeferredParent;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeDeferringRoot;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemFactory;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceListener;

/**
 * The tree of the directory dialog: the file system roots at the top, each directory's
 * subdirectories listed when it is first expanded. ItemListeners are told when the selection
 * changes.
 */
class DirectoryTree extends DTree implements ItemSelectable
{
  public DirectoryTree()
  {
    super(_createRoot());
    updateUI(DirectoryTree.class);
  }

  /**
   * Returns the selected directory, or null.
   */
  public File getDirectory()
  {
    DTreeItem item = getSelection().getSelectionRanges().getFirstItem();

    return (item instanceof DirectoryItem) ? ((DirectoryItem)item).getFile() : null;
  }

  /**
   * Shows and selects a directory, expanding its ancestors. When create is true a missing
   * directory is made first. Returns 0 when the directory is selected, 1 when it could not be
   * made for want of write permission, 2 when making it failed or it does not exist, 3 when it is
   * not a directory or cannot be found in the tree.
   */
  public int setDirectory(File directory, boolean create)
  {
    File dir = directory.getAbsoluteFile();

    if (!FileUtils.isDirectory(dir))
    {
      if (dir.exists())
        return 3;

      if (!create)
        return 2;

      int result = _makeDirectory(dir);

      if (result != 0)
        return result;

      // The listings already read do not hold the new directory: read them again.
      setRoot(_createRoot());
    }

    DTreeItem item = _findItem(dir);

    if (item == null)
      return 3;

    getSelection().selectItem(item);
    setFocusedItem(item);
    return 0;
  }

  /**
   * The selected directory, in an array of one, or null.
   */
  public Object[] getSelectedObjects()
  {
    File dir = getDirectory();

    return (dir == null) ? null : new Object[]{dir};
  }

  public synchronized void addItemListener(ItemListener listener)
  {
    _itemListener = AWTEventMulticaster.add(_itemListener, listener);
  }

  public synchronized void removeItemListener(ItemListener listener)
  {
    _itemListener = AWTEventMulticaster.remove(_itemListener, listener);
  }

  protected void selectionChanged()
  {
    super.selectionChanged();

    ItemListener listener = _itemListener;

    if (listener != null)
    {
      File dir = getDirectory();

      listener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, dir,
                                              (dir != null) ? ItemEvent.SELECTED
                                                            : ItemEvent.DESELECTED));
    }
  }

  private static int _makeDirectory(File dir)
  {
    try
    {
      if (dir.mkdirs())
        return 0;

      File existing = dir.getParentFile();

      while ((existing != null) && !existing.exists())
        existing = existing.getParentFile();

      return ((existing != null) && !existing.canWrite()) ? 1 : 2;
    }
    catch (SecurityException e)
    {
      return 1;
    }
  }

  /**
   * Walks down from the root to the directory, expanding each ancestor; null if a step is not
   * listed.
   */
  private DTreeItem _findItem(File dir)
  {
    int depth = 0;

    for (File f = dir; f != null; f = f.getParentFile())
      depth++;

    File[] chain = new File[depth];

    for (File f = dir; f != null; f = f.getParentFile())
      chain[--depth] = f;

    DTreeDeferringParent parent = (DTreeDeferringParent)getRoot();
    DTreeItem item = null;

    for (int i = 0; i < chain.length; i++)
    {
      parent.setExpanded(true);

      int index = -1;
      int count = parent.getItemCount();

      for (int j = 0; (j < count) && (index < 0); j++)
      {
        if (FileUtils.areDirectoriesEqual((File)parent.getChildData(j), chain[i]))
          index = j;
      }

      if (index < 0)
        return null;

      item = parent.getItem(index);
      parent = (DTreeDeferringParent)item;
    }

    return item;
  }

  private static DTreeDeferringRoot _createRoot()
  {
    return new DTreeDeferringRoot(null, null, new DirectoryDataSource(File.listRoots()),
                                  _sFactory);
  }

  /**
   * A directory of the tree.
   */
  private static class DirectoryItem extends DTreeDeferredParent
  {
    public DirectoryItem(File dir)
    {
      super(new DirectoryDataSource(dir));
      _dir = dir;
    }

    public File getFile()
    {
      return _dir;
    }

    public DTreeItemFactory getItemFactory()
    {
      return _sFactory;
    }

    /**
     * Directories are not renamed in the tree.
     */
    public boolean commitEdit(Component editor)
    {
      return false;
    }

    /**
     * The directory's name; a root, which has none, shows its path.
     */
    protected String getLabel()
    {
      String name = FileUtils.getName(_dir);

      return (name.length() == 0) ? _dir.getPath() : name;
    }

    protected Image getIcon()
    {
      return null;
    }

    private File _dir;
  }

  /**
   * The subdirectories of a directory, sorted by name and read when first asked for.
   */
  private static class DirectoryDataSource implements OneDDataSource
  {
    public DirectoryDataSource(File dir)
    {
      _dir = dir;
    }

    public DirectoryDataSource(File[] dirs)
    {
      _dirs = dirs;
    }

    public int getItemCount()
    {
      return _getDirectories().length;
    }

    public Object getData(int index)
    {
      return _getDirectories()[index];
    }

    /**
     * A listing, once read, does not change, so there are no changes to tell listeners of.
     */
    public void addDataSourceListener(OneDDataSourceListener listener)
    {
    }

    public void removeDataSourceListener(OneDDataSourceListener listener)
    {
    }

    private synchronized File[] _getDirectories()
    {
      if (_dirs == null)
      {
        String[] names = null;

        try
        {
          names = FileUtils.list(_dir, _sDirectoryFilter);
        }
        catch (SecurityException e)
        {
          names = null;
        }

        if (names == null)
          names = new String[0];

        Arrays.sort(names);

        File[] dirs = new File[names.length];

        for (int i = 0; i < names.length; i++)
          dirs[i] = new File(_dir, names[i]);

        _dirs = dirs;
      }

      return _dirs;
    }

    private File   _dir;
    private File[] _dirs;
  }

  private static final DTreeItemFactory _sFactory = new DTreeItemFactory()
  {
    public DTreeItem createItem(DTreeDeferringParent parent, Object data, int childidx)
    {
      return new DirectoryItem((File)data);
    }
  };

  private static final FilenameFilter _sDirectoryFilter = new FilenameFilter()
  {
    public boolean accept(File dir, String name)
    {
      return FileUtils.isDirectory(new File(dir, name));
    }
  };

  private ItemListener _itemListener;
}
