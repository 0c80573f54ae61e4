package oracle.ewt.pivot;

import oracle.ewt.EwtComponent;

/**
 * A request to collapse a drilled pivot header cell, sent by the PivotHeader and relayed by the
 * PivotTable.
 */
public class CollapseEvent extends PivotHeaderEvent
{
  public CollapseEvent(EwtComponent source, int id, boolean isHorizontal, int column, int row)
  {
    super(source, id, isHorizontal, column, row);
  }
}
