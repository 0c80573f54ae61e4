package oracle.ewt.header;

import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.graphics.Appearance;

/**
 *  Simple text painter: handles alignment within header item.
 *  Handles null value as having no text.
 */
public class TextHeaderItemPainter extends HeaderItemPainter
{
  /**
   * Unlike the image painter, this fills no background and leaves the graphics colour unchanged.
   */
  public void paint(Graphics graphics,
                    int x,
                    int y,
                    int w,
                    int h,
                    Object value,
                    Appearance appearance,
                    boolean isMove,
                    boolean isFixed)
  {
    if (isFixed)
    {
      drawRaised(graphics, x, y, w, h);
    }
    else
    {
      x++; y++; w--; h--;
    }
    if (value == null) return;
    String str = value.toString();
    int just = appearance.getHorizontalJustify();
    int vjust = appearance.getVerticalJustify();
    FontMetrics fm = graphics.getFontMetrics();
    int textWidth = fm.stringWidth(str);
    int toffX = x;
    // Value 2 puts the text's right end at the right edge, so wider text starts left of x. Value 3
    // centers the text only when it fits. Any other value keeps it at the left.
    if (just == 2)
    {
      toffX = x + w - textWidth;
    }
    else if (just == 3)
    {
      // Example: w=100, text 40 wide gives tmpw=30, so the text starts at x+30. Text 120 wide
      // gives -10, so it stays at x.
      int tmpw = (w - textWidth) / 2;
      if (tmpw > 0)
      {
        toffX = x + tmpw;
      }
    }
    int toffY = y;
    int textAsc = fm.getAscent();
    int textDesc = fm.getDescent();
    // drawString takes the baseline, so the ascent is added to put the text top at y.
    if (vjust == 0 || h < textAsc+textDesc)
    {
      // paint at top of area, also when the text does not fit
      toffY = y + textAsc;
    }
    else
    {
      // Centering example: h=30, ascent 12, descent 4 gives a baseline at y+19, which leaves 7
      // pixels above and 7 below the text.
      if (vjust == 2)
      {
        // bottom
        toffY = y + (h - textDesc);
      }
      else
      {
        // center vertically
        toffY = y + (h+textAsc+textDesc)/2 - textDesc;
      }
    }
    graphics.drawString(str, toffX, toffY);
  }

  /**
   * Construction
   */
  protected TextHeaderItemPainter()
  {
  }

  /**
   * Global instance of painter
   */
  private static TextHeaderItemPainter _sPainter;

  /**
   * Return an instance of the painter, created on demand.
   */
  public static HeaderItemPainter getHeaderItemPainter()
  {
    if (_sPainter == null)
      _sPainter = new TextHeaderItemPainter();
    return _sPainter;
  }
}
