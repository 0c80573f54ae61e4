package oracle.ewt.button;

/**
 * Sets the pace of a spin: how long to wait before the next step
 * (<code>getInterval</code>) and how far each step goes
 * (<code>getIncrement</code>).  Each step taken <code>advance</code>s it,
 * so a held spin button goes faster and further the longer it is held;
 * <code>reset</code> starts over at the first pace.
 */
public class SpinAccelerator
{
  /**
   * @param intervals  the interval (milliseconds) of each stage
   * @param increments the increment of each stage
   * @param starts     the number of steps after which each stage starts,
   *                   ascending, the first 0
   */
  protected SpinAccelerator(int[] intervals, int[] increments, int[] starts)
  {
    _intervals = intervals;
    _increments = increments;
    _starts = starts;
  }

  /**
   * Returns an accelerator for a range of <code>range</code> values: a first
   * pause, then quicker single steps, then steps of a twentieth of the range.
   */
  public static SpinAccelerator createDefaultAccelerator(int range)
  {
    int far = Math.max(1, range / 20);

    return new SpinAccelerator(new int[]{ 400, 100, 50, 50 },
                               new int[]{ 1, 1, 1, far },
                               new int[]{ 0, 2, 10, 20 });
  }

  /**
   * One more step was taken.
   */
  public void advance()
  {
    _steps++;

    while ((_stage + 1 < _starts.length) && (_steps >= _starts[_stage + 1]))
      _stage++;
  }

  /**
   * Starts over at the first stage.
   */
  public void reset()
  {
    _steps = 0;
    _stage = 0;
  }

  /**
   * Returns the milliseconds to wait before the next step.
   */
  public int getInterval()
  {
    return _intervals[_stage];
  }

  /**
   * Returns how many values the next step goes, as an Integer.
   */
  public Object getIncrement()
  {
    return new Integer(_increments[_stage]);
  }

  private int[] _intervals;
  private int[] _increments;
  private int[] _starts;
  private int _steps;
  private int _stage;
}
