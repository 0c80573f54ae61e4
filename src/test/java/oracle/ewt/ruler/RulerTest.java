/*
 * Shows a ruler across the top of a frame and paints it into an offscreen image on the event
 * thread. It then scans that image column by column for the longest tick marks and compares their
 * x offsets with multiples of the screen resolution.
 */
package oracle.ewt.ruler;

import static org.junit.Assert.assertEquals;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.lwAWT.BufferedFrame;

import org.junit.Test;

/**
 * A ruler in inches draws its inch marks one screen inch apart, as many pixels as the
 * screen resolution gives.
 */
public class RulerTest {

  @Test
  public void inchMarksLieOneScreenInchApart() throws Exception {
    final Ruler ruler = new Ruler();
    // With numbers off, label glyphs cannot add painted columns that would be mistaken for marks.
    ruler.setShowNumbers(false);
    final BufferedFrame frame = new BufferedFrame();
    final List<Integer> marks = new ArrayList<Integer>();
    try {
      EventQueue.invokeAndWait(() -> {
        frame.add(ruler, BorderLayout.NORTH);
        frame.setSize(400, 100);
        frame.setVisible(true);
      });
      // Waits until pending events are processed so the ruler has its laid-out width and height
      // before it is painted.
      new Robot().waitForIdle();
      EventQueue.invokeAndWait(() -> {
        BufferedImage image = new BufferedImage(ruler.getWidth(), ruler.getHeight(),
                                                BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        ruler.paint(g);
        g.dispose();
        // The inch marks are the longest: the columns painted furthest up from the edge line.
        int edge = ruler.getHeight() - 2, background = image.getRGB(0, 0), longest = 0;
        for (int x = 0; x < image.getWidth(); x++) {
          int length = 0;
          // Counts painted pixels upward from the row just above the edge line, stopping at the
          // first background pixel or after edge pixels.
          while (length < edge && image.getRGB(x, edge - 1 - length) != background)
            length++;
          // A strictly longer column starts the list afresh, and an equal one is appended. For
          // example, lengths 3, 1, 3, 2, 3 leave marks [0, 2, 4].
          if (length > longest)
            marks.clear();
          if (length >= longest) {
            longest = length;
            marks.add(x);
          }
        }
      });
      int inch = Toolkit.getDefaultToolkit().getScreenResolution();
      int first = marks.get(0);
      // Offsets are taken from the first mark, so the ruler's origin need not be at x 0. Strings
      // let a failure show every offset at once. Fewer than four marks makes marks.get(3) throw,
      // and at 96 dots per inch the third inch lies at 288, inside the 400-pixel frame.
      assertEquals("[0, " + inch + ", " + 2 * inch + ", " + 3 * inch + "]",
                   "[0, " + (marks.get(1) - first) + ", " + (marks.get(2) - first) + ", "
                   + (marks.get(3) - first) + "]");
    } finally {
      // Disposal runs on the event thread even when an assertion above failed.
      EventQueue.invokeAndWait(() -> frame.dispose());
    }
  }
}
