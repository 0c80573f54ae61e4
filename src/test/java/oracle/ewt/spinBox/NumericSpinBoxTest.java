package oracle.ewt.spinBox;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.Test;

/**
 * The arrow keys typed in a numeric spin box step its value through its range, stop at
 * the ends, or wrap round once wrapping is on; a number typed in it becomes its value.
 */
public class NumericSpinBoxTest {

  @Test
  public void arrowKeysStepWithinRangeAndWrap() {
    NumericSpinBox box = new NumericSpinBox(0, 2);
    Component buddy = (Component)box.getSpinBuddy();
    assertEquals(0, box.getIntValue());

    press(buddy, KeyEvent.VK_UP);
    press(buddy, KeyEvent.VK_UP);
    assertEquals(2, box.getIntValue());
    press(buddy, KeyEvent.VK_UP);
    assertEquals(2, box.getIntValue());

    box.setWrapping(true);
    press(buddy, KeyEvent.VK_UP);
    assertEquals(0, box.getIntValue());
    press(buddy, KeyEvent.VK_DOWN);
    assertEquals(2, box.getIntValue());

    ((NumericSpinBuddy)buddy).setText("1");
    assertEquals(1, box.getIntValue());
  }

  // The key listeners of the buddy, as the focused buddy's key events reach them
  private static void press(Component c, int keyCode) {
    KeyEvent pressed = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, keyCode,
                                    KeyEvent.CHAR_UNDEFINED);
    KeyEvent released = new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, 0, keyCode,
                                     KeyEvent.CHAR_UNDEFINED);
    for (KeyListener l : c.getKeyListeners()) {
      l.keyPressed(pressed);
      l.keyReleased(released);
    }
  }
}
