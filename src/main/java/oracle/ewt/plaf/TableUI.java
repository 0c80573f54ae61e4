package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement the tables.
 */
public interface TableUI extends ComponentUI
{
  /**
   * Paint data key: Boolean, whether the table is drawn raised.
   */
  public static final Object KEY_DRAW_RAISED = "table.drawRaised";

  public Painter getCornerPainter(LWComponent table);
}
