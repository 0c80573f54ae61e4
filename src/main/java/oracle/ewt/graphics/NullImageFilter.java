package oracle.ewt.graphics;

import java.awt.image.ImageFilter;
import java.awt.image.RGBImageFilter;

/**
 * An RGBImageFilter which does not change the image at all.
 *
 */
//------------------------------------------------------------------------------
// class NullImageFilter
//------------------------------------------------------------------------------
public class NullImageFilter extends RGBImageFilter
{
  //-----------------------------------------------------------------------------
  // Constructor
  //-----------------------------------------------------------------------------
  /**
   * Private constructor - use getImageFilter() for the shared instance.
   */
  private NullImageFilter()
  {
    // The filter does not depend on pixel position, so the color model
    // may be filtered directly.
    canFilterIndexColorModel = true;
  }

  //-----------------------------------------------------------------------------
  // filterRGB
  //-----------------------------------------------------------------------------
  /**
   * Returns the default RGB pixel.
   */
  public int filterRGB(int x, int y, int rgb)
  {
    return rgb;
  }

  public static ImageFilter getImageFilter()
  {
    return _sInstance;
  }

  //-----------------------------------------------------------------------------
  // variables
  //-----------------------------------------------------------------------------
  private static ImageFilter _sInstance = new NullImageFilter();
}
