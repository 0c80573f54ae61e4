/*
 * Receives the drill events of pivot header cells.
 */
package oracle.ewt.pivot;

import java.util.EventListener;

public interface DrillListener extends EventListener
{
  public void headerCellDrillRequest(DrillEvent event);

  public void headerCellDrill(DrillEvent event);
}
