package oracle.ewt.spinBox;

import oracle.ewt.iterator.Range;

/**
 * The editable buddy of a NumericSpinBox: shows the number and reads back a typed one.
 */
public class NumericSpinBuddy extends BuddyTextField
{
  public NumericSpinBuddy()
  {
    setEditable(true);
  }

  /**
   * Sets the range a typed number must lie in.
   */
  public void setRange(Range range)
  {
    _range = range;
  }

  /**
   * Returns the typed number, or null if the text is empty.
   *
   * @exception IllegalArgumentException if the text is not a number of the range
   */
  public Number getNumber()
  {
    String text = getText().trim();
    if (text.length() == 0)
      return null;

    // NumberFormatException is an IllegalArgumentException
    Integer value = Integer.valueOf(text);
    if ((_range != null) && !_range.inRange(value.intValue()))
      throw new IllegalArgumentException(text + " is not in range");

    return value;
  }

  private Range _range;
}
