package oracle.ewt.scrolling;

/**
 * Thrown by a <code>Scrollable</code> that cannot be scrolled or attached
 * in the way asked for.
 */
public class ScrollableException extends RuntimeException
{
  public ScrollableException()
  {
  }
}
