/*
 * Paints a two-ring beveled border whose look and insets follow bit 2 of the paint state, the
 * armed bit. When that bit is clear, the border draws a raised bevel inside 2-pixel insets on
 * every side. When it is set, it draws a sunken bevel with its rings weighted toward the top and
 * left. The armed insets match that drawing, so the content shifts by one pixel. getRepaintFlags
 * widens the inherited flags so that state changes repaint the border.
 */
package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * Beveled border for title buttons, drawn sunken while armed.
 */
public class GenericTitleButtonBorder extends AbstractBorderPainter
{
    protected ImmInsets getOwnInsets(PaintContext ctx)
    {
        int paintState = ctx.getPaintState();
        // armed state bit
        if ((paintState & 2) != 0)
            return _ARMED_INSETS;
        return _INSETS;
    }

    protected void paintBorder(PaintContext ctx, Graphics g,
                               int x, int y, int w, int h)
    {
        int paintState = ctx.getPaintState();
        UIDefaults defs = ctx.getPaintUIDefaults();
        Color c = g.getColor();

        // After the decrement, x2 and y2 address the last pixel column and row inside the area;
        // for x=0 and w=10, x2 is 9.
        w --;
        h --;

        int y2 = y + h;
        int x2 = x + w;

        Color cShadow    = defs.getColor(LookAndFeel.CONTROL_SHADOW);
        Color cDkShadow  = defs.getColor(LookAndFeel.CONTROL_DK_SHADOW);
        Color cHighlight = defs.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
        Color cLtHighlight = defs.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);

        // When armed, the dark shadow and the shadow form the top and left outer rings. The
        // highlight dots and the third highlight ring follow, and the light highlight closes the
        // bottom and right edges, which gives a pressed appearance.
        if ((paintState & 2) != 0)
        {
            g.setColor(cDkShadow);
            g.drawLine(x, y, x2 - 1, y);
            g.drawLine(x, y, x, y2 - 1);

            g.setColor(cShadow);
            g.drawLine(x + 1, y + 1,  x2 - 2,  y + 1);
            g.drawLine(x + 1, y + 1,  x + 1, y2 - 2);

            g.setColor(cHighlight);
            // Each call draws a single pixel, since the start and end points are equal; the two
            // dots sit at the inner ring's bottom-left and top-right corners.
            g.drawLine(x + 1, y2 - 1, x + 1, y2 - 1);
            g.drawLine(x2 - 1, y + 1,  x2 - 1, y + 1);

            // This third top-left ring is why the armed insets are three on those sides.
            g.drawLine(x + 2, y + 2,  x2 - 1,  y + 2);
            g.drawLine(x + 2, y + 2,  x + 2, y2 - 1);

            g.setColor(cLtHighlight);
            g.drawLine(x, y2, x2, y2);
            g.drawLine(x2, y, x2, y2);
        }
        else
        {
            // In the raised case, each color pair paints one ring, and the corner coordinates then
            // step one pixel inward. Two rings result, matching the 2-pixel _INSETS.
            g.setColor(cDkShadow);
            g.drawLine(x, y2, x2, y2);
            g.drawLine(x2, y, x2, y2);
            y2 --;
            x2 --;

            g.setColor(cLtHighlight);
            g.drawLine(x, y, x,  y2);
            g.drawLine(x, y, x2, y);
            x ++;
            y ++;

            g.setColor(cShadow);
            g.drawLine(x, y2,  x2, y2);
            g.drawLine(x2, y, x2, y2);
            y2 --;
            x2 --;

            g.setColor(cHighlight);
            g.drawLine(x, y, x, y2);
            g.drawLine(x, y, x2, y);
        }

        // Restoring the caller's color leaves the Graphics state as it was on entry.
        g.setColor(c);
    }

    public int getRepaintFlags(PaintContext ctx)
    {
      return super.getRepaintFlags(ctx) |
        1 | 4 |
        2 | 0x40 | 0x400 | 0x80;
    }
    
    protected boolean isBorderTransparent(PaintContext ctx)
    {
      return false;
    }


    private static final ImmInsets _INSETS       =
        new ImmInsets(2,2,2,2);
    /**
     * The armed insets mirror the sunken drawing: three on the first two edges and one on the last
     * two.
     */
    private static final ImmInsets _ARMED_INSETS =
        new ImmInsets(3,3,1,1);

}
