package oracle.ewt.grid;

import java.util.EventListener;

/**
 * Hears the grid scrolling by columns and by rows.
 */
public interface GridScrollListener extends EventListener
{
  public void columnScrolling(GridEvent e);

  public void columnScrolled(GridEvent e);

  public void rowScrolling(GridEvent e);

  public void rowScrolled(GridEvent e);
}
