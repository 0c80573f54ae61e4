/*
 * Draws pivot table cell borders. Depending on the "pivotTable.drawRaised" paint data, the border
 * is either a flat shadow line on the right and bottom or a two-ring 3D bevel. The constructor is
 * private, and getBorderPainter hands out one lazily created shared instance per orientation. The
 * border claims 2 pixels on every side, while the fill insets shrink to 1 pixel when paint-state
 * bit 2 is set. All colours come from the paint context's UIDefaults, and the caller's Graphics
 * colour is restored after drawing.
 */
package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * Renders Generic LAF pivot table cell borders.
 */
public class GenericPivotCellBorderPainter  extends AbstractBorderPainter
{
  /**
   * Creates the instance for the requested orientation on first request and caches it in a static
   * field; later calls return the same object.
   */
  public static BorderPainter getBorderPainter(boolean horizontal)
  {
    if (horizontal)
    {
      if (_sHorizontal == null)
        _sHorizontal = new GenericPivotCellBorderPainter(true);

      return _sHorizontal;
    }

    if (_sVertical == null)
      _sVertical = new GenericPivotCellBorderPainter(false);

    return _sVertical;
  }
  
  protected ImmInsets getOwnInsets(PaintContext ctx)
  {
    return _INSETS;
  }
    
  protected ImmInsets getOwnFillInsets(PaintContext ctx)
  {
    // With bit 2 of the paint state set, index 0 is used (1-pixel fill insets); otherwise index 1
    // is used, whose 2 pixels match the border insets.
    int paintState = ctx.getPaintState();
    int index      = 0;
    
    if (((paintState & 2) == 0))
      ++index;    

    return _FILL_INSETS[index];
  }
                                       
  protected void paintBorder(PaintContext ctx, Graphics g,
                             int x, int y, int w, int h)
  {
    int               paintState = ctx.getPaintState();
    UIDefaults        uid        = ctx.getPaintUIDefaults();
    Color             color      = g.getColor();    
    Color             ltHighlight;
    Color             highlight;
    Color             shadow;
    Object            raised     = ctx.getPaintData("pivotTable.drawRaised");

    // A missing or non-Boolean value counts as raised.
    boolean    drawRaised = ( raised instanceof Boolean
                              ? ((Boolean) raised).booleanValue()
                              : true);

    // Decrementing first makes maxX and maxY the last pixel column and row inside the area, for
    // example x=0, w=10 gives maxX=9.
    w --;
    h --;    
    
    int maxY = y + h;
    int maxX = x + w;

    shadow = uid.getColor(LookAndFeel.CONTROL_SHADOW);
    
    // flat look without any 3d bezel
    if ( ! drawRaised )
    {
      g.setColor( shadow );
      
      g.drawLine( maxX, y, maxX, maxY );
      g.drawLine( x, maxY, maxX, maxY );
    }
    else
    {
      // make a 3d look and feel for the cell:
      // dark shadow and light highlight outside, shadow and highlight inside
      ltHighlight = uid.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);    
      highlight   = uid.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
      
      // Outer ring: dark shadow on the bottom and right edges. The light highlight on the top and
      // left stops one pixel short, so the corners belong to the shadow.
      g.setColor(uid.getColor(LookAndFeel.CONTROL_DK_SHADOW));
      g.drawLine( x, maxY, maxX, maxY );
      g.drawLine( maxX, y, maxX, maxY );
      
      g.setColor( ltHighlight );
      g.drawLine( x, y, x, maxY - 1);
      g.drawLine( x, y, maxX - 1, y );
      
      // Step one pixel inward for the inner ring. Shadow goes on the inner bottom and right, then
      // the box shrinks again so the highlight stops before those lines. For a 10-wide cell at
      // x=0, the outer shadow is at 9, the inner shadow at 8 and the highlight ends at 7.
      x++;
      y++;      
      maxX--;
      maxY--;

      g.setColor( shadow );
      g.drawLine( x, maxY, maxX, maxY );
      g.drawLine( maxX, y, maxX, maxY );
      
      maxX--;
      maxY--;      
      g.setColor( highlight );
      g.drawLine( x, y, x, maxY ); 
      g.drawLine( x, y, maxX, y ); 
    }    
    
    // Restores the colour the caller had set.
    g.setColor(color);    
  }  
  
  protected boolean isBorderTransparent(PaintContext ctx)
  {
    return false;
  }
  
  /**
   * Adds a fixed set of bits to the superclass's repaint flags, so any change tracked by those
   * bits repaints the border.
   */
  public int  getRepaintFlags(PaintContext ctx)
  {
    return (super.getRepaintFlags(ctx)
            | 1
            | 4
            | 2
            | 0x40
            | 0x400
            | 0x80);            
  }

  private GenericPivotCellBorderPainter(boolean horizontal)
  {
    _horizontal = horizontal;    
  }

  private static BorderPainter      _sHorizontal;
  private static BorderPainter      _sVertical;
  private static final ImmInsets   _INSETS      = new ImmInsets(2, 2, 2, 2);
  
  private static final ImmInsets   _FILL_INSETS[] = 
  {
    new ImmInsets(1, 1, 1, 1), 
    new ImmInsets(2, 2, 2, 2)
  };
  
  private boolean                   _horizontal;
}
