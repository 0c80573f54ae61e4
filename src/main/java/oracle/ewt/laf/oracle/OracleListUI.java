package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;

/**
 * The UI of lists in the Oracle look and feel. A list is a scroll box of rows; its border, fill
 * and colors are the "List." defaults.
 */
public class OracleListUI extends OracleScrollPaneUI
{
  public OracleListUI(LWComponent component)
  {
    super(component);
  }
}
