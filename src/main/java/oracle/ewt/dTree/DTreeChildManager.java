package oracle.ewt.dTree;

/**
 * Holds, positions and finds the children of a parent item for it.
 */
public abstract class DTreeChildManager
{
  public abstract DTreeItem getItem(int childidx);
  public abstract DTreeItem getItemAt(int x, int y);
  public abstract int getChildX(int childidx);
  public abstract int getChildY(int childidx);
  public abstract DTreeItem getNextExpandedChild(DTreeItem child);
  public abstract DTreeItem getNextInstantiatedChild(DTreeItem child);

  /**
   * The height of the parent's row and of all its children's subtrees.
   */
  public abstract int getSubTreeHeight();
  public abstract void layout(int x, int y);
  public abstract void childExpansionChanged(DTreeItem child);
}
