/*
 * Receives resize notices for pivot header columns and rows, each as a pair: while resizing, then
 * resized.
 */
package oracle.ewt.pivot;

import java.util.EventListener;

public interface PivotHeaderResListener extends EventListener
{
  public void headerColumnResizing(PivotHeaderEvent event);

  public void headerColumnResized(PivotHeaderEvent event);

  public void headerRowResizing(PivotHeaderEvent event);

  public void headerRowResized(PivotHeaderEvent event);
}
