package oracle.ewt.dTree;

/**
 * Makes the child items of a deferring parent from the data of its data source.
 */
public interface DTreeItemFactory
{
  /**
   * Returns the item for the data at index childidx of the parent.
   */
  public DTreeItem createItem(DTreeDeferringParent parent, Object data, int childidx);
}
