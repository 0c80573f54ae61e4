package oracle.ewt.iterator;

/**
 * Steps through the integers of a Range, stopping at its limits. It starts at the lower limit.
 */
public class NumericIterator extends Iterator
{
  public NumericIterator(Range range)
  {
    _range = range;
    _value = range.getLowerLimit();
  }

  public Range getRange()
  {
    return _range;
  }

  /**
   * Makes value the one that the next nextElement() gives.
   */
  public void setValue(int value)
  {
    if (!_range.inRange(value))
      throw new IllegalArgumentException(value + " is not in range");

    _value = value;
    _given = false;
  }

  public boolean hasMoreElements()
  {
    return !_given || (remainingElements(new Integer(1)) > 0);
  }

  public Object nextElement()
  {
    if (_given)
      return skip(1);

    _given = true;
    return new Integer(_value);
  }

  public int remainingElements(Object increment)
  {
    int count = ((Number)increment).intValue();
    int left = isIteratingForward() ? _range.getUpperLimit() - _value :
                                      _value - _range.getLowerLimit();
    return Math.min(count, left);
  }

  public Object skip(int count)
  {
    _given = true;
    _value = step(_value, isIteratingForward() ? count : -count);
    return new Integer(_value);
  }

  /**
   * The value count steps (negative: backward) from value, kept within the range.
   */
  int step(int value, int count)
  {
    return Math.max(_range.getLowerLimit(), Math.min(_range.getUpperLimit(), value + count));
  }

  private Range _range;
  private int _value;
  // Whether the current value was given by nextElement() yet
  private boolean _given;
}
