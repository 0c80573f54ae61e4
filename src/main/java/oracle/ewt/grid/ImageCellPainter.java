package oracle.ewt.grid;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import oracle.ewt.graphics.Appearance;

/**
 * ImageCellPainter is a CellPainter which can draw
 * an image.  The layout rules for a ImageCellPainter are as follows:  first
 * center the image both vertically and horizontally such that their size does
 * not change, and then crop any overflow.
 */

public class ImageCellPainter implements CellPainter, ImageObserver
{
  public void paint(
    Graphics   g,
    int        x,
    int        y,
    int        w,
    int        h,
    Object     cell,
    Appearance a,
    boolean    hasFocus)
  {
    if (cell == null)
      return;

    // A non-null cell that is not an Image throws instead of being skipped.
    if (! (cell instanceof Image))
      throw new IllegalArgumentException();

    Image image = (Image)cell;
    int   height,
          width;
    int   top,
          left;

    height = image.getHeight(this);

    if (height == -1)
    {
      // The image size is not known yet; this observer is notified
      // as more of the image arrives.

      return;
    }
    // These flags are set here as well as in imageUpdate.
    _gotHeight = true;

    width = image.getWidth(this);

    if (width == -1)
      return;
    _gotWidth = true;

    // This centres the image. With w = 100 and width = 40, left = x + 30. With w = 20 and width =
    // 40, the result x - 10 is clamped to x.
    left = x + (w - width) / 2;

    if (left < x)
      left = x;

    top = y + (h - height) / 2;

    if (top < y)
      top = y;

    // The drawn area is cropped so it ends at the cell's right or bottom edge.
    if (left + width > x + w)
      width = x + w - left;

    if (top + height > y + h)
      height = y + h - top;

    g.drawImage(image, left, top, left + width, top + height,
                0, 0, width, height, this);
  }


  protected ImageCellPainter()
  {

  }

  /**
   * This returns true while more image information is wanted. It returns false once width, height
   * and all bits have been seen.
   */
  public boolean imageUpdate(
    Image image,
    int   infoFlags,
    int   x,
    int   y,
    int   w,
    int   h)
  {
    if ((infoFlags & ImageObserver.WIDTH) != 0)
      _gotWidth = true;

    if ((infoFlags & ImageObserver.HEIGHT) != 0)
      _gotHeight = true;

    // Partial pixel data always asks for more, before ALLBITS is checked.
    if ((infoFlags & ImageObserver.SOMEBITS) != 0)
      return true;

    if ((infoFlags & ImageObserver.ALLBITS) != 0)
      _gotData = true;

    if (_gotHeight & _gotWidth & _gotData)
      return false;
    else
      return true;
  }


    /**
     * Each call makes a new instance, so the progress flags are not shared between painters.
     */
    public static CellPainter getCellPainter()
    {
      return new ImageCellPainter();
    }

    private boolean _gotHeight;
    private boolean _gotWidth;
    private boolean _gotData;
}
