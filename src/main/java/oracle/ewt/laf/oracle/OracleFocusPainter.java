/*
 * Transparent border painter that draws dashed lines along the top and bottom rows of its area
 * when state bit 0x20 is set. It takes 2 pixels top and bottom by default, or the insets given to
 * the five-argument constructor. Its hit test claims every point inside its bounds, and its
 * repaint flags add 0x20 so that a focus change repaints it.
 */
package oracle.ewt.laf.oracle;

import java.awt.Graphics;

import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/** 
 * Border painter that draws focus lines on the top and bottom when focused.
 */
public class OracleFocusPainter extends AbstractBorderPainter
{
    public OracleFocusPainter(Painter contentPainter)
    {
        super(contentPainter);
    }

    public OracleFocusPainter(Painter contentPainter,
                              int top, int left, int bottom, int right)
    {
        super(contentPainter);

        _insets = new ImmInsets(top, left, bottom, right);
    }

    protected ImmInsets getOwnInsets(PaintContext context)
    {
        // The one-argument constructor leaves _insets null, so the shared 2, 0, 2, 0 default
        // applies.
        if (_insets == null)
            return _sInsets;
        else
            return _insets;
    }

    protected ImmInsets getOwnFillInsets(PaintContext context)
    {
        return ImmInsets.getEmptyInsets();
    }

    public Painter getContentPainterAt(PaintContext context,
                                       int width, int height,
                                       int x, int y,
                                       Painter parent)
    {
        // Returns this when the superclass found a content painter while this is the parent. It
        // also returns this when nothing was found but the point lies inside the width by height
        // area. Otherwise it passes on the superclass's answer.
        Painter painter = super.getContentPainterAt(context, width, height,
                                                    x, y, parent);
        if ((parent == this && painter != null) ||
            (painter == null && ((x >= 0) && (y >= 0) &&
            (x < width) && (y < height))))
        { 
            return this;
        }
        else
            return painter;
    }

    protected void paintBorder(PaintContext context, Graphics graphics, 
                               int x, int y, int width, int height)
    {
        // state bit 0x20: focused
        if ((context.getPaintState() & 0x20) != 0)
        {
            _drawFocusLine(graphics, x, y, width);
            _drawFocusLine(graphics, x, y + height - 1, width);
        }
    }

    public int getRepaintFlags(PaintContext context)
    {
        return super.getRepaintFlags(context) |
               0x20;
    }

    protected boolean isBorderTransparent(PaintContext context)
    {
        return true;
    }

    private void _drawFocusLine(Graphics graphics, int x, int y, int length)
    {
        // Rounds the length down to a multiple of 3; each loop step draws a 2-pixel dash followed
        // by a 1-pixel gap.
        int border = length / 3 * 3;

        int numIters = x + border;

        while (x < numIters)
        {
            graphics.drawLine(x, y, x + 1, y);
            x += 3;
        }

        // The remainder is 0, 1 or 2 pixels. For length 8, dashes fall at x and x+3 and the
        // remaining 2 pixels draw x+6 to x+7. For length 7, only x+6 is drawn.
        int extra = length - border;

        if (extra > 0)
        {
            if (extra > 2)
                extra = 2;

            graphics.drawLine(x, y, x + extra - 1, y);
        } 
    }

    private ImmInsets _insets;

    private static final ImmInsets _sInsets = new ImmInsets(2, 0, 2, 0);
}
