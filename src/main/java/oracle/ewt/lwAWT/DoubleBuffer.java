package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Image;

/**
 * An offscreen image that painting goes through before it reaches the
 * screen.  One buffer may be shared by many containers; it is used by one
 * painter at a time, between <code>lock</code> and <code>unlock</code>.
 * The image grows to the largest area asked for and is kept.
 *
 * @see DoubleBufferer
 */
public class DoubleBuffer
{
  public DoubleBuffer()
  {
  }

  /**
   * Locks the buffer and returns its image, at least <code>width</code> by
   * <code>height</code>, made by the component.  Returns null, without
   * locking, when the buffer is in use or no image can be made (the
   * component is not displayable); the caller then paints unbuffered.
   */
  public synchronized Image lock(Component component, int width, int height)
  {
    Thread current = Thread.currentThread();

    while (_owner != null)
    {
      // A nested lock from the same painting thread would wait forever
      if ((_owner == current) || !waitWhileLocked())
        return null;
    }

    Image image = _getImage(component, width, height);

    if (image != null)
      _owner = current;

    return image;
  }

  /**
   * Unlocks the buffer locked by <code>lock</code>.
   */
  public synchronized void unlock()
  {
    _owner = null;
    notifyAll();
  }

  /**
   * Called, with the buffer's lock held, when <code>lock</code> finds the
   * buffer in use; returns true to look again, false to give up.  This
   * buffer gives up at once.
   */
  protected boolean waitWhileLocked()
  {
    return false;
  }

  private Image _getImage(Component component, int width, int height)
  {
    Image image = _image;
    int   oldWidth  = (image != null) ? image.getWidth(null) : 0;
    int   oldHeight = (image != null) ? image.getHeight(null) : 0;

    if ((width > oldWidth) || (height > oldHeight))
    {
      Image newImage = component.createImage(Math.max(width, oldWidth),
                                             Math.max(height, oldHeight));

      // Without a peer no image is made; the old one stays for later use
      if (newImage == null)
        return null;

      if (image != null)
        image.flush();

      _image = image = newImage;
    }

    return image;
  }

  private Image  _image;
  private Thread _owner;
}
