/*
 * Paints a one-pixel border in a horizontal or vertical form, chosen in the constructor, with an
 * optional rounded far corner (bottom-left in the vertical form, top-right in the horizontal). It
 * reports itself as not transparent and always returns insets of 1 on each side. In both forms the
 * far edge is always drawn in NORMAL_INTENSITY, while the white edges and the CONTROL corner
 * pixels are added only when paint-state bit 4 is clear. The previous color is put back only if it
 * was non-null.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
  @hidden
 */
public class HeaderExtraCanvasPainter extends AbstractBorderPainter
{

  public HeaderExtraCanvasPainter(boolean horizontal,
                                  boolean curvedLastEdge)
  {
    _horizontal = horizontal;
    _curvedLastEdge = curvedLastEdge;
  }
  
  protected boolean isBorderTransparent(PaintContext context)
  {
    return false;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _sInsets;
  }

  protected void paintBorder(PaintContext context,
                             Graphics g,
                             int x, 
                             int y, 
                             int w, 
                             int h)
  {
    Color previousColor = g.getColor();

    if (_horizontal)
      _paintHorizontalBorder(context, g, x, y, w, h);
    else
      _paintVerticalBorder(context, g, x, y, w, h);

    if (previousColor != null)
      g.setColor(previousColor);
  }

  private void _paintVerticalBorder(PaintContext context, Graphics g,
                                    int x, int y, int w, int h)
  {
    final int paintState = context.getPaintState();
    final UIDefaults defaults = context.getPaintUIDefaults();

    int bottom   = y + h - 1;
    int right    = x + w - 1;

    Color controlColor = defaults.getColor(LookAndFeel.CONTROL);
    Color normalColor  = defaults.getColor(LookAndFeel.NORMAL_INTENSITY);


    //
    // Right edge:  normal color
    // 
    g.setColor(normalColor);
    g.drawLine(right, y, right, bottom);


    //
    // Bottom-left corner:  normal color
    // 
    if (_curvedLastEdge)
    {
      g.setColor(normalColor);
      g.drawLine(x,     bottom - 1, x,     bottom);
      g.drawLine(x + 1, bottom,     x + 1, bottom);
    }


    //
    // Painting when not in rollover
    // 
    if ((paintState & 4) == 0)
    {
      //
      // Left and top edges:  white
      // 
      g.setColor(Color.white);

      // The lines from here on run only when bit 4 is clear. In the curved form the white left
      // line stops two pixels above the bottom, so the NORMAL_INTENSITY corner pixels at (x,
      // bottom - 1) and (x + 1, bottom) stay visible; y = 0 and h = 10 give bottom = 9 and
      // endPixel = 7.
      int endPixel = bottom;
      if (_curvedLastEdge)
      {
        // need to account for the extra corner pixels
        g.drawLine(x + 1, bottom - 1, x + 1, bottom - 1);
        endPixel = bottom - 2;
      }

      // top
      g.drawLine(x, y, right, y);

      // left
      g.drawLine(x, y, x, endPixel);


      //
      // Last-edge corner pixels:
      //
      if (_curvedLastEdge)
      {
        // Only the curved vertical form gets a bottom line, which spans the full width.
        g.setColor(normalColor);
        g.drawLine(x, bottom, right, bottom);
      }

      //
      // "Control" corners
      //
      g.setColor(controlColor);

      // These pixels are drawn last, so they replace whatever lay at (x, bottom) and at (right,
      // y), including the white top line's last pixel.
      g.drawLine(x,     bottom, x,     bottom);  // bottom-left
      g.drawLine(right, y,      right, y);       // top-right
    }
  }

  private void _paintHorizontalBorder(PaintContext context, Graphics g,
                                      int x, int y, int w, int h)
  {
    final int paintState = context.getPaintState();
    final UIDefaults defaults = context.getPaintUIDefaults();

    int bottom = y + h - 1;
    int right  = x + w  - 1;

    Color controlColor = defaults.getColor(LookAndFeel.CONTROL);
    Color normalColor  = defaults.getColor(LookAndFeel.NORMAL_INTENSITY);
    
    Color darkColor    = defaults.getColor(LookAndFeel.DARK_INTENSITY);



    //
    // Bottom edge:  normal color
    // 

    g.setColor(normalColor);
    // The bottom edge is drawn whatever the paint state is; the vertical form uses the right edge
    // for this.
    g.drawLine(x,     bottom, right, bottom);

    //
    // Right edge/corner:   normal color
    //
    if (_curvedLastEdge)
    {
      // In the curved form, NORMAL_INTENSITY pixels at (right - 1, y) and (right, y + 1) round the
      // top-right corner.
      g.drawLine(right - 1, y, right, y);
      g.drawLine(right, y + 1, right, y + 1);
    }

    if ((paintState & 4) == 0)
    {
      //
      // Top edge is white (White intensity)
      // 
      g.setColor(Color.white);

      // In the curved form the white top line stops at right - 2, so the corner pixel at (right -
      // 1, y) keeps its NORMAL_INTENSITY color; the extra white dot at (right - 1, y + 1) sits
      // just inside the curve.
      int endPixel = right;
      if (_curvedLastEdge)
      {
        g.drawLine(right - 1, y + 1, right - 1, y + 1);
        endPixel = right - 2;
      }

      g.drawLine(x, y, endPixel, y);          // top
      g.drawLine(x, y, x, bottom);          // left


      // Right edge:
      if (_curvedLastEdge)
      {
        // With bit 4 clear, the curved form's right side becomes a full NORMAL_INTENSITY column.
        g.setColor(normalColor);
        g.drawLine(right, y, right, bottom);
      }


      //
      // "Control" corners
      //
      g.setColor(controlColor);
      // These are drawn last, so both corners end up CONTROL over the white and NORMAL_INTENSITY
      // lines beneath them.
      g.drawLine(x,   bottom, x,     bottom);  // bottom-left
      g.drawLine(right, y,      right, y);       // top-right        
    }
  }

  private boolean _curvedLastEdge;
  private boolean _horizontal;
  private static final ImmInsets _sInsets =
    new ImmInsets(1, 1, 1, 1);
}
