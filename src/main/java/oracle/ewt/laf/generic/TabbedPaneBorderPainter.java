package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * BorderPainter for PropertyTabbedPanels.
 */
public class TabbedPaneBorderPainter extends AbstractBorderPainter
{
  /**
   * Orientation value for when the GridTabModel should be placed at the 
   * top of the GridCardLayout.
   */
  public static final int TOP    = 0;
  /**
   * Orientation value for when the GridTabModel should be placed at the 
   * bottom of the GridCardLayout.
   */
  public static final int BOTTOM = 1;

  /**
   * Creates a new TabbedPane border painter with the specified 
   * orientation.
   * @see #TOP
   * @see #BOTTOM
   */
  public TabbedPaneBorderPainter(int orientation)
  {
    // Any value other than TOP is treated as BOTTOM.
    _isTopOrientation = (orientation == TOP);
  }

  public int getRepaintFlags(PaintContext context)
  {
    // Also depends on the background painter.
    return (super.getRepaintFlags(context)|
            0x400);
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return  _isTopOrientation ? _TOP_INSETS : _BOTTOM_INSETS;
  }

  public ImmInsets getOwnFillInsets(PaintContext context)
  {
    return _FILL_INSETS;
  }

  protected void paintBorder(
    PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color oldColor = g.getColor();

    int right = x + width - 1;
    int bottom = y + height - 1;

    // Row of the gap and the row just inside it.
    int topY;
    int bottomY;

    if (_isTopOrientation)
    {
      topY = y;
      bottomY = y + 1;
    }
    else
    {
      topY = bottom;
      bottomY = bottom - 1;
    }

    // Paint data must hold Number values under "LeftGap" and "RightGap", the x positions of the
    // gap ends; a missing entry throws. A left gap of 0 is treated as touching the left edge.
    int leftGapValue = ((Number)context.getPaintData("LeftGap")).intValue();
    int rightGapValue = ((Number)context.getPaintData("RightGap")).intValue();
    // A right gap equal to the last column means the gap runs to the right edge.
    boolean isGapToEdge = (rightGapValue == right);

    Color lightter = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    Color light    = defaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
    Color shadhalf = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    Color shadow   = defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);

    // The really outside 'shadow' border
    g.setColor(shadow);
    // Two rings are drawn, each stepping right and bottom in by one pixel; for x 0 and width 10
    // the outer right line is at x 9 and the inner one at x 8.
    g.drawLine(    right, y, right, bottom);
    g.drawLine(x, bottom, right, bottom);

    right--;
    bottom--;

    // The outside 'highlight' border
    int lineEnd = bottom;
    // With the tabs at the bottom and the gap at the left edge, the left highlight runs one more
    // pixel down into the gap row.
    if ((leftGapValue == 0) && 
        !_isTopOrientation) lineEnd++; 
    g.setColor(lightter);
    g.drawLine(x, y, x     , lineEnd);
    g.drawLine(x, y, right, y );

    x++; y++;

    // The inside 'shadowhalf' border.
    g.setColor(shadhalf);

    int shadeLineStart = y; 
    int shadeRightEnd  = bottom;

    // If the gap reaches the right edge, need to extend by an extra pixel.
    if (isGapToEdge)
    {
      if (_isTopOrientation)
      {
        shadeLineStart--;
      }
      else
      {
        shadeRightEnd++;
      }
    }
    g.drawLine(right, shadeLineStart, right , shadeRightEnd);
    g.drawLine(x, bottom , right, bottom);

    right--;
    bottom--;

    // The inside 'light' border.

    g.setColor(light);
    g.drawLine(x, y, right, y);

    // Extend the left line only if there's no left-side gap.
    if (leftGapValue == 0)
    {
      if (_isTopOrientation)
      {
        y--; 
      }
      else
      {
        bottom += 2;
      }
    }

    g.drawLine(x, y, x, bottom);

    // startX to endX is the span of the inner row cleared under the gap. Where the gap touches an
    // edge, two pixels are skipped so the ring columns stay.
    int startX = leftGapValue;
    int endX   = rightGapValue;

    // If there's no left-side gap, start past the corner.
    if (leftGapValue == 0)
    {
      startX += 2;
    }
    else
    {
      // Draw the inside-light gap at the end, which needs to extend inwards
      // by an extra pixel.
      g.setColor(lightter);
      g.drawLine(leftGapValue, topY, leftGapValue, topY);
      g.setColor(light);
      g.drawLine(leftGapValue + 1, topY, leftGapValue + 1, topY);
    }
    if (isGapToEdge)
    {
      endX -= 2;
    }
    else 
    {
      // Draw the inside darker gap at the end, which needs to extend inwards
      // by an extra pixel.
      g.setColor(shadhalf);
      g.drawLine(rightGapValue - 1, topY, rightGapValue - 1, topY);
      g.setColor(shadow);
      g.drawLine(rightGapValue, topY, rightGapValue, topY);
    }


    // The background erases the border along the gap but leaves two pixels at each end, where the
    // bevel pixels were drawn above.
    g.setColor(context.getPaintBackground());
    // The 'gap'.
    g.drawLine(leftGapValue + 2, topY, rightGapValue - 2, topY);
    // Clear the inner line under the gap.
    g.drawLine(startX, bottomY, endX, bottomY);


    // Restore the caller's color so later painting is unaffected.
    g.setColor(oldColor);
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return false;
  }

  private boolean _isTopOrientation;
  

  // Always add 2 pixels to top/bottom - one for the space under the 
  // tab, one for the normal border.
  private static final ImmInsets _TOP_INSETS = new ImmInsets(2, 4, 4, 4);
  private static final ImmInsets _BOTTOM_INSETS = new ImmInsets(4, 4, 2 ,4);
  /**
   * The fill stays inside both two-pixel rings.
   */
  private static final ImmInsets _FILL_INSETS = new ImmInsets(2, 2, 2 ,2);
}
