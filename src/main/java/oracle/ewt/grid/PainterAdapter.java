package oracle.ewt.grid;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * Lets a CellPainter paint as the grid's Painter: it reads the cell's value, appearance and focus
 * from the cell paint context and hands them to the cell painter.
 */
class PainterAdapter extends AbstractPainter
{
  public PainterAdapter(Grid grid, CellPainter painter)
  {
    _painter = painter;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int w, int h)
  {
    Appearance a = (Appearance)context.getPaintData(Grid.APPEARANCE_KEY);

    // Only a cell paint context has an appearance; without one there is no cell to paint.
    if ((a == null) || (_painter == null))
      return;

    Object data = context.getPaintData(null);
    boolean hasFocus = (context.getPaintState() & PaintContext.FOCUSED_OPTION) != 0;

    _painter.paint(g, x, y, w, h, data, a, hasFocus);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }

  private CellPainter _painter;
}
