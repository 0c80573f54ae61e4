package oracle.ewt.dataSource;

/**
 * The OneDDataSource with no items, used where none is given. It never changes, so it keeps no
 * listeners.
 */
public class EmptyOneDDataSource implements OneDDataSource
{
  public static OneDDataSource getOneDDataSource()
  {
    return _sInstance;
  }

  private EmptyOneDDataSource()
  {
  }

  public int getItemCount()
  {
    return 0;
  }

  public Object getData(int index)
  {
    throw new IndexOutOfBoundsException("index " + index + " is not valid.");
  }

  public void addDataSourceListener(OneDDataSourceListener listener)
  {
  }

  public void removeDataSourceListener(OneDDataSourceListener listener)
  {
  }

  private static final OneDDataSource _sInstance = new EmptyOneDDataSource();
}
