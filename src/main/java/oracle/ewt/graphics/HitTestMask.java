package oracle.ewt.graphics;

import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.util.BitSet;

// The mask of the pixels of an image that are not fully transparent, for
// hit testing.
class HitTestMask
{
  public HitTestMask(Image image)
  {
    PixelGrabber grabber = new PixelGrabber(image, 0, 0, -1, -1, true);

    boolean interrupted = false;

    while (true)
    {
      try
      {
        grabber.grabPixels();
        break;
      }
      catch (InterruptedException e)
      {
        // the grab goes on, so the mask is whole; the interrupt is restored after it
        interrupted = true;
      }
    }

    if (interrupted)
      Thread.currentThread().interrupt();

    if ((grabber.getStatus() &
         (ImageObserver.ALLBITS | ImageObserver.FRAMEBITS)) != 0)
    {
      int[] pixels = (int[])grabber.getPixels();

      _width = grabber.getWidth();
      _height = grabber.getHeight();
      _mask = new BitSet(pixels.length);

      for (int i = 0; i < pixels.length; i++)
      {
        if ((pixels[i] >>> 24) != 0)
          _mask.set(i);
      }
    }
    else
    {
      _mask = new BitSet();
    }
  }

  /**
   * @return whether the pixel at x, y is in the image and not transparent
   */
  public boolean contains(int x, int y)
  {
    if ((x < 0) || (y < 0) || (x >= _width) || (y >= _height))
      return false;

    return _mask.get((y * _width) + x);
  }

  private BitSet _mask;
  private int    _width, _height;
}
