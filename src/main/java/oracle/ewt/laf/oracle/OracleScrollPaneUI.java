package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.ScrollPaneUI;

/**
 * The UI of scroll boxes in the Oracle look and feel; its border, fill and colors are the
 * "ScrollPane." defaults.
 */
public class OracleScrollPaneUI extends OracleComponentUI implements ScrollPaneUI
{
  public OracleScrollPaneUI(LWComponent component)
  {
    super(component);
  }
}
