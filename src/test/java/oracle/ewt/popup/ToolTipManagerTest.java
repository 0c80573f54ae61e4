/*
 * Tests for tool tips shown by the popup package on a BufferedFrame label. Events are dispatched
 * on the event dispatch thread. Each test sleeps outside it so the tip has time to appear, then
 * checks it again on that thread. The shared tip is reached through LabelToolTip.getToolTip.
 */
package oracle.ewt.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWLabel;

import org.junit.Test;

/**
 * Resting the mouse on a component with a tool tip value shows the value in the default
 * tool tip, as a popup of the frame just below the component; leaving the component hides it.
 */
public class ToolTipManagerTest {

  @Test
  public void toolTipShowsBelowComponentUntilMouseLeaves() throws Exception {
    final BufferedFrame frame = new BufferedFrame("Tips");
    final LWLabel label = new LWLabel("Save");
    label.setToolTipValue("Saves the file");
    frame.setLayout(null);
    frame.add(label);
    frame.setSize(300, 200);
    frame.setVisible(true);
    try {
      EventQueue.invokeAndWait(new Runnable() {
        public void run() {
          label.setBounds(20, 30, 60, 20);
          _mouse(label, MouseEvent.MOUSE_ENTERED);
        }
      });
      // Sleeping off the event thread leaves time for the tip to be shown after the entered event.
      Thread.sleep(1500);
      // The arrays carry values out of the runnable, since captured locals must be final; the
      // asserts on them run after invokeAndWait returns.
      final LWLabel[] tip = new LWLabel[1];
      final Point[] at = new Point[2];
      EventQueue.invokeAndWait(new Runnable() {
        public void run() {
          Component toolTip = (Component)LabelToolTip.getToolTip();
          assertTrue(toolTip.isShowing());
          assertTrue(toolTip.getParent() instanceof PopupOwner);
          tip[0] = (LWLabel)((AbstractToolTip)toolTip).getComponent(0);
          at[0] = toolTip.getLocationOnScreen();
          at[1] = label.getLocationOnScreen();
          _mouse(label, MouseEvent.MOUSE_EXITED);
        }
      });
      assertEquals("Saves the file", tip[0].getText());
      assertEquals(at[1].x, at[0].x);
      // The label is 20 high, so a tip placed just below it has its top at the label's y plus 20.
      assertEquals(at[1].y + 20, at[0].y);
      EventQueue.invokeAndWait(new Runnable() {
        public void run() {
          // The exited event sent in the runnable before has hidden the tip.
          assertFalse(((Component)LabelToolTip.getToolTip()).isShowing());
        }
      });
    } finally {
      frame.dispose();
    }
  }

  /** A tip client's site without a value where the mouse moves to hides the tip shown. */
  @Test
  public void siteWithoutValueHidesTheTip() throws Exception {
    final BufferedFrame frame = new BufferedFrame("Tips");
    final LWLabel label = new LWLabel("Save");
    label.setToolTipValue(new ToolTipClient() {
      public ToolTipSite getToolTipSite(Component source, int x, int y) {
        // The client gives a value only left of x = 30 in label coordinates, and a null value
        // elsewhere.
        return new ToolTipSite((x < 30) ? "Saves the file" : null, null, null, null);
      }
    });
    frame.setLayout(null);
    frame.add(label);
    frame.setSize(300, 200);
    frame.setVisible(true);
    try {
      EventQueue.invokeAndWait(() -> {
        label.setBounds(20, 30, 60, 20);
        _mouse(label, MouseEvent.MOUSE_ENTERED);
      });
      Thread.sleep(1500);
      EventQueue.invokeAndWait(() -> {
        Component toolTip = (Component)LabelToolTip.getToolTip();
        assertTrue(toolTip.isShowing());
        // The move to (40, 5) falls in the part with no value, and the tip is hidden within this
        // same dispatch.
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_MOVED, 0L, 0, 40, 5, 0, false));
        assertFalse(toolTip.isShowing());
      });
    } finally {
      frame.dispose();
    }
  }

  private static void _mouse(Component c, int id) {
    // Every synthetic event is at (5, 5), which in the second test lies in the part that has a
    // value.
    c.dispatchEvent(new MouseEvent(c, id, 0L, 0, 5, 5, 0, false));
  }
}
