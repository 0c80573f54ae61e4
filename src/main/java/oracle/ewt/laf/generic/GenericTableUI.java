/*
 * Prepares spread tables: installUI swaps the grid's own border painter for its overlay border,
 * and every corner request returns one shared raised header-item painter.
 */
package oracle.ewt.laf.generic;

import oracle.ewt.grid.Grid;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.TableUI;
import oracle.ewt.table.SpreadTable;

public class GenericTableUI extends BasicComponentUI implements TableUI
{
  public GenericTableUI(LWComponent comp)
  {
    super(comp);
  }

  public void installUI(LWComponent comp)
  {
    // A non-SpreadTable component throws ClassCastException at this cast.
    SpreadTable table = (SpreadTable) comp;
    Grid grid = table.getGrid();
    grid.setBorderPainter(null);
    grid.setOverlayBorderVisible(true);
  }

  public Painter getCornerPainter(LWComponent table)
  {
    return _CORNER_PAINTER;
  }

  private static final Painter _CORNER_PAINTER =
    new GenericHeaderItemPainter(KEY_DRAW_RAISED, true);
}
