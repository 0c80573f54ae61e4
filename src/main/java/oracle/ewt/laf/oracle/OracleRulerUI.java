package oracle.ewt.laf.oracle;

import java.awt.Color;

import oracle.ewt.LookAndFeel;
import oracle.ewt.laf.basic.RulerPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.RulerUI;
import oracle.ewt.ruler.Ruler;

/**
 * The UI of rulers in the Oracle look and feel: ticks in the ruler's foreground, numbers and
 * marker in the control text color.
 */
public class OracleRulerUI extends OracleComponentUI implements RulerUI
{
  public OracleRulerUI(LWComponent component)
  {
    super(component);
  }

  /**
   * A painter of its own for each ruler, which keeps it.
   */
  public Painter getPainter(LWComponent ruler)
  {
    return new RulerPainter((Ruler)ruler);
  }

  public Color getNumberColor(LWComponent ruler)
  {
    return getUIDefaults(ruler).getColor(LookAndFeel.CONTROL_TEXT);
  }
}
