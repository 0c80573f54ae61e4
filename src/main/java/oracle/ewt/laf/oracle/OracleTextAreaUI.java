package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;

/**
 * UI of the text areas in the Oracle look and feel.
 */
public class OracleTextAreaUI extends OracleTextUI
{
  public OracleTextAreaUI(LWComponent component)
  {
    super(component);
  }
}
