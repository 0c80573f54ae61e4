package oracle.bali.share.sort;

/**
 * Orders strings lexicographically, character code by character code,
 * so strings with a common prefix sort next to each other.
 */
public class LexiComparator extends StringComparator
{
  /**
   * Returns the shared lexicographic comparator.
   */
  public static Comparator getComparator()
  {
    return _sComparator;
  }

  public int compare(Object a, Object b)
  {
    return String.valueOf(a).compareTo(String.valueOf(b));
  }

  private static final LexiComparator _sComparator = new LexiComparator();
}
