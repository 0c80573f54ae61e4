package oracle.ewt.spinBox;

/**
 * The component of a SpinBox that shows its value.
 */
public interface SpinBuddy
{
  /**
   * Shows the value the spin box has moved to.
   */
  public void setValue(Object value);
}
