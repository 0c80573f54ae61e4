package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

/**
 * A TextPainter that breaks its text into lines at line breaks and, where a
 * line is wider than the area, between words.
 */
public class WrappingTextPainter extends TextPainter
{
  public WrappingTextPainter()
  {
  }

  /**
   * The preferred size puts each paragraph on one line.
   */
  public Dimension getPreferredSize(PaintContext context)
  {
    return _getSize(context, Integer.MAX_VALUE);
  }

  /**
   * The minimum size puts each word on a line of its own.
   */
  public Dimension getMinimumSize(PaintContext context)
  {
    return _getSize(context, 0);
  }

  /**
   * Returns the size of the text wrapped to <code>width</code>.
   */
  public Dimension getSize(PaintContext context, int width, int height)
  {
    Dimension size = _getSize(context, width);

    size.height = Math.min(size.height, height);

    return size;
  }

  protected void paintText(PaintContext context, Graphics g, String text,
                           int x, int y, int width, int height)
  {
    FontMetrics metrics = context.getFontMetrics(context.getPaintFont());
    Vector lines = _wrap(metrics, text, width);
    int lineHeight = metrics.getHeight();

    for (int i = 0; i < lines.size(); i++)
    {
      super.paintText(context, g, (String)lines.elementAt(i),
                      x, y + i * lineHeight, width, lineHeight);
    }
  }

  private Dimension _getSize(PaintContext context, int width)
  {
    String text = getStringData(context);

    if ((text == null) || (text.length() == 0))
      return new Dimension(0, 0);

    FontMetrics metrics = context.getFontMetrics(context.getPaintFont());
    Vector lines = _wrap(metrics, text, width);
    int widest = 0;

    for (int i = 0; i < lines.size(); i++)
      widest = Math.max(widest, metrics.stringWidth((String)lines.elementAt(i)));

    return new Dimension(widest, lines.size() * metrics.getHeight());
  }

  // splits the text into the lines that fit in width; a word wider than
  // width has a line of its own
  private static Vector _wrap(FontMetrics metrics, String text, int width)
  {
    Vector lines = new Vector();
    int start = 0;

    while (start <= text.length())
    {
      int end = text.indexOf('\n', start);

      if (end < 0)
        end = text.length();

      String line = "";
      String paragraph = text.substring(start, end);
      int wordStart = 0;

      while (wordStart < paragraph.length())
      {
        int wordEnd = paragraph.indexOf(' ', wordStart);

        if (wordEnd < 0)
          wordEnd = paragraph.length();

        String candidate = (line.length() == 0)
          ? paragraph.substring(wordStart, wordEnd)
          : line + paragraph.substring(wordStart - 1, wordEnd);

        if ((line.length() > 0) && (metrics.stringWidth(candidate) > width))
        {
          lines.addElement(line);
          line = paragraph.substring(wordStart, wordEnd);
        }
        else
        {
          line = candidate;
        }

        wordStart = wordEnd + 1;
      }

      lines.addElement(line);
      start = end + 1;
    }

    return lines;
  }
}
