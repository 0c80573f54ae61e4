/*
 * Paints a window border that has fixed 3-pixel insets on every side. It draws a white top-left
 * edge, a black bottom-right edge, and DARK_INTENSITY pixels where the diagonals at the corners
 * end. It then colours the inner pixels with the window's background, and the pixels beside the
 * title bar with the title bar's background. The window and title bar components are read on every
 * paint, for their background and size, so both must be non-null.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

public class OracleWindowBorder extends AbstractBorderPainter
{
    /**
     * Neither argument is checked; paintBorder dereferences both.
     */
    public OracleWindowBorder(Component window, Component title)
    {
        _titleBar = title;
        _window   = window;
    }
    
    protected ImmInsets getOwnInsets(PaintContext pcxt)
    {
        // Returns the one shared 3,3,3,3 insets object whatever the context.
        return _sInsets;
    }
    
    protected void paintBorder(PaintContext pcxt, Graphics g,
                               int x, int y, int w, int h)
    {
        UIDefaults uiDefaults = pcxt.getPaintUIDefaults();
        // The caller's colour is saved here and restored at the end, so the border leaves the
        // Graphics colour as it found it.
        Color oldcolor        = g.getColor();
        // bottom and right are the last pixel rows and columns, inclusive: x=0 and w=100 give
        // right=99.
        int bottom            = y+h-1;
        int right             = x+w-1;

        // Outermost white edge (Oracle Blue 17T)
        // The values are offset to allow for adjustment in painting

        g.setColor(Color.white);
        // top-left
        g.drawLine(x+3, y, right-4, y);
        g.drawLine(x+1, y+1, x+2, y+1);
        g.drawLine(right-3, y+1, right-2, y+1);
        g.drawLine(x+1, y+2, x+1, y+2);
        g.drawLine(x, y+3, x, bottom-4);
        g.drawLine(x+1, bottom-3, x+1, bottom-2);
        g.drawLine(x+2, bottom-2, x+2, bottom-2);
        // bottom-right
        g.setColor(Color.black);
        g.drawLine(right, y+5, right, bottom-3);
        g.drawLine(right-1, bottom-2, right-1, bottom-1);
        g.drawLine(right-2, bottom-1, right-2, bottom-1);
        g.drawLine(x+5, bottom, right-3, bottom);

        // Smooth out diagonals (end pixels of diagonals have DARK_INTENSITY)
        // bottom-left
        g.setColor(uiDefaults.getColor(LookAndFeel.DARK_INTENSITY));
        g.drawLine(x+2, bottom-1, x+2, bottom-1);
        g.drawLine(x+4, bottom, x+4, bottom);

        // bottom-right
        g.drawLine(right-3, bottom-1, right-3, bottom-1);
        g.drawLine(right-2, bottom, right-2, bottom);
        g.drawLine(right-1, bottom-3, right-1, bottom-3);
        g.drawLine(right, bottom-2, right, bottom-2);

        // Cut corners of normal border (Oracle Blue 16T)
        // top-right
        g.drawLine(right-1, y+2, right-1, y+2);
        g.drawLine(right, y+4, right, y+4);

        // Window-background pixels go down after the edge and corner pixels and fill the inner
        // ring along the bottom and right.
        g.setColor(_window.getBackground());
        // bottom-left
        g.drawLine(x+3, bottom-1, right-4, bottom-1); //bottom
        // bottom-right
        g.drawLine(right-4, bottom-2, right-2, bottom-2);
        g.drawLine(right-2, bottom-4, right-2, bottom-3);
        // top-right
        g.drawLine(right-1, y+3, right-1, bottom-4);
        g.drawLine(right-2, y+2, right-2, y+2);

        // Adjust corner pixels around a non-NULL title bar
        // Oracle Blue 16T

        Dimension tsize = _titleBar.getSize();
        g.setColor(_titleBar.getBackground());

        g.drawLine(x+1, y+3, x+1, y+2+tsize.height);
        g.drawLine(x+2, y+3, x+2, y+2+tsize.height);
        g.drawLine(right-2, y+3, right-2, y+2+tsize.height);

        g.drawLine(x+2, y+2, right-3, y+2);
        g.drawLine(x+3, y+1, right-4, y+1);
        
        ImmInsets insets = getOwnInsets(pcxt);
        // Compares the title height with the interior height. For h=60, the interior is
        // 60-(3+3)=54. If the title fills it, the inner bottom row takes the title colour.
        // Otherwise the columns below the title and that row take the window background.
        if (tsize.height == h-(insets.top+insets.bottom))
        {
            // bottom-left
            g.drawLine(x+3, bottom-2, right-5, bottom-2);
        }
        else
        {
          // Title bar does not fill the whole window
          g.setColor(_window.getBackground());
          // bottom-left
          g.drawLine(x+1, y+3+tsize.height, x+1, bottom-4);
          g.drawLine(x+2, y+3+tsize.height, x+2, bottom-3);

          // bottom-right
          g.drawLine(right-2, y+3+tsize.height, right-2, bottom-4);
          g.drawLine(x+3, bottom-2, right-5, bottom-2);
        }
        g.setColor(oldcolor);
    }
    
    /**
     * Always reports the border as transparent; some pixels are never painted, such as (x, y) in
     * the cut top-left corner.
     */
    protected boolean isBorderTransparent(PaintContext pcxt)
    {
        return true;
    }
    
    private static ImmInsets _sInsets = new ImmInsets(3, 3, 3, 3);
    private Component _window;
    private Component _titleBar;
}
