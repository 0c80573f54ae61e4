package oracle.ewt.dataSource;

/**
 * The TwoDDataSource with no rows and no columns, used by grids given no source. It never
 * changes, so it keeps no listeners.
 */
public class NullTwoDDataSource implements TwoDDataSource
{
  public static TwoDDataSource getTwoDDataSource()
  {
    return _sInstance;
  }

  private NullTwoDDataSource()
  {
  }

  public int getColumnCount()
  {
    return 0;
  }

  public int getRowCount()
  {
    return 0;
  }

  public Object getData(int column, int row)
  {
    throw new IndexOutOfBoundsException("cell " + column + "," + row + " is not valid.");
  }

  public void setData(int column, int row, Object data)
  {
    throw new IndexOutOfBoundsException("cell " + column + "," + row + " is not valid.");
  }

  public void addDataSourceListener(TwoDDataSourceListener listener)
  {
  }

  public void removeDataSourceListener(TwoDDataSourceListener listener)
  {
  }

  private static final TwoDDataSource _sInstance = new NullTwoDDataSource();
}
