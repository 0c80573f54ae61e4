package oracle.ewt.laf.oracle;

import java.awt.image.RGBImageFilter;

/**
 * The disabling filter of the Oracle look and feel: it turns an image gray,
 * and may lighten it as well.
 */
class GrayFilter extends RGBImageFilter
{
  /**
   * @param lighten true to lighten the image as it is grayed
   */
  public GrayFilter(boolean lighten)
  {
    _lighten = lighten;
    canFilterIndexColorModel = true;
  }

  public int filterRGB(int x, int y, int rgb)
  {
    if (_lighten)
      return _LIGHTENING_FILTER.filterRGB(x, y, rgb);

    int luminance = (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) +
                     (rgb & 0xff)) / 3;

    return (rgb & 0xff000000) | (luminance << 16) | (luminance << 8) |
           luminance;
  }

  private static final RGBImageFilter _LIGHTENING_FILTER =
    oracle.ewt.graphics.GrayFilter.getFilter();

  private boolean _lighten;
}
