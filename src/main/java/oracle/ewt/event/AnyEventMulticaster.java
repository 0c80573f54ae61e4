package oracle.ewt.event;

import java.awt.AWTEvent;

/**
 * Chains AnyEventListeners, in the manner of java.awt.AWTEventMulticaster:
 * add and remove return the listener (or chain) to keep, null when none
 * is left.
 */
public class AnyEventMulticaster implements AnyEventListener
{
  public static AnyEventListener add(AnyEventListener a, AnyEventListener b)
  {
    if (a == null)
      return b;
    if (b == null)
      return a;

    return new AnyEventMulticaster(a, b);
  }

  /**
   * Removes the listener old from the chain l.
   */
  public static AnyEventListener remove(AnyEventListener l, AnyEventListener old)
  {
    if ((l == old) || (l == null))
      return null;

    if (l instanceof AnyEventMulticaster)
    {
      AnyEventMulticaster m = (AnyEventMulticaster)l;

      if (old == m._a)
        return m._b;
      if (old == m._b)
        return m._a;

      AnyEventListener a = remove(m._a, old);
      AnyEventListener b = remove(m._b, old);

      if ((a == m._a) && (b == m._b))
        return m;

      return add(a, b);
    }

    return l;
  }

  public void processEventStart(AWTEvent event)
  {
    _a.processEventStart(event);
    _b.processEventStart(event);
  }

  public void processEventEnd(AWTEvent event)
  {
    _a.processEventEnd(event);
    _b.processEventEnd(event);
  }

  private AnyEventMulticaster(AnyEventListener a, AnyEventListener b)
  {
    _a = a;
    _b = b;
  }

  private final AnyEventListener _a;
  private final AnyEventListener _b;
}
