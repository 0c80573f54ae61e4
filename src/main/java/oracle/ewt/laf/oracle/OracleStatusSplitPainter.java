package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * The painter for the splitters in the status bar, in Oracle LAF.
 *
 */

public class OracleStatusSplitPainter extends AbstractPainter
{

  /** 
   * Creates a new status splitter painter.
   * 
   * @param isResizable true if the splitter is resizable
   */
  
  private OracleStatusSplitPainter(boolean isResizable)
  {
    // The constructor is private, so only the two shared instances from the static getters exist.
    _resizable = isResizable;
  }

  //
  //  Begin AbstractPainter implementation
  //
  
  /**
   * Returns the minimum size of this splitter
   */

  public Dimension getMinimumSize(PaintContext paintContext)
  {
    // 3 pixels covers the columns x to x + 2 that the resizable splitter draws on.
    return new Dimension(_SIZE, _SIZE);
  }
  
  public int getRepaintFlags(PaintContext paintContext)
  {
    return 133;
  }
  
  /**
   * Paints single-pixel lines in appropriate colors to represent the
   * splitter.
   */
  
  public void paint(PaintContext paintContext,
                    Graphics graphics,
                    int x,
                    int y,
                    int width,
                    int height)
  {
    int           state = paintContext.getPaintState();
    Color         saveColor = graphics.getColor();
    int           bottom = y + height - 1;
    Color         divideColor;
    
    // Ensure we have variables holding the correct colors.
    
    UIDefaults uiDefaults = paintContext.getPaintUIDefaults();
    // When bit 4 of the state is clear, two coloured lines are drawn. When it is set, one line at
    // x + 1 is drawn in the disabled colour.
    if ((state & 4) == 0)
    {
      uiDefaults.getColor(LookAndFeel.CONTROL);
      divideColor = uiDefaults.getColor(OracleColorScheme.CONTROL_LT_HIGHLIGHT_VERY_DARK);
      Color   darkDivide = uiDefaults.getColor(OracleColorScheme.CONTROL_SHADOW_DARK);
      
      // The resizable splitter runs the full height, with lines at x and x + 2. The static one is
      // inset by a pixel at top and bottom, with lines at x and x + 1.
      if (_resizable)
      {
        graphics.setColor(divideColor);
        graphics.drawLine(x, y, x, bottom);
        graphics.setColor(darkDivide);
        graphics.drawLine(x+2, y, x+2, bottom);
      }
      else
      {
        graphics.setColor(darkDivide);
        graphics.drawLine(x, y+1, x, bottom-1);
        graphics.setColor(divideColor);
        graphics.drawLine(x+1, y+1, x+1, bottom-1);
      }        
    }
    else
    {
      Color     disabledColor = uiDefaults.getColor(OracleColorScheme.CONTROL_SHADOW_DARK);
     
      // Paint and exit for disabled state.
      
      graphics.setColor(disabledColor);
      if (_resizable)
      {
        graphics.drawLine(x+1, y, x+1, bottom);
      }
      else
      {
        graphics.drawLine(x+1, y+1, x+1, bottom-1);
      }
    }
        
    // Restore the color and exit.
     
    if (saveColor != null)
      graphics.setColor(saveColor);
  }
  
  //
  //  End AbstractPainter implementation
  //
  
  public static Painter getResizablePainter()
  {
    // These instances are created lazily on first use and shared from then on.
    if (_sPainter == null)
    {
      _sPainter = new OracleStatusSplitPainter(true);
    }
    
    return _sPainter;
  }
  
  private static Painter        _sPainter;
  
  public static Painter getStaticPainter()
  {
    if (_sStaticPainter == null)
    {
      _sStaticPainter = new OracleStatusSplitPainter(false);
    }
    
    return _sStaticPainter;
  }
  
  private static Painter        _sStaticPainter;
  
  private boolean                       _resizable;
  private static final int              _SIZE = 3;
}
