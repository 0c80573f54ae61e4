/*
 * Receives selection notices from pivot headers for cells, columns and rows, each in four steps:
 * before and after selecting, then before and after deselecting.
 */
package oracle.ewt.pivot;

import java.util.EventListener;

public interface PivotHeaderSelListener extends EventListener
{
  /**
   * Each method gets a PivotHeaderEvent whose column and row name the item; an index that is not
   * set is -1.
   */
  public void headerCellSelecting(PivotHeaderEvent event);
  public void headerCellSelected(PivotHeaderEvent event);
  public void headerCellDeselecting(PivotHeaderEvent event);
  public void headerCellDeselected(PivotHeaderEvent event);
  public void headerColumnSelecting(PivotHeaderEvent event);
  public void headerColumnSelected(PivotHeaderEvent event);
  public void headerColumnDeselecting(PivotHeaderEvent event);
  public void headerColumnDeselected(PivotHeaderEvent event);
  public void headerRowSelecting(PivotHeaderEvent event);
  public void headerRowSelected(PivotHeaderEvent event);
  public void headerRowDeselecting(PivotHeaderEvent event);
  public void headerRowDeselected(PivotHeaderEvent event);
}
