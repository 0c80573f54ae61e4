package oracle.ewt.plaf;

import java.awt.Color;
import java.awt.Font;

import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;

/**
 * The UI delegate of an <code>LWComponent</code>.  The look and feel makes
 * one for a component through the component's UI class ID; the component
 * installs it, tells it when it is added to or removed from a displayable
 * hierarchy, and takes its default border, font and colors from it.
 *
 * @see oracle.ewt.lwAWT.LWComponent#getUI
 * @see oracle.ewt.UIDefaults#getUI
 */
public interface ComponentUI
{
  /**
   * Paint data key of the index of the mnemonic character in a label.
   */
  public static final Object MNEMONIC_INDEX_KEY = "MnemonicIndex";

  /**
   * Called when the UI is installed on a component.
   */
  public void installUI(LWComponent component);

  /**
   * Called when the UI is removed from a component.
   */
  public void uninstallUI(LWComponent component);

  /**
   * Called when the component is added to a displayable hierarchy.
   */
  public void componentAddNotify(LWComponent component);

  /**
   * Called when the component is removed from a displayable hierarchy.
   */
  public void componentRemoveNotify(LWComponent component);

  /**
   * Returns the border painter a component uses when none is set on it.
   */
  public BorderPainter getDefaultBorderPainter(LWComponent component);

  /**
   * Returns the defaults for a component or for a paint context.
   */
  public UIDefaults getUIDefaults(Object context);

  /**
   * Returns the font a component uses when none is set on it, or null.
   */
  public Font getDefaultFont(LWComponent component);

  /**
   * Returns the foreground a component uses when none is set on it, or null.
   */
  public Color getDefaultForeground(LWComponent component);

  /**
   * Returns the background a component uses when none is set on it, or null.
   */
  public Color getDefaultBackground(LWComponent component);
}
