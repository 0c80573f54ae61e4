package oracle.ewt.button;

import oracle.ewt.event.EwtEvent;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Sent by a pulsing button when it starts (2000) and stops (2001) pulsing.
 */
public class PulsingButtonEvent extends EwtEvent
{
  public PulsingButtonEvent(LWComponent source, int id)
  {
    super(source, id);
  }
}
