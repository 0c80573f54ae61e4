package oracle.ewt.grid.bigCell;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;

/**
 * A cell value that spans a rectangle of grid cells. The data source holds the same big cell at
 * every position it covers; getColumn and getRow name its top left position, and the span runs
 * right and down from there for as long as the data source holds this cell.
 */
public abstract class AbstractBigCell
{
  public AbstractBigCell()
  {
  }

  /**
   * The first column the cell covers.
   */
  public abstract int getColumn();

  /**
   * The first row the cell covers.
   */
  public abstract int getRow();

  /**
   * The big cell covering a position of the grid, or null when the value there is not one.
   */
  public static AbstractBigCell getBigCell(Grid grid, int column, int row)
  {
    TwoDDataSource ds = grid.getDataSource();

    if ((column < 0) || (row < 0) || (column >= ds.getColumnCount()) ||
        (row >= ds.getRowCount()))
      return null;

    Object data = ds.getData(column, row);

    return (data instanceof AbstractBigCell) ? (AbstractBigCell)data : null;
  }

  /**
   * The last column this cell covers in the grid.
   */
  int getLastColumn(Grid grid)
  {
    TwoDDataSource ds = grid.getDataSource();
    int row = getRow();
    int column = getColumn();

    while ((column + 1 < ds.getColumnCount()) && (ds.getData(column + 1, row) == this))
      column++;

    return column;
  }

  /**
   * The last row this cell covers in the grid.
   */
  int getLastRow(Grid grid)
  {
    TwoDDataSource ds = grid.getDataSource();
    int column = getColumn();
    int row = getRow();

    while ((row + 1 < ds.getRowCount()) && (ds.getData(column, row + 1) == this))
      row++;

    return row;
  }
}
