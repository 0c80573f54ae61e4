/*
 * Paints one of four table corner cells as a filled pane with bevelled edges. getPainter returns
 * one shared instance per corner constant, creating each on first request. paint reads the
 * KEY_DRAW_RAISED paint data and dispatches on the stored corner to a per-corner routine. Each
 * routine fills the whole rectangle with the CONTROL color, then draws edge lines and single
 * pixels whose colors depend on that flag and on state bit 4. paint saves the graphics color first
 * and restores it afterwards when it was non-null.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.TableUI;

/** 
 * A corner painter for tables.<br>
 * Paints the corners so they are occupied by simple panes. 
 */
public class OracleCornerPainter extends AbstractPainter
{
    /**
     * These values are the switch labels in both getPainter and paint; any other value makes
     * getPainter return null and makes paint draw nothing.
     */
    public static final int UPPER_LEFT  = 0;
    public static final int UPPER_RIGHT = 1;
    public static final int LOWER_LEFT  = 2;
    public static final int LOWER_RIGHT = 3;

    /**
     * Private, so instances come only from getPainter, and each keeps its corner for life.
     */
    private OracleCornerPainter(int corner)
    {
        _corner = corner;
    }

    /**
     * Defaults to the upper-left corner.
     */
    public static Painter getPainter()
    {
        return getPainter(UPPER_LEFT);
    }

    /**
     * The first request for a corner builds its painter and stores it in the matching static
     * field; later requests with the same corner return that same object. An unknown corner falls
     * through to default and returns null.
     */
    public static Painter getPainter(int corner)
    {
        Painter painter = null;
        switch (corner)
        {
            case UPPER_LEFT :
                if (_sUpperLeft == null)
                   _sUpperLeft = new OracleCornerPainter(UPPER_LEFT);
                painter = _sUpperLeft;
            break;
            case UPPER_RIGHT:
                if (_sUpperRight == null)
                    _sUpperRight = new OracleCornerPainter(UPPER_RIGHT);
                painter = _sUpperRight;
            break;
            case LOWER_LEFT :
                if (_sLowerLeft == null)
                    _sLowerLeft = new OracleCornerPainter(LOWER_LEFT);
                painter = _sLowerLeft;
            break;
            case LOWER_RIGHT:
                if (_sLowerRight == null)
                    _sLowerRight = new OracleCornerPainter(LOWER_RIGHT);
                painter = _sLowerRight;
             break;
             default : break;
        }

        return painter;
    }

    /**
     * The corner asks for no space of its own and paints into whatever size it is given.
     */
    public Dimension getMinimumSize(PaintContext context)
    {
        return new Dimension(0, 0);
    }

    public int getRepaintFlags(PaintContext context)
    {
        // The same repaint flag value is reported whatever the context holds.
        return 128;
    }

    public void paint(PaintContext context, Graphics graphics, 
                      int x, int y, 
                      int width, int height)
    {
        // Saved here because every corner routine changes the color, so it can be put back at the
        // end.
        Color color = graphics.getColor();

        // A missing or non-Boolean value counts as raised, so an absent key gives drawRaised true.
        Object propValue   = context.getPaintData(TableUI.KEY_DRAW_RAISED);
        boolean drawRaised = (propValue instanceof Boolean)
                           ? ((Boolean)propValue).booleanValue()
                           : true;

        switch (_corner)
        {
            case UPPER_LEFT  : _paintUpperLeft(context,  graphics, x, y, width, height, drawRaised); break;
            case UPPER_RIGHT : _paintUpperRight(context, graphics, x, y, width, height, drawRaised); break;
            case LOWER_LEFT  : _paintLowerLeft(context,  graphics, x, y, width, height, drawRaised); break;
            case LOWER_RIGHT : _paintLowerRight(context, graphics, x, y, width, height, drawRaised); break;
            default                                                                                 : break;
        }

        // A null original color is not restored, so the color set by the last corner routine stays
        // in effect.
        if (color != null)
            graphics.setColor(color);
    }

    /**
     * Fills with CONTROL, draws NORMAL_INTENSITY on the bottom and right edges and marks three
     * CONTROL_SHADOW pixels at the top-left. The left and top edges are then drawn white for the
     * raised look or CONTROL for the flat look.
     */
    private void _paintUpperLeft(PaintContext context, Graphics graphics,
                                 int x, int y, int width, int height,
                                 boolean drawRaised)
    {
        UIDefaults defaults = context.getPaintUIDefaults();

        // x2 and y2 are the last column and row inside the rectangle; for x = 10 and width = 20,
        // x2 = 29.
        int y2 = y + height - 1;
        int x2 = x + width - 1;

        Color  header = defaults.getColor(LookAndFeel.CONTROL),
               highlight = defaults.getColor(LookAndFeel.NORMAL_INTENSITY);
        
        graphics.setColor(header);
        graphics.fillRect(x, y, width, height);
        
        graphics.setColor(highlight);
        graphics.drawLine(x + 1, y2, x2, y2);
        graphics.drawLine(x2, y + 1, x2, y2);

        graphics.setColor(defaults.getColor(LookAndFeel.CONTROL_SHADOW));
        // Marks (x,y), (x,y+1) and (x+1,y) in shadow; the edges drawn next start two pixels in so
        // they leave these pixels alone.
        graphics.drawLine(x, y, x, y + 1);
        graphics.drawLine(x + 1, y, x + 1, y); 
        
        int state = context.getPaintState();
        // state bit 4: pressed
        if (drawRaised &&
            ((state & 4) == 0))
        {
            // The white left edge starts at y+2 and the top edge at x+2, so the shadow pixels
            // survive; the single pixel at (x+1,y+1) joins the two white lines diagonally.
            graphics.setColor(Color.white);
            graphics.drawLine(x, y + 2, x, y2);
            graphics.drawLine(x + 1, y + 1, x + 1, y + 1);
            graphics.drawLine(x + 2, y, x2, y);
        
            // Sets the far ends of the white lines, top-right (x2,y) and bottom-left (x,y2), back
            // to the fill color.
            graphics.setColor(header);
            graphics.drawLine(x2, y, x2, y);
            graphics.drawLine(x, y2, x, y2);
        }
        else
        {
            // The flat look paints the left and top edges in the fill color, stopping one pixel
            // short, and then gives the two end pixels the highlight color.
            graphics.setColor(header);
            graphics.drawLine(x, y + 2, x, y2 - 1);
            graphics.drawLine(x + 2, y, x2 - 1, y);

            graphics.setColor(highlight);
            graphics.drawLine(x2, y, x2, y);
            graphics.drawLine(x, y2, x, y2);       
        }
    }

    /**
     * Fills with CONTROL and marks the top-right corner pixels in NORMAL_INTENSITY. Raised and not
     * pressed adds a right highlight, a two-row bottom edge of highlight over dark shadow, and
     * white left and top edges. Otherwise only the bottom two rows get the highlight.
     */
    private void _paintUpperRight(PaintContext context, Graphics graphics,
                                  int x, int y, int width, int height,
                                  boolean drawRaised)
    {
        UIDefaults defaults = context.getPaintUIDefaults();

        int y2 = y + height - 1;
        int x2 = x + width - 1;

        Color header    = defaults.getColor(LookAndFeel.CONTROL),
              highlight = defaults.getColor(LookAndFeel.NORMAL_INTENSITY),
              ltHigh    = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT),
              dkShadow  = defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);
       
        graphics.setColor(header);
        graphics.fillRect(x, y, width, height);
 
        graphics.setColor(highlight);
        // Marks (x2-1,y), (x2,y) and (x2,y+1). The white top line below stops at x2-2, so these
        // pixels keep the highlight.
        graphics.drawLine(x2 - 1, y, x2, y);
        graphics.drawLine(x2, y + 1, x2, y + 1);

        int state = context.getPaintState();
        if (drawRaised &&
            ((state & 4) == 0))
        {
            graphics.setColor(highlight);
            graphics.drawLine(x2, y, x2, y2);
            graphics.drawLine(x, y2 - 1, x2, y2 - 1);

            graphics.setColor(dkShadow);
            // The bottom row goes in dark shadow beneath the highlight row drawn at y2-1, giving a
            // two-pixel lower edge.
            graphics.drawLine(x, y2, x2, y2);
            
            graphics.setColor(Color.white);
            graphics.drawLine(x, y, x, y2 - 2);
            graphics.drawLine(x + 1, y, x2 - 2, y);
            graphics.drawLine(x2 - 1, y + 1, x2 - 1, y + 1);
        }
        else
       {
            // The flat look draws both bottom rows in highlight and leaves the other edges in the
            // fill color.
            graphics.setColor(highlight);
            graphics.drawLine(x, y2, x2, y2);
            graphics.drawLine(x, y2 - 1, x2, y2 - 1);
        }
    }

    /**
     * Fills with CONTROL. The right-columns-only branch runs only when drawRaised is true and
     * state bit 4 is set. Every other case, including drawRaised false, draws a bevel: a highlight
     * bottom row and second-to-last column, a dark shadow right column, and white top and left
     * edges.
     */
    private void _paintLowerLeft(PaintContext context, Graphics graphics,
                                 int x, int y, int width, int height,
                                 boolean drawRaised)
    {
        UIDefaults defaults = context.getPaintUIDefaults();

        int y2 = y + height - 1;
        int x2 = x + width - 1;

        Color header    = defaults.getColor(LookAndFeel.CONTROL),
              highlight = defaults.getColor(LookAndFeel.NORMAL_INTENSITY),
              ltHigh    = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT),
              dkShadow  = defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);

        graphics.setColor(header);
        graphics.fillRect(x, y, width, height);

        int state = context.getPaintState();
        if (drawRaised &&
            (state & 4) != 0)
        {
            // Draws only the last two columns, x2 and x2-1, in highlight.
            graphics.setColor(highlight);
            graphics.drawLine(x2, y, x2, y2);
            graphics.drawLine(x2 - 1, y, x2 - 1, y2);
        }
        else
        {
            graphics.setColor(highlight);
            graphics.drawLine(x + 1, y2 - 1, x + 1, y2 - 1);
            graphics.drawLine(x, y2, x2, y2);           
            graphics.drawLine(x2 - 1, y, x2 - 1, y2);
    
            graphics.setColor(dkShadow);
            // Dark shadow overwrites the last column after the highlight column at x2-1 is drawn,
            // so the right edge reads highlight then dark from the inside out.
            graphics.drawLine(x2, y, x2, y2);
            
            graphics.setColor(Color.white);
            graphics.drawLine(x, y, x2, y);
            graphics.drawLine(x, y, x, y2 - 2);
            // The white left edge stops at y2-2. This single white pixel at (x+1,y2-1) replaces
            // the highlight drawn there earlier.
            graphics.drawLine(x + 1, y2 - 1, x + 1, y2 - 1);
            
            graphics.setColor(header);
            // The top-right pixel was touched by both the white top line and the dark right line;
            // it is set back to the fill color.
            graphics.drawLine(x2, y, x2, y);
        }
    }

    /**
     * Fills with CONTROL and marks the bottom-right pixels in NORMAL_INTENSITY. Raised and not
     * pressed adds a highlight bottom row and inner right column plus white top and left edges.
     */
    private void _paintLowerRight(PaintContext context, Graphics graphics,
                                  int x, int y, int width, int height,
                                  boolean drawRaised)
    {
        UIDefaults defaults = context.getPaintUIDefaults();

        int y2 = y + height - 1;
        int x2 = x + width - 1;

        Color header    = defaults.getColor(LookAndFeel.CONTROL),
              highlight = defaults.getColor(LookAndFeel.NORMAL_INTENSITY),
              ltHigh    = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT),
              dkShadow  = defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);

        graphics.setColor(header);
        graphics.fillRect(x, y, width, height);

        graphics.setColor(highlight);
        // Marks (x2-1,y2), (x2,y2) and (x2,y2-1) in highlight.
        graphics.drawLine(x2 - 1, y2, x2, y2);       
        graphics.drawLine(x2, y2 - 1, x2, y2 - 1);

        int state = context.getPaintState();
        if (drawRaised &&
            ((state & 4) == 0))
        {
            graphics.setColor(highlight);
            graphics.drawLine(x, y2, x2, y2);
            graphics.drawLine(x2 - 1, y, x2 - 1, y2 - 1);
            graphics.drawLine(x2 - 2, y2 - 1, x2 - 2, y2 - 1);

            graphics.setColor(Color.white);
            graphics.drawLine(x, y, x2, y);        
            graphics.drawLine(x, y, x, y2 - 2);

            graphics.setColor(header);
            // Restores the top pixel of the highlight column at x2-1, which the white top line
            // overwrote, to the fill color.
            graphics.drawLine(x2 - 1, y, x2 - 1, y);
        }
        else
            graphics.drawLine(x2, y, x2, y2);
    }
    
    /**
     * One shared painter per corner, null until getPainter first asks for that corner.
     */
    private static Painter _sUpperLeft;
    private static Painter _sUpperRight;
    private static Painter _sLowerLeft;
    private static Painter _sLowerRight;

    /**
     * One of the corner constants, fixed by the constructor and switched on in paint.
     */
    private int _corner;
}
