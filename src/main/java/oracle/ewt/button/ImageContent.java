package oracle.ewt.button;

import java.awt.Component;
import java.awt.Image;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.EwtButtonUI;

/**
 * Button content that displays an image.  It is possible to set a
 * property to cause the image to fill up all available space by
 * scaling it in both dimensions.
 *
 */
public class ImageContent
  extends AbstractPainterContent
{
  /**
   * Creates a default <code>ImageContent</code> without an image.
   * The image can subsequently be set.
   */
  public ImageContent()
  { this(null); }


  /**
   * Creates an <code>ImageContent</code> from the specified image.
   * @param image the <code>Image</code> painted by the content.
   */
  public ImageContent(
    Image image)
  { _image = image; }


  /**
   * Returns the image associated with this button content.  This
   * is used by button UI painter to produce the content.
   *
   * @return this button content's image
   *
   * @see #getPaintData
   */
  public Image getImage()
  { return _image; }


  /**
   * Sets the image associated with this button content and repaints
   * the parent.
   *
   * @param image the Image to display on button face
   *
   */
  public void setImage(
    Image image)
  {
    if (image != _image)
    {
      _image = image;
      // The disabled image is derived from the current image. Clearing it makes it rebuild for the
      // new image on next use.
      _disabledImage = null;  // let us recompute disabled image if needed

      LWComponent parent = getParent();
      if (parent != null)
      {
        // A new image can change the preferred size, so the parent is relaid as well as repainted.
        // setScaling only repaints.
        parent.invalidate();
        parent.repaint();
      }
    }
  }


  /**
   * Sets whether the image is stretched to fill the button face.
   * By default, the scaling property is false.
   *
   * @param scaling   true or false
   *
   * @see #isScaling
   */
  public void setScaling(
    boolean scaling)
  {
    if (scaling != _scaling)
    {
      _scaling = scaling;
      // A scaling change causes a repaint only, with no invalidate.
      Component parent = getParent();
      if (parent != null)
        parent.repaint();
    }
  }


  /**
   * Returns the scaling property.
   * @return      true if image is sized to fill button face.
   *
   * @see #setScaling
   */
  public boolean isScaling()
  { return _scaling; }


  /**
   * Returns the painter used to paint the content contained within
   * this <code>ImageContent</code> instance.
   */
  protected Painter getPainter()
  {
    // This is null until the content has a parent. The base class then paints nothing and reports
    // 0x0.
    Painter answer = null;
    LWComponent button = getParent();

    if (button != null)
      answer = ((EwtButtonUI) button.getUI()).getImagePainter(button);

    return answer;
  }


  /**
   * Returns the <code>Image</code> used by the painter or other
   * properties as specified by the <code>PaintData</code> constants
   * contained by the <code>PaintContext</code> class.
   * <p>
   * This implementation supports
   * <ul>
   * <li>PaintContext.IMAGE_KEY, and
   * <li>null
   * </ul>
   */
  public Object getPaintData(
    Object key)
  {
    Object answer = null;

    // A null key is treated like IMAGE_KEY. A disabled parent gets the disabled image in place of
    // the normal one.
    if (key == null || key == PaintContext.IMAGE_KEY)
    {
      // If no parent, return a null image
      Component parent = getParent();
      if (parent != null)
      {
        if (parent.isEnabled())
          answer = getImage();
        else
          answer = _getDisabledImage();
      }
    }

    // With no parent or no image, the proxy supplies the data for the key instead.
    if (answer == null)       // no image
      answer = super.getPaintData(key);

    return answer;
  }


  /**
   * Gets a disabled image for this content.  If the image has not
   * been created, this is done on demand.
   */
  private Image _getDisabledImage()
  {
    if (_disabledImage == null)
    {
      Image image = getImage();
      if (image != null)
      {
        LWComponent parent = getParent();
        // The parent is non-null here, because getPaintData calls this only after checking it. The
        // result is cached until setImage changes the image.
        _disabledImage = ((EwtButtonUI) parent.getUI()).
          createDisabledImage(parent, image);
      }
    }

    return _disabledImage;
  }

  // Attributes
  private Image _image;
  private Image _disabledImage;
  private boolean _scaling;
}
