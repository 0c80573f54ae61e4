package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.PivotTableUI;

/**
 * Oracle look and feel UI for pivot tables (the Generic look and feel uses it too): gives the
 * size of the selector strips along the pivot grid and the pivot headers.
 */
public class OraclePivotTableUI extends OracleComponentUI implements PivotTableUI
{
  public OraclePivotTableUI(LWComponent table)
  {
    super(table);
  }

  public int getSelectorSize(LWComponent table)
  {
    return _SELECTOR_SIZE;
  }

  private static final int _SELECTOR_SIZE = 8;
}
