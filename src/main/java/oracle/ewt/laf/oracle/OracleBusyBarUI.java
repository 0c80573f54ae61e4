package oracle.ewt.laf.oracle;

import oracle.ewt.laf.basic.BusyBarPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.MeterUI;

/**
 * The UI of busy bars in the Oracle look and feel: a block moving to and fro.
 */
public class OracleBusyBarUI extends OracleComponentUI implements MeterUI
{
  public OracleBusyBarUI(LWComponent component)
  {
    super(component);
  }

  public Painter getPainter(LWComponent busyBar)
  {
    return BusyBarPainter.getPainter();
  }
}
