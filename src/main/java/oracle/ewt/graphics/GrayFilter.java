package oracle.ewt.graphics;

import java.awt.image.RGBImageFilter;

/**
 * An image filter that derives a lightened, grayscale version
 * of an image, keeping the alpha of each pixel.
 */

public class GrayFilter extends RGBImageFilter
{
  /**
   * Constructs a GrayFilter.
   */

  private GrayFilter()
  {
    // filterRGB ignores x and y, so palette entries can be filtered directly.
    canFilterIndexColorModel = true;
  }

  /**
   * Gets a GrayFilter.
   */

  public static GrayFilter getFilter()
  {
    return new GrayFilter();
  }

  /**
   * Apply a greyscale to the pixel color.
   */

  public int filterRGB (int x, int y, int rgb)
  {
    int alpha = rgb & 0xFF000000;
    // Adding 0xFF before halving gives (c + 255) / 2 per channel. For example, 0 becomes 127 and
    // 255 stays 255.
    int red = (rgb & 0x00FF0000) + 0x00FF0000;
    int green = (rgb & 0x0000FF00) + 0x0000FF00;
    int blue = (rgb & 0x000000FF) + 0x000000FF;

    // Lighten the color
    red = ((red / 2) & 0x00FF0000) >> 16;
    green = ((green / 2) & 0x0000FF00) >> 8;
    blue = (blue / 2) & 0x000000FF;

    // Grey-scale
    int luminance = (red + green + blue) / 3;
    return alpha | (luminance << 16) | (luminance << 8) | (luminance << 0);
  }
}
