package oracle.ewt.plaf;

import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement the table scroll box.
 */
public interface TableScrollPaneUI extends ComponentUI
{
  /**
   * The painter of one corner of the scroll box.
   */
  public Painter getCornerPainter(int cornerID);
}
