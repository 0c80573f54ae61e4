package oracle.ewt.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.UIManager;
import oracle.ewt.dateEditor.DateEditor;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.spinBox.NumericSpinBox;
import oracle.ewt.util.ComponentUtils;

import org.junit.Test;

/**
 * A spin button's increment half, held down, spins again and again on the task scheduler,
 * faster as its accelerator advances, and stops when released; a click at the centre of either
 * half of a spin button, standalone or in a spin box or date editor, spins once.
 */
public class SpinButtonTest {

  @Test
  public void heldHalfSpinsRepeatedlyUntilReleased() throws Exception {
    final SpinButton spin = new SpinButton();
    spin.setAccelerator(SpinAccelerator.createDefaultAccelerator(100));
    final int[] spins = new int[3];
    spin.addSpinButtonListener(new SpinButtonListener() {
      public void spinButtonSpinning(SpinButtonEvent e) {
        spins[e.getType()]++;
      }
    });
    Frame frame = new Frame();
    frame.add(spin);
    frame.setSize(100, 100);
    frame.setVisible(true);
    try {
      final Component increment = spin.getComponent(0);
      Thread.sleep(300);
      mouse(increment, MouseEvent.MOUSE_PRESSED);
      long end = System.currentTimeMillis() + 5000;
      while (spins[1] < 5 && System.currentTimeMillis() < end)
        Thread.sleep(10);
      assertTrue("spins: " + spins[1], spins[1] >= 5);

      mouse(increment, MouseEvent.MOUSE_RELEASED);
      Thread.sleep(100);
      int released = spins[1];
      Thread.sleep(600);
      assertEquals(released, spins[1]);
      assertEquals(0, spins[2]);
    } finally {
      frame.dispose();
    }
  }

  @Test
  public void clickAtTheCentreOfEachHalfSpinsOnce() throws Exception {
    try {
      for (String laf : new String[] {"Oracle", "Generic"})
        _clickHalves(laf);
    } finally {
      UIManager.setLookAndFeelByName("Oracle");
    }
  }

  // Shows a standalone spin button, a numeric spin box and a date editor under the look and feel,
  // all as tall as the frame (so the halves are taller than their arrows), and clicks the centre
  // of each half of their spin buttons through the frame.
  private static void _clickHalves(String laf) throws Exception {
    UIManager.setLookAndFeelByName(laf);
    final BufferedFrame frame = new BufferedFrame(laf);
    final List<SpinButton> buttons = new ArrayList<SpinButton>();
    try {
      EventQueue.invokeAndWait(() -> {
        frame.add(new SpinButton(), BorderLayout.WEST);
        frame.add(new NumericSpinBox(0, 10), BorderLayout.CENTER);
        frame.add(new DateEditor(), BorderLayout.EAST);
        frame.setSize(400, 200);
        frame.setVisible(true);
        _findSpinButtons(frame, buttons);
      });
      new Robot().waitForIdle();
      assertEquals(3, buttons.size());
      for (final SpinButton spin : buttons) {
        final int[] spins = new int[3];
        spin.addSpinButtonListener(e -> spins[e.getType()]++);
        for (int half = 0; half < 2; half++) {
          final Component c = spin.getComponent(half);
          EventQueue.invokeAndWait(() -> {
            Point p = ComponentUtils.translatePoint(c, frame, c.getWidth() / 2, c.getHeight() / 2);
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
              frame.dispatchEvent(new MouseEvent(frame, id, System.currentTimeMillis(),
                                                 InputEvent.BUTTON1_MASK, p.x, p.y, 1, false));
          });
        }
        new Robot().waitForIdle();
        String what = laf + " " + spin.getParent().getClass().getSimpleName();
        assertEquals(what + " increments", 1, spins[1]);
        assertEquals(what + " decrements", 1, spins[2]);
      }
    } finally {
      EventQueue.invokeAndWait(() -> frame.dispose());
    }
  }

  private static void _findSpinButtons(Container c, List<SpinButton> found) {
    for (Component child : c.getComponents()) {
      if (child instanceof SpinButton)
        found.add((SpinButton)child);
      else if (child instanceof Container)
        _findSpinButtons((Container)child, found);
    }
  }

  private static void mouse(final Component c, final int id) throws Exception {
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
                                       InputEvent.BUTTON1_MASK, 2, 2, 1, false));
      }
    });
  }
}
