package oracle.ewt.grid;

/**
 * The column and row of a grid cell. The fields are public and are changed in place by the
 * grid when columns or rows are added or removed.
 */
public class Cell
{
  public Cell(int column, int row)
  {
    this.column = column;
    this.row = row;
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof Cell))
      return false;

    Cell c = (Cell)o;
    return (c.column == column) && (c.row == row);
  }

  public int hashCode()
  {
    return (column << 16) ^ row;
  }

  public int column;
  public int row;
}
