package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.border.AbstractBorder;
import oracle.ewt.border.BorderManager;

/**
 * The border of an EwtButton in the Oracle look and feel, two pixels wide,
 * in colors derived from the button's background: a dark frame around a
 * raised bevel (unpressed), a sunken one (pressed), or a plain frame in the
 * shadow color (disabled).
 */
class OracleButtonBorder extends AbstractBorder
{
  /**
   * @param state UNPRESSED (0), PRESSED (1) or DISABLED (2)
   */
  public OracleButtonBorder(int state)
  {
    super(null);
    _state = state;
  }

  public Insets getBorderInsets()
  {
    return new Insets(2, 2, 2, 2);
  }

  protected void paintBorder(Graphics g, int x, int y, int width, int height,
                             BorderManager manager)
  {
    Color background = getPaintColor(manager, true);
    Color shadow = background.darker();
    int right = x + width - 1;
    int bottom = y + height - 1;

    g.setColor((_state == _DISABLED) ? shadow : shadow.darker());
    g.drawRect(x, y, width - 1, height - 1);

    if (_state == _DISABLED)
      return;

    g.setColor((_state == _PRESSED) ? shadow : Color.white);
    g.drawLine(x + 1, y + 1, right - 1, y + 1);
    g.drawLine(x + 1, y + 1, x + 1, bottom - 1);
    g.setColor((_state == _PRESSED) ? background : shadow);
    g.drawLine(x + 2, bottom - 1, right - 1, bottom - 1);
    g.drawLine(right - 1, y + 2, right - 1, bottom - 1);
  }

  private static final int _PRESSED = 1;
  private static final int _DISABLED = 2;

  private int _state;
}
