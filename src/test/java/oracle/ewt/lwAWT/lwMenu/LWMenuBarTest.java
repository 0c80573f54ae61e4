/*
 * Exercises lightweight menu bars, popup menus and submenus from the keyboard and the mouse. Two
 * tests run wholly inside one event-thread task built by _inFrame, which creates a JBufferedFrame
 * with a grab provider and a BorderLayout root, then disposes the frame afterwards. In those
 * tests, _key feeds key events straight to the bar's post-processing or grab handler. The
 * BufferedFrame test works across several event-thread tasks: it dispatches synthetic mouse events
 * at component positions, paints the frame into an image to inspect colours, and polls with
 * _await. Items made by _item record their action command in the shared _actions list, which tests
 * compare as a string.
 */
package oracle.ewt.lwAWT.lwMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.event.KeyStroke;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.popup.MouseGrabSupport;
import oracle.ewt.swing.JBufferedFrame;
import oracle.ewt.util.ComponentUtils;
import org.junit.Test;

/**
 * A menu bar is worked from the keyboard (Alt selects it, the arrows move across the bar
 * and down the popped-up menu, Enter activates, an accelerator activates its item directly), a
 * radio item turns its neighbours off, a popup menu pops up over a component and down again, and
 * a submenu cascades out of its popup.
 */
public class LWMenuBarTest {

  @Test
  public void menusFromTheKeyboard() throws Exception {
    // this::_run binds this instance, so its items write to this test's _actions; JUnit makes a
    // new instance per test, so the list starts empty.
    _inFrame(this::_run);
  }

  /** A submenu in a popup opens right of its item, tops lined up; the frame goes with both open. */
  @Test
  public void cascadingSubmenu() throws Exception {
    // Built, driven and checked within one event-thread task, so no other event runs between the
    // key presses and the location check.
    _inFrame((frame, root) -> {
      LWPopupMenu morePopup = new LWPopupMenu();
      morePopup.add(_item("Deep"));
      LWMenu more = new LWMenu("More", morePopup);
      LWPopupMenu filePopup = new LWPopupMenu();
      filePopup.add(more);
      LWMenuBar bar = new LWMenuBar();
      bar.add(new LWMenu("File", filePopup));
      root.add(bar, BorderLayout.NORTH);
      frame.setVisible(true);
      frame.validate();
      // Alt pressed and released through post-processing activates the bar. Down then opens File's
      // popup with More selected, as its only item, and Right cascades the submenu.
      _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_ALT, KeyEvent.ALT_MASK, true);
      _key(bar, KeyEvent.KEY_RELEASED, KeyEvent.VK_ALT, 0, true);
      _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, 0, false);
      _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, 0, false);
      assertTrue(morePopup.isPoppedUp());
      Rectangle over = more.getPopupOverBounds();
      Point item = more.getLocationOnScreen();
      // Expected location is the item's screen point plus the right edge and top of the
      // over-bounds; e.g. item at (100,50) with over-bounds (0,0,80,20) puts the submenu at
      // (180,50).
      assertEquals(new Point(item.x + over.x + over.width, item.y + over.y),
                   morePopup.getLocationOnScreen());
    });
  }

  /**
   * In a BufferedFrame, its own grab provider, under Oracle: with the focus in a text field, whose
   * repaints the open menu holds back, the menu opened from the bar is painted; an item disabled
   * before it was added paints disabled, an enabled one in its own colour; the mouse resting on a
   * submenu's item cascades the submenu, and a click chooses its item. Opened again, the menu
   * goes with a press outside it.
   */
  @Test
  public void menusInABufferedFrame() throws Exception {
    final BufferedFrame frame = new BufferedFrame("Menus");
    // One-element array, so the anonymous popup's paint override can count calls that the test
    // reads in later tasks.
    final int[] painted = new int[1];
    final LWPopupMenu filePopup = new LWPopupMenu() {
      public void paint(Graphics g) {
        painted[0]++;
        super.paint(g);
      }
    };
    final LWMenuItem newItem = _item("New");
    final LWMenuItem open = _item("Open...");
    final LWPopupMenu recentPopup = new LWPopupMenu();
    final LWMenuItem orders = _item("orders.txt");
    final LWMenu file = new LWMenu("File", filePopup);
    final LWMenu recent = new LWMenu("Recent", recentPopup);
    final LWTextField text = new LWTextField("text");
    // Looked up here, but applied to the frame only inside the event-thread task.
    final LookAndFeel oracle = UIManager.getLookAndFeelByName("Oracle");
    try {
      EventQueue.invokeAndWait(() -> {
        frame.setLookAndFeel(oracle);
        // Disabled before being added, so it is the item the colour check later compares with the
        // enabled one.
        open.setEnabled(false);
        filePopup.add(newItem);
        filePopup.add(open);
        filePopup.add(recent);
        recentPopup.add(orders);
        LWMenuBar bar = new LWMenuBar();
        bar.add(file);
        frame.add(bar, BorderLayout.NORTH);
        frame.add(text, BorderLayout.SOUTH);
        frame.setSize(400, 300);
        frame.setVisible(true);
      });
      new Robot().waitForIdle();
      EventQueue.invokeAndWait(text::requestFocus);
      // requestFocus is asynchronous, so the test polls until the field owns the focus before
      // opening the menu.
      _await(text::hasFocus);
      EventQueue.invokeAndWait(() -> {
        _mouse(frame, file, MouseEvent.MOUSE_PRESSED, 5);
        _mouse(frame, file, MouseEvent.MOUSE_RELEASED, 5);
        assertTrue(filePopup.isPoppedUp());
      });
      // Lets the repaints queued by the popup run, so the paint count and the frame image show the
      // open menu.
      new Robot().waitForIdle();
      EventQueue.invokeAndWait(() -> {
        assertTrue(painted[0] > 0);
        // The enabled item's pixels must include its foreground colour, and the disabled item's
        // must not.
        int foreground = newItem.getForeground().getRGB();
        assertTrue(_colours(frame, newItem).contains(foreground));
        assertFalse(_colours(frame, open).contains(foreground));
        _mouse(frame, recent, MouseEvent.MOUSE_MOVED, 5);
        _mouse(frame, recent, MouseEvent.MOUSE_MOVED, 6);
      });
      // Polled rather than asserted at once, since the cascade may happen in a later event than
      // the moves.
      _await(recentPopup::isPoppedUp);
      EventQueue.invokeAndWait(() -> {
        _mouse(frame, orders, MouseEvent.MOUSE_PRESSED, 5);
        _mouse(frame, orders, MouseEvent.MOUSE_RELEASED, 5);
      });
      // Read off the event thread after the click task has finished; only the orders.txt item
      // fired.
      assertEquals("[orders.txt]", _actions.toString());
      EventQueue.invokeAndWait(() -> {
        assertFalse(filePopup.isPoppedUp());
        _mouse(frame, file, MouseEvent.MOUSE_PRESSED, 5);
        _mouse(frame, file, MouseEvent.MOUSE_RELEASED, 5);
        assertTrue(filePopup.isPoppedUp());
        // A press over the text field, outside the popup, closes the reopened menu within the same
        // task.
        _mouse(frame, text, MouseEvent.MOUSE_PRESSED, 5);
        assertFalse(filePopup.isPoppedUp());
      });
    } finally {
      frame.dispose();
    }
  }

  /** A mouse event on the frame, over the component at (x, 5). */
  private static void _mouse(BufferedFrame frame, Component c, int id, int x) {
    // Maps (x,5) from c's coordinates into the frame's; e.g. a component at (20,30) in the frame
    // with x=5 gives (25,35).
    Point p = ComponentUtils.translatePoint(c, frame, x, 5);
    // Moves carry no button mask; presses and releases carry button 1.
    int button = (id == MouseEvent.MOUSE_MOVED) ? 0 : InputEvent.BUTTON1_MASK;
    frame.dispatchEvent(new MouseEvent(frame, id, 0L, button, p.x, p.y, 1, false));
  }

  /** The colours the frame paints over the component. */
  private static Set<Integer> _colours(BufferedFrame frame, Component c) {
    // Painted afresh on each call, so the colours reflect the current state of the frame.
    BufferedImage image = paintFrame(frame);
    Point p = ComponentUtils.translatePoint(c, frame, 0, 0);
    Set<Integer> colours = new HashSet<Integer>();
    // Reads each pixel of c's bounds in frame coordinates; getRGB throws if c reaches outside the
    // frame image.
    for (int x = 0; x < c.getWidth(); x++)
      for (int y = 0; y < c.getHeight(); y++)
        colours.add(image.getRGB(p.x + x, p.y + y));
    return colours;
  }

  /** The frame painted into an image. */
  public static BufferedImage paintFrame(BufferedFrame frame) {
    BufferedImage image = new BufferedImage(frame.getWidth(), frame.getHeight(),
                                            BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    // The paint gets an explicit clip covering the whole frame.
    g.setClip(0, 0, frame.getWidth(), frame.getHeight());
    frame.paint(g);
    g.dispose();
    return image;
  }

  /** Waits, off the event thread, until the condition holds on it. */
  private static void _await(final BooleanSupplier condition) throws Exception {
    // Array, so the lambda run on the event thread can write a result the polling loop reads.
    final boolean[] holds = new boolean[1];
    // Up to 250 polls of 20 ms, about five seconds; the condition is evaluated on the event thread
    // each time.
    for (int i = 0; (i < 250) && !holds[0]; i++) {
      Thread.sleep(20);
      EventQueue.invokeAndWait(() -> holds[0] = condition.getAsBoolean());
    }
    assertTrue(holds[0]);
  }

  private static void _inFrame(BiConsumer<JBufferedFrame, LWComponent> body) throws Exception {
    // The finally disposes the frame even when the body throws; invokeAndWait then reports the
    // failure to the test thread.
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        JBufferedFrame frame = new JBufferedFrame();
        frame.setMouseGrabProvider(new MouseGrabSupport());
        LWComponent root = new LWComponent();
        root.setLayout(new BorderLayout());
        frame.getContentPane().add(root);
        frame.setSize(400, 300);
        try {
          body.accept(frame, root);
        } finally {
          frame.dispose();
        }
      }
    });
  }

  /**
   * Builds File (Open, separator, radio items A and B, check item Wrap) and Edit, then drives them
   * by keys alone; A has no listener, so only B, Wrap and Open can record actions.
   */
  private void _run(JBufferedFrame frame, LWComponent root) {
    LWMenuItem open = _item("Open");
    LWRadioButtonMenuItem a = new LWRadioButtonMenuItem("A", true);
    LWRadioButtonMenuItem b = new LWRadioButtonMenuItem("B");
    b.addActionListener(_listener);
    LWCheckMenuItem wrap = new LWCheckMenuItem("Wrap");
    wrap.addActionListener(_listener);
    // Ctrl+W is later sent through post-processing with the bar inactive, showing the accelerator
    // fires without opening the menu.
    wrap.setAccelerator(new KeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK));
    LWPopupMenu filePopup = new LWPopupMenu();
    filePopup.add(open);
    filePopup.add(new LWMenuSeparator());
    filePopup.add(a);
    filePopup.add(b);
    filePopup.add(wrap);
    LWMenu file = new LWMenu("File", filePopup);
    LWMenu edit = new LWMenu("Edit", new LWPopupMenu());
    edit.getSubMenu().add(_item("Undo"));
    LWMenuBar bar = new LWMenuBar();
    bar.add(file);
    bar.add(edit);
    LWComponent body = new LWComponent();
    root.add(bar, BorderLayout.NORTH);
    root.add(body, BorderLayout.CENTER);
    frame.setVisible(true);
    // Validating gives the bar and its menus bounds before keys arrive.
    frame.validate();

    // Alt goes through post-processing while the bar is inactive; once active, the arrow and Enter
    // keys go through the grab handler (post false).
    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_ALT, KeyEvent.ALT_MASK, true);
    _key(bar, KeyEvent.KEY_RELEASED, KeyEvent.VK_ALT, 0, true);
    assertSame(file, bar.getSelectedItem());
    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, 0, false);
    assertSame(edit, bar.getSelectedItem());
    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT, 0, false);
    // Left returns from Edit to File, and Down opens File with its first item, Open, selected.
    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, 0, false);
    assertTrue(filePopup.isPoppedUp());
    assertSame(open, filePopup.getSelectedItem());

    // Two Downs from Open land on B: the first skips the separator to A, and the second moves to
    // B.
    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, 0, false);
    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, 0, false);
    assertSame(b, filePopup.getSelectedItem());
    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, 0, false);
    assertTrue(b.getState());
    assertFalse(a.getState());
    assertFalse(filePopup.isPoppedUp());
    assertNull(bar.getSelectedItem());
    assertEquals("[B]", _actions.toString());

    // With the bar inactive again, Ctrl+W through post-processing toggles Wrap directly and
    // records its command.
    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_W, KeyEvent.CTRL_MASK, true);
    assertTrue(wrap.getState());
    assertEquals("[B, Wrap]", _actions.toString());

    LWPopupMenu context = new LWPopupMenu();
    context.add(_item("Copy"));
    // Pops the context menu at (10,10) in the body's coordinates; Escape sent to its menu key
    // handling takes it down.
    context.popup(body, 10, 10);
    assertTrue(context.isPoppedUp());
    context.processMenuKeyEvent(
      new KeyEvent(body, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
    assertFalse(context.isPoppedUp());
  }

  /**
   * Every item built here reports to _listener, so its label appears in _actions when it is
   * activated.
   */
  private LWMenuItem _item(String label) {
    LWMenuItem item = new LWMenuItem(label);
    item.addActionListener(_listener);
    return item;
  }

  /** Keys reach the bar as its key filter (post) or its grab (while it is active) hands them on. */
  private static void _key(LWMenuBar bar, int id, int code, int modifiers, boolean post) {
    // No key character is given; the bar handlers here are driven by key codes and modifiers
    // alone.
    KeyEvent e = new KeyEvent(bar, id, 0L, modifiers, code, KeyEvent.CHAR_UNDEFINED);
    if (post)
      bar.postProcessMenuBarKey(e);
    else
      bar.processGrabbedKeyEvent(e);
  }

  /**
   * Per test instance, so each test starts with an empty list.
   */
  private final List<String> _actions = new ArrayList<String>();

  private final ActionListener _listener = new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      // For these items the command is the label, as the expected "[B]" shows.
      _actions.add(e.getActionCommand());
    }
  };
}
