package oracle.ewt.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

/**
 * Job 11: a spin button's increment half, held down, spins again and again on the task scheduler,
 * faster as its accelerator advances, and stops when released.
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

  private static void mouse(final Component c, final int id) throws Exception {
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
                                       InputEvent.BUTTON1_MASK, 2, 2, 1, false));
      }
    });
  }
}
