/*
 * Gives a border layout a maximum size that is built from its five regions. maximumLayoutSize
 * reads each region through _getMaximum, which counts a missing or hidden component as 0 by 0.
 */
package oracle.ewt.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * A BorderLayout that also reports a maximum size: the maximum sizes of its North, Center and
 * South components stacked, beside those of West and East, plus the gaps and insets.
 */
public class MaximumBorderLayout extends BorderLayout
{
  public MaximumBorderLayout()
  {
    super();
  }

  public Dimension maximumLayoutSize(Container target)
  {
    synchronized (target.getTreeLock())
    {
      Dimension center = _getMaximum(getLayoutComponent(CENTER));
      Dimension north  = _getMaximum(getLayoutComponent(NORTH));
      Dimension south  = _getMaximum(getLayoutComponent(SOUTH));
      Dimension west   = _getMaximum(getLayoutComponent(WEST));
      Dimension east   = _getMaximum(getLayoutComponent(EAST));

      // The sums are kept in long because children may report Integer.MAX_VALUE, and two such
      // widths would overflow an int.
      long width = (long)west.width + center.width + east.width;
      long height = Math.max(Math.max(west.height, east.height), center.height);

      // A gap is added only beside a side region that reports some width, so a hidden West adds no
      // gap.
      if (west.width > 0)
        width += getHgap();
      if (east.width > 0)
        width += getHgap();

      // North and South span the whole width, so the wider of them or the middle row sets the
      // width.
      width = Math.max(width, Math.max(north.width, south.width));
      height += (long)north.height + south.height;

      if (north.height > 0)
        height += getVgap();
      if (south.height > 0)
        height += getVgap();

      Insets insets = target.getInsets();

      width += insets.left + insets.right;
      height += insets.top + insets.bottom;

      // Capping at Short.MAX_VALUE turns an unbounded child into 32767 instead of a wrapped
      // negative value.
      return new Dimension((int)Math.min(width, Short.MAX_VALUE),
                           (int)Math.min(height, Short.MAX_VALUE));
    }
  }

  private static Dimension _getMaximum(Component comp)
  {
    if ((comp == null) || !comp.isVisible())
      return new Dimension(0, 0);

    return comp.getMaximumSize();
  }
}
