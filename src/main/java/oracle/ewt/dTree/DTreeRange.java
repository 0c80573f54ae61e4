/*
 * Names a run of siblings by parent, first index and count; membership checks the parent by
 * identity, then the index.
 */
package oracle.ewt.dTree;

/**
 * A run of count consecutive children of one parent, from startIndex.
 */
public class DTreeRange
{
  public DTreeRange(DTreeItem parent, int startIndex, int count)
  {
    _parent = parent;
    _start = startIndex;
    _count = count;
  }

  public DTreeItem getParent()
  {
    return _parent;
  }

  public int getStartIndex()
  {
    return _start;
  }

  public int getCount()
  {
    return _count;
  }

  public boolean containsItem(DTreeItem item)
  {
    if ((item == null) || (item.getParent() != _parent))
      return false;

    int index = item.getIndex();
    // Half-open span: start 2, count 3 holds indexes 2 to 4, and a count of zero or less holds
    // nothing.
    return (index >= _start) && (index < _start + _count);
  }

  public String toString()
  {
    return getClass().getName() + "[parent=" + _parent + ",start=" + _start +
           ",count=" + _count + "]";
  }

  private DTreeItem _parent;
  private int       _start;
  private int       _count;
}
