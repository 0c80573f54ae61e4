package oracle.ewt.dTree;

/**
 * The item at the top of a DTree, which holds the tree itself.
 */
public interface DTreeRootItem extends DTreeItem
{
  public void setTree(DTree tree);
}
