package oracle.ewt.grid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.graphics.separator.Separator;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * Lets a Separator paint the grid's horizontal or vertical separator lines. Its size across the
 * line is the separator's size; it paints from the grid's background colour, or its foreground
 * colour for a separator that prefers that.
 */
class SeparatorAdapt extends AbstractPainter
{
  public SeparatorAdapt(Grid grid, Separator separator, boolean horizontal)
  {
    _grid = grid;
    _separator = separator;
    _horizontal = horizontal;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    int size = _separator.getSize();

    return _horizontal ? new Dimension(0, size) : new Dimension(size, 0);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int w, int h)
  {
    Color c;

    if (_separator.prefersBackground())
    {
      c = context.getPaintBackground();
      if (c == null)
        c = _grid.getBackground();
    }
    else
    {
      c = context.getPaintForeground();
      if (c == null)
        c = _grid.getForeground();
    }

    Color old = g.getColor();

    if (c != null)
      g.setColor(c);

    _separator.paint(g, x, y, w, h);
    g.setColor(old);
  }

  private Grid _grid;
  private Separator _separator;
  private boolean _horizontal;
}
