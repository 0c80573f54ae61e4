package oracle.ewt.font;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.*;

import oracle.ewt.button.PushButton;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.toolBar.ToolBarCheck;

import org.junit.Test;

/**
 * A font chooser shows its font bar; the next face and size picked with the arrow
 * keys and the Bold toggle make the chosen font, which the sample text takes, and OK hands it
 * back to the program that ran the chooser.
 */
public class FontChooserTest {

  @Test
  public void chooseFontInFontBar() throws Exception {
    Frame frame = new Frame();
    FontChooser chooser = new FontChooser(frame, true);
    chooser.setChooserFont(new Font("Serif", Font.PLAIN, 12));
    Font chosen = new Font("Monospaced", Font.BOLD, 14);
    BlockingQueue<Boolean> cancelled = new ArrayBlockingQueue<Boolean>(1);
    try {
      EventQueue.invokeLater(() -> {
        chooser.runChooser();
        cancelled.add(chooser.isCancelled());
      });
      for (int i = 0; i < 100 && !chooser.isShowing(); i++)
        Thread.sleep(50);
      new java.awt.Robot().waitForIdle();
      EventQueue.invokeAndWait(() -> {
        _key(_find(chooser, LWChoice.class, null));
        _key(_find(chooser, ComboBox.class, null).getLWTextField());
        Component bold = _find(chooser, ToolBarCheck.class, null);
        for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
          bold.dispatchEvent(new MouseEvent(bold, id, 0, InputEvent.BUTTON1_MASK, 2, 2, 1, false));
        assertEquals(chosen, chooser.getChooserFont());
        assertEquals(chosen, _find(chooser, LWTextArea.class, null).getFont());
        _find(chooser, PushButton.class, "OK").simulatePush();
      });
      assertEquals(Boolean.FALSE, cancelled.poll(10, TimeUnit.SECONDS));
      assertEquals(chosen, chooser.getChooserFont());
    } finally {
      frame.dispose();
    }
  }

  private static <T> T _find(Container c, Class<T> type, String label) {
    for (Component k : c.getComponents()) {
      if (type.isInstance(k) && (label == null || label.equals(((PushButton)k).getLabel())))
        return type.cast(k);
      T found = (k instanceof Container) ? _find((Container)k, type, label) : null;
      if (found != null) return found;
    }
    return null;
  }

  // the down arrow pressed on the face choice or the size box
  private static void _key(Component c) {
    c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, '\uffff'));
  }
}
