package oracle.ewt.event;

import java.util.EventListener;

/**
 * Listens for requests for help.
 */
public interface HelpListener extends EventListener
{
  public void helpRequested(HelpEvent event);
}
