package oracle.ewt.event;

/**
 * Sent to HelpListeners when the user asks for help.
 */
public class HelpEvent extends EwtEvent
{
  public HelpEvent(Object source, int id)
  {
    super(source, id);
  }
}
