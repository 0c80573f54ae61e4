/*
 * Paints a filled rectangle over the given bounds, widened outward by the insets of any Appearance
 * stored in the paint context. getPainter returns one shared instance built around
 * FilledRectPainter. paint adjusts the bounds, then passes them to the inherited ColorChange
 * paint. getColor picks the color, replacing a white paint background with the look-and-feel
 * control color.
 */
package oracle.ewt.grid;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.painter.ColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Paint strategy for a full gray background. This background
 * spans the enclosed insets.
 */

class GrayBGPainter extends ColorChange
{
  public static Painter getPainter()
  {
    return _sInstance;
  }

  private GrayBGPainter()
  {
    super(FilledRectPainter.getPainter());
  }

  /**
   * Spans enclosed insets and applies transformation
   */
  public void paint(PaintContext context, Graphics g, int x, int y, int w, int h)
  {
    Object px = context.getPaintData("Appearance");

    /** handle insets */
    if (px != null && px instanceof Appearance) {
      Appearance appearance = (Appearance)px;
      ImmInsets insets = appearance.getInsets();
      // The bounds grow by the insets on every side. Example: x 10, w 50, left inset 2, right
      // inset 3 gives x 8, w 55.
      x -= insets.left;
      y -= insets.top;
      w += insets.left + insets.right;
      h += insets.top + insets.bottom;
    }
    super.paint(context, g, x, y, w, h);
  }

  protected Color getColor(PaintContext context)
  {
    Color paintBackground = context.getPaintBackground();

    // Only an exact white background is replaced; any other color is used as it is.
    if (Color.white.equals(paintBackground))
    {
      return context.getPaintUIDefaults().getColor(LookAndFeel.CONTROL);
    }

    return paintBackground;
  }

  /** Singleton painter instance */
  private static final Painter _sInstance = new GrayBGPainter();
}
