/*
 * Paints the dotted texture of a window caption. Normal style is 12 pixels high with three
 * staggered rows of dots, and palette style is 8 high with two. The constructor is private, so the
 * two shared instances come only from getInstance and getPaletteInstance, each created on first
 * call. Each dot is drawn in one of two pixel patterns, chosen by bit 2 of the paint state.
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

public class OracleWindowCaptionTile extends AbstractPainter
{
    private OracleWindowCaptionTile(boolean paletteStyle)
    {
        _paletteStyle = paletteStyle;
    }
    public static Painter getInstance()
    {
        if (_sPainter == null)
            _sPainter = new OracleWindowCaptionTile(false);
        return _sPainter;
    }

    public static Painter getPaletteInstance()
    {
        if (_sPalettePainter == null)
            _sPalettePainter = new OracleWindowCaptionTile(true);
        return _sPalettePainter;
    }

    public int getRepaintFlags(PaintContext pcxt)
    {
        return 2;
    }
    
    public Dimension getSize(PaintContext pcxt, int width, int height)
    {
        // The width passes through unchanged, while the height is fixed by the style and ignores
        // the requested height.
        return new Dimension(width,(_paletteStyle ? _PALETTE_HEIGHT :
                                                    _NORMAL_HEIGHT));
    }
    
    public Dimension getMinimumSize(PaintContext pcxt)
    {
        return new Dimension(0,(_paletteStyle ? _PALETTE_HEIGHT :
                                                _NORMAL_HEIGHT));
    }
    
    public void paint(PaintContext pcxt, Graphics g, int x, int y, int w, int h)
    {
        UIDefaults uiDefaults = pcxt.getPaintUIDefaults();

        Color darkcolor   = Color.black;
        // The dark colour is always black; only the light colour comes from the UI defaults.
        Color lightcolor  = uiDefaults.getColor(LookAndFeel.NORMAL_INTENSITY);

        // paint state bit 2 marks the active state
        boolean active = ((pcxt.getPaintState() & 2) != 0);
        int endx       = x + w - 1;
        // Moves the start down to a multiple of 4, so dots keep the same screen positions whatever
        // x is. For example, x=10 gives mod 2 and realx 8.
        int mod        = (x % _HORZ_SPACE), realx = x;
        if (mod != 0)
        {
            realx -= mod;
        }
        // Dots are staggered: even columns on the top (and bottom) rows,
        // odd columns on the middle row
        while (realx < endx)
        {
            // Columns at multiples of 8 get top-row dots, and the bottom row too in normal style;
            // the columns between get middle-row dots.
            if ((realx % (_HORZ_SPACE*2)) == 0)
            {
                // A top-row dot needs at least 4 pixels left before endx, and a middle-row dot
                // needs 8. Example: x=0, w=20 gives endx 19. Dots are drawn at 0 (top), 4 (middle)
                // and 8 (top). At 12 only 7 remain, so the middle dot is skipped, and 16 has 3
                // left, so nothing is drawn there.
                if ((endx - realx) >= _HORZ_SPACE)
                {
                    _drawDot(g, realx, y, darkcolor, lightcolor, active);
                    if (!_paletteStyle)
                        _drawDot(g, realx, y+_VERT_SPACE*2, darkcolor,
                                 lightcolor, active);
                }
            }
            else
            {
                if ((endx - realx) >= (_HORZ_SPACE*2))
                    _drawDot(g, realx, y+_VERT_SPACE, darkcolor, lightcolor,
                             active);
            }
            realx += _HORZ_SPACE;
        }
    }
    
    /**
     * Each dot fits inside a 4x4 cell, matching the 4-pixel spacing. The active pattern uses
     * offsets 0 to 2, and the inactive one uses offsets 1 to 3.
     */
    private void _drawDot(Graphics g, int x, int y, Color dark,
                          Color light, boolean active)
    {   
        if (active)
        {
            g.setColor(dark);
            g.drawLine(x+1, y, x+1, y);
            g.drawLine(x, y+1, x, y+1);
            g.setColor(light);
            g.drawLine(x+2, y+1, x+2, y+1);
            g.drawLine(x+1, y+2, x+2, y+2);
        }
        else
        {
            g.setColor(dark);
            g.drawLine(x+2, y+3, x+2, y+3);
            g.drawLine(x+3, y+2, x+3, y+2);
            g.setColor(light);
            g.drawLine(x+1, y+1, x+2, y+1);
            g.drawLine(x+1, y+2, x+1, y+2);

        }
    }
    
    /**
     * Fixed when the instance is built; it selects the height and whether the bottom row is drawn.
     */
    private boolean _paletteStyle;
    
    private static Painter _sPainter;
    private static Painter _sPalettePainter;

    private static final int _HORZ_SPACE     = 4;
    private static final int _VERT_SPACE     = 4;

    private static final int _NORMAL_HEIGHT = 12;
    private static final int _PALETTE_HEIGHT = 8;
}
