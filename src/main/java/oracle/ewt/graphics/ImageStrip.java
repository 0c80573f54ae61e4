package oracle.ewt.graphics;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * An ImageSet taken from one image that holds a row of images of equal
 * width, one for each combination of the states in a mask.  The images
 * are in the order of the combinations read as numbers: with the mask 5
 * (states 1 and 4), the strip holds the images for no state, state 1,
 * state 4, and states 1 and 4.  States outside the mask do not change the
 * image painted.
 */
public class ImageStrip implements ImageSet
{
  /**
   * @param strip     the row of images
   * @param stateMask the states the strip holds images for
   */
  public ImageStrip(Image strip, int stateMask)
  {
    if (strip == null)
      throw new IllegalArgumentException();

    _strip = strip;
    _stateMask = stateMask;
    _count = 1 << Integer.bitCount(stateMask);
  }

  public Dimension getSize()
  {
    _loadImageIfNecessary();
    return new Dimension(_width, _height);
  }

  public void paintImage(
    int           state,
    Graphics      g,
    int           x,
    int           y,
    ImageObserver observer)
  {
    _loadImageIfNecessary();

    int left = _getIndex(state) * _width;

    g.drawImage(_strip, x, y, x + _width, y + _height,
                left, 0, left + _width, _height, observer);
  }

  /**
   * Points outside the image return false; inside, the first image of the
   * strip decides when it has transparent pixels.
   */
  public boolean contains(int x, int y)
  {
    _loadImageIfNecessary();

    if ((x < 0) || (y < 0) || (x >= _width) || (y >= _height))
      return false;

    if (isTransparent())
    {
      if (_hitTester == null)
        _hitTester = new HitTestMask(_strip);

      return _hitTester.contains(x, y);
    }
    return true;
  }

  public boolean isTransparent()
  {
    if (_transparent == null)
    {
      _transparent = Boolean.valueOf(
                       new TransparencyTester(_strip).isTransparent());
    }
    return _transparent.booleanValue();
  }

  public int getAvailableImageFlags()
  {
    return _stateMask;
  }

  // The position in the strip of the image for the state: the bits of the
  // state that are in the mask, packed together.
  private int _getIndex(int state)
  {
    int index = 0;
    int indexBit = 1;

    for (int bit = 1; (bit != 0) && (bit <= _stateMask); bit <<= 1)
    {
      if ((_stateMask & bit) != 0)
      {
        if ((state & bit) != 0)
          index |= indexBit;

        indexBit <<= 1;
      }
    }
    return index;
  }

  private void _loadImageIfNecessary()
  {
    if (!_imageLoaded)
    {
      _imageLoaded = ImageUtils.loadImage(_strip);
      _width = Math.max(0, _strip.getWidth(null)) / _count;
      _height = Math.max(0, _strip.getHeight(null));
    }
  }

  private final Image         _strip;
  private final int           _stateMask;
  private final int           _count;

  private transient boolean       _imageLoaded;
  private transient int           _width, _height;
  private transient Boolean       _transparent;
  private transient HitTestMask   _hitTester;
}
