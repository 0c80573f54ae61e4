package oracle.ewt.header;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import oracle.ewt.graphics.Appearance;

/**
 *  Simple image painter: uses centered image painting without any
 *  scaling.  Handles null value as having no image.
 */
public class ImageHeaderItemPainter extends HeaderItemPainter
  implements ImageObserver
{
  /**
   * Fills the whole area with the select background while moving, otherwise with the normal
   * background, then draws the image centered and cut to fit. A null value leaves only the
   * background painted.
   */
  public void paint(Graphics graphics,
                    int x,
                    int y,
                    int w,
                    int h,
                    Object value,
                    Appearance appearance,
                    boolean isMove,
                    boolean isFixed)
  {
    // save color since we are tampering with it
    Color gc = graphics.getColor();

    if (isMove)
    {
      graphics.setColor(appearance.getSelectBackground());
      graphics.fillRect(x, y, w, h);
    }
    else
    {
      graphics.setColor(appearance.getBackground());
      graphics.fillRect(x, y, w, h);
    }
    if (isFixed)
    {
      drawRaised(graphics, x, y, w, h);
    }
    else
    {
      // Without a raised frame the image area is inset one pixel at the top and left, e.g. x=10,
      // w=50 becomes x=11, w=49.
      x++; y++; w--; h--;
    }
    // restore saved color
    graphics.setColor(gc);
    if (value == null) return;
    // centered image painting
    Image image = (Image)value;
    // A size of -1 means the image dimensions are not yet known, so nothing is drawn on this call.
    int imgHeight = image.getHeight(this);
    if (imgHeight == -1)
      return;
    int imgWidth = image.getWidth(this);
    if (imgWidth == -1)
      return;

    // paint top-left at center of given rectangle
    int imgX = x + (w-imgWidth) / 2;
    // An image larger than the area would give a negative offset, e.g. w=20, imgWidth=30 gives
    // x-5; clamping keeps the image's corner inside the area.
    if (imgX < x) imgX = x;
    int imgY = y + (h-imgHeight) / 2;
    if (imgY < y) imgY = y;

    // truncate image if it is too big, rather than scaling
    if (imgX+imgWidth > x + w)
      imgWidth = x + w - imgX;
    if (imgY+imgHeight > y + h)
      imgHeight = y + h - imgY;

    // The background colour painted behind the image fills any transparent pixels of the image.
    graphics.drawImage(image,
                       imgX, imgY,
                       imgX + imgWidth, imgY + imgHeight,
                       0, 0,
                       imgWidth, imgHeight,
                       isMove ? appearance.getSelectBackground()
                              : appearance.getBackground(),
                       this);
    // restore saved color
    graphics.setColor(gc);
  }

  /**
   * This method is called when more information about an image
   * becomes available.  Always returns true (to keep receiving the
   * notifications) and currently disregards all the parameters.
   */
  public boolean imageUpdate(Image image,  int infoflags,
                             int x, int y, int width, int height)
  {
    // do nothing with the image information, disregard the request.
    return true;
  }

  /**
   * Construction
   */
  protected ImageHeaderItemPainter()
  {
  }

  /**
   * Global instance of painter
   */
  private static ImageHeaderItemPainter _sPainter;

  /**
   * Return an instance of the painter, created on demand.
   */
  public static HeaderItemPainter getHeaderItemPainter()
  {
    // One painter is shared by every caller; it holds no per-item state.
    if (_sPainter == null)
      _sPainter = new ImageHeaderItemPainter();
    return _sPainter;
  }
}
