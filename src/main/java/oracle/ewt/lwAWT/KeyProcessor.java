package oracle.ewt.lwAWT;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * A component whose post key listeners see the key events of its window
 * after the focus owner has handled them (as long as none consumed them).
 *
 * @see LWComponent#postProcessKey
 */
public interface KeyProcessor
{
  public void addPostKeyListener(KeyListener listener);

  public void removePostKeyListener(KeyListener listener);

  /**
   * Hands the key event to the post key listeners, unless it is consumed.
   */
  public void postProcessKey(KeyEvent e);
}
