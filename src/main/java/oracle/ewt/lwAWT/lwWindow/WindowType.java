package oracle.ewt.lwAWT.lwWindow;

/**
 * The kinds of light-weight windows; the desktop puts them in layers by
 * kind.
 */
public final class WindowType
{
  /**
   * An ordinary window.
   */
  public static final WindowType DOCUMENT = new WindowType("document");

  /**
   * A dialog; without a leader it floats above the ordinary windows.
   */
  public static final WindowType DIALOG = new WindowType("dialog");

  /**
   * A tool palette, above the dialogs and never activated by keys.
   */
  public static final WindowType PALETTE = new WindowType("palette");

  private WindowType(String name)
  {
    _name = name;
  }

  public String toString()
  {
    return _name;
  }

  private final String _name;
}
