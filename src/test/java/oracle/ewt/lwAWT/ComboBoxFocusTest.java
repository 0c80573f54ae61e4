package oracle.ewt.lwAWT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.lwAWT.lwText.LWTextField;

import org.junit.Test;

/**
 * By mouse and keyboard: a click on an editable combo box's arrow opens its list, which
 * stays open as the focus goes on to the box's field; Tab brings the focus to that field too. An
 * arrow key in a box without items leaves the typed text as it is.
 */
public class ComboBoxFocusTest
{
  @Test
  public void listStaysOpenAsTheFieldTakesTheFocus() throws Exception
  {
    final LWTextField before = new LWTextField();
    final ComboBox combo = new ComboBox();
    combo.setItems(new String[]{"tea", "coffee"});
    final BufferedFrame frame = new BufferedFrame();
    frame.setLayout(new GridLayout(2, 1));
    frame.add(before);
    frame.add(combo);
    frame.setSize(300, 200);
    EventQueue.invokeAndWait(() -> frame.setVisible(true));
    try
    {
      new Robot().waitForIdle();
      final Component field = combo.getLWTextField();
      final Component button = combo.getComponent(0);
      _waitForFocus(before);

      // The press on the arrow opens the list and asks for the focus, which the box hands on
      // to its field.
      EventQueue.invokeAndWait(() -> button.dispatchEvent(
        new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON1_MASK,
                       button.getWidth() / 2, button.getHeight() / 2, 1, false)));
      _waitForFocus(field);
      EventQueue.invokeAndWait(() -> {
        assertTrue(combo.isDropDownVisible());
        combo.setDropDownVisible(false);
        before.requestFocus();
      });

      // Tab, as the focus manager takes it from the field before the box.
      _waitForFocus(before);
      EventQueue.invokeAndWait(() -> before.dispatchEvent(
        new KeyEvent(before, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_TAB, '\t')));
      _waitForFocus(field);
    }
    finally
    {
      frame.dispose();
    }
  }

  @Test
  public void arrowInABoxWithoutItemsKeepsTheTypedText() throws Exception
  {
    final ComboBox combo = new ComboBox();
    final BufferedFrame frame = new BufferedFrame();
    frame.add(combo);
    frame.setSize(300, 100);
    EventQueue.invokeAndWait(() -> frame.setVisible(true));
    try
    {
      new Robot().waitForIdle();
      final Component field = combo.getLWTextField();
      EventQueue.invokeAndWait(() -> {
        combo.select("milk");
        field.requestFocus();
      });
      _waitForFocus(field);
      EventQueue.invokeAndWait(() -> {
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_DOWN,
                                         KeyEvent.CHAR_UNDEFINED));
        assertEquals("milk", combo.getSelectedItem());
      });
    }
    finally
    {
      frame.dispose();
    }
  }

  // The focus moves through the event queue; this waits for it to arrive.
  private static void _waitForFocus(Component c) throws Exception
  {
    KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    for (int i = 0; (i < 250) && (kfm.getFocusOwner() != c); i++)
      Thread.sleep(20);
    EventQueue.invokeAndWait(() -> assertSame(c, kfm.getFocusOwner()));
  }
}
