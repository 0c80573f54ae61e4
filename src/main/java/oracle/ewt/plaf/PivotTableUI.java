package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Must be implemented by UI classes that implement PivotTable.
 */
public interface PivotTableUI extends ComponentUI
{
  /**
   * The size of the selector area of the pivot table.
   */
  public int getSelectorSize(LWComponent table);
}
