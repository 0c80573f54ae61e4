package oracle.ewt.grid;

/**
 * The input handler a grid uses when none is set: cells take the focus on a press (the
 * CellInputHandler defaults) and are never edited.
 */
public class NullInputHandler extends CellInputHandler
{
  protected NullInputHandler()
  {
  }

  /**
   * Created on first request, then shared; it keeps no state.
   */
  public static CellInputHandler getCellInputHandler()
  {
    if (_sHandler == null)
      _sHandler = new NullInputHandler();

    return _sHandler;
  }

  private static CellInputHandler _sHandler;
}
