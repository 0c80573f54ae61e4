/*
 * Draws a two-pixel outline on three sides of a tab, cutting the corners at the tab edge
 * diagonally, and leaves the opposite edge and the interior unpainted. The orientation given at
 * construction decides whether the tab edge is at the top or the bottom, both for the lines drawn
 * and for the insets reported.
 */
package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Painter for drawing tab shape outlines. This
 * painter doesn't fill any of the tab shape; it just
 * paints the outlines.
 */
public class GenericTabPainter extends AbstractBorderPainter
{
    /**
     * POSITION_CENTER and ORIENTATION_TOP keep the default value 0, which GenericTabBarUI uses
     * when it computes its cache index.
     */
    public static int POSITION_CENTER;
    public static int POSITION_LEFTMOST   = 1;
    public static int POSITION_RIGHTMOST  = 2;

    public static int ORIENTATION_TOP;
    public static int ORIENTATION_BOTTOM  = 1;

    public GenericTabPainter(Painter painter, int orientation, int position)
    {
        // position currently unused
        super(painter);
        _orientation = orientation;
    }

    protected ImmInsets getOwnInsets(PaintContext context)
    {
        return _orientation == ORIENTATION_TOP ? _TOP_INSETS : _BOTTOM_INSETS;
    }

    protected void paintBorder(PaintContext context, Graphics g,
                               int x, int y, int w, int h)
    {
        context.getPaintState();
        UIDefaults defaults = context.getPaintUIDefaults();

        Color prevColor = g.getColor();

        int yMid1, yMid2, yEnd1, yEnd2;
        int xEnd = x + w - 1;

        Color highlight = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
        Color midHighlight = defaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
        Color shadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
        Color dark = defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);

        // yEnd1 is the tab edge row, yMid1 and yMid2 are the next two rows inward, and yEnd2 is
        // the open edge; for a top tab at y = 0 with h = 20 these are 0, 1, 2 and 19, and a bottom
        // tab mirrors them to 19, 18, 17 and 0.
        if(_orientation == ORIENTATION_TOP)
        {
            yEnd1 = y;
            yMid1 = yEnd1 + 1;
            yMid2 = yEnd1 + 2;
            yEnd2 = y + h - 1;
        } else
        {
            yEnd1 = y + h - 1;
            yMid1 = yEnd1 - 1;
            yMid2 = yEnd1 - 2;
            yEnd2 = y;
        }

        // outer edge: highlighted left side, corner and tab edge
        g.setColor(highlight);
        g.drawLine(x, yMid2, x, yEnd2);
        // A single corner pixel one step in from each side joins the side lines, which start at
        // yMid2, to the edge line, which stops two pixels short of each side, forming the diagonal
        // cut.
        g.drawLine(x + 1, yMid1, x + 1, yMid1);
        g.drawLine(x + 2, yEnd1, xEnd - 2, yEnd1);

        // outer edge: dark right corner and side
        g.setColor(dark);
        g.drawLine(xEnd - 1, yMid1, xEnd - 1, yMid1);
        g.drawLine(xEnd, yMid2, xEnd, yEnd2);

        // inner edge: left side and tab edge
        g.setColor(midHighlight);
        g.drawLine(x + 1, yMid2, x + 1, yEnd2);
        g.drawLine(x + 2, yMid1, xEnd - 2, yMid1);

        // inner edge: right side
        g.setColor(shadow);
        g.drawLine(xEnd - 1, yMid2, xEnd - 1, yEnd2);

        // Restoring the caller's color keeps painters drawn afterwards from inheriting the last
        // outline color.
        g.setColor(prevColor);
    }

     /**
      * Reported as transparent because only lines are drawn, so whatever lies beneath shows
      * through the interior and the cut corners.
      */
     protected boolean isBorderTransparent(PaintContext context)
     {
        return true;
     }

    private int _orientation;

    private static final ImmInsets _TOP_INSETS = new ImmInsets(2, 2, 0, 2);
    private static final ImmInsets _BOTTOM_INSETS = new ImmInsets(0, 2, 2, 2);
}
