package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * The border of a tool bar: a raised bevel all round, or a flat bar with
 * only a shadow line along the side (bottom or right) next to the content.
 */
class OracleToolBarPainter extends AbstractBorderPainter
{
  /**
   * @param raised true for a raised bevel all round
   * @param horizontal true for a horizontal tool bar
   */
  public OracleToolBarPainter(Painter wrappedPainter, boolean raised,
                              boolean horizontal)
  {
    super(wrappedPainter);
    _raised = raised;
    _horizontal = horizontal;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    if (_raised)
      return _RAISED_INSETS;

    return _horizontal ? _HORIZONTAL_INSETS : _VERTICAL_INSETS;
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color oldColor = g.getColor();
    int right = x + width - 1;
    int bottom = y + height - 1;

    if (_raised)
    {
      g.setColor(defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));
      g.drawLine(x, y, right - 1, y);
      g.drawLine(x, y, x, bottom - 1);
    }

    g.setColor(defaults.getColor(LookAndFeel.CONTROL_SHADOW));

    if (_raised || _horizontal)
      g.drawLine(x, bottom, right, bottom);

    if (_raised || !_horizontal)
      g.drawLine(right, y, right, bottom);

    g.setColor(oldColor);
  }

  private static final ImmInsets _RAISED_INSETS = new ImmInsets(1, 1, 1, 1);
  private static final ImmInsets _HORIZONTAL_INSETS = new ImmInsets(0, 0, 1, 0);
  private static final ImmInsets _VERTICAL_INSETS = new ImmInsets(0, 0, 0, 1);

  private boolean _raised;
  private boolean _horizontal;
}
