package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints a one pixel line, solid or dotted, across the middle of its area
 * in the current color.  Dots fall on pixels whose x + y is even, so
 * dotted lines painted in pieces join up.
 */
public class LinePainter extends AbstractPainter
{
  public LinePainter(boolean horizontal, boolean dotted)
  {
    _horizontal = horizontal;
    _dotted = dotted;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(1, 1);
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    if ((width <= 0) || (height <= 0))
      return;

    if (_horizontal)
    {
      int lineY = y + height / 2;
      int right = x + width - 1;

      if (!_dotted)
      {
        g.drawLine(x, lineY, right, lineY);
        return;
      }

      for (int dotX = x + ((x + lineY) & 1); dotX <= right; dotX += 2)
        g.drawLine(dotX, lineY, dotX, lineY);
    }
    else
    {
      int lineX = x + width / 2;
      int bottom = y + height - 1;

      if (!_dotted)
      {
        g.drawLine(lineX, y, lineX, bottom);
        return;
      }

      for (int dotY = y + ((lineX + y) & 1); dotY <= bottom; dotY += 2)
        g.drawLine(lineX, dotY, lineX, dotY);
    }
  }

  private boolean _horizontal;
  private boolean _dotted;
}
