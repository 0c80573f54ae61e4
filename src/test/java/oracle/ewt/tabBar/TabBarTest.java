package oracle.ewt.tabBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;

import org.junit.Test;

/**
 * A tab bar with room to spare, its tabs sorted by width, raises the narrow tabs to the
 * width of the widest tab under one and a half times the mean; a wider tab keeps its own.
 */
public class TabBarTest {

  @Test
  public void spareRoomWidensNarrowTabsToACommonWidth() throws Exception {
    final TabBar bar = new TabBar();
    final TabBarItem wide = bar.addItem(new TabBarItem("a much longer label than the others"), null);
    final TabBarItem narrow = bar.addItem(new TabBarItem("a"), null);
    final TabBarItem middle = bar.addItem(new TabBarItem("bbbbbbbb"), null);
    Frame frame = new Frame();
    frame.add(bar);
    frame.setSize(700, 100);
    frame.setVisible(true);
    try {
      final int[] widths = new int[4];
      EventQueue.invokeAndWait(new Runnable() {
        public void run() {
          wide.setSelected(true);
          widths[3] = middle.getPreferredSize().width;
          bar.invalidateCanvas();
          bar.validate();
          widths[0] = narrow.getSize().width;
          widths[1] = middle.getSize().width;
          widths[2] = wide.getSize().width;
        }
      });
      assertTrue(narrow.getPreferredSize().width < widths[3]);
      assertEquals(widths[3], widths[0]);
      assertEquals(widths[3], widths[1]);
      assertTrue(widths[2] > widths[3]);
    } finally {
      frame.dispose();
    }
  }
}
