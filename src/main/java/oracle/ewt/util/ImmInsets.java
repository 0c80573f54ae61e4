package oracle.ewt.util;

import java.awt.Insets;

/**
 * Immutable insets: the four margins are fixed when the object is made,
 * so one instance can be shared freely.
 */
public final class ImmInsets
{
  public ImmInsets(int top, int left, int bottom, int right)
  {
    this.top    = top;
    this.left   = left;
    this.bottom = bottom;
    this.right  = right;
  }

  public ImmInsets(Insets insets)
  {
    this(insets.top, insets.left, insets.bottom, insets.right);
  }

  /**
   * Returns the shared insets whose four margins are 0.
   */
  public static ImmInsets getEmptyInsets()
  {
    return _sEmptyInsets;
  }

  /**
   * Returns a new, mutable copy of these insets.
   */
  public Insets toInsets()
  {
    return new Insets(top, left, bottom, right);
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof ImmInsets))
      return false;

    ImmInsets other = (ImmInsets)o;
    return ((top == other.top) && (left == other.left) &&
            (bottom == other.bottom) && (right == other.right));
  }

  public int hashCode()
  {
    return (((top * 31 + left) * 31 + bottom) * 31) + right;
  }

  public final int top;
  public final int left;
  public final int bottom;
  public final int right;

  private static final ImmInsets _sEmptyInsets = new ImmInsets(0, 0, 0, 0);
}
