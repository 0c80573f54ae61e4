package oracle.ewt.dnd;

import java.util.EventListener;

/**
 * Follows a drag over a drop target, and the drop.
 */
public interface DropTargetListener extends EventListener
{
  public void dragEnter(DropTargetDragEvent dtde);
  public void dragOver(DropTargetDragEvent dtde);
  public void dropActionChanged(DropTargetDragEvent dtde);
  public void dragExit(DropTargetEvent dte);
  public void drop(DropTargetDropEvent dtde);
}
