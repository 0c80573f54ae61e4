package oracle.ewt.graphics;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageFilter;
import java.awt.image.ImageObserver;

import oracle.bali.share.collection.StringKey;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;

/**
 * Class which transforms a simple image into a set of images which represent
 * the standard user interface states.
 * <p>
 * Images for states that were not supplied are synthesized on demand from
 * the base image: a disabled image is created with the look and feel's
 * disabling filter, and an image without the hovering state is created with
 * the look and feel's no-mouse filter when the base image is a hovering
 * image.  Once an image is created, it is cached in the ImageSet.
 *
 * @see ImageSet
 * @see NullImageFilter
 */
//------------------------------------------------------------------------------
// class SynthesizingImageSet
//------------------------------------------------------------------------------
public class SynthesizingImageSet implements ImageSet
{
  /**
   * Key into the UIDefaults for the mouse filter to use when an image
   * is not hovering.  If no filter is specified, or the NullImageFilter is
   * specified, the image is left unchanged.
   */
  public static final Object NO_MOUSE_FILTER 
    = new StringKey("noMouseFilter");

  //----------------------------------------------------------------------------
  // Constructors
  //----------------------------------------------------------------------------
  /**
   * Create a new ImageSet which synthesizes the default set of image states
   * from the input Image, with the input Image in the base state 0.
   * @param baseImage  the image to use as the basis for all synthesis.
   * @see SynthesizingImageSet#SynthesizingImageSet(Image, int, int)
   */
  public SynthesizingImageSet(Image baseImage)
  {
    this(baseImage, 0, 159);
  }

  /**
   * Create a new ImageSet which synthesizes the input Image, using it as the 
   * basis for synthesis.  The input image is in the base state 0.
   * @param baseImage  the image to use as the basis for all synthesis.
   * @param synthStateMask the states to be synthesized.
   */
  public SynthesizingImageSet(Image baseImage, int synthStateMask)
  {
    this(baseImage, 0, synthStateMask);
  }

  /**
   * Create a SynthesizingImageSet which synthesizes the input Image. 
   * This operation synthesizes the specified combinations of ImageState states.
   * @param baseImage       the image to use as the basis for all synthesis.
   * @param stateOfImage    the ImageState of the baseImage.
   * @param synthStateMask      The states to be synthesized.
   */
  public SynthesizingImageSet(Image baseImage, int stateOfImage, int synthStateMask)
  {
    if (baseImage == null)
      throw new IllegalArgumentException();

    _images[stateOfImage] = baseImage;
    _baseImageState = stateOfImage;
    _synthMask  = synthStateMask;
    _lookAndFeel = UIManager.getLookAndFeel();
  }

  //----------------------------------------------------------------------------
  // getSize()
  //----------------------------------------------------------------------------
  /**
   * @return Dimensional size of the image set
   */
  public Dimension getSize()
  {
    _loadImageIfNecessary();
    return new Dimension(_width, _height);
  }

  //----------------------------------------------------------------------------
  // paintImage(int state, Graphics, int x, int y, ImageObserver)
  //----------------------------------------------------------------------------
  /**
   * Synthesize the ImageSet to reflect the input ImageState and render
   * it on the given graphics.
   *
   * @param state     the set of states to synthesize
   * @param g         graphics to render the image
   * @param x         x coordinate onto graphics
   * @param y         y coordinate onto graphics
   * @param observer  observer to notify of possible animation
   */
  public void paintImage(
    int state,
    Graphics g,
    int x,
    int y,
    ImageObserver observer
  )
  {
    // Make sure that the image has been loaded at least enough for us
    // to know its size.  If this image is not loaded (i.e. is animating)
    // it will continue to work because the image filters will hold onto the
    // pointer to the original image.
    _loadImageIfNecessary();
    g.drawImage(_getImage(state), x, y, observer);
  }

  //----------------------------------------------------------------------------
  // contains(int x, int y)
  //----------------------------------------------------------------------------
  /**
   * Check whether the point hits the image.  Points outside the edges of the
   * image return false.  Inside the image, returns true if the image is not
   * transparent, otherwise the hit test mask of the base image decides.
   *
   * @param x x coordinate of point to check on image
   * @param y y coordinate of point to check on image
   * @return whether the point hits the image
   */
  public boolean contains(int x, int y)
  {
    if ((x < 0) || (y < 0) || (x >= _width) || (y >= _height))
      return false;

    if (isTransparent())
    {
      if (_hitTester == null)
        _hitTester = new HitTestMask(_images[_baseImageState]);

      return _hitTester.contains(x, y);
    }
    return true;
  }

  //----------------------------------------------------------------------------
  // isTransparent()
  //----------------------------------------------------------------------------
  /**
   * @return whether this image contains any transparent pixels
   */
  public boolean isTransparent()
  {
    if (_isTransparent == _COMPUTING_TRANSPARENCY)
    {
      _isTransparent = (new TransparencyTester(_images[_baseImageState]).isTransparent()) ? _IS_TRANSPARENT : _IS_NOT_TRANSPARENT;
    }

    return (_isTransparent != _IS_NOT_TRANSPARENT);
  }

  //----------------------------------------------------------------------------
  // getAvailableImageFlags()
  //----------------------------------------------------------------------------
  /** 
   * Returns the mask of the image states capable of being synthesized.
   *
   * @return the state mask of synthesized image states
   */
  public int getAvailableImageFlags()
  {
    return _synthMask;
  }


  //----------------------------------------------------------------------------
  // _getImage(int state)
  //----------------------------------------------------------------------------
  // Return the image at the specified index - constructing that image
  // if necessary
  private Image _getImage(int state)
  {
    Image image = _images[state];
    int baseState;

    if (image == null)
    {
      baseState = _baseImageState;

      ////////////////
      //   Detect synthesized image for this state
      /////////////
      int maskedState = state & (_synthMask | baseState);
      image = _images[maskedState];
      
      if (image == null)
      {
        ////////////
        //   Synthesize image
        /////////////
      
        // Start with default
        image = _images[baseState];
    
        // bit 1 is the disabled state
        if ((maskedState & 1) != 0)
        {
          // If the image is already disabled, use it - otherwise, disable it
          Image disabledImage = _images[baseState | 1];
          if (disabledImage != null)
            image = disabledImage;
          else
            image = ImageUtils.createFilteredImage(image, 
              _lookAndFeel.getDefaults().getImageFilter(LookAndFeel.DISABLING_FILTER));
        }
        // If there is no mouse to this image, that means it is no longer hovering and
        // may need to adjust its image (bit 0x10 is the hovering state).
        else if (((baseState & 0x10) != 0) &&
               ((maskedState & 0x10) == 0))
        {
          ImageFilter hoverFilter = _lookAndFeel.getDefaults().getImageFilter(NO_MOUSE_FILTER);
      
          if ((hoverFilter != null) && (hoverFilter != NullImageFilter.getImageFilter()))
            image = ImageUtils.createFilteredImage(image, hoverFilter);
        }
      }
      _images[state] = image;
    }
    return image;
  }

  //----------------------------------------------------------------------------
  // _loadImageIfNecessary
  //----------------------------------------------------------------------------
  // Do image loading as few times as possible
  private void _loadImageIfNecessary()
  {
    if (!_imageLoaded)
    {
      Image baseImage = _images[_baseImageState];

      _imageLoaded = ImageUtils.loadImage(baseImage);
      _width = baseImage.getWidth(null);
      _height = baseImage.getHeight(null);
    }
  }


  //----------------------------------------------------------------------------
  // Member variables
  //----------------------------------------------------------------------------
  // Cache of images, indexed by state
  private transient Image[]       _images = new Image[160];
  private transient int           _isTransparent = _COMPUTING_TRANSPARENCY;
  private transient boolean       _imageLoaded;
  private transient HitTestMask   _hitTester;
  private transient int           _height, _width;

  private int             _baseImageState;
  private int             _synthMask;
  private LookAndFeel     _lookAndFeel;

  //----------------------------------------------------------------------------
  // Static member variables
  //----------------------------------------------------------------------------
  private static final int _COMPUTING_TRANSPARENCY = -1;
  private static final int _IS_NOT_TRANSPARENT     =  0;
  private static final int _IS_TRANSPARENT         =  1;
}
