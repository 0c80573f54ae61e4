package oracle.ewt.grid;

import java.awt.Graphics;

import oracle.ewt.graphics.Appearance;

/**
 * Draws the data of one grid cell. The grid hands a CellPainter in through a PainterAdapter,
 * which passes the cell's data, its appearance and whether it is the focus cell.
 */
public interface CellPainter
{
  public void paint(Graphics g, int x, int y, int w, int h, Object cell,
                    Appearance a, boolean hasFocus);
}
