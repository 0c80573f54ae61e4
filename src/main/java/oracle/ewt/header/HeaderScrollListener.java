package oracle.ewt.header;

import java.util.EventListener;

/**
 * Listens to the scroll events of a Header; the "-ing" event is a HeaderValidateEvent
 * that can be cancelled.
 */
public interface HeaderScrollListener extends EventListener
{
  public void itemScrolling(HeaderEvent e);
  public void itemScrolled(HeaderEvent e);
}
