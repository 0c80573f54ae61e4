package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.text.BreakIterator;
import java.util.Vector;

/**
 * Breaks text into lines that fit a width: at its line breaks, and between
 * words where a line would be wider.  A word wider than the width gets a
 * line of its own.  One shared instance serves every label.
 */
public class WordWrapper
{
  protected WordWrapper()
  {
  }

  /**
   * Returns the shared word wrapper.
   */
  public static WordWrapper getTextWrapper()
  {
    return _sWrapper;
  }

  /**
   * Returns the lines of the text, as wide as the width at most in the
   * metrics' font.
   */
  public String[] wrapText(String text, FontMetrics metrics, int width)
  {
    Vector lines = new Vector();
    int start = 0;

    while (start <= text.length())
    {
      int end = text.indexOf('\n', start);

      if (end < 0)
        end = text.length();

      _wrapParagraph(text.substring(start, end), metrics, width, lines);
      start = end + 1;
    }

    String[] result = new String[lines.size()];
    lines.copyInto(result);

    return result;
  }

  private static void _wrapParagraph(String paragraph, FontMetrics metrics,
                                     int width, Vector lines)
  {
    BreakIterator breaks = BreakIterator.getLineInstance();
    breaks.setText(paragraph);

    int lineStart = 0;
    int lastFit = -1;

    for (int end = breaks.next(); end != BreakIterator.DONE; end = breaks.next())
    {
      String line = _trimEnd(paragraph.substring(lineStart, end));

      if ((metrics.stringWidth(line) > width) && (lastFit > lineStart))
      {
        lines.addElement(_trimEnd(paragraph.substring(lineStart, lastFit)));
        lineStart = lastFit;
      }

      lastFit = end;
    }

    lines.addElement(_trimEnd(paragraph.substring(lineStart)));
  }

  private static String _trimEnd(String s)
  {
    int end = s.length();

    while ((end > 0) && Character.isWhitespace(s.charAt(end - 1)))
      end--;

    return s.substring(0, end);
  }

  private static final WordWrapper _sWrapper = new WordWrapper();
}
