/*
 * Holds fixed inclusive integer limits, checked once at construction; the numeric iterators clamp
 * or wrap their values to these limits.
 */
package oracle.ewt.iterator;

/**
 * The integers from a lower to an upper limit, both included.
 */
public class Range
{
  public Range(int lowerLimit, int upperLimit)
  {
    // Equal limits are allowed, so Range(3, 3) holds only the value 3.
    if (upperLimit < lowerLimit)
      throw new IllegalArgumentException("upper limit is less than lower limit");

    _lowerLimit = lowerLimit;
    _upperLimit = upperLimit;
  }

  public int getLowerLimit()
  {
    return _lowerLimit;
  }

  public int getUpperLimit()
  {
    return _upperLimit;
  }

  public boolean inRange(int value)
  {
    return (value >= _lowerLimit) && (value <= _upperLimit);
  }

  private int _lowerLimit;
  private int _upperLimit;
}
