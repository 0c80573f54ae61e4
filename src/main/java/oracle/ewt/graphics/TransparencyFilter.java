package oracle.ewt.graphics;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * An RGBImageFilter which makes the pixels of one colour fully transparent
 * and leaves the others unchanged.
 */
public class TransparencyFilter extends RGBImageFilter
{
  /**
   * @param transparentColor the colour whose pixels become transparent
   */
  public TransparencyFilter(Color transparentColor)
  {
    _rgb = transparentColor.getRGB() & 0x00FFFFFF;
    canFilterIndexColorModel = true;
  }

  public int filterRGB(int x, int y, int rgb)
  {
    return ((rgb & 0x00FFFFFF) == _rgb) ? _rgb : rgb;
  }

  private final int _rgb;
}
