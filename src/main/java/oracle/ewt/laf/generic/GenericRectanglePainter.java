/*
 * Draws a one-pixel black outline as a border, with an optional background painter handled by
 * AbstractBorderPainter. Insets of 1 on each side keep the content inside the outline, and the
 * border is reported as opaque.
 */
package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Renders Generic LAF rectangle.
 */
public class GenericRectanglePainter extends AbstractBorderPainter
{
  public GenericRectanglePainter()
  {
    super();
  }

  public GenericRectanglePainter(Painter bg)
  {
    super(bg);
  }

  protected ImmInsets getOwnInsets(PaintContext ctx)
  {
    return _INSETS;
  }
  
  protected void paintBorder(PaintContext ctx, Graphics g,
                             int x, int y, int w, int h)
  {
    Color             color      = g.getColor();
    g.setColor(Color.black);
    
    // Graphics.drawRect spans width+1 pixels, so w-1 keeps the outline inside the area; w=10
    // covers columns x through x+9.
    g.drawRect(x, y, w - 1, h - 1);    
    
    g.setColor(color);
  }  

  /**
   * Adds the 0x80 bit to the superclass's repaint flags.
   */
  public int  getRepaintFlags(PaintContext ctx)
  {                                                             
    return (super.getRepaintFlags(ctx) 
            | 0x80);
  }      
  
  protected boolean isBorderTransparent(PaintContext ctx)
  {
    return false;
  }

  private static final ImmInsets _INSETS = new ImmInsets(1,1,1,1);
}
