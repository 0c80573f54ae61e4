package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * A three-dimensional border, raised or sunken, two pixels wide (light and
 * dark edges) or one pixel wide.
 */
public class GenericInsetBorderPainter extends AbstractBorderPainter
{
  /**
   * @param raised true for a raised border, false for a sunken one
   * @param thin true for a border of one pixel instead of two
   */
  public GenericInsetBorderPainter(Painter wrappedPainter, boolean raised,
                                   boolean thin)
  {
    super(wrappedPainter);
    _raised = raised;
    _thin = thin;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _thin ? _THIN_INSETS : _INSETS;
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return false;
  }

  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color oldColor = g.getColor();
    Color ltHighlight = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    Color shadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);

    if (_thin)
    {
      _paintEdges(g, x, y, width, height,
                  _raised ? ltHighlight : shadow,
                  _raised ? shadow : ltHighlight);
    }
    else
    {
      Color highlight = defaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
      Color dkShadow = defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);

      if (_raised)
      {
        _paintEdges(g, x, y, width, height, ltHighlight, dkShadow);
        _paintEdges(g, x + 1, y + 1, width - 2, height - 2, highlight, shadow);
      }
      else
      {
        _paintEdges(g, x, y, width, height, shadow, ltHighlight);
        _paintEdges(g, x + 1, y + 1, width - 2, height - 2, dkShadow, highlight);
      }
    }

    g.setColor(oldColor);
  }

  /**
   * Paints the top and left edges in one color and the bottom and right
   * edges in another.
   */
  private static void _paintEdges(Graphics g, int x, int y,
                                  int width, int height,
                                  Color topLeft, Color bottomRight)
  {
    int right = x + width - 1;
    int bottom = y + height - 1;

    g.setColor(topLeft);
    g.drawLine(x, y, right - 1, y);
    g.drawLine(x, y, x, bottom - 1);
    g.setColor(bottomRight);
    g.drawLine(x, bottom, right, bottom);
    g.drawLine(right, y, right, bottom);
  }

  private static final ImmInsets _INSETS = new ImmInsets(2, 2, 2, 2);
  private static final ImmInsets _THIN_INSETS = new ImmInsets(1, 1, 1, 1);

  private boolean _raised;
  private boolean _thin;
}
