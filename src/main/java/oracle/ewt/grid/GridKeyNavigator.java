package oracle.ewt.grid;

import java.awt.event.KeyEvent;

/**
 * Decides where the focus cell goes for the grid's navigation keys. Each method gets the current
 * focus cell and returns the new one; returning the same cell, or null, leaves the focus where it
 * is. For tab and enter, select is true when shift is the only modifier held.
 */
public interface GridKeyNavigator
{
  public Cell left(Grid grid, Cell cell, KeyEvent e);

  public Cell right(Grid grid, Cell cell, KeyEvent e);

  public Cell up(Grid grid, Cell cell, KeyEvent e);

  public Cell down(Grid grid, Cell cell, KeyEvent e);

  public Cell home(Grid grid, Cell cell, KeyEvent e);

  public Cell end(Grid grid, Cell cell, KeyEvent e);

  public Cell pageUp(Grid grid, Cell cell, KeyEvent e);

  public Cell pageDown(Grid grid, Cell cell, KeyEvent e);

  public Cell tab(Grid grid, Cell cell, KeyEvent e, boolean select);

  public Cell enter(Grid grid, Cell cell, KeyEvent e, boolean select);
}
