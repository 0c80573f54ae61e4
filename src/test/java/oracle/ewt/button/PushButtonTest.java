package oracle.ewt.button;

import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.lwMenu.LWMenuBarTest;
import oracle.ewt.util.ComponentUtils;

import org.junit.Test;

/**
 * The label of a push button wider than it sits as the button's alignment says: centred
 * by default, under both looks and feels, and at the left when the button is left-aligned.
 */
public class PushButtonTest {

  @Test
  public void labelIsPlacedByTheAlignment() throws Exception {
    try {
      for (String laf : new String[] {"Oracle", "Generic"}) {
        UIManager.setLookAndFeelByName(laf);
        final PushButton button = new PushButton("Cancel");
        final BufferedFrame frame = new BufferedFrame(laf);
        try {
          EventQueue.invokeAndWait(() -> {
            frame.add(button, BorderLayout.NORTH);
            frame.setSize(220, 100);
            frame.setVisible(true);
          });
          new Robot().waitForIdle();
          int[] margins = _labelMargins(frame, button);
          assertTrue(laf + " centred: " + margins[0] + ", " + margins[1],
                     margins[0] > 50 && Math.abs(margins[0] - margins[1]) <= 1);
          button.setAlignment(1);
          margins = _labelMargins(frame, button);
          assertTrue(laf + " left: " + margins[0] + ", " + margins[1],
                     margins[0] < 10 && margins[1] > 100);
        } finally {
          EventQueue.invokeAndWait(() -> frame.dispose());
        }
      }
    } finally {
      UIManager.setLookAndFeelByName("Oracle");
    }
  }

  // Paints the frame and returns the widths of the button left and right of its label's dark
  // pixels, within its border.
  private static int[] _labelMargins(BufferedFrame frame, PushButton button) throws Exception {
    final int[] margins = {-1, -1};
    EventQueue.invokeAndWait(() -> {
      BufferedImage image = LWMenuBarTest.paintFrame(frame);
      Point p = ComponentUtils.translatePoint(button, frame, 0, 0);
      int border = button.getInsets().left, w = button.getWidth();
      for (int x = border; x < w - border; x++)
        for (int y = border; y < button.getHeight() - border; y++)
          if ((image.getRGB(p.x + x, p.y + y) & 0xff) < 0x60) {
            if (margins[0] < 0)
              margins[0] = x;
            margins[1] = w - 1 - x;
          }
    });
    return margins;
  }
}
