package oracle.ewt.lwAWT;

import java.awt.Component;

/**
 * A window-like container that remembers which of its descendants has
 * the keyboard focus inside it.  Key processing (mnemonics, accelerators)
 * does not reach beyond a lightweight focus root.
 */
public interface FocusRoot
{
  /**
   * Sets the descendant that owns the focus inside this root.
   */
  public void setRootFocusOwner(Component component);

  /**
   * Returns the descendant that owns the focus inside this root, or null.
   */
  public Component getRootFocusOwner();
}
