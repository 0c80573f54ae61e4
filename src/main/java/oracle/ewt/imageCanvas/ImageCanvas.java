package oracle.ewt.imageCanvas;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import oracle.ewt.EwtComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * A component that shows an image on its canvas, placed by its interior
 * alignment where the component is larger than the image, and scrollable
 * where it is smaller.
 */
public class ImageCanvas extends EwtComponent
{
  public ImageCanvas(Image image)
  {
    _image = image;
  }

  public Image getImage()
  {
    return _image;
  }

  public void setImage(Image image)
  {
    if (image != _image)
    {
      _image = image;
      invalidateCanvas();
    }
  }

  /**
   * Sets where the image lies across a wider component: 0 at the left,
   * 0.5 in the middle (the default), 1 at the right.
   */
  public void setInteriorAlignmentX(float alignment)
  {
    _alignmentX = alignment;
    repaint();
  }

  /**
   * Sets where the image lies down a taller component: 0 at the top,
   * 0.5 in the middle (the default), 1 at the bottom.
   */
  public void setInteriorAlignmentY(float alignment)
  {
    _alignmentY = alignment;
    repaint();
  }

  protected float getInteriorAlignmentX()
  {
    return _alignmentX;
  }

  protected float getInteriorAlignmentY()
  {
    return _alignmentY;
  }

  public Dimension getPreferredSize()
  {
    return convertInnerToOuterSize(getPainter().getPreferredSize(getPaintContext()));
  }

  /**
   * The image is known in full size only once loaded: the canvas is laid
   * out again when its size arrives.
   */
  public boolean imageUpdate(Image image, int flags,
                             int x, int y, int width, int height)
  {
    if ((image == _image) &&
        ((flags & (ImageObserver.WIDTH | ImageObserver.HEIGHT)) != 0))
      invalidateCanvas();

    return super.imageUpdate(image, flags, x, y, width, height);
  }

  /**
   * Returns the painter that paints the image over the canvas.
   */
  protected Painter getPainter()
  {
    return _sPainter;
  }

  protected Object getPaintData(Object key)
  {
    if (key == PaintContext.IMAGE_KEY)
      return _image;

    return super.getPaintData(key);
  }

  /**
   * The canvas is the image's painted size, and at least the viewport.
   */
  protected Dimension layoutCanvas()
  {
    Dimension size = getInnerSize();

    if (_image != null)
    {
      Dimension imageSize = getPainter().getPreferredSize(getPaintContext());

      size.width = Math.max(size.width, imageSize.width);
      size.height = Math.max(size.height, imageSize.height);
    }

    return size;
  }

  protected void paintCanvasInterior(Graphics g)
  {
    getPainter().paint(getPaintContext(), g, 0, 0,
                       getCanvasWidth(), getCanvasHeight());
  }

  private Image _image;
  private float _alignmentX = 0.5f;
  private float _alignmentY = 0.5f;

  private static final Painter _sPainter = new AlignmentPainter(new ImagePainter());
}
