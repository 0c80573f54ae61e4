package oracle.ewt.tabPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.EventQueue;
import java.awt.Frame;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.tabBar.TabBar;

import org.junit.Test;

/**
 * Job 15: moving a tab panel's tab bar selection selects the page of the tab and tells the panel's
 * listeners; a listener that cancels the change keeps the page selected.
 */
public class TabPanelTest {

  @Test
  public void tabSelectionSelectsPagesUnlessVetoed() throws Exception {
    TabPanel panel = new TabPanel();
    TabPanelPage one = panel.addPage("One", new LWComponent());
    final TabPanelPage two = panel.addPage("Two", new LWComponent());
    final TabPanelPage three = panel.addPage("Three", new LWComponent());
    final Vector changed = new Vector();
    panel.addTabPanelListener(new TabPanelListener() {
      public void tabPanelSelectionChanging(TabPanelEvent e) {
        if (e.getPage() == three)
          ((Cancelable)e).cancel();
      }
      public void tabPanelSelectionChanged(TabPanelEvent e) {
        changed.addElement(e.getPage());
      }
    });
    assertSame(one, panel.getSelectedPage());

    Frame frame = new Frame();
    frame.add(panel);
    frame.setSize(300, 200);
    frame.setVisible(true);
    try {
      final TabBar bar = (TabBar)panel.getComponent(0);
      Runnable next = new Runnable() {
        public void run() {
          bar.moveSelection(true);
        }
      };
      EventQueue.invokeAndWait(next);
      assertSame(two, panel.getSelectedPage());
      assertEquals(1, changed.size());
      assertSame(two, changed.elementAt(0));

      EventQueue.invokeAndWait(next);
      assertSame(two, panel.getSelectedPage());
      assertSame(two, bar.getSelectedItem() == null ? null
                      : panel.getPage(bar.getSelectedItem().indexOf()));
      assertEquals(1, changed.size());
    } finally {
      frame.dispose();
    }
  }
}
