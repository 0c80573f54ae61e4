package oracle.ewt.dnd;

import java.util.EventListener;

/**
 * Told by a DragGestureRecognizer that the user started a drag.
 */
public interface DragGestureListener extends EventListener
{
  public void dragGestureRecognized(DragGestureEvent dge);
}
