package oracle.ewt.grid;

import java.util.EventListener;

/**
 * Hears the cell selection events of a grid; the "-ing" events are GridValidateEvents that can be
 * cancelled.
 */
public interface GridCellSelectListener extends EventListener
{
  public void cellSelecting(GridEvent e);

  public void cellSelected(GridEvent e);

  public void cellDeselecting(GridEvent e);

  public void cellDeselected(GridEvent e);
}
