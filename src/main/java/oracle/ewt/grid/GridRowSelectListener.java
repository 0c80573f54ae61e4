package oracle.ewt.grid;

import java.util.EventListener;

/**
 * Hears the row selection events of a grid; the "-ing" events are GridValidateEvents that can be
 * cancelled.
 */
public interface GridRowSelectListener extends EventListener
{
  public void rowSelecting(GridEvent e);

  public void rowSelected(GridEvent e);

  public void rowDeselecting(GridEvent e);

  public void rowDeselected(GridEvent e);
}
