/*
 * Paints an opaque grid border that always takes one pixel on the top and left edges. Two flags
 * add the right and bottom edges, and four flags add pixel detail at the corners. paintBorder
 * picks one of three looks from the state. Bit 4 clear draws the full edge lines with corner
 * detail. Bit 4 set with bit 1 set draws only corner pixels in several colors. Bit 4 set without
 * bit 1 marks the corners in dark shadow alone. The original graphics color is restored afterwards
 * when it was non-null.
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
 * OracleGridBorderPainter draws the border for a grid.
 */
public class OracleGridBorderPainter extends AbstractBorderPainter
{
    public OracleGridBorderPainter()
    {
        // Turns on every corner and both optional edges, which selects the 1, 1, 1, 1 insets.
        this(true, true, true, true, true, true);
    }

    public OracleGridBorderPainter(boolean upperLeft,
                                   boolean upperRight, boolean lowerLeft, 
                                   boolean lowerRight, boolean drawBottom,
                                   boolean drawRight)
    {
        _upperLeft = upperLeft;
        _upperRight = upperRight;
        _lowerLeft = lowerLeft;
        _lowerRight = lowerRight;
        _drawBottom = drawBottom;
        _drawRight = drawRight;
    }

    protected boolean isBorderTransparent(PaintContext context)
    {
        return false;
    }

    protected ImmInsets getOwnInsets(PaintContext context)
    {
        // Index = 2 when drawing right plus 1 when drawing bottom. For example, right only gives
        // index 2, so the insets are 1, 1, 0, 1.
        int index = 0;
        if (_drawRight)
            index += 2;
        if (_drawBottom)
            index += 1;
        // Always include border on left and on top.
        return _sInsetsArr[index];
    }

    protected void paintBorder(PaintContext context, 
                               Graphics graphics,
                               int x, int y, int width, int height)
    {
        Color origColor = graphics.getColor();

        int state = context.getPaintState();

        UIDefaults defaults = context.getPaintUIDefaults();

        int y2 = y + height - 1;
        int x2 = x + width - 1;
        Color borderColor = defaults.getColor(LookAndFeel.DARK_INTENSITY);
        Color controlHighlight = defaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
        Color controlShadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
        Color controlShadowDark = defaults.getColor(OracleColorScheme.CONTROL_SHADOW_DARK);
        
        boolean isSelected = ((state & 4) != 0);
        
        // With bit 4 clear, top and left are drawn in DARK_INTENSITY and the optional right and
        // bottom in CONTROL_HIGHLIGHT. Corner pixels are then drawn over those lines.
        if (!isSelected)
        {
            graphics.setColor(borderColor);
            graphics.drawLine(x, y, x2, y);
            graphics.drawLine(x, y, x, y2);

            if (_drawRight)
            {
                graphics.setColor(controlHighlight);
                graphics.drawLine(x2, y, x2, y2);
            }
            if (_drawBottom)
            {
                graphics.setColor(controlHighlight);
                graphics.drawLine(x, y2, x2, y2);
            }

            // Marks the top-right corner with CONTROL_SHADOW pixels along the top and down the
            // right edge to y+3, then puts a DARK_INTENSITY pixel just inside.
            if (_upperRight)
            {
                graphics.setColor(controlShadow);
                graphics.drawLine(x2 - 1, y, x2 - 1, y);                               
                graphics.drawLine(x2, y, x2, y + 3);
        
                graphics.setColor(borderColor);                         
                graphics.drawLine(x2 - 1, y + 1, x2 - 1, y + 1);
            }
            // Mirrors the upper-right detail at the lower-left: shadow pixels up the left edge and
            // along the bottom to x+3, and a border-colored pixel just inside.
            if (_lowerLeft)
            {
                graphics.setColor(controlShadow);
                graphics.drawLine(x, y2 - 1, x, y2 - 1);
                graphics.drawLine(x, y2, x + 3, y2);
                
                graphics.setColor(borderColor);                     
                graphics.drawLine(x + 1, y2 - 1, x + 1, y2 - 1);
            }

            if (_upperLeft)
            {
                graphics.setColor(controlShadowDark);        
                graphics.drawLine(x, y, x, y + 1);                
                graphics.drawLine(x + 1, y, x + 1, y);

                graphics.setColor(borderColor);                     
                graphics.drawLine(x + 1, y + 1, x + 1, y + 1);
            }
            // The lower-right corner gets white outer pixels and a CONTROL_HIGHLIGHT pixel just
            // inside.
            if (_lowerRight)
            {
                graphics.setColor(Color.white);          
                graphics.drawLine(x2, y2, x2 - 1, y2);
                graphics.drawLine(x2, y2 - 1, x2, y2 - 1);
                
                graphics.setColor(controlHighlight);                
                graphics.drawLine(x2 - 1, y2 - 1, x2 - 1, y2 - 1);
            }
        }
        else if ((state & 1) != 0)
        {
            // This branch draws no edge lines. Each enabled corner gets its dark-shadow or
            // LIGHT_INTENSITY pixels according to the isSelected checks inside it.
            if (_upperLeft)
            {
                graphics.setColor(controlShadowDark);        
                graphics.drawLine(x, y, x, y + 1);
                graphics.drawLine(x + 1, y, x + 1, y);
                
                if (!isSelected)
                {
                    graphics.setColor(borderColor);
                    graphics.drawLine(x + 1, y + 1, x + 1, y + 1);
                }
            }
            if (_lowerLeft)
            {
                graphics.setColor(defaults.getColor(LookAndFeel.LIGHT_INTENSITY));
                graphics.drawLine(x + 1, y2 - 1, x + 1, y2 - 1);
                
                if (isSelected)
                {
                    graphics.setColor(controlShadowDark);                        
                    graphics.drawLine(x, y2 - 1, x, y2);
                    graphics.drawLine(x + 1, y2, x + 1, y2);
                }
            }
            
            if (_upperRight)
            {
                graphics.setColor(defaults.getColor(LookAndFeel.LIGHT_INTENSITY));
                graphics.drawLine(x2 - 1, y + 1, x2 - 1, y + 1);
                
                if (isSelected)
                {
                    graphics.setColor(controlShadowDark);
                    graphics.drawLine(x2 - 1, y, x2, y);
                    graphics.drawLine(x2, y + 1, x2, y + 1);        
                }
            }
            
            if (_lowerRight)
            {
                graphics.setColor(controlShadowDark);        
                graphics.drawLine(x2, y2, x2 - 1, y2);
                graphics.drawLine(x2, y2 - 1, x2, y2 - 1);

                if (!isSelected)
                {
                    graphics.setColor(borderColor);
                    graphics.drawLine(x2 - 1, y2 - 1, x2 - 1, y2 - 1);
                }
            }
        }
        else
        {
            // One color serves every corner here, so it is set once before the corner checks.
            graphics.setColor(controlShadowDark);
            if (_upperLeft)
            {
                graphics.drawLine(x, y, x, y + 1);
                graphics.drawLine(x + 1, y, x + 1, y);
            }
            if (_lowerLeft)
            {
                graphics.drawLine(x, y2 - 1, x, y2);
                graphics.drawLine(x + 1, y2, x + 1, y2);
            }
            if (_upperRight)
            {
                graphics.drawLine(x2 - 1, y, x2, y);
                graphics.drawLine(x2, y + 1, x2, y + 1);        
            }
            if (_lowerRight)
            {
                graphics.drawLine(x2, y2, x2 - 1, y2);
                graphics.drawLine(x2, y2 - 1, x2, y2 - 1);
            }
        }

        if (origColor != null)
            graphics.setColor(origColor);
    }
    
    private boolean _upperLeft;
    private boolean _upperRight;
    private boolean _lowerLeft;
    private boolean _lowerRight;
    private boolean _drawBottom;
    private boolean _drawRight;
    
    /**
     * Indexed as described in getOwnInsets: bit 1 of the index adds the right inset and bit 0 adds
     * the bottom inset, while top and left are always 1.
     */
    private static final ImmInsets[] _sInsetsArr =
        { new ImmInsets(1, 1, 0, 0),
          new ImmInsets(1, 1, 1, 0),
          new ImmInsets(1, 1, 0, 1),
          new ImmInsets(1, 1, 1, 1) };
}
