/*
 * Paints a combo box border by drawing the inherited inset border first and then touching up
 * pixels around the embedded push button, read from the paint context's "Button" entry. The
 * touch-ups depend on bits of the paint state. With bit 4 set, it fills some edge pixels with the
 * button background when bit 1 is clear, then adds dark shadow ticks at one edge of the button
 * chosen by interior alignment. Otherwise it draws a dark shadow column near the right edge, plus
 * two more lines when bit 2 is set.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.ewt.UIDefaults;
import oracle.ewt.button.PushButton;
import oracle.ewt.painter.PaintContext;

public class ComboBoxBorderPainter extends OracleInsetBorderPainter
{
  public ComboBoxBorderPainter()
  {
      super(true);
  }

  protected void paintBorder(
                              PaintContext context,
                              Graphics     g,
                              int          x,
                              int          y,
                              int          width,
                              int          height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color color = g.getColor();
    // These are the last pixel coordinates inside the area, so x=0 and width=100 give right=99.
    final int right = x + width - 1;  // the 1 at end is size adjustment
    final int bottom = y + height - 1;
    // The "Button" entry must hold a PushButton: any other type fails the cast, and null fails at
    // getBounds.
    PushButton button = (PushButton)context.getPaintData("Button");
    Rectangle r = button.getBounds();
    int bw = r.width;
    int bx = r.x;
    // Only an alignment of exactly 1.0 takes the right-aligned branches; any other value uses the
    // left-side lines.
    boolean rightAligned = context.getInteriorAlignmentX() == 1.0f;

    // The inherited border is drawn first so that the touch-ups below paint over it.
    super.paintBorder(context, g, x, y, width, height);

    if ((context.getPaintState() & 4) != 0)
    {
      if ((context.getPaintState() & 1) == 0)
      {
        // draw a background rect
        g.setColor(button.getBackground());

        if (rightAligned)
        {
          g.drawLine(x+1, y+2, x+1, bottom-2);
          g.drawLine(x+2, y+1, x+2, y+2);
          g.drawLine(x+2, bottom-1, x+2, bottom-2);
        }
        else
        {
          g.drawLine(right-1, y+2, right-1, bottom-2);
          g.drawLine(right-2, y+2, right-2, y+2);
          g.drawLine(right-2, bottom-2, right-2, bottom-2);
        }

        // These span the button's x range inset by two pixels: bx=80 and bw=20 give x from 82 to
        // 98.
        g.drawLine(bx+2, y+1, bx+bw-2, y+1);
        g.drawLine(bx+2, bottom-1, bx+bw-2, bottom-1);
      }

      // now draw dark shadow
      g.setColor(defaults.getColor(oracle.ewt.laf.oracle.OracleColorScheme.CONTROL_SHADOW_DARK));

      if (rightAligned)
      {
        g.drawLine(bx+bw-2, y+1, bx+bw-1, y+1);
        g.drawLine(bx+bw-2, bottom-1, bx+bw-1, bottom-1);
      }
      else
      {
        g.drawLine(bx, y+1, bx+1, y+1);
        g.drawLine(bx, bottom-1, bx+1, bottom-1);
      }
    }
    else
    {
      // draw dark shadow
      g.setColor(defaults.getColor(oracle.ewt.laf.oracle.OracleColorScheme.CONTROL_SHADOW_DARK));

      // This column is right-1 and ends at bottom-3, one pixel above the lines drawn below.
      g.drawLine(x+width-2, y+2, x+width-2, y+height-4);

      if ((context.getPaintState() & 2) != 0)
      {
        g.drawLine(
                    right - 1, bottom - 2,
                    right - 2, bottom - 2
                   );
        // This runs leftward from right-2 for the button's width, so bw=20 ends at right-22.
        g.drawLine(
                    right - 2, bottom - 1,
                    right - 2 - bw, bottom -1
                   );
      }
    }

    // The caller's colour is restored so the Graphics is left as it was received.
    g.setColor(color);
  }
}
