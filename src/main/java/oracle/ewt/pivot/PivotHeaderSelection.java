package oracle.ewt.pivot;

import oracle.ewt.grid.bigCell.BigCellGridSelection;

/**
 * A specialized <code>GridSelection</code> that determines cell selection
 * based on whether the data source for the pivot header has a
 * cell that is an instance of <code>AbstractPivotHeaderCell</code> and that
 * cell's indentation level.
 *
 */
class PivotHeaderSelection extends BigCellGridSelection
{
  public PivotHeaderSelection(PivotHeader header)
  {
    _header = header;
  }

  public boolean isCellSelected(int col, int row)
  {
    // Without outline style, plain spanning-cell selection applies.
    if (!_header.isOutline())
      return super.isCellSelected(col, row);

    int[] cols = getSelectedColumns();

    // If no column is selected, use the default selection.
    if (cols == null)
      return super.isCellSelected(col, row);

    // Get the selected indent.
    int currentIndent = cols[0];

    Object obj = _header.getDataSource().getData(col, row);

    // If the cell is an AbstractPivotHeaderCell...
    if (obj instanceof AbstractPivotHeaderCell)
    {
      // Corresponding cells can only be selected if they're indented
      // explicitly. We check the indentation to determine whether they
      // fall within the content of the same header item.
      return ((AbstractPivotHeaderCell)obj).getIndent() == currentIndent;
    }

    return super.isCellSelected(col, row);
  }
  
  /**
   * In outline mode a column is never reported as selected as a whole. Selection shows per cell
   * through the indent match.
   */
  public boolean isColumnSelected(int column)
  {
    if (_header.isOutline())
      return false;
    
    return super.isColumnSelected(column);
  }

  private PivotHeader _header;
}
