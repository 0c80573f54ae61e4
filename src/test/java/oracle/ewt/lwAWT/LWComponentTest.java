package oracle.ewt.lwAWT;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.Test;

/**
 * The key post processing of a window: a key the focus owner leaves unconsumed reaches the other
 * components, so Alt with the mnemonic of a label, typed in another component, is taken by the
 * label.
 */
public class LWComponentTest {

  @Test
  public void mnemonicTypedElsewhereReachesLabel() {
    LWComponent root = new LWComponent();
    LWComponent field = new LWComponent();
    LWLabel label = new LWLabel("Name");
    label.setMnemonicIndex(0);
    label.setLabelFor(field);
    root.add(label);
    root.add(field);

    KeyEvent plain = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_N, 'n');
    LWComponent.__postProcessKeyInWindow(plain);
    assertFalse(plain.isConsumed());

    KeyEvent alt = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, KeyEvent.ALT_MASK,
                                KeyEvent.VK_N, 'n');
    LWComponent.__postProcessKeyInWindow(alt);
    assertTrue(alt.isConsumed());
  }
}
