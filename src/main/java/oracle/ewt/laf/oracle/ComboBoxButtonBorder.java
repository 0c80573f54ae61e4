/*
 * Draws a button border as single-pixel lines and picks one of four looks from the paint state
 * bits: bit 4 is tested first, then bit 1, then bit 2, and otherwise the plain look is drawn.
 * getOwnInsets looks only at bit 2, while paintBorder uses that order of precedence, so a state
 * with both bit 2 and bit 4 gets the wider insets but the bit-4 drawing. Each branch works with
 * inclusive far edges and puts the caller's color back at the end.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

public class ComboBoxButtonBorder
  extends AbstractBorderPainter
{
  public ComboBoxButtonBorder()
  {
    super(null, true);
  }

  @Override
  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    // Bits 1 and 4 play no part here, so the first two inset values are 2 whenever bit 2 is set,
    // which matches the two-pixel-thick left and top lines of the bit-2 branch.
    boolean filled = ((context.getPaintState() & 2) != 0);

    return filled ? _ARMED_INSETS : _INSETS;
  }



  //
  // Called by super class to paint actual border
  //
  protected void paintBorder(PaintContext context,
                             Graphics g,
                             int x,  int y,
                             int w, int h)
  {
    UIDefaults uidefaults = context.getPaintUIDefaults();
    final int paintState = context.getPaintState();

    Color color = g.getColor();

    // Inclusive far edges: x = 0 and w = 20 give right = 19, the last column inside the area.
    int bottom = y + h - 1;
    int right = x + w - 1;


    // Only the bit-4 branch draws with CONTROL, and every other branch sets its own color before
    // its first line.
    g.setColor(uidefaults.getColor(LookAndFeel.CONTROL));
    // rollover
    if ((paintState & 4) != 0)
    {
      // Bit 4 (rollover) wins over bits 1 and 2 because it is tested first.
      g.drawLine(x + 2, y,  right - 1, y);       // top
      g.drawLine(x + 2, bottom, right - 1, bottom); // bottom
      g.drawLine(right,    y + 1, right,    bottom - 1); // right

      g.setColor(uidefaults.getColor(
                   OracleColorScheme.CONTROL_SHADOW_DARK));

      // reading direction 2 is right-to-left
      boolean isRightToLeft =
        context.getReadingDirection() == 2;

      // In right-to-left direction x and right are swapped, so the dark leading line and the stubs
      // move to the physical right side; for x = 0 and w = 20 this gives x = 19 and right = 0. The
      // leading line runs from y - 1 to bottom + 1, one pixel past the area at each end.
      if (isRightToLeft) {
        int temp = x;
        x = right;
        right = temp;
      }
      // left
      g.drawLine(x, y - 1, x, bottom + 1);

      // right
      g.drawLine(right, y, right, y);    // upper-right corner
      g.drawLine(right, bottom, right, bottom); // bottom-right corner

      // under
      if (isRightToLeft)
        x--;
      // The stubs span x to x + 1, so in right-to-left x is first moved back one step: with x = 19
      // they cover columns 18 and 19, not 19 and 20.
      g.drawLine(x,  y,  x + 1,  y);

      // bottom
      g.drawLine(x, bottom, x + 1, bottom);


    }
    // armed
    else if ((paintState & 1) != 0)
    {
      // top - immediately above 3D bevel
      g.setColor(uidefaults.getColor(LookAndFeel.DARK_INTENSITY));
      // Bit 1 is reached only when bit 4 is clear. The top is drawn in DARK_INTENSITY and the rest
      // in NORMAL_INTENSITY, with single dots at the inner corners.
      g.drawLine(x, y,  right - 1, y);

      // left
      g.setColor(uidefaults.getColor(LookAndFeel.NORMAL_INTENSITY));
      g.drawLine(x,  y + 1, x, bottom - 2);

      // bottom - immediately below 3D bevel
      g.drawLine(x + 1, bottom - 1,  right - 1,     bottom - 1);
      g.drawLine(x,     bottom,      right - 1,     bottom);

      // right
      g.drawLine(right, y, right, bottom - 2);

      // corner cleanup
      g.drawLine(x + 1,        y + 1,      x + 1,        y + 1); // top-left
      g.drawLine(x + 1,        bottom - 2, x + 1,        bottom - 2); // bottom-left
      g.drawLine(right - 1,    bottom - 2, right - 1,    bottom - 2); // bottom-right
      g.drawLine(right - 1,    y + 1,      right - 1,    y + 1); // top-right
    }
    else if ((paintState & 2) != 0)
    {
      g.setColor(uidefaults.getColor(LookAndFeel.DARK_INTENSITY));

      // left
      g.drawLine(x,     y + 1, x,     bottom - 2);
      g.drawLine(x + 1, y + 1, x + 1, bottom - 2);

      // top
      g.drawLine(x, y,     right - 1, y);
      g.drawLine(x, y + 1, right - 2, y + 1);

      g.setColor(uidefaults.getColor(LookAndFeel.NORMAL_INTENSITY));

      // bottom
      g.drawLine(x, bottom, right - 1, bottom);

      // right
      g.drawLine(right, y, right, bottom - 2);

      // corner cleanup
      g.drawLine(x,         bottom - 1, x + 1, bottom - 1); // bottom-left
      g.drawLine(right - 1, bottom - 1, right, bottom - 1); // bottom-right
      g.drawLine(right - 1, y + 1,      right, y + 1);      // top-right

      g.setColor(uidefaults.getColor(LookAndFeel.TEXT));
      // Fills the one corner pixel that neither the bottom line (which ends at right - 1) nor the
      // right line (which ends at bottom - 2) reaches.
      g.drawLine(right, bottom, right, bottom); // bottom-right corner
    }
    else // enabled
    {
      // top
      g.setColor(uidefaults.getColor(LookAndFeel.DARK_INTENSITY));
      g.drawLine(x,  y,            right - 1, y);

      // left
      g.setColor(uidefaults.getColor(LookAndFeel.NORMAL_INTENSITY));
      g.drawLine(x,  y + 1, x, bottom - 1);

      // top - immediately under 3D bevel
      g.drawLine(x, y + 1, right, y + 1);

      // bottom - immediately under 3D bevel
      g.drawLine(x, bottom - 1, right - 1, bottom - 1);

      // right
      g.drawLine(right, y, right, bottom - 3);

      // corner cleanup
      g.drawLine(x,         bottom - 2,    x + 1,      bottom - 2); // bottom-left
      g.drawLine(right - 1, bottom - 2,    right,      bottom - 2); // bottom-right


      // highlight
      g.setColor(uidefaults.getColor(LookAndFeel.TEXT));
      // This line comes after the NORMAL_INTENSITY line at y + 1, so it overwrites the middle of
      // that line from x + 2 to right - 2; drawing it first would leave it hidden.
      g.drawLine(x + 2, y + 1,     right - 2,   y + 1);     // top
      g.drawLine(x + 1, y + 2,            x + 1,      bottom - 3); // left
    }

    // Puts back the color saved at the start.
    g.setColor(color);
  }

  private static final ImmInsets _INSETS =
    new ImmInsets(1, 1, 1, 1);

  private static final ImmInsets _ARMED_INSETS =
    new ImmInsets(2, 2, 1, 1);
}
