package oracle.ewt.iterator;

/**
 * Steps through the integers of a Range, going on from one limit to the other.
 */
public class WrappingNumericIterator extends NumericIterator
{
  public WrappingNumericIterator(Range range)
  {
    super(range);
  }

  public boolean hasMoreElements()
  {
    return true;
  }

  public int remainingElements(Object increment)
  {
    return ((Number)increment).intValue();
  }

  int step(int value, int count)
  {
    Range range = getRange();
    int size = range.getUpperLimit() - range.getLowerLimit() + 1;
    int offset = (value - range.getLowerLimit() + count) % size;
    // For example, in 0..9 one step back from 0 is 9.
    if (offset < 0)
      offset += size;
    return range.getLowerLimit() + offset;
  }
}
