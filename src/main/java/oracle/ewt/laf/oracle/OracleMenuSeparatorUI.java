/*
 * Gives every menu separator the same painter: a generic separator line wrapped in a fixed border,
 * with no state kept by the UI itself.
 */
package oracle.ewt.laf.oracle;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.generic.GenericSeparatorPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.MenuSeparatorUI;

/**
 * UI of an LWMenuSeparator: an etched line between the items of a menu.
 */
public class OracleMenuSeparatorUI extends BasicComponentUI
  implements MenuSeparatorUI
{
  public OracleMenuSeparatorUI(LWComponent separator)
  {
    super(separator);
  }

  public Painter getPainter(LWComponent separator)
  {
    return _PAINTER;
  }

  /**
   * A single static instance serves every separator and every UI, so this painter must not keep
   * state belonging to one separator.
   */
  private static final Painter _PAINTER =
    new FixedBorderPainter(new GenericSeparatorPainter(true), 3, 2, 3, 2);
}
