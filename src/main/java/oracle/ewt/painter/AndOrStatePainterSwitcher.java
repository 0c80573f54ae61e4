package oracle.ewt.painter;

/**
 * Paints one of two painters, chosen by the paint state.  The first
 * painter is used when the state bits of the and-mask all have the values
 * of the and-value, and, if the or-mask is not 0, at least one state bit of
 * the or-mask has its value in the or-value; else the second painter is
 * used.  A null painter paints nothing.
 */
public class AndOrStatePainterSwitcher extends AbstractWrappingPainter
{
  public AndOrStatePainterSwitcher(Painter first, Painter second,
                                   int andMask, int andValue,
                                   int orMask, int orValue)
  {
    _first = first;
    _second = second;
    _andMask = andMask;
    _andValue = andValue & andMask;
    _orMask = orMask;
    _orValue = orValue & orMask;
  }

  /**
   * Returns the painter chosen by the paint state.
   */
  public Painter getWrappedPainter(PaintContext context)
  {
    int state = context.getPaintState();
    boolean matches = ((state & _andMask) == _andValue) &&
                      ((_orMask == 0) ||
                       ((~(state ^ _orValue) & _orMask) != 0));

    return matches ? _first : _second;
  }

  /**
   * The choice changes with the state bits of the masks.
   */
  public int getRepaintFlags(PaintContext context)
  {
    int flags = _andMask | _orMask;

    if (_first != null)
      flags |= _first.getRepaintFlags(context);

    if (_second != null)
      flags |= _second.getRepaintFlags(context);

    return flags;
  }

  public int getInvalidateFlags(PaintContext context)
  {
    int flags = _andMask | _orMask;

    if (_first != null)
      flags |= _first.getInvalidateFlags(context);

    if (_second != null)
      flags |= _second.getInvalidateFlags(context);

    return flags;
  }

  private Painter _first;
  private Painter _second;
  private int     _andMask;
  private int     _andValue;
  private int     _orMask;
  private int     _orValue;
}
