package oracle.ewt.lwAWT.lwWindow;

import java.util.EventListener;

/**
 * Listens to a desktop being shown and hidden, and to windows being added
 * to and removed from it.
 */
public interface DesktopListener extends EventListener
{
  public void desktopAdded(DesktopEvent event);

  public void desktopRemoved(DesktopEvent event);

  public void windowAdded(DesktopEvent event);

  public void windowRemoved(DesktopEvent event);
}
