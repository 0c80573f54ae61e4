package oracle.ewt.event.tracking;

import java.awt.Component;

/**
 * Mouse tracking utilities.
 */
public final class TrackingUtils
{
  private TrackingUtils()
  {
  }

  /**
   * Returns the nearest MouseGrabProvider among the component and its
   * ancestors, or null.
   */
  public static MouseGrabProvider getMouseGrabProvider(Component component)
  {
    while ((component != null) && !(component instanceof MouseGrabProvider))
      component = component.getParent();

    return (MouseGrabProvider)component;
  }
}
