package oracle.ewt.iterator;

import java.util.Enumeration;

/**
 * Steps through a sequence of values, forward or backward, as a spin box does. The first
 * nextElement() gives the current value; each later one moves a step in the current direction.
 */
public abstract class Iterator implements Enumeration
{
  /**
   * Whether nextElement() has a value to give in the current direction.
   */
  public abstract boolean hasMoreElements();

  public abstract Object nextElement();

  /**
   * How many of the given number of steps (the increment of a spin accelerator) can be taken in
   * the current direction.
   */
  public abstract int remainingElements(Object increment);

  /**
   * Moves count steps in the current direction and returns the value reached.
   */
  public abstract Object skip(int count);

  public boolean isIteratingForward()
  {
    return _forward;
  }

  public void setIteratingForward(boolean forward)
  {
    _forward = forward;
  }

  private boolean _forward = true;
}
