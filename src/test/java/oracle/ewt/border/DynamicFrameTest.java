/*
 * Paints a DynamicFrame of thickness 2, using the raised painter, over a blue 20 by 10 image and
 * checks its edge colors. It then checks that thickness changes reach the manager only while the
 * manager is attached.
 */
package oracle.ewt.border;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import oracle.ewt.graphics.frame.RaisedFramePainter;
import org.junit.Test;

/** A raised DynamicFrame painted into an image, and resized through its manager. */
public class DynamicFrameTest {

  private int mResizes;

  @Test
  public void paintsRaisedFrameAndNotifiesItsManager() {
    final Color bg = new Color(0xC0C0C0);
    // The manager supplies the background that the light and dark edges are derived from, and
    // counts resize notifications in mResizes.
    BorderManager manager = new BorderManager() {
      public void borderRepaintNotify() {}
      public void borderResizeNotify() { mResizes++; }
      public Color getBorderBackground() { return bg; }
      public Color getBorderForeground() { return Color.black; }
    };
    DynamicFrame frame = new DynamicFrame(2, RaisedFramePainter.getFramePainter());

    BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.blue);
    g.fillRect(0, 0, 20, 10);
    frame.paint(g, 0, 0, 20, 10, manager);

    // Raised means brighter top and left edges and darker bottom and right edges. (0,0) and (1,5)
    // lie in the two-pixel left band, (19,9) and (10,8) in the bottom band, and (2,2) lies just
    // inside, so it stays blue.
    int light = bg.brighter().getRGB(), dark = bg.darker().getRGB();
    assertEquals(light, image.getRGB(0, 0));
    assertEquals(light, image.getRGB(1, 5));
    assertEquals(dark, image.getRGB(19, 9));
    assertEquals(dark, image.getRGB(10, 8));
    assertEquals(Color.blue.getRGB(), image.getRGB(2, 2));
    // Painting must leave the Graphics color as it found it.
    assertEquals(Color.blue, g.getColor());

    frame.setThickness(3);
    // Before manageNotify, a thickness change notifies no one. After it, one resize is counted,
    // and after unmanageNotify no further resize is counted.
    assertEquals(0, mResizes);
    frame.manageNotify(manager);
    frame.setThickness(4);
    assertEquals(1, mResizes);
    assertEquals(4, frame.getInsets().left);
    frame.unmanageNotify();
    frame.setThickness(2);
    assertEquals(1, mResizes);
  }
}
