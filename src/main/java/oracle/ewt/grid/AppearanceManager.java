package oracle.ewt.grid;

import oracle.ewt.graphics.Appearance;

/**
 * Gives the grid the appearance of each cell, and is told when columns or rows are added or
 * removed so that stored appearances stay with their cells.
 */
public interface AppearanceManager
{
  public void setParent(Grid grid);

  public Appearance getCellPaintingAppearance(int column, int row);

  public void rowsAdded(int index, int count);

  public void rowsRemoved(int index, int count);

  public void columnsAdded(int index, int count);

  public void columnsRemoved(int index, int count);
}
