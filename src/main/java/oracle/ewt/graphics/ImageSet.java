package oracle.ewt.graphics;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

/**
 * A set of images of one size, one image for each combination of the
 * paint states (bit 1 disabled, 2 armed, 0x10 hovering...).
 *
 * @see SynthesizingImageSet
 * @see ImageStrip
 */
public interface ImageSet
{
  /**
   * @return the size shared by all the images of the set
   */
  public Dimension getSize();

  /**
   * Paints the image for the state at x, y.
   */
  public void paintImage(
    int           state,
    Graphics      g,
    int           x,
    int           y,
    ImageObserver observer);

  /**
   * @return whether the point, relative to the image, hits a painted pixel
   */
  public boolean contains(int x, int y);

  /**
   * @return whether the images have any transparent pixels
   */
  public boolean isTransparent();

  /**
   * @return the mask of the states that the set holds distinct images for
   */
  public int getAvailableImageFlags();
}
