package oracle.ewt.dTree;

/**
 * An item made by the item factory of a deferring parent. Its place is kept by the parent's child
 * manager.
 */
public abstract class DTreeDeferredChild extends DTreeBaseItem
{
  protected DTreeDeferredChild()
  {
  }

  public DTreeDeferringParent getDeferringParent()
  {
    DTreeItem parent = getParent();

    return (parent instanceof DTreeDeferringParent) ? (DTreeDeferringParent)parent : null;
  }

  public int getY()
  {
    DTreeDeferringParent parent = getDeferringParent();

    return (parent == null) ? 0 : parent.getChildY(getIndex());
  }

  /**
   * A leaf's position comes from its parent's manager, so it has nothing to lay out.
   */
  public void layout(int x, int y)
  {
  }
}
