package oracle.ewt.lwAWT.lwMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import oracle.ewt.event.KeyStroke;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.popup.MouseGrabSupport;
import oracle.ewt.swing.JBufferedFrame;
import org.junit.Test;

/**
 * Job 10: a menu bar is worked from the keyboard (Alt selects it, the arrows move across the bar
 * and down the popped-up menu, Enter activates, an accelerator activates its item directly), a
 * radio item turns its neighbours off, a popup menu pops up over a component and down again, and
 * a submenu cascades out of its popup.
 */
public class LWMenuBarTest {

  @Test
  public void menusFromTheKeyboard() throws Exception {
    _inFrame(this::_run);
  }

  /** A submenu in a popup opens right of its item, tops lined up; the frame goes with both open. */
  @Test
  public void cascadingSubmenu() throws Exception {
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
      _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_ALT, KeyEvent.ALT_MASK, true);
      _key(bar, KeyEvent.KEY_RELEASED, KeyEvent.VK_ALT, 0, true);
      _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, 0, false);
      _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, 0, false);
      assertTrue(morePopup.isPoppedUp());
      Rectangle over = more.getPopupOverBounds();
      Point item = more.getLocationOnScreen();
      assertEquals(new Point(item.x + over.x + over.width, item.y + over.y),
                   morePopup.getLocationOnScreen());
    });
  }

  private static void _inFrame(BiConsumer<JBufferedFrame, LWComponent> body) throws Exception {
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

  private void _run(JBufferedFrame frame, LWComponent root) {
    LWMenuItem open = _item("Open");
    LWRadioButtonMenuItem a = new LWRadioButtonMenuItem("A", true);
    LWRadioButtonMenuItem b = new LWRadioButtonMenuItem("B");
    b.addActionListener(_listener);
    LWCheckMenuItem wrap = new LWCheckMenuItem("Wrap");
    wrap.addActionListener(_listener);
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
    frame.validate();

    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_ALT, KeyEvent.ALT_MASK, true);
    _key(bar, KeyEvent.KEY_RELEASED, KeyEvent.VK_ALT, 0, true);
    assertSame(file, bar.getSelectedItem());
    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, 0, false);
    assertSame(edit, bar.getSelectedItem());
    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT, 0, false);
    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, 0, false);
    assertTrue(filePopup.isPoppedUp());
    assertSame(open, filePopup.getSelectedItem());

    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, 0, false);
    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, 0, false);
    assertSame(b, filePopup.getSelectedItem());
    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, 0, false);
    assertTrue(b.getState());
    assertFalse(a.getState());
    assertFalse(filePopup.isPoppedUp());
    assertNull(bar.getSelectedItem());
    assertEquals("[B]", _actions.toString());

    _key(bar, KeyEvent.KEY_PRESSED, KeyEvent.VK_W, KeyEvent.CTRL_MASK, true);
    assertTrue(wrap.getState());
    assertEquals("[B, Wrap]", _actions.toString());

    LWPopupMenu context = new LWPopupMenu();
    context.add(_item("Copy"));
    context.popup(body, 10, 10);
    assertTrue(context.isPoppedUp());
    context.processMenuKeyEvent(
      new KeyEvent(body, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
    assertFalse(context.isPoppedUp());
  }

  private LWMenuItem _item(String label) {
    LWMenuItem item = new LWMenuItem(label);
    item.addActionListener(_listener);
    return item;
  }

  /** Keys reach the bar as its key filter (post) or its grab (while it is active) hands them on. */
  private static void _key(LWMenuBar bar, int id, int code, int modifiers, boolean post) {
    KeyEvent e = new KeyEvent(bar, id, 0L, modifiers, code, KeyEvent.CHAR_UNDEFINED);
    if (post)
      bar.postProcessMenuBarKey(e);
    else
      bar.processGrabbedKeyEvent(e);
  }

  private final List<String> _actions = new ArrayList<String>();

  private final ActionListener _listener = new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      _actions.add(e.getActionCommand());
    }
  };
}
