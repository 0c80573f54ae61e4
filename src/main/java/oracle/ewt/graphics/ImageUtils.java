package oracle.ewt.graphics;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;

/**
 * This ImageUtils is a static class that provides methods related to images.
 * it has the same purpose as mediatools of other toolkits.
 *
 */
//-------------------------------------------------------------------------------
// ImageUtils
//-------------------------------------------------------------------------------
public class ImageUtils
{
  /**
   * constant for the common images of the check box.
   */
  public static final String CHECK_IMAGE = "Grid.checkImage";
  
  /**
   * constant for the common images of the expand box.
   */
  public static final String EXPAND_IMAGE = "Tree.closedImage";
  
  /**
   * constant for the common images of the collapse box.
   */
  public static final String COLLAPSE_IMAGE = "Tree.openImage";

  //-------------------------------------------------------------------------------
  // createFilteredImage
  //-------------------------------------------------------------------------------
 
  /**
   * Creates an image from an existing image using an ImageFilter.
   * @throws NullPointerException if image is null
   */
  public static Image createFilteredImage(Image image, ImageFilter filter)
  {
    if ((filter == null) || (filter == NullImageFilter.getImageFilter()))
    {
      return image;
    }

    ImageProducer filteredSource =
      new FilteredImageSource(image.getSource(), filter);
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    return toolkit.createImage(filteredSource);
  }

  //-------------------------------------------------------------------------------
  // createDisabledImage
  //-------------------------------------------------------------------------------
 
  /**
   * Creates a disabled image using an ImageFilter.
   * @throws NullPointerException if image is null
   */
  public static Image createDisabledImage(Image image)
  {
    ImageFilter filter = UIManager.getImageFilter(LookAndFeel.DISABLING_FILTER);

    if (filter != null)
    {
      image = createFilteredImage(image, filter);
    }

    return image;
  }

  //-------------------------------------------------------------------------------
  // getCommonImage
  //-------------------------------------------------------------------------------
 /**
  * get common image. For example, "Grid.checkImage".
  * @return Image
   */
  public static Image getCommonImage(String name)
  {
    return UIManager.getImage(name);
  }
  
  //-------------------------------------------------------------------------------
  // getImageResource
  //-------------------------------------------------------------------------------
   /**
    * Get the class-relative image resource that corresponds to the specified 
    * name. If no such resource can be found, the return value will be a blank image.
    * @param clz   the class whose ClassLoader we will use to load the resource.
    * @param name  the name of the resource to load.
    * @return the specified Image or a blank image.
    * @throws NullPointerException if clz is null
    */
  public static Image getImageResource(Class clz, String name)
  {
    Image image = _getImageResource(clz, name);
    if (image == null)
    {
      image  = getNotLoadedImage();
    }
    return image;
  }
  
  /**
   * return a default image which is presented when the input name can not be found
   * @return Image
   */
  public static Image  getNotLoadedImage()
  {
    if (_sNotLoadedImage == null)
    {
       _sNotLoadedImage = _createImage(_NOLOAD_DATA);
    }
    return _sNotLoadedImage;
  }
  
  /**
   * check if the image has been loaded up
   */
  public static boolean isImageLoaded(Image image)
  {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    int status = toolkit.checkImage(image, -1, -1,(ImageObserver) null);
    
    //return true if the image has been loaded up
    if ((status & (ImageObserver.ALLBITS | ImageObserver.FRAMEBITS)) == 0)
    {
      return false;
    }
    return true;
  }
  
  /**
   * load up the image synchronously - block until the image is loaded up.
   * @return boolean - true if image loaded fine.
   */
  public static boolean loadImage(Image image)
  {
    if (!isImageLoaded(image)) 
    {
      ImageLoader imageLoader = new ImageLoader(image);
      imageLoader.start();
      return imageLoader.waitFor();
    }
    return true;
  }

  /**
   * Loads images synchronously. For multiple images, this is better than 
   * calling loadImage() for each image in a loop because we can start
   * the loading process in parallel.
   * @return boolean - true if all images loaded fine.
   */
  public static boolean loadImages(Image[] images)
  {
    boolean loadedFine = true;
    //start the process for parallel image loading
    ImageLoader[] imageLoaders = new ImageLoader[images.length];
    for (int i=0; i < images.length; i++)
    {
       ImageLoader imageLoader = new ImageLoader(images[i]);
       imageLoader.start();
       imageLoaders[i] = imageLoader;
    }
    
    //wait for image loading to complete
    for (int i=0; i < images.length; i++)
    {
       loadedFine = loadedFine && imageLoaders[i].waitFor();
    }
    
    return loadedFine;
  }
  
  //-------------------------------------------------------------------------------
  // _getImageResource
  //-------------------------------------------------------------------------------
  private static Image _getImageResource(Class clz, String name)
  {
    Image image = null;
    byte[] data = null;

    //Load as a stream
    InputStream imageStream = clz.getResourceAsStream(name);
    if (imageStream != null)
    {
      try
      {
        int size = imageStream.available(); 
        data = new byte[size];
          
        int total = 0;
        int bytes = 0;
        int offset = 0;
        while (true)
        {
          bytes = imageStream.read(data, offset, size - offset);
          if (bytes > 0) 
          { 
            total += bytes;
            offset += bytes;

            //this is to avoid extra reading when the data is in single packet
            if (total >= size)
            {
              break;
            }
          }
          else
          {
            break;
          }
        }
      }
      catch (IOException iex)
      { /* squeltched */ }
      
      finally
      {
        try
        {
          imageStream.close();
        }
        catch (IOException iex)
        { /* squeltched */ }
      }
    }

    if (data != null)
    {
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      image = toolkit.createImage(data);
      //force some data loading now
      if (!loadImage(image))
      {
        image = null;
      }
    }

    //quick return if we got an image
    if (image != null)
      return image;

    //Try to load as a URL
    URL imageURL = clz.getResource(name);
    if (imageURL != null)
    {
      try
      {
        Object imageData = imageURL.getContent();
        if (imageData instanceof ImageProducer)
        {
          ImageProducer producer = (ImageProducer) imageData;
          Toolkit toolkit = Toolkit.getDefaultToolkit();
          image = toolkit.createImage(producer);
        }
        else if (imageData instanceof Image)
        {
          image = (Image) imageData;
        }

        if (image != null)
        {
          //force some data loading now
          if (loadImage(image))
          {
            return image;
          }
          else
          {
            return null;
          }
        }
      }
      catch (IOException iex)
      { /* squeltched */ }
    }

    //If we get here we couldn't load an image
    return null;
  }
  //-------------------------------------------------------------------------------
  // Constructor
  //-------------------------------------------------------------------------------
  /**
   * This class cannot be instantied.
   */
  private ImageUtils()
  {
    // Do nothing.
  }
  
  //-------------------------------------------------------------------------------
  // _createImage
  //-------------------------------------------------------------------------------
  //create an image from the string's characters taken as raw bytes
  private static Image  _createImage(String dataString)
  {
    int size = dataString.length();
    byte[] imageData = new byte[size];
    for (int i=0; i < size; i ++)
    {
      imageData[i]= (byte) dataString.charAt(i);
    }
    return Toolkit.getDefaultToolkit().createImage(imageData);
  }
  
  //-------------------------------------------------------------------------------
  // Variables
  //-------------------------------------------------------------------------------
  //a notloaded image: a blank (transparent) 1x1 GIF
  private static final String _NOLOAD_DATA =
    "GIF89a\001\000\001\000\200\000\000\000\000\000\377\377\377!\371\004\001\000\000\000\000" +
    ",\000\000\000\000\001\000\001\000\000\002\002D\001\000;";
  private static Image        _sNotLoadedImage;
}
