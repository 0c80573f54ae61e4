package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.StatusBarUI;
import oracle.ewt.util.ImmInsets;

/**
 * Draws a border around the status bar in Oracle LAF.
 *
 */


public class OracleStatusBarPainter extends AbstractBorderPainter
{
  /** 
   * Creates a new status bar border painter.
   */
  
  public OracleStatusBarPainter()
  {   
  }

  /** 
   * Creates a new status bar border painter.
   * 
   * @param child The child painter
   */
  
  public OracleStatusBarPainter(Painter child)
  {
    super(child);
  }

  //
  //  Begin AbstractBorderPainter implementation
  //
  
  /**
   * Returns the default insets that should apply to the status bar.
   */

  protected ImmInsets getOwnInsets(PaintContext paintContext)
  {
    return _sInsets;
  }

  //
  //  End AbstractBorderPainter implementation
  //
  
  /**
   * Paints the border.
   */

  protected void paintBorder(PaintContext paintContext,
                             Graphics graphics,
                             int ulx, int uly, int width, int height)
  {
    int               state = paintContext.getPaintState();
    UIDefaults        uid = paintContext.getPaintUIDefaults();
    Color             saveColor = graphics.getColor();
    int               lry,
                      rlx;
    Color             edgeLine,
                      internalLine,
                      bg;
    boolean           up;

    // Calculate useful values

    lry = uly + height - 1; // Lower-right y
    rlx = ulx + width - 1; // Lower-right x
    // Bit 4 of the state selects the "up" drawing. Here both edges use the shadow colour instead
    // of the very dark highlight.
    up = (state & 4) != 0;
    bg = paintContext.getPaintBackground();
    internalLine = uid.getColor(OracleColorScheme.CONTROL_SHADOW_DARK);
    edgeLine = up ? internalLine
                  : uid.getColor(OracleColorScheme.CONTROL_LT_HIGHLIGHT_VERY_DARK);

    // Draw the rounded extra-wide edges.

    ulx += _EXTRA_CURVE_WIDTH;
    // The curves sit _EXTRA_CURVE_WIDTH pixels inside each side, in the area the wider left and
    // right insets reserve. The last argument gives the direction: +1 for the left curve, -1 for
    // the right.
    OracleButtonPainter.drawSideCurve(graphics, internalLine, internalLine,
                                      internalLine, edgeLine, edgeLine, bg,
                                      ulx, uly, lry, +1);
    rlx -= _EXTRA_CURVE_WIDTH;
    OracleButtonPainter.drawSideCurve(graphics, internalLine, edgeLine, edgeLine,
                                      edgeLine, edgeLine, bg,
                                      rlx, uly, lry, -1);
 
    // Draw the top and bottom lines.
 
    ulx += 2;
    // The straight lines start 2 pixels inside each curve so they do not overdraw it.
    rlx -= 2;
    graphics.setColor(internalLine);
    graphics.drawLine(ulx, uly, rlx, uly);
    graphics.setColor(edgeLine);
    graphics.drawLine(ulx, lry, rlx, lry);
    graphics.setColor(bg);
    // These background rows just inside the top and bottom lines are what the splitter marks below
    // draw into.
    graphics.drawLine(ulx, uly+1, rlx, uly+1);
    graphics.drawLine(ulx, lry-1, rlx, lry-1);
    
    // Draw each of the resizable splitters, if there are any.
     
    int[]             coords;
 
    // The paint data holds the x position of each resizable splitter. Null or an empty array means
    // no marks are drawn. Each mark spans x to x + 2, the 3-pixel width of a status splitter.
    coords = (int[])paintContext.getPaintData(StatusBarUI.RESIZABLE_SPLITTERS_KEY);
    if (coords != null)
    {
      int         i;
      int         x;  
      
      for (i = 0; i < coords.length; i++)
      {
        x = coords[i];
        // In the "up" state a single dot is drawn at x + 1. Otherwise the top and bottom lines are
        // cleared over three pixels, and dots go at x and x + 2.
        if (up)
        {
          graphics.setColor(internalLine);
          graphics.drawLine(x+1, uly+1, x+1, uly+1);
          graphics.drawLine(x+1, lry-1, x+1, lry-1);
        }
        else
        {       
          graphics.setColor(bg);
          graphics.drawLine(x, uly, x+2, uly);
          graphics.drawLine(x, lry, x+2, lry);
          graphics.setColor(edgeLine);
          graphics.drawLine(x, uly+1, x, uly+1);
          graphics.drawLine(x, lry-1, x, lry-1);
          graphics.setColor(internalLine);
          graphics.drawLine(x+2, uly+1, x+2, uly+1);
          graphics.drawLine(x+2, lry-1, x+2, lry-1);
        }
      }
    }
    
    // Restore the old color and exit.
    
    graphics.setColor(saveColor);
  }
  
  /**
   * Returns true, indicating that whatever area surrounds the border should
   * not be painted.
   */

  protected boolean isBorderTransparent(PaintContext paintContext)
  {
    // Returning true means the area around the border is left unpainted.
    return true;
  }

  /**
   * Returns the flags specifying the conditions in which this painter should
   * be repainted.
   */

  public int getRepaintFlags(PaintContext paintContext)
  {
    // Extra repaint bits are added to those of the superclass, which are kept.
    return (super.getRepaintFlags(paintContext)  |
            4 |
            0x400 |
            0x80);
  }
  
  /**
   * The left and right insets are 2 + 5 = 7 pixels, making room for the curves. The top and bottom
   * insets are 2.
   */
  private static final  int     _EXTRA_CURVE_WIDTH = 5,
                                _NORMAL_BORDER = 2,
                                _EXTRA_BORDER = _NORMAL_BORDER + _EXTRA_CURVE_WIDTH;
  
  private static ImmInsets       _sInsets = new ImmInsets(_NORMAL_BORDER,
                                                         _EXTRA_BORDER,
                                                         _NORMAL_BORDER,
                                                         _EXTRA_BORDER);
}
