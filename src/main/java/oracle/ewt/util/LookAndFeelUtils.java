package oracle.ewt.util;

import java.awt.Component;
import java.awt.Container;

import oracle.ewt.ColorScheme;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Look and feel utilities.
 */
public final class LookAndFeelUtils
{
  private LookAndFeelUtils()
  {
  }

  /**
   * Sets the color scheme of the component and of every EWT component
   * below it.
   */
  public static void setComponentTreeColorScheme(
    LWComponent component,
    ColorScheme scheme)
  {
    _setTreeColorScheme(component, scheme);
  }

  private static void _setTreeColorScheme(Component component, ColorScheme scheme)
  {
    if (component instanceof LWComponent)
      ((LWComponent)component).setColorScheme(scheme);

    if (component instanceof Container)
    {
      Component[] children = ((Container)component).getComponents();
      for (int i = 0; i < children.length; i++)
        _setTreeColorScheme(children[i], scheme);
    }
  }
}
