package oracle.ewt.pivot;

/**
 * A request to drill into (expand) a pivot header cell, sent by the PivotHeader and relayed by
 * the PivotTable with the drill data of the table.
 */
public class DrillEvent extends PivotHeaderEvent
{
  public DrillEvent(PivotHeader source, int id, boolean isHorizontal, int column, int row)
  {
    super(source, id, isHorizontal, column, row);
  }

  public DrillEvent(PivotTable source, int id, boolean isHorizontal, int column, int row,
                    Object drillData)
  {
    super(source, id, isHorizontal, column, row);
    _drillData = drillData;
  }

  public Object getDrillData()
  {
    return _drillData;
  }

  private Object _drillData;
}
