package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Paints the wrapped painter in the disabled look when the context is
 * disabled: etched (in the light highlight color, one pixel down and right,
 * under the shadow color), or flat in the inactive text color.
 */
public class DisablingPainter extends AbstractWrappingPainter
{
  /**
   * Etches the wrapped painter when disabled.
   */
  public DisablingPainter(Painter wrappedPainter)
  {
    this(wrappedPainter, false);
  }

  /**
   * @param flat true paints the disabled look in the inactive text color
   *             instead of etching it
   */
  public DisablingPainter(Painter wrappedPainter, boolean flat)
  {
    super(wrappedPainter);
    _flat = flat;
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    if ((context.getPaintState() & PaintContext.DISABLED_OPTION) == 0)
    {
      super.paint(context, g, x, y, width, height);
      return;
    }

    UIDefaults defaults = context.getPaintUIDefaults();
    Color oldColor = g.getColor();

    if (_flat)
    {
      _setColor(g, defaults.getColor(LookAndFeel.TEXT_INACTIVE_TEXT));
      super.paint(context, g, x, y, width, height);
    }
    else
    {
      _setColor(g, defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));
      super.paint(context, g, x + 1, y + 1, width, height);
      _setColor(g, defaults.getColor(LookAndFeel.CONTROL_SHADOW));
      super.paint(context, g, x, y, width, height);
    }

    g.setColor(oldColor);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | PaintContext.DISABLED_OPTION;
  }

  private static void _setColor(Graphics g, Color color)
  {
    if (color != null)
      g.setColor(color);
  }

  private boolean _flat;
}
