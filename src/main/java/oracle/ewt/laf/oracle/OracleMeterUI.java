package oracle.ewt.laf.oracle;

import oracle.ewt.laf.basic.ProgressBarPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.MeterUI;

/**
 * The UI of meters in the Oracle look and feel: a progress bar with the percentage done.
 */
public class OracleMeterUI extends OracleComponentUI implements MeterUI
{
  public OracleMeterUI(LWComponent component)
  {
    super(component);
  }

  public Painter getPainter(LWComponent meter)
  {
    return ProgressBarPainter.getPainter();
  }
}
