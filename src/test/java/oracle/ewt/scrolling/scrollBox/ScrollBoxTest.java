/*
 * Puts a scroll box with both bars shown as needed around content that prefers 80 by 400, in a 150
 * by 150 area, and lays it out on the event thread. It finds the two bars among the box's
 * children, filed by orientation, then presses and releases the mouse near the bottom of the
 * vertical bar. The checks compare that bar's value and maximum with the content's y position.
 */
package oracle.ewt.scrolling.scrollBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWScrollbar;

import org.junit.Test;

/**
 * Content taller than the box gets a vertical bar only, shown as needed;
 * pressing the bar's down arrow scrolls the content up by the bar's value.
 */
public class ScrollBoxTest {

  @Test
  public void barShowsWhenNeededAndScrollsContent() throws Exception {
    // 80 wide fits in the 150-pixel box, but 400 high does not, so only the vertical bar should be
    // needed.
    final LWComponent content = new LWComponent() {
      public Dimension getPreferredSize() {
        return new Dimension(80, 400);
      }
    };
    final ScrollBox box = new ScrollBox(content, ScrollBox.DISPLAY_AS_NEEDED,
                                        ScrollBox.DISPLAY_AS_NEEDED);
    final BufferedFrame frame = new BufferedFrame("Scroll");
    frame.setLayout(null);
    frame.add(box);
    frame.setSize(300, 300);
    frame.setVisible(true);
    try {
      EventQueue.invokeAndWait(new Runnable() {
        public void run() {
          // Setting bounds and validating on the event thread lets the box's layout decide which
          // bars to show.
          box.setBounds(10, 10, 150, 150);
          box.validate();
        }
      });
      // A fixed pause lets any layout work queued by the validation finish before the bars are
      // read.
      Thread.sleep(300);
      final LWScrollbar[] bars = new LWScrollbar[2];
      EventQueue.invokeAndWait(new Runnable() {
        public void run() {
          for (Component c : box.getComponents())
            if (c instanceof LWScrollbar)
              bars[((LWScrollbar)c).getOrientation()] = (LWScrollbar)c;
          LWScrollbar v = bars[Adjustable.VERTICAL];
          // Three pixels above the bar's bottom edge, where its down arrow lies.
          _mouse(v, MouseEvent.MOUSE_PRESSED, v.getHeight() - 3);
          _mouse(v, MouseEvent.MOUSE_RELEASED, v.getHeight() - 3);
        }
      });
      LWScrollbar v = bars[Adjustable.VERTICAL];
      assertTrue(v.isVisible());
      assertFalse(bars[Adjustable.HORIZONTAL].isVisible());
      assertEquals(400, v.getMaximum());
      assertTrue(v.getValue() > 0);
      // The content moves up by exactly the bar's value: a value of 40 puts the content at y -40.
      assertEquals(-v.getValue(), content.getY());
    } finally {
      frame.dispose();
    }
  }

  /**
   * Sends a left-button event at x 3 with a click count of 1 straight to the component through
   * dispatchEvent, with no native input involved.
   */
  private static void _mouse(Component c, int id, int y) {
    c.dispatchEvent(new MouseEvent(c, id, 0L, MouseEvent.BUTTON1_DOWN_MASK, 3, y, 1, false));
  }
}
