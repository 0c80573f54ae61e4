package oracle.ewt.util;

import java.text.Bidi;
import java.util.Locale;

/**
 * String utilities.  A label marks its mnemonic character with a
 * preceding '&amp;'; "&amp;&amp;" stands for a plain '&amp;'.
 */
public final class StringUtils
{
  private StringUtils()
  {
  }

  /**
   * Returns the index of the mnemonic character in the label once the
   * markers are stripped, or -1 if the label marks none.
   */
  public static int getMnemonicIndex(String label)
  {
    if (label == null)
      return -1;

    int stripped = 0;
    int length = label.length();

    for (int i = 0; i < length; i++, stripped++)
    {
      if ((label.charAt(i) == _MNEMONIC_MARKER) && (i + 1 < length))
      {
        i++;
        if (label.charAt(i) != _MNEMONIC_MARKER)
          return stripped;
      }
    }

    return -1;
  }

  /**
   * Returns the label without its mnemonic markers.
   */
  public static String stripMnemonic(String label)
  {
    if ((label == null) || (label.indexOf(_MNEMONIC_MARKER) < 0))
      return label;

    int length = label.length();
    StringBuffer buffer = new StringBuffer(length);

    for (int i = 0; i < length; i++)
    {
      char c = label.charAt(i);

      if ((c == _MNEMONIC_MARKER) && (i + 1 < length))
        c = label.charAt(++i);

      buffer.append(c);
    }

    return buffer.toString();
  }

  /**
   * Returns the text in the order its characters appear on screen when
   * laid out in the reading direction (1 left to right, 2 right to left,
   * otherwise that of the locale).  The length is unchanged.
   */
  public static String getDisplayString(
    String text,
    Locale locale,
    int    readingDirection)
  {
    if (readingDirection != 1 && readingDirection != 2)
      readingDirection = LocaleUtils.getReadingDirectionForLocale(locale);

    Bidi bidi = new Bidi(text, (readingDirection == 2) ?
                                 Bidi.DIRECTION_RIGHT_TO_LEFT :
                                 Bidi.DIRECTION_LEFT_TO_RIGHT);

    if (bidi.isLeftToRight())
      return text;

    int count = bidi.getRunCount();
    byte[]   levels = new byte[count];
    Object[] runs   = new Object[count];

    for (int i = 0; i < count; i++)
    {
      String run = text.substring(bidi.getRunStart(i), bidi.getRunLimit(i));
      levels[i] = (byte)bidi.getRunLevel(i);

      // Right-to-left runs show their characters reversed
      runs[i] = ((levels[i] & 1) != 0) ?
                  new StringBuffer(run).reverse().toString() : run;
    }

    Bidi.reorderVisually(levels, 0, runs, 0, count);

    StringBuffer buffer = new StringBuffer(text.length());
    for (int i = 0; i < count; i++)
      buffer.append((String)runs[i]);

    return buffer.toString();
  }

  private static final char _MNEMONIC_MARKER = '&';
}
