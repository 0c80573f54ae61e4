package oracle.ewt.dnd;

import java.util.EventListener;

/**
 * Follows a drag from its source: entering, moving over and leaving drop targets, and its end.
 */
public interface DragSourceListener extends EventListener
{
  public void dragEnter(DragSourceDragEvent dsde);
  public void dragOver(DragSourceDragEvent dsde);
  public void dropActionChanged(DragSourceDragEvent dsde);
  public void dragExit(DragSourceEvent dse);
  public void dragDropEnd(DragSourceDropEvent dsde);
}
