package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.util.Enumeration;
import java.util.NoSuchElementException;

// ---------------------------------------------------------------------------
/**
 * WindowEnum is an enumeration of the windows among a set of components.
 */
class WindowEnum
  implements Enumeration
{
  private Component[] _comps;
  int _index;

  // ----------------------------------------------------------------
  /**
   * Creates a new window enumeration for enumerating the windows in a
   * set of components.
   * @param comps  the components that this enumeration enumerates over
   */
  public WindowEnum(Component[] comps)
  {
    _comps = comps;
  }

  // ----------------------------------------------------------------------
  /**
   * @return true if there are more elements to enumerate, false otherwise.
   */
  public boolean hasMoreElements()
  {
    // Moves _index forward over non-window components so that it rests on the next LWWindow.
    // Repeated calls without nextElement stay on the same window.
    while(_index < _comps.length)
    {
      if(_comps[_index] instanceof LWWindow)
        return true;
      _index++;
    }
    return false;
  }

  // ----------------------------------------------------------------------
  /**
   * @return the next element in the enumeration.
   */
  public Object nextElement()
  {
    // This method does no skipping itself. It returns only windows when hasMoreElements was called
    // first to move _index past non-window components.
    if(_index < _comps.length)
    {
      Component c = _comps[_index];
      _index++;
      return c;
    }
    throw new NoSuchElementException();
  }
}
