package oracle.ewt.header;

import java.util.EventListener;

/**
 * Listens to the move events of a Header; the "-ing" event is a HeaderValidateEvent
 * that can be cancelled.
 */
public interface HeaderMoveListener extends EventListener
{
  public void itemMoving(HeaderEvent e);
  public void itemMoved(HeaderEvent e);
}
