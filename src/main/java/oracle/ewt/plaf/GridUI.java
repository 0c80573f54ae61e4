/*
 * Supplies a Grid's look and feel defaults: the default cell painter, borders for the focus cell
 * and the overlay, default row height and column width, and the default cell appearance.
 */
package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement Grid.
 * 
 * @see oracle.ewt.grid.Grid
 */
public interface GridUI extends ComponentUI
{
  public Painter getDefaultPainter(LWComponent component);
  /**
   * Border drawn around the cell that has the focus.
   */
  public BorderPainter getFocusCellPainter(LWComponent component);
  public BorderPainter getOverlayBorderPainter(LWComponent component);
  public int getDefaultRowHeight(LWComponent component);
  public int getDefaultColumnWidth(LWComponent component);
  public Appearance getDefaultAppearance(LWComponent component);
}
