package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Oracle look and feel UI for tool tips (also used by the Generic look and feel): the tip paints
 * with the "ToolTip.background", "ToolTip.foreground" and "ToolTip.font" defaults.
 */
public class OracleToolTipUI extends OracleComponentUI
{
  public OracleToolTipUI(LWComponent toolTip)
  {
    super(toolTip);
  }
}
