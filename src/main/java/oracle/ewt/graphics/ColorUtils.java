package oracle.ewt.graphics;

import java.awt.Color;

/**
 * Static routines on colours.
 */
public class ColorUtils
{
  /**
   * @return the colour one shade darker than the colour
   */
  public static Color darkerShadeColor(Color color)
  {
    return color.darker();
  }

  /**
   * @return the approximate perceived brightness of the colour, from 0
   *  (black) to 255 (white)
   */
  public static int getApproximateLuminance(Color color)
  {
    return ((color.getRed() * 30) +
            (color.getGreen() * 59) +
            (color.getBlue() * 11)) / 100;
  }

  private ColorUtils()
  {
  }
}
