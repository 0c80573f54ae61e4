package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * The thumb of a scroll bar in the Oracle look and feel: a raised bar with
 * grippies across its middle when it is long enough for them.
 */
public class OracleThumbPainter extends AbstractPainter
{
  /**
   * @param horizontal true for the thumb of a horizontal scroll bar
   */
  public OracleThumbPainter(boolean horizontal)
  {
    _horizontal = horizontal;
  }

  /**
   * Draws one grippy, a 3 by 3 pixel bump: light at the top and left and
   * dark at the bottom and right, or the other way round when pressed.
   */
  static void __drawGrippy(Graphics g, int x, int y, Color brighter,
                           Color darker, boolean pressed)
  {
    g.setColor(pressed ? darker : brighter);
    g.drawLine(x, y, x + 1, y);
    g.drawLine(x, y + 1, x, y + 1);
    g.setColor(pressed ? brighter : darker);
    g.drawLine(x + 2, y + 1, x + 2, y + 2);
    g.drawLine(x + 1, y + 2, x + 1, y + 2);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(_MIN_SIZE, _MIN_SIZE);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return PaintContext.ARMED_OPTION;
  }

  public boolean isTransparent(PaintContext context)
  {
    return false;
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color oldColor = g.getColor();
    Color brighter = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    Color darker = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    int right = x + width - 1;
    int bottom = y + height - 1;

    g.setColor(defaults.getColor(LookAndFeel.CONTROL));
    g.fillRect(x, y, width, height);
    g.setColor(defaults.getColor(OracleColorScheme.CONTROL_SHADOW_DARK));
    g.drawRect(x, y, width - 1, height - 1);
    g.setColor(brighter);
    g.drawLine(x + 1, y + 1, right - 1, y + 1);
    g.drawLine(x + 1, y + 1, x + 1, bottom - 1);
    g.setColor(darker);
    g.drawLine(x + 2, bottom - 1, right - 1, bottom - 1);
    g.drawLine(right - 1, y + 2, right - 1, bottom - 1);

    // the grippies, across the middle of the thumb
    int length = _horizontal ? width : height;
    int grippiesLength = _GRIPPIES * _GRIPPY_STRIDE - _GRIPPY_GAP;

    if (length >= grippiesLength + 2 * _MIN_SIZE)
    {
      boolean pressed =
        (context.getPaintState() & PaintContext.ARMED_OPTION) != 0;
      int gx = _horizontal ? x + (width - grippiesLength) / 2
                           : x + (width - _GRIPPY_SIZE) / 2;
      int gy = _horizontal ? y + (height - _GRIPPY_SIZE) / 2
                           : y + (height - grippiesLength) / 2;

      for (int i = 0; i < _GRIPPIES; i++)
      {
        __drawGrippy(g, gx, gy, brighter, darker, pressed);

        if (_horizontal)
          gx += _GRIPPY_STRIDE;
        else
          gy += _GRIPPY_STRIDE;
      }
    }

    g.setColor(oldColor);
  }

  private static final int _MIN_SIZE = 6;
  private static final int _GRIPPIES = 3;
  private static final int _GRIPPY_SIZE = 3;
  private static final int _GRIPPY_GAP = 2;
  private static final int _GRIPPY_STRIDE = _GRIPPY_SIZE + _GRIPPY_GAP;

  private boolean _horizontal;
}
