package oracle.ewt.event;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * A key pressed with modifiers (InputEvent.SHIFT_MASK, CTRL_MASK,
 * META_MASK, ALT_MASK), such as a menu accelerator.
 */
public class KeyStroke
{
  public KeyStroke(int keyCode, int modifiers)
  {
    _keyCode = keyCode;
    _modifiers = modifiers & _MODIFIER_MASK;
  }

  /**
   * A KeyStroke equals another with the same key and modifiers, and a
   * KEY_PRESSED KeyEvent of its key with exactly its modifiers down.
   */
  public boolean equals(Object o)
  {
    if (o instanceof KeyStroke)
    {
      KeyStroke other = (KeyStroke)o;
      return (other._keyCode == _keyCode) && (other._modifiers == _modifiers);
    }

    if (o instanceof KeyEvent)
    {
      KeyEvent event = (KeyEvent)o;
      return (event.getID() == KeyEvent.KEY_PRESSED) &&
             (event.getKeyCode() == _keyCode) &&
             ((event.getModifiers() & _MODIFIER_MASK) == _modifiers);
    }

    return false;
  }

  public int hashCode()
  {
    return (_keyCode << 4) ^ _modifiers;
  }

  /**
   * Returns the text shown for the stroke, such as "Ctrl+F4".
   */
  public String toString()
  {
    String key = KeyEvent.getKeyText(_keyCode);

    if (_modifiers == 0)
      return key;

    return KeyEvent.getKeyModifiersText(_modifiers) + "+" + key;
  }

  private static final int _MODIFIER_MASK = InputEvent.SHIFT_MASK |
                                            InputEvent.CTRL_MASK  |
                                            InputEvent.META_MASK  |
                                            InputEvent.ALT_MASK;

  private final int _keyCode;
  private final int _modifiers;
}
