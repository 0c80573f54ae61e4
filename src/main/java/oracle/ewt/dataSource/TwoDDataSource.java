package oracle.ewt.dataSource;

/**
 * A table of cells addressed by column and row, shown by grids.
 */
public interface TwoDDataSource
{
  public int getColumnCount();

  public int getRowCount();

  public Object getData(int column, int row);

  public void setData(int column, int row, Object data);

  public void addDataSourceListener(TwoDDataSourceListener listener);

  public void removeDataSourceListener(TwoDDataSourceListener listener);
}
