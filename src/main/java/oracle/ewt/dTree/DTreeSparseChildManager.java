package oracle.ewt.dTree;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * A child manager that makes a child only when it is first asked for, through the parent's item
 * factory. A child not made yet counts as one row of the parent's child height.
 */
public class DTreeSparseChildManager extends DTreeChildManager
{
  public DTreeSparseChildManager(DTreeDeferringParent parent)
  {
    _parent = parent;
    _children = new TreeMap();
  }

  public DTreeItem getItem(int childidx)
  {
    if ((childidx < 0) || (childidx >= _parent.getItemCount()))
      return null;

    Integer key = Integer.valueOf(childidx);
    DTreeItem item = (DTreeItem)_children.get(key);

    if (item == null)
    {
      item = _parent.getItemFactory().createItem(_parent, _parent.getChildData(childidx),
                                                 childidx);
      item.itemAdded(_parent, childidx);
      _children.put(key, item);
    }

    return item;
  }

  /**
   * x and y are relative to the parent's top; the parent's own row is not part of the children.
   */
  public DTreeItem getItemAt(int x, int y)
  {
    int rowHeight = _parent.getSize().height;

    if (y < 0)
      return null;

    if (y < rowHeight)
      return _parent;

    if (!_parent.isExpanded())
      return null;

    int top = rowHeight;
    int count = _parent.getItemCount();
    int childHeight = _parent.getChildHeight();
    Iterator made = _children.keySet().iterator();
    int index = 0;

    // Steps over runs of children not made yet at the estimated height, and over made children
    // at their subtree heights.
    while (index < count)
    {
      int nextMade = made.hasNext() ? ((Integer)made.next()).intValue() : count;

      if (nextMade > index)
      {
        int runBottom = top + (nextMade - index) * childHeight;

        if (y < runBottom)
        {
          int hit = index + ((childHeight > 0) ? (y - top) / childHeight : 0);
          return _getItemAt(getItem(hit), x, y - (top + (hit - index) * childHeight));
        }

        top = runBottom;
        index = nextMade;
      }

      if (index < count)
      {
        DTreeItem item = (DTreeItem)_children.get(Integer.valueOf(index));
        int height = item.getSubTreeHeight();

        if (y < top + height)
          return _getItemAt(item, x, y - top);

        top += height;
        index++;
      }
    }

    return null;
  }

  /**
   * A collapsed child is hit on its whole row; only an expanded one looks among its children.
   */
  private static DTreeItem _getItemAt(DTreeItem child, int x, int y)
  {
    return child.isExpanded() ? child.getItemAt(x, y) : child;
  }

  public int getChildX(int childidx)
  {
    return _x + _parent.getTree().getIndentWidth();
  }

  public int getChildY(int childidx)
  {
    int childHeight = _parent.getChildHeight();
    int y = _y + _parent.getSize().height + childidx * childHeight;
    Iterator made = _children.headMap(Integer.valueOf(childidx)).values().iterator();

    while (made.hasNext())
      y += ((DTreeItem)made.next()).getSubTreeHeight() - childHeight;

    return y;
  }

  public DTreeItem getNextExpandedChild(DTreeItem child)
  {
    for (DTreeItem item = getNextInstantiatedChild(child); item != null;
         item = getNextInstantiatedChild(item))
    {
      if (item.isExpanded())
        return item;
    }

    return null;
  }

  /**
   * Returns the first child made after the given one, or the first made child for null.
   */
  public DTreeItem getNextInstantiatedChild(DTreeItem child)
  {
    Object key = (child == null) ? null : _children.higherKey(Integer.valueOf(child.getIndex()));

    if (child == null)
      key = _children.isEmpty() ? null : _children.firstKey();

    return (key == null) ? null : (DTreeItem)_children.get(key);
  }

  public int getSubTreeHeight()
  {
    int height = _parent.getSize().height;

    if (!_parent.isExpanded())
      return height;

    int childHeight = _parent.getChildHeight();
    height += (_parent.getItemCount() - _children.size()) * childHeight;

    Iterator made = _children.values().iterator();
    while (made.hasNext())
      height += ((DTreeItem)made.next()).getSubTreeHeight();

    return height;
  }

  /**
   * Puts the parent's row at y and lays out the expanded children below it.
   */
  public void layout(int x, int y)
  {
    _x = x;
    _y = y;

    if (!_parent.isExpanded())
      return;

    for (DTreeItem child = getNextExpandedChild(null); child != null;
         child = getNextExpandedChild(child))
    {
      int index = child.getIndex();
      child.layout(getChildX(index), getChildY(index));
    }
  }

  /**
   * A child's subtree changed height: the children below it move.
   */
  public void childExpansionChanged(DTreeItem child)
  {
    layout(_x, _y);
  }

  private DTreeDeferringParent _parent;
  private TreeMap              _children;
  private int                  _x;
  private int                  _y;
}
