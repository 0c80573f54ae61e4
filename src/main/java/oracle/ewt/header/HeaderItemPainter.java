package oracle.ewt.header;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.graphics.Appearance;

/**
 * Paints the value of one header item; Header adapts it to a Painter (Header.PainterAdapter).
 */
public abstract class HeaderItemPainter
{
  /**
   * Paints value in the given area. isMove is set while the item is selected (moved), isFixed
   * draws the item raised.
   */
  public abstract void paint(Graphics graphics, int x, int y, int w, int h, Object value,
                             Appearance appearance, boolean isMove, boolean isFixed);

  /**
   * Draws a one-pixel raised bevel around the area: light top and left, dark bottom and right.
   * The graphics colour is restored.
   */
  public void drawRaised(Graphics graphics, int x, int y, int w, int h)
  {
    Color old = graphics.getColor();
    graphics.setColor(Color.white);
    graphics.drawLine(x, y, x + w - 1, y);
    graphics.drawLine(x, y, x, y + h - 1);
    graphics.setColor(Color.gray);
    graphics.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
    graphics.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
    graphics.setColor(old);
  }
}
