package oracle.ewt.dTree;

import oracle.ewt.dataSource.OneDDataSource;

/**
 * An item whose children are made only when first needed, by its item factory, from the data of
 * its data source; until then each child is assumed to have the height getChildHeight gives.
 */
public interface DTreeDeferringParent extends DTreeItem
{
  public OneDDataSource getDataSource();
  public DTreeItemFactory getItemFactory();
  public Object getChildData(int childidx);
  public int getChildHeight();
  public int getChildX(int childidx);
  public int getChildY(int childidx);
  public DTreeItem getNextInstantiatedChild(DTreeItem child);

  /**
   * Told when a child of this parent was expanded or collapsed.
   */
  public void childExpansionChanged(DTreeItem child);
}
