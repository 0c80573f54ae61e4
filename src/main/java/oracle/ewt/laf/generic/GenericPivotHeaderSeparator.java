/*
 * Draws a one-pixel black line that separates pivot table headers, either across the top row or
 * down the left column of the given area. Two shared instances, one per direction, are created
 * lazily by the static getters. Nothing is drawn unless the raised paint data is true or absent.
 * Bit 1 of the paint state switches the line from solid to dotted.
 */
package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.pivot.PivotTable;

/**
 * This class renders a horizontal or vertical line to separate
 * pivot table headers.
 * <P>
 */
public class GenericPivotHeaderSeparator extends AbstractPainter
{
  public static Painter getVerticalSeparator()
  {
    if ( _sVertical == null )
      _sVertical = new GenericPivotHeaderSeparator( false );

    return( _sVertical );
  }
  
  public static Painter getHorizontalSeparator()
  {
    if ( _sHorizontal == null )
      _sHorizontal = new GenericPivotHeaderSeparator( true );

    return( _sHorizontal );
  }   
    
  /**
   * The reported 1x1 minimum matches the thickness of the line drawn.
   */
  public Dimension getMinimumSize(PaintContext ctx)
  {
    return( _sMIN_SIZE );
  }
  
  public int  getRepaintFlags(PaintContext ctx)
  {
    return( 1 );
  }
  
  public void paint
    (PaintContext ctx, Graphics g, int x, int y, int w, int h)
  {
    // separators are only drawn in raised mode
    Object draw = ctx.getPaintData( PivotTable.KEY_DRAW_RAISED );
      
    boolean drawRaised = ( draw instanceof Boolean
                             ? ((Boolean) draw).booleanValue()
                             : true );      
                
    
    // Returning here happens before any colour change, so the Graphics is left untouched in flat
    // mode.
    if ( !drawRaised )
      return;
          
    Color             color      = g.getColor();
    ctx.getPaintUIDefaults();

    // set the alley color
    g.setColor(Color.black);

    // Solid when bit 1 is clear; otherwise only every second pixel is drawn.
    boolean           solid      = (ctx.getPaintState() & 1) == 0;
    
    if ( _horizontal )
      _paintHorizontal( ctx, g, x, y, w, h, solid );
    else
      _paintVertical( ctx, g, x, y, w, h, solid );
    
    // The colour is restored only when the Graphics had one.
    if ( color != null )
      g.setColor(color);
  }    

  private void _paintHorizontal
    (PaintContext ctx, Graphics g, int x, int y, int w, int h, boolean solid)
  {
    // Only row y is drawn; the height h plays no part.
    int right = x + w - 1;
    
    if (solid)
    {
      g.drawLine(x, y, right, y);
    }
    else
    {
      // Dotted mode draws one-pixel segments at every second column starting at x, for example
      // x=0, w=5 gives pixels 0, 2 and 4.
      for( int lineX = x; lineX <= right; lineX+=2 )
      {
        g.drawLine( lineX, y, lineX, y );
      }
    }
  }  
  
  private void _paintVertical
    (PaintContext ctx, Graphics g, int x, int y, int w, int h, boolean solid)
  {
    // Only column x is drawn; the width w plays no part.
    int bottom = y + h - 1;
    
    if (solid)
    {
      g.drawLine(x, y, x, bottom);
    }
    else
    {
      // Same stepping as the horizontal case, but down the rows: y=0, h=4 gives pixels 0 and 2.
      for( int lineY = y; lineY <= bottom; lineY+=2 )
      {
        g.drawLine( x, lineY, x, lineY );
      }    
    }    
  }

  private GenericPivotHeaderSeparator(boolean isHorizontal)
  {
    _horizontal = isHorizontal;
  }

  private static Painter  _sHorizontal;
  private static Painter  _sVertical;
   
  private static final Dimension _sMIN_SIZE = new Dimension( 1, 1 );
  
  private boolean         _horizontal;
}
