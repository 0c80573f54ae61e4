package oracle.ewt.grid.bigCell;

import oracle.ewt.grid.Grid;
import oracle.ewt.grid.MultipleSelection;

/**
 * A selection over big cells: selecting any position a big cell covers selects the big cell (it
 * is kept at its top left position), every position it covers then reads as selected, and the
 * whole span is repainted.
 */
public class BigCellGridSelection extends MultipleSelection
{
  public BigCellGridSelection()
  {
  }

  public void setCellSelected(int column, int row, boolean state)
  {
    Grid grid = getGrid();
    AbstractBigCell cell = AbstractBigCell.getBigCell(grid, column, row);

    if (cell == null)
    {
      super.setCellSelected(column, row, state);
      return;
    }

    boolean was = super.isCellSelected(cell.getColumn(), cell.getRow());

    super.setCellSelected(cell.getColumn(), cell.getRow(), state);

    // The anchor was repainted by the selection; the rest of the span is repainted here.
    if (was != super.isCellSelected(cell.getColumn(), cell.getRow()))
    {
      int lastColumn = cell.getLastColumn(grid);
      int lastRow = cell.getLastRow(grid);

      for (int x = cell.getColumn(); x <= lastColumn; x++)
        for (int y = cell.getRow(); y <= lastRow; y++)
          grid.paintCell(x, y);
    }
  }

  public boolean isCellSelected(int column, int row)
  {
    AbstractBigCell cell = AbstractBigCell.getBigCell(getGrid(), column, row);

    if (cell != null)
      return super.isCellSelected(cell.getColumn(), cell.getRow());

    return super.isCellSelected(column, row);
  }
}
