package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;

/**
 * UI of the text fields in the Oracle look and feel.
 */
public class OracleTextFieldUI extends OracleTextUI
{
  public OracleTextFieldUI(LWComponent component)
  {
    super(component);
  }
}
