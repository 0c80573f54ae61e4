/*
 * Tests for light-weight windows on a desktop: each test builds a frame holding a
 * DesktopContainer, adds LWWindows through _window, and drives them with events built by _event
 * and _key or by direct calls. All component work runs on the event dispatch thread, and the frame
 * is disposed in a finally block so that a failing assertion still closes it. The expected bounds
 * in _run are chained: each step starts from the bounds the step before it left.
 */
package oracle.ewt.lwAWT.lwWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.laf.TitleBar;
import oracle.ewt.popup.MouseGrabSupport;
import oracle.ewt.swing.JBufferedFrame;
import oracle.ewt.util.ComponentUtils;
import org.junit.Test;

/**
 * Light-weight windows on a desktop get title bars, are activated and stacked, moved by
 * dragging the title bar and resized by dragging the border, maximized and restored, Ctrl+Tab
 * activates the next one; a modal
 * dialog keeps the mouse and the keys from the other windows, and gets its own keys.
 */
public class DesktopContainerTest {

  @Test
  public void windowsOnADesktop() throws Exception {
    // Blocks until the run method finishes on the event dispatch thread; a failed assertion there
    // comes back to JUnit wrapped by invokeAndWait.
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        JBufferedFrame frame = new JBufferedFrame();
        // The JBufferedFrame is given a MouseGrabSupport as its grab provider, which the modal
        // dialog later in _run relies on.
        frame.setMouseGrabProvider(new MouseGrabSupport());
        DesktopContainer desktop = new DesktopContainer();
        frame.getContentPane().add(desktop);
        frame.setSize(600, 500);
        frame.setVisible(true);
        frame.validate();
        try {
          _run(desktop);
        } finally {
          frame.dispose();
        }
      }
    });
  }

  /** In a BufferedFrame, its own grab provider, a press activates and raises the bottom window. */
  @Test
  public void pressActivatesAWindowInABufferedFrame() throws Exception {
    final BufferedFrame frame = new BufferedFrame("Desktop");
    final DesktopContainer desktop = new DesktopContainer();
    try {
      EventQueue.invokeAndWait(() -> {
        frame.add(desktop);
        frame.setSize(600, 500);
        frame.setVisible(true);
      });
      // Called off the event dispatch thread, it waits for the showing events to be handled before
      // the windows are added.
      new Robot().waitForIdle();
      EventQueue.invokeAndWait(() -> {
        LWWindow one = _window(desktop, "One", 10);
        _window(desktop, "Two", 60);
        _window(desktop, "Three", 110);
        // The press is dispatched to the frame in frame coordinates, so the frame must route it
        // down to One's content itself.
        Point p = ComponentUtils.translatePoint(one.getContent(), frame, 5, 5);
        frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED, 0L,
                                           InputEvent.BUTTON1_MASK, p.x, p.y, 1, false));
        assertTrue(one.isActive());
        // Index 0 is the front window: the press raised One, the first one added, from the bottom.
        assertSame(one, desktop.getWindow(0));
      });
    } finally {
      frame.dispose();
    }
  }

  private static void _run(DesktopContainer desktop) {
    LWWindow one = _window(desktop, "One", 10);
    LWWindow two = _window(desktop, "Two", 60);
    // The window added last becomes the active one and is put at index 0.
    assertTrue(two.isActive());
    assertFalse(one.isActive());
    assertSame(two, desktop.getWindow(0));

    one.setActive(true);
    assertTrue(one.isActive());
    assertFalse(two.isActive());
    assertSame(one, desktop.getWindow(0));

    // Child 0 of a window is its title bar.
    TitleBar title = (TitleBar)one.getComponent(0);
    assertEquals("One", title.getLWWindow().getTitle());
    // The drag moves by (40, 20), so the window at (10, 10) goes to (50, 30), and its 250 by 200
    // size stays.
    _drag(title, 20, 5, 60, 25);
    assertEquals(new Rectangle(50, 30, 250, 200), one.getBounds());

    // The press at (248, 198) is at the bottom right edge of the 250 by 200 window; the (30, 20)
    // drag grows it to 280 by 220 and leaves its location alone.
    _drag(one, 248, 198, 278, 218);
    assertEquals(new Rectangle(50, 30, 280, 220), one.getBounds());

    one.setMaximized(true);
    assertEquals(new Rectangle(0, 0, desktop.getWidth(), desktop.getHeight()), one.getBounds());
    one.setMaximized(false);
    // Restoring gives back the bounds from before maximizing, not the desktop's size.
    assertEquals(new Rectangle(50, 30, 280, 220), one.getBounds());

    // Ctrl+Tab as the focus manager hands it to the focused field of the active window.
    one.getContent().dispatchEvent(new KeyEvent(one.getContent(), KeyEvent.KEY_PRESSED, 0L,
                                                KeyEvent.CTRL_MASK, KeyEvent.VK_TAB, '\t'));
    // With One active, Ctrl+Tab activates Two, the other window.
    assertTrue(two.isActive());

    LWWindow dialog = new LWWindow("Dialog");
    dialog.setType(WindowType.DIALOG);
    dialog.setModal(true);
    dialog.setBounds(100, 100, 150, 100);
    desktop.addWindow(dialog);
    dialog.setVisible(true);
    assertSame(dialog, desktop.getWindow(0));
    // grabMouseEvent and grabKeyEvent return true for events aimed outside the dialog, which are
    // kept from their target, and false for the dialog's own events.
    ModalStyle style = dialog._getMouseGrabber();
    assertTrue(style.grabMouseEvent(dialog, _event(two.getContent(), MouseEvent.MOUSE_PRESSED, 5, 5)));
    assertFalse(style.grabMouseEvent(dialog, _event(dialog, MouseEvent.MOUSE_PRESSED, 5, 5)));
    assertTrue(style.grabKeyEvent(dialog, _key(two.getContent())));
    assertFalse(style.grabKeyEvent(dialog, _key(dialog)));
    // While the modal dialog is shown, setActive on another window returns false and the dialog
    // stays active.
    assertFalse(one.setActive(true));
    assertTrue(dialog.isActive());
  }

  /**
   * Each window is 250 by 200 at (at, at) with a text field as its content; validate lays out the
   * title bar and content before tests read their positions.
   */
  private static LWWindow _window(DesktopContainer desktop, String title, int at) {
    LWWindow window = new LWWindow(title);
    window.setContent(new LWTextField());
    window.setBounds(at, at, 250, 200);
    desktop.addWindow(window);
    window.setVisible(true);
    window.validate();
    return window;
  }

  /**
   * Press, one drag and release, all in c's own coordinates and dispatched straight to c.
   */
  private static void _drag(Component c, int x, int y, int toX, int toY) {
    c.dispatchEvent(_event(c, MouseEvent.MOUSE_PRESSED, x, y));
    c.dispatchEvent(_event(c, MouseEvent.MOUSE_DRAGGED, toX, toY));
    c.dispatchEvent(_event(c, MouseEvent.MOUSE_RELEASED, toX, toY));
  }

  private static KeyEvent _key(Component c) {
    return new KeyEvent(c, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_A, 'a');
  }

  /**
   * A left button event with click count 1, time 0 and no popup trigger.
   */
  private static MouseEvent _event(Component c, int id, int x, int y) {
    return new MouseEvent(c, id, 0L, InputEvent.BUTTON1_MASK, x, y, 1, false);
  }
}
