/*
 * Decides whether an image has any pixel with alpha below 255 by registering itself as a consumer
 * of the image's producer and scanning pixels as they arrive. isTransparent starts production and
 * waits on this object's monitor until imageComplete stores a verdict and calls notifyAll. The
 * _isTransparent field is shared between the waiting caller and the producer's delivery calls, and
 * once set it is cached, so later calls return without producing again.
 */
package oracle.ewt.graphics;

import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.util.Hashtable;

// Image consumer that scans an image's pixels to decide its transparency.
class TransparencyTester implements ImageConsumer
{
  public TransparencyTester(Image image)
  {
    this(image.getSource());
  }

  public TransparencyTester(ImageProducer producer)
  {
    _producer = producer;
  }

  public synchronized boolean isTransparent()
  {
    if (_isTransparent == _COMPUTING_TRANSPARENCY)
    {
      _producer.startProduction(this);

      while (_isTransparent == _COMPUTING_TRANSPARENCY)
      {
        try
        {
          wait();
        }
        catch (InterruptedException e)
        {
          Thread.currentThread().interrupt();
          // On interrupt the thread's flag is restored and true is returned without storing a
          // verdict, so a later call starts production again.
          return true;
        }
      }
    }

    return _isTransparent != _IS_NOT_TRANSPARENT;
  }

  public void setDimensions(int width, int height)
  {
  }

  public void setProperties(Hashtable props)
  {
  }

  public void setColorModel(ColorModel model)
  {
  }

  public void setHints(int hints)
  {
  }

  public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scansize)
  {
    if (_isTransparent == _COMPUTING_TRANSPARENCY)
    {
      int yEnd = y + h;
      int xEnd = x + w;

      for (; y < yEnd; y++)
      {
        int idx = off;

        for (int xPos = x; xPos < xEnd; xPos++)
        {
          int pixel = pixels[idx];

          // Java bytes are signed, so a stored byte of -1 becomes index 255 before the color model
          // lookup.
          if (pixel < 0)
            pixel += 256;

          if (model.getAlpha(pixel) != 255)
            _isTransparent = _IS_TRANSPARENT;

          idx++;
        }

        off += scansize;
      }
    }
  }

  public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scansize)
  {
    if (_isTransparent == _COMPUTING_TRANSPARENCY)
    {
      int yEnd = y + h;
      int xEnd = x + w;

      do
      {
        int idx = off;
        int xPos = x;
        do
        {
          // The first pixel whose alpha is under 255 breaks the row loop, and the outer loop's
          // condition then ends the scan of the remaining rows.
          if (model.getAlpha(pixels[idx]) != 255)
          {
            _isTransparent = _IS_TRANSPARENT;
            break;
          }
          idx++;
        } while (++xPos < xEnd);
        off += scansize;
        y++;
      } while ((_isTransparent == _COMPUTING_TRANSPARENCY) && (y < yEnd));
    }
  }

  public synchronized void imageComplete(int state)
  {
    // Any completion other than a finished static image (an error, an abort or a single frame) is
    // treated as transparent. Removing the consumer stops further delivery, and notifyAll wakes
    // the caller blocked in isTransparent.
    if ((state != ImageConsumer.STATICIMAGEDONE) || (_isTransparent == _IS_TRANSPARENT))
    {
      _isTransparent = _IS_TRANSPARENT;
    }
    else
    {
      _isTransparent = _IS_NOT_TRANSPARENT;
    }
    _producer.removeConsumer(this);
    notifyAll();
  }

  private transient int _isTransparent = _COMPUTING_TRANSPARENCY;

  private ImageProducer _producer;

  private static final int _COMPUTING_TRANSPARENCY = -1;
  private static final int _IS_NOT_TRANSPARENT     =  0;
  private static final int _IS_TRANSPARENT         =  1;
}
