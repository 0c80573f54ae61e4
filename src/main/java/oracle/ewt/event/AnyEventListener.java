package oracle.ewt.event;

import java.awt.AWTEvent;
import java.util.EventListener;

/**
 * Told of every event a window processes, before and after it is
 * processed.
 */
public interface AnyEventListener extends EventListener
{
  public void processEventStart(AWTEvent event);

  public void processEventEnd(AWTEvent event);
}
