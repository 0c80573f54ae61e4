package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.plaf.ComponentUI;

/**
 * Paints one line of text, the paint data of a key (by default the label),
 * in the font of the context and the current color of the Graphics.  The
 * text is vertically centered, and the character at the mnemonic index of
 * the context is underlined.
 */
public class TextPainter extends AbstractPainter
{
  /**
   * Paints the label of the context.
   */
  public TextPainter()
  {
    this(PaintContext.LABEL_KEY);
  }

  /**
   * Paints the paint data of <code>dataKey</code>.
   */
  public TextPainter(Object dataKey)
  {
    _dataKey = dataKey;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return getPreferredSize(context);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    String text = getStringData(context);

    if ((text == null) || (text.length() == 0))
      return new Dimension(0, 0);

    FontMetrics metrics = context.getFontMetrics(context.getPaintFont());

    return new Dimension(metrics.stringWidth(text), metrics.getHeight());
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    String text = getStringData(context);

    if ((text == null) || (text.length() == 0))
      return;

    paintText(context, g, text, x, y, width, height);
  }

  /**
   * Returns the text to paint, or null.
   */
  protected String getStringData(PaintContext context)
  {
    Object data = context.getPaintData(_dataKey);

    return (data != null) ? data.toString() : null;
  }

  /**
   * Paints <code>text</code> placed across the area by the interior alignment
   * of the context, vertically centered, underlining the mnemonic.
   */
  protected void paintText(PaintContext context, Graphics g, String text,
                           int x, int y, int width, int height)
  {
    Font font = context.getPaintFont();
    Font oldFont = g.getFont();

    if (font != null)
      g.setFont(font);

    FontMetrics metrics = g.getFontMetrics();
    int baseline = y + (height - metrics.getHeight()) / 2 +
                   metrics.getAscent();

    x += AlignmentPainter._offset(width - metrics.stringWidth(text),
                                  context.getInteriorAlignmentX());
    g.drawString(text, x, baseline);

    Object mnemonic = context.getPaintData(ComponentUI.MNEMONIC_INDEX_KEY);

    if (mnemonic instanceof Integer)
    {
      int index = ((Integer)mnemonic).intValue();

      if ((index >= 0) && (index < text.length()))
      {
        int start = x + metrics.stringWidth(text.substring(0, index));
        int end = start + metrics.charWidth(text.charAt(index)) - 1;
        int underline = baseline + 1;

        g.drawLine(start, underline, end, underline);
      }
    }

    g.setFont(oldFont);
  }

  private Object _dataKey;
}
