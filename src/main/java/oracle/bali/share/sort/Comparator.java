package oracle.bali.share.sort;

/**
 * Orders two objects for Sort.
 */
public interface Comparator
{
  /**
   * Returns a negative number if a comes before b, 0 if they are equal
   * and a positive number if a comes after b.
   */
  public int compare(Object a, Object b);
}
