package oracle.ewt.dTree;

/**
 * The selected items of a DTree. The tree is told of each change.
 */
public class DTreeSelection
{
  public DTreeSelection(DTree tree)
  {
    _tree = tree;
    _ranges = new DTreeRangeSet();
  }

  public boolean isSelected(DTreeItem item)
  {
    return _ranges.containsItem(item);
  }

  /**
   * Returns a copy of the selected ranges; changes to it take effect through setSelectionRanges.
   */
  public DTreeRangeSet getSelectionRanges()
  {
    return (DTreeRangeSet)_ranges.clone();
  }

  public void setSelectionRanges(DTreeRangeSet ranges)
  {
    _ranges = (ranges == null) ? new DTreeRangeSet() : (DTreeRangeSet)ranges.clone();
    _changed();
  }

  /**
   * Makes the item the only selected one; null clears the selection.
   */
  public void selectItem(DTreeItem item)
  {
    DTreeRangeSet ranges = new DTreeRangeSet();

    if (item != null)
      ranges.addItem(item);

    _ranges = ranges;
    _changed();
  }

  public void toggleItem(DTreeItem item)
  {
    if (_ranges.containsItem(item))
      _ranges.removeItem(item);
    else
      _ranges.addItem(item);

    _changed();
  }

  /**
   * Adds the items of a range to the selection.
   */
  public void addRange(DTreeRange range)
  {
    _ranges.addRange(range);
    _changed();
  }

  private void _changed()
  {
    if (_tree != null)
      _tree.selectionChanged();
  }

  private DTree         _tree;
  private DTreeRangeSet _ranges;
}
