package oracle.ewt.grid;

import java.util.EventListener;

/**
 * Hears the column selection events of a grid; the "-ing" events are GridValidateEvents that can be
 * cancelled.
 */
public interface GridColSelectListener extends EventListener
{
  public void columnSelecting(GridEvent e);

  public void columnSelected(GridEvent e);

  public void columnDeselecting(GridEvent e);

  public void columnDeselected(GridEvent e);
}
