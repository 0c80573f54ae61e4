package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * An etched line, two pixels wide: a shadow line beside a light highlight
 * line, across the middle of the area.
 */
public class GenericSeparatorPainter extends AbstractPainter
{
  /**
   * @param horizontal true for a horizontal line, false for a vertical one
   */
  public GenericSeparatorPainter(boolean horizontal)
  {
    _horizontal = horizontal;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return _horizontal ? new Dimension(0, 2) : new Dimension(2, 0);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return getMinimumSize(context);
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color oldColor = g.getColor();
    Color shadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    Color highlight = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);

    if (_horizontal)
    {
      int middle = y + (height - 2) / 2;

      g.setColor(shadow);
      g.drawLine(x, middle, x + width - 1, middle);
      g.setColor(highlight);
      g.drawLine(x, middle + 1, x + width - 1, middle + 1);
    }
    else
    {
      int middle = x + (width - 2) / 2;

      g.setColor(shadow);
      g.drawLine(middle, y, middle, y + height - 1);
      g.setColor(highlight);
      g.drawLine(middle + 1, y, middle + 1, y + height - 1);
    }

    g.setColor(oldColor);
  }

  private boolean _horizontal;
}
