package oracle.ewt.graphics;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

/**
 * Static routines on fonts.
 */
public class FontUtils
{
  /**
   * @return the average width of the letters of the font, rounded up
   */
  public static int getAverageWidth(Font font)
  {
    FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
    int length = _LETTERS.length();

    return (metrics.stringWidth(_LETTERS) + length - 1) / length;
  }

  private FontUtils()
  {
  }

  private static final String _LETTERS =
    "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
}
