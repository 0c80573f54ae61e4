package oracle.ewt.header;

import java.util.EventListener;

/**
 * Listens to the resize events of a Header; the "-ing" event is a HeaderValidateEvent
 * that can be cancelled.
 */
public interface HeaderResizeListener extends EventListener
{
  public void itemResizing(HeaderEvent e);
  public void itemResized(HeaderEvent e);
}
