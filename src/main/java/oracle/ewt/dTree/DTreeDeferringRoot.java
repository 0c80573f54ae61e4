/*
 * Serves as a tree's root item, showing an editable label and icon over children drawn lazily from
 * a OneDDataSource through a sparse child manager. The manager is built in the constructor, so all
 * delegating calls can use it at once. When the root has no parent item, the tree it belongs to is
 * the one given to setTree. Label and icon changes invalidate the root's row, and expansion
 * changes go through the tree's veto-then-notify pair.
 */
package oracle.ewt.dTree;

import java.awt.Component;
import java.awt.Image;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.plaf.TreeUI;

public class DTreeDeferringRoot 
  extends DTreeBaseItem 
  implements DTreeDeferringParent, DTreeRootItem
{

  public DTreeDeferringRoot(
    String            label, 
    Image             icon,
    OneDDataSource    datasrc, 
    DTreeItemFactory  factory
    )
  {
    super();
    _label = label;
    _icon = icon;
    _datasrc = datasrc;
    _factory = factory;
    // Unlike a deferred parent, the root builds its manager eagerly, so methods such as getItemAt
    // and layout never see a null manager.
    _childmgr = createChildManager();

  }

  public void childExpansionChanged(DTreeItem child)
  {
    _childmgr.childExpansionChanged(child);
  }
  
  public boolean commitEdit(Component editor)
  {
    // The editor must be an LWTextField, or the cast throws; the edit is always accepted.
    setLabel(((LWTextField)editor).getText());
    return true;
  }

  public Object getChildData(int childidx)
  {
    return _datasrc.getData(childidx);
  }

  public int getChildHeight()
  {
    DTree tree = getTree();
    TreeUI ui = (TreeUI)tree.getUI();
    return ui.getDeferredChildHeight(tree, getPaintContext(), this,
                                     getChildIconHeight());
  }

  public int getChildX(int childidx)
  {
    return _childmgr.getChildX(childidx);
  }

  public int getChildY(int childidx)
  {
    return _childmgr.getChildY(childidx);
  }

  public OneDDataSource getDataSource()
  {
    return _datasrc;
  }

  public Image getIcon()
  {
    return _icon;
  }

  public DTreeItem getItem(int childidx)
  {
    return _childmgr.getItem(childidx);
  }

  public DTreeItem getItemAt(int x, int y)
  {
    return _childmgr.getItemAt(x, y);
  }

  public int getItemCount()
  {
    return _datasrc.getItemCount();
  }

  public DTreeItemFactory getItemFactory()
  {
    return _factory;
  }

  public String getLabel()
  {
    return _label;
  }

  public DTreeItem getNextExpandedChild(
    DTreeItem child)
  {
    return _childmgr.getNextExpandedChild(child);
  }

  public DTreeItem getNextInstantiatedChild(
    DTreeItem child)
  {
    return _childmgr.getNextInstantiatedChild(child);
  }

  public int getSubTreeHeight()
  {
    if (isExpanded())
      return _childmgr.getSubTreeHeight();
    else
      return getSize().height;
  }

  public DTree getTree()
  {
    // A parented root defers to its parent's tree; _tree is consulted only when there is no
    // parent.
    DTreeItem parent = getParent();
    if (parent != null)
      return parent.getTree();
    else
      return _tree;
  }

  public int getY()
  {
    return _y;
  }

  public boolean isExpanded()
  {
    return _expanded;
  }

  public void layout(int x, int y)
  {
    // Records the y position that getY reports, then lays out the children from the same origin.
    _y = y;
    _childmgr.layout(x, y);
  }

  public void setExpanded(boolean expanded)
  {

    DTree tree = getTree();

    if (expanded == isExpanded())
      return;

    if (tree == null)
    {
      _expanded = expanded;
      return;
    }
         
    // A veto leaves the state unchanged; unlike DTreeDeferredParent, no deferring parent is told
    // of the change.
    if (tree.itemExpansionChanging(this, expanded))
      return;

    _expanded = expanded;

    tree.itemExpansionChanged(this, expanded);
  }

  public void setIcon(Image icon)
  {
    // This is a reference comparison, so a different Image object always counts as a change and
    // repaints the row.
    if (icon == _icon)
      return;

    _icon = icon;

    DTree tree = getTree();
    if (tree != null)
      tree.itemsInvalidated(getParent(), getIndex(), 1);
  }

  public void setLabel(String label)
  {
    // The strings are compared by reference: an equal but distinct String, such as the new text
    // from commitEdit, still replaces the label and invalidates the row.
    if (label == _label)
      return;

    _label = label;

    DTree tree = getTree();
    // Invalidates exactly one row, at this item's index within its parent.
    if (tree != null)
      tree.itemsInvalidated(getParent(), getIndex(), 1);
  }

  /**
   * Sets this DTreeRootItem's DTree.
   */
  public void setTree(
    DTree tree)
  {
    // Only the tree reference is stored; getTree uses it only while the root has no parent.
    _tree = tree;
  }

  // ---- Protected methods ----

  protected DTreeChildManager createChildManager()
  {
    return new DTreeSparseChildManager(this);
  }

  protected int getChildIconHeight()
  {
    // This is the fixed icon height that getChildHeight passes to the UI; subclasses may override
    // it.
    return 18;
  }
  
  // ---- Fields ----

  private OneDDataSource    _datasrc;
  private DTreeItemFactory  _factory;
  private DTree             _tree;
  private DTreeChildManager _childmgr;
  private String            _label;
  private Image             _icon;
  private int               _y;
  private boolean           _expanded;
}
