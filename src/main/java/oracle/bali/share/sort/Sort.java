package oracle.bali.share.sort;

/**
 * Sorts arrays in place.
 */
public final class Sort
{
  private Sort()
  {
  }

  /**
   * Sorts the first count elements of array in place with a quicksort,
   * in the order comparator gives.
   */
  public static void qSort(Object[] array, int count, Comparator comparator)
  {
    _qSort(array, 0, count - 1, comparator);
  }

  private static void _qSort(
    Object[]   array,
    int        lo,
    int        hi,
    Comparator comparator)
  {
    while (lo < hi)
    {
      // Partition around the middle element
      Object pivot = array[(lo + hi) >>> 1];
      int i = lo;
      int j = hi;

      while (i <= j)
      {
        while (comparator.compare(array[i], pivot) < 0)
          i++;
        while (comparator.compare(array[j], pivot) > 0)
          j--;

        if (i <= j)
        {
          Object t = array[i];
          array[i] = array[j];
          array[j] = t;
          i++;
          j--;
        }
      }

      // Recurse into the smaller part, loop over the larger one
      if (j - lo < hi - i)
      {
        _qSort(array, lo, j, comparator);
        lo = i;
      }
      else
      {
        _qSort(array, i, hi, comparator);
        hi = j;
      }
    }
  }
}
