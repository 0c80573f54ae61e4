package oracle.ewt.laf.oracle;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Base class of the UI delegates of the Oracle look and feel.
 */
public class OracleComponentUI extends BasicComponentUI
{
  public OracleComponentUI(LWComponent component)
  {
    super(component);
  }
}
