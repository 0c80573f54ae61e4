package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.graphics.ImageSet;

/**
 * Paints the image of an <code>ImageSet</code> that stands for the paint
 * state, at the top left of the area.  The image set is one of its own, or
 * else the <code>IMAGESET_KEY</code> paint data of the context.  Of the
 * paint state only the bits the image set has images for are used.
 */
public class ImageSetPainter extends AbstractPainter
{
  /**
   * Paints the image set of the context.
   */
  public ImageSetPainter()
  {
    _dataKey = PaintContext.IMAGESET_KEY;
  }

  /**
   * Paints <code>imageSet</code>.
   */
  public ImageSetPainter(ImageSet imageSet)
  {
    _imageSet = imageSet;
  }

  /**
   * Returns the key the image set is read under, null for a painter with
   * an image set of its own.
   */
  public Object getDataKey()
  {
    return _dataKey;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    ImageSet imageSet = getImageSet(context);

    return (imageSet != null) ? new Dimension(imageSet.getSize())
                              : new Dimension(0, 0);
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    ImageSet imageSet = getImageSet(context);

    if (imageSet != null)
    {
      int state = getPaintState(context) & imageSet.getAvailableImageFlags();

      imageSet.paintImage(state, g, x, y, context.getImageObserver());
    }
  }

  public boolean isTransparent(PaintContext context)
  {
    ImageSet imageSet = getImageSet(context);

    return (imageSet == null) || imageSet.isTransparent();
  }

  public boolean contains(PaintContext context, int width, int height,
                          int x, int y)
  {
    ImageSet imageSet = getImageSet(context);

    return (imageSet != null) && imageSet.contains(x, y);
  }

  /**
   * The image changes with the states the image set has images for.
   */
  public int getRepaintFlags(PaintContext context)
  {
    ImageSet imageSet = getImageSet(context);

    return (imageSet != null) ? imageSet.getAvailableImageFlags() : 0;
  }

  /**
   * Returns the image set to paint, or null.
   */
  protected ImageSet getImageSet(PaintContext context)
  {
    if (_imageSet != null)
      return _imageSet;

    Object data = context.getPaintData(_dataKey);

    return (data instanceof ImageSet) ? (ImageSet)data : null;
  }

  /**
   * Returns the paint state to choose the image by.
   */
  protected int getPaintState(PaintContext context)
  {
    return context.getPaintState();
  }

  private ImageSet _imageSet;
  private Object   _dataKey;
}
