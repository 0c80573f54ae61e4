package oracle.ewt.dnd;

import java.util.EventObject;

/**
 * An event of a drag, sent to the drag source's listener.
 */
public class DragSourceEvent extends EventObject
{
  public DragSourceEvent(DragSourceContext dsc)
  {
    super(dsc);
  }

  public DragSourceContext getDragSourceContext()
  {
    return (DragSourceContext)getSource();
  }
}
