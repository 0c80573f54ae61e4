package oracle.ewt.dTree;

import java.util.Vector;

/**
 * A set of tree items held as ranges of siblings. The ranges of one parent are kept together,
 * ordered and merged where they touch.
 */
public class DTreeRangeSet
{
  public DTreeRangeSet()
  {
    _ranges = new Vector();
  }

  public int getCount()
  {
    return _ranges.size();
  }

  public DTreeRange getRange(int i)
  {
    return (DTreeRange)_ranges.elementAt(i);
  }

  /**
   * Adds the items of the range, merging it with the ranges of the same parent it overlaps or
   * touches.
   */
  public void addRange(DTreeRange range)
  {
    if (range.getCount() <= 0)
      return;

    DTreeItem parent = range.getParent();
    int start = range.getStartIndex();
    int end = start + range.getCount();

    // Takes in every range of the parent that overlaps or touches the new one.
    for (int i = 0; i < _ranges.size(); )
    {
      DTreeRange r = getRange(i);
      int rStart = r.getStartIndex();
      int rEnd = rStart + r.getCount();

      if ((r.getParent() == parent) && (rStart <= end) && (start <= rEnd))
      {
        start = Math.min(start, rStart);
        end = Math.max(end, rEnd);
        _ranges.removeElementAt(i);
      }
      else
        i++;
    }

    // Goes before the first later range of the parent, else after its last range, else at the
    // end.
    int insertAt = _ranges.size();
    for (int i = 0; i < _ranges.size(); i++)
    {
      DTreeRange r = getRange(i);

      if (r.getParent() == parent)
      {
        insertAt = i + 1;
        if (r.getStartIndex() > start)
        {
          insertAt = i;
          break;
        }
      }
    }

    _ranges.insertElementAt(new DTreeRange(parent, start, end - start), insertAt);
  }

  public void addItem(DTreeItem item)
  {
    addRange(new DTreeRange(item.getParent(), item.getIndex(), 1));
  }

  /**
   * Removes one item, splitting the range that holds it.
   */
  public void removeItem(DTreeItem item)
  {
    for (int i = 0; i < _ranges.size(); i++)
    {
      DTreeRange r = getRange(i);

      if (r.containsItem(item))
      {
        int index = item.getIndex();
        int start = r.getStartIndex();
        int end = start + r.getCount();

        _ranges.removeElementAt(i);

        if (index + 1 < end)
          _ranges.insertElementAt(new DTreeRange(r.getParent(), index + 1, end - index - 1), i);
        if (start < index)
          _ranges.insertElementAt(new DTreeRange(r.getParent(), start, index - start), i);

        return;
      }
    }
  }

  public boolean containsItem(DTreeItem item)
  {
    for (int i = 0; i < _ranges.size(); i++)
    {
      if (getRange(i).containsItem(item))
        return true;
    }

    return false;
  }

  /**
   * Returns true if the item, or one of its ancestors, is in the set.
   */
  public boolean isItemDescendent(DTreeItem item)
  {
    for (DTreeItem i = item; i != null; i = i.getParent())
    {
      if (containsItem(i))
        return true;
    }

    return false;
  }

  /**
   * Returns the ranges of this set without the items that descend from another item of the set.
   */
  public DTreeRangeSet getAncestorRanges()
  {
    DTreeRangeSet ancestors = new DTreeRangeSet();

    for (int i = 0; i < _ranges.size(); i++)
    {
      DTreeRange r = getRange(i);

      if (!isItemDescendent(r.getParent()))
        ancestors.addRange(r);
    }

    return ancestors;
  }

  public int getItemCount()
  {
    int count = 0;

    for (int i = 0; i < _ranges.size(); i++)
      count += getRange(i).getCount();

    return count;
  }

  public DTreeItem getFirstItem()
  {
    if (_ranges.isEmpty())
      return null;

    DTreeRange r = getRange(0);
    return r.getParent().getItem(r.getStartIndex());
  }

  public DTreeItem[] getItems()
  {
    DTreeItem[] items = new DTreeItem[getItemCount()];
    int n = 0;

    for (int i = 0; i < _ranges.size(); i++)
    {
      DTreeRange r = getRange(i);

      for (int j = 0; j < r.getCount(); j++)
        items[n++] = r.getParent().getItem(r.getStartIndex() + j);
    }

    return items;
  }

  public Object clone()
  {
    DTreeRangeSet copy = new DTreeRangeSet();
    copy._ranges = (Vector)_ranges.clone();
    return copy;
  }

  private Vector _ranges;
}
