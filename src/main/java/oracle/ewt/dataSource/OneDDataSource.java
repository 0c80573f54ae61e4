package oracle.ewt.dataSource;

/**
 * A list of items, shown by lists, choices and headers.
 */
public interface OneDDataSource
{
  public int getItemCount();

  public Object getData(int index);

  public void addDataSourceListener(OneDDataSourceListener listener);

  public void removeDataSourceListener(OneDDataSourceListener listener);
}
