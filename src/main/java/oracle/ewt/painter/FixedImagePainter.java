package oracle.ewt.painter;

import java.awt.Image;

/**
 * Paints an image of its own instead of the context's.
 */
public class FixedImagePainter extends ImagePainter
{
  public FixedImagePainter(Image image)
  {
    _image = image;
  }

  protected Image getImageData(PaintContext context)
  {
    return _image;
  }

  private Image _image;
}
