package oracle.ewt.laf.basic;

import java.awt.image.RGBImageFilter;

/**
 * Recolors the gray pixels of an image: a gray pixel of level i becomes the
 * color at index i of the mapping table.  Other pixels and the alpha of
 * every pixel stay as they are.
 */
public class ColorizingFilter extends RGBImageFilter
{
  /**
   * @param mappingTable 256 RGB colors, one for each gray level
   */
  public ColorizingFilter(int[] mappingTable)
  {
    _mappingTable = mappingTable;
    canFilterIndexColorModel = true;
  }

  public int filterRGB(int x, int y, int rgb)
  {
    int red = (rgb >> 16) & 0xff;

    if ((red != ((rgb >> 8) & 0xff)) || (red != (rgb & 0xff)))
      return rgb;

    return (rgb & 0xff000000) | (_mappingTable[red] & 0x00ffffff);
  }

  private int[] _mappingTable;
}
