/*
 * Decodes a non-null string into an Image through FormsImageLoader.getCustomImage, and null
 * decodes to null; encoding any object back to a string yields null.
 */
package oracle.forms.beans;

import oracle.forms.engine.FormsImageLoader;

public class ImageEncoder extends FormsEncoder
{
  private static Class imageClass;

  public ImageEncoder()
  {
    super(imageClass != null ? imageClass : (imageClass = classForName("java.awt.Image")));
  }

  static Class classForName( String className ) 
  {
    try
    {
      return Class.forName(className);
    }
    catch( ClassNotFoundException e )
    {
      // A missing class is rethrown as an unchecked error, so the constructor needs no
      // checked-exception handling.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  
  public Object fromString(String s)
  {
    
    if ( s != null) 
    {
      return FormsImageLoader.getCustomImage(s);
    }
    else
    {
      return null;
    }
  }

  public String toString(Object o)
  {
    return null;
  }

}

/* ImageEncoder.java ends here */
