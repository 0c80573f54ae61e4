package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.graphics.ImageUtils;

/**
 * Paints the image of the context (its <code>IMAGE_KEY</code> paint data),
 * at its own size at the top left of the area, or scaled to the area.
 */
public class ImagePainter extends AbstractPainter
{
  /**
   * Paints the image at its own size.
   */
  public ImagePainter()
  {
    this(0);
  }

  /**
   * @param scaling 2 to scale the image to the
   *                area, else 0 for its own size
   */
  public ImagePainter(int scaling)
  {
    _scaling = scaling;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Image image = getImageData(context);

    if (image == null)
      return new Dimension(0, 0);

    ImageUtils.loadImage(image);

    return new Dimension(Math.max(0, image.getWidth(null)),
                         Math.max(0, image.getHeight(null)));
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Image image = getImageData(context);

    if (image == null)
      return;

    if (_scaling == _SCALE_TO_AREA)
      g.drawImage(image, x, y, width, height, context.getImageObserver());
    else
      g.drawImage(image, x, y, context.getImageObserver());
  }

  /**
   * Returns the image to paint, or null.
   */
  protected Image getImageData(PaintContext context)
  {
    Object data = context.getPaintData(PaintContext.IMAGE_KEY);

    return (data instanceof Image) ? (Image)data : null;
  }

  // scaling that stretches the image over the area
  private static final int _SCALE_TO_AREA = 2;

  private int _scaling;
}
