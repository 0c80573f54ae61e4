package oracle.ewt.graphics;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

// Loads an image through the Toolkit and lets a thread wait until the
// image is complete or has failed.  Several loaders may be started at once
// so that their images load in parallel.
class ImageLoader implements ImageObserver
{
  public ImageLoader(Image image)
  {
    _image = image;
  }

  /**
   * Starts the loading of the image.
   */
  public void start()
  {
    Toolkit toolkit = Toolkit.getDefaultToolkit();

    if (toolkit.prepareImage(_image, -1, -1, this))
    {
      _finish(true);
    }
    else if ((toolkit.checkImage(_image, -1, -1, null) & _FAILED) != 0)
    {
      _finish(false);
    }
  }

  /**
   * Blocks until the started loading ends.
   * @return true if the image loaded fine.
   */
  public synchronized boolean waitFor()
  {
    while (!_done)
    {
      try
      {
        wait();
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
        return false;
      }
    }
    return _loaded;
  }

  public boolean imageUpdate(
    Image image,
    int   flags,
    int   x,
    int   y,
    int   width,
    int   height)
  {
    if ((flags & _LOADED) != 0)
    {
      _finish(true);
      return false;
    }
    if ((flags & _FAILED) != 0)
    {
      _finish(false);
      return false;
    }
    return true;
  }

  private synchronized void _finish(boolean loaded)
  {
    if (!_done)
    {
      _done = true;
      _loaded = loaded;
      notifyAll();
    }
  }

  private static final int _LOADED = ImageObserver.ALLBITS |
                                     ImageObserver.FRAMEBITS;
  private static final int _FAILED = ImageObserver.ERROR |
                                     ImageObserver.ABORT;

  private final Image _image;
  private boolean     _done;
  private boolean     _loaded;
}
