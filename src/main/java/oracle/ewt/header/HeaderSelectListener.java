package oracle.ewt.header;

import java.util.EventListener;

/**
 * Listens to the select events of a Header; the "-ing" event is a HeaderValidateEvent
 * that can be cancelled.
 */
public interface HeaderSelectListener extends EventListener
{
  public void itemSelecting(HeaderEvent e);
  public void itemSelected(HeaderEvent e);
  public void itemDeselecting(HeaderEvent e);
  public void itemDeselected(HeaderEvent e);
}
