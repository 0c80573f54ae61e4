package oracle.ewt.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.junit.Test;

/**
 * A started busy bar steps its animation again and again at its speed, and stepping ends
 * when it is stopped.
 */
public class BusyBarTest {

  @Test
  public void animatesRepeatedlyUntilStopped() throws Exception {
    Frame frame = new Frame();
    Probe bar = new Probe();
    bar.setSpeed(10);
    frame.add(bar);
    frame.setSize(200, 60);
    frame.setVisible(true);
    try {
      bar.start();
      long end = System.currentTimeMillis() + 5000;
      while (bar.state() < 5 && System.currentTimeMillis() < end)
        Thread.sleep(10);
      assertTrue("steps: " + bar.state(), bar.state() >= 5);

      bar.stop();
      Thread.sleep(50);
      int stopped = bar.state();
      Thread.sleep(150);
      assertEquals(stopped, bar.state());
    } finally {
      frame.dispose();
    }
  }

  private static class Probe extends BusyBar {
    int state() { return ((Integer)getPaintData("State")).intValue(); }
  }
}
