/*
 * Holds two tests of a tab panel. The first moves the tab bar selection on the event thread, with
 * a listener that vetoes page three and records each completed change. The second shows a frame,
 * gives a text field the focus by a mouse press, and sends Ctrl+Tab presses through _ctrlTab.
 * _ctrlTab first waits until the intended component owns the focus, so each key press goes where
 * the focus manager would route it.
 */
package oracle.ewt.tabPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.tabBar.TabBar;

import org.junit.Test;

/**
 * Moving a tab panel's tab bar selection selects the page of the tab and tells the panel's
 * listeners; a listener that cancels the change keeps the page selected. Ctrl+Tab and
 * Ctrl+Shift+Tab from inside the panel select the next and previous page.
 */
public class TabPanelTest {

  @Test
  public void tabSelectionSelectsPagesUnlessVetoed() throws Exception {
    TabPanel panel = new TabPanel();
    TabPanelPage one = panel.addPage("One", new LWComponent());
    final TabPanelPage two = panel.addPage("Two", new LWComponent());
    final TabPanelPage three = panel.addPage("Three", new LWComponent());
    // Filled by tabPanelSelectionChanged on the event thread and read on the test thread.
    final Vector changed = new Vector();
    panel.addTabPanelListener(new TabPanelListener() {
      public void tabPanelSelectionChanging(TabPanelEvent e) {
        // Only a change to page three is cancelled, so its tabPanelSelectionChanged is not
        // expected to add to the list.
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
      // Relies on the tab bar being the panel's first child.
      final TabBar bar = (TabBar)panel.getComponent(0);
      // The same Runnable serves both moves: first to page two, then the vetoed move toward three.
      Runnable next = new Runnable() {
        public void run() {
          bar.moveSelection(true);
        }
      };
      EventQueue.invokeAndWait(next);
      assertSame(two, panel.getSelectedPage());
      assertEquals(1, changed.size());
      assertSame(two, changed.elementAt(0));

      // The move toward three is cancelled, so the page stays two and the list still holds one
      // entry.
      EventQueue.invokeAndWait(next);
      assertSame(two, panel.getSelectedPage());
      // The bar must also fall back to two: its selected item's index is mapped to the panel's
      // page, and a null item yields null, failing the check.
      assertSame(two, bar.getSelectedItem() == null ? null
                      : panel.getPage(bar.getSelectedItem().indexOf()));
      assertEquals(1, changed.size());
    } finally {
      frame.dispose();
    }
  }

  @Test
  public void ctrlTabFromAFieldMovesThePage() throws Exception {
    TabPanel panel = new TabPanel();
    final LWTextField field = new LWTextField();
    TabPanelPage general = panel.addPage("General", field);
    TabPanelPage fonts = panel.addPage("Fonts", new LWTextField());
    panel.addPage("Colors", new LWTextField());
    final BufferedFrame frame = new BufferedFrame();
    frame.add(panel);
    frame.setSize(300, 200);
    EventQueue.invokeAndWait(() -> frame.setVisible(true));
    try {
      new java.awt.Robot().waitForIdle();
      // A press at 5, 5 inside the field gives it the focus, so the first Ctrl+Tab starts from
      // inside the panel.
      EventQueue.invokeAndWait(() -> field.dispatchEvent(
        new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON1_MASK, 5, 5, 1, false)));
      _ctrlTab(field, 0);
      assertSame(fonts, panel.getSelectedPage());
      // After the first Ctrl+Tab, the focus is expected on the tab bar, and Shift reverses the
      // step back to the first page.
      _ctrlTab(panel.getTabBar(), InputEvent.SHIFT_MASK);
      assertSame(general, panel.getSelectedPage());
    } finally {
      frame.dispose();
    }
  }

  // Once c has the focus, Ctrl+Tab as the focus manager takes it from the focus owner.
  private static void _ctrlTab(final Component c, final int modifiers) throws Exception {
    final KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    // Polls up to 250 times, 20 ms apart, about five seconds, for the focus to reach c.
    for (int i = 0; (i < 250) && (kfm.getFocusOwner() != c); i++)
      Thread.sleep(20);
    EventQueue.invokeAndWait(() -> {
      // If the wait timed out, the failure shows here instead of a key going to the wrong owner.
      assertSame(c, kfm.getFocusOwner());
      // modifiers 0 gives Ctrl+Tab, and SHIFT_MASK gives Ctrl+Shift+Tab.
      c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0L, InputEvent.CTRL_MASK | modifiers,
                                   KeyEvent.VK_TAB, KeyEvent.CHAR_UNDEFINED));
    });
  }
}
