package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Paints the wrapped painter in the color <code>getColor()</code> gives:
 * the color of the Graphics is changed for the wrapped painter and set
 * back afterwards.
 */
public abstract class ColorChange extends AbstractWrappingPainter
{
  public ColorChange(Painter wrappedPainter)
  {
    super(wrappedPainter);
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Color oldColor = g.getColor();
    Color color = getColor(context);

    if (color != null)
      g.setColor(color);

    super.paint(context, g, x, y, width, height);

    g.setColor(oldColor);
  }

  /**
   * Returns the color to paint the wrapped painter in; null keeps the
   * current color.
   */
  protected abstract Color getColor(PaintContext context);
}
