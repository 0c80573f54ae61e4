/*
 * Represents an expandable tree item whose children are created on demand from a OneDDataSource.
 * The data source supplies the child count and per-child data. Child creation, positions, hit
 * testing and layout are delegated to a child manager that is built lazily, either on the first
 * getItem call or on the first expansion. Expanding or collapsing can be vetoed by the tree;
 * otherwise the new state is reported to the deferring parent and then to the tree.
 */
package oracle.ewt.dTree;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.plaf.TreeUI;

public abstract class DTreeDeferredParent extends DTreeDeferredChild
  implements DTreeDeferringParent
{
  protected DTreeDeferredParent(
    OneDDataSource datasrc)
  {
    _datasrc  = datasrc;
    // The manager stays null until getItem or setExpanded creates it; the delegating methods that
    // do not check for null assume one of those calls came first.
    _childmgr = null;
  }

  public void childExpansionChanged(
    DTreeItem child)
  {
    _childmgr.childExpansionChanged(child);
  }

  public Object getChildData(
    int childidx)
  {
    return _datasrc.getData(childidx);
  }

  public int getChildHeight()
  {
    DTree  tree = getTree();
    TreeUI ui   = (TreeUI)tree.getUI();

    // The UI derives the uniform row height for children, using the icon height from
    // getChildIconHeight as an input.
    return ui.getDeferredChildHeight(tree,
                                     getPaintContext(),
                                     this,
                                     getChildIconHeight());
  }

  public int getChildX(
    int childidx)
  {
    return _childmgr.getChildX(childidx);
  }

  public int getChildY(
    int childidx)
  {
    return _childmgr.getChildY(childidx);
  }

  public OneDDataSource getDataSource()
  {
    return _datasrc;
  }

  public DTreeItem getItem(
    int childidx)
  {
    // This is the lazy creation point for the manager, so reading any child builds it even while
    // the item is collapsed.
    if (_childmgr == null)
      _childmgr = createChildManager();

    return _childmgr.getItem(childidx);
  }

  public DTreeItem getItemAt(
    int x,
    int y)
  {
    return _childmgr.getItemAt(x, y);
  }

  public int getItemCount()
  {
    return _datasrc.getItemCount();
  }

  public abstract DTreeItemFactory getItemFactory();

  public DTreeItem getNextExpandedChild(
    DTreeItem child)
  {
    return _childmgr.getNextExpandedChild(child);
  }

  public DTreeItem getNextInstantiatedChild(
    DTreeItem child)
  {
    // Without a manager no child exists yet, so null means there are no instantiated children.
    if (_childmgr == null)
      return null;

    return _childmgr.getNextInstantiatedChild(child);
  }

  public int getSubTreeHeight()
  {
    // Collapsed items contribute only their own row height.
    if (isExpanded())
      return _childmgr.getSubTreeHeight();

    else
      return getSize().height;
  }

  public boolean isExpanded()
  {
    return _expanded;
  }

  public void layout(
    int x,
    int y)
  {
    _childmgr.layout(x, y);
  }

  public void setExpanded(
    boolean expanded)
  {
    // Setting the current state again is a no-op and sends no notifications. Without a tree, the
    // state is stored without notifications.
    if (expanded == isExpanded())
      return;
    
    DTree tree = getTree();

    if (tree == null)
    {
      _expanded = expanded;
      if (expanded && (_childmgr == null))
        _childmgr = createChildManager();
      return;
    }
    
    // A true return from itemExpansionChanging vetoes the change, leaving both the state and the
    // manager untouched.
    if (tree.itemExpansionChanging(this, expanded))
      return;
    
    _expanded = expanded;

    if (expanded && (_childmgr == null))
      _childmgr = createChildManager();

    // The parent is notified after the state and manager are updated, so it can relayout using the
    // new subtree height; the tree hears about the change last.
    DTreeDeferringParent parent = this.getDeferringParent();
    if (parent != null)
      parent.childExpansionChanged(this);
    
    tree.itemExpansionChanged(this, expanded);
  }

  // ---- Protected methods ----

  protected DTreeChildManager createChildManager()
  {
    return new DTreeSparseChildManager(this);
  }

  protected int getChildIconHeight()
  {
    // A fixed default that subclasses can override when their child icons are of a different size.
    return 18;
  }

  // ---- Fields ----

  private OneDDataSource   _datasrc;
  private DTreeChildManager _childmgr;
  private boolean          _expanded;
}
