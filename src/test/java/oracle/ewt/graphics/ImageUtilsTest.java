package oracle.ewt.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Image;

import org.junit.Test;

public class ImageUtilsTest {

  /** A resource that can't be found gives the blank image, which loads. */
  @Test
  public void missingResourceGivesTheBlankImage() {
    Image image = ImageUtils.getImageResource(ImageUtils.class, "images/missing.gif");
    assertTrue(ImageUtils.loadImage(image));
    assertEquals(1, image.getWidth(null));
  }
}
