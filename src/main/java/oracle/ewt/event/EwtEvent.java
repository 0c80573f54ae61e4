package oracle.ewt.event;

import java.awt.AWTEvent;

/**
 * Base class of the high-level events of the EWT components.
 */
public class EwtEvent extends AWTEvent
{
  public EwtEvent(Object source, int id)
  {
    super(source, id);
  }
}
