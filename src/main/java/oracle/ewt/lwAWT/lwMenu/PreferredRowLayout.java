/*
 * Arranges a container's visible children in one row, with the insets added around it. Preferred
 * and minimum sizes sum the child widths and take the tallest child height, from the children's
 * preferred or minimum sizes. layoutContainer always uses preferred widths, so children are not
 * shrunk when the container is narrower than that sum.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Lays the visible children out in a row at their preferred widths, each
 * as high as the container's interior, in the reading direction of the
 * container.  Shared: it keeps no state.
 */
public class PreferredRowLayout implements LayoutManager
{
  public static LayoutManager getInstance()
  {
    return _sInstance;
  }

  protected PreferredRowLayout()
  {
  }

  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    return _getSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return _getSize(parent, false);
  }

  public void layoutContainer(Container parent)
  {
    Insets insets = parent.getInsets();
    Dimension size = parent.getSize();
    int height = size.height - insets.top - insets.bottom;
    // A parent that is not an LWComponent is laid out left to right; an LWComponent is laid out
    // right to left whenever its reading direction is not 1.
    boolean leftToRight = !(parent instanceof LWComponent) ||
                  (((LWComponent)parent).getActualReadingDirection() == 1);
    // Right to left starts at the inner right edge and steps back by each width before placing: a
    // width of 200 with a right inset of 4 and children 50 and 30 wide puts them at x 146 and 116.
    int x = leftToRight ? insets.left : size.width - insets.right;
    int count = parent.getComponentCount();

    for (int i = 0; i < count; i++)
    {
      Component child = parent.getComponent(i);

      if (!child.isVisible())
        continue;

      int width = child.getPreferredSize().width;

      if (leftToRight)
      {
        child.setBounds(x, insets.top, width, height);
        x += width;
      }
      else
      {
        x -= width;
        child.setBounds(x, insets.top, width, height);
      }
    }
  }

  private Dimension _getSize(Container parent, boolean preferred)
  {
    Insets insets = parent.getInsets();
    int width = 0;
    int height = 0;
    int count = parent.getComponentCount();

    for (int i = 0; i < count; i++)
    {
      Component child = parent.getComponent(i);

      if (!child.isVisible())
        continue;

      Dimension childSize = preferred ? child.getPreferredSize()
                                      : child.getMinimumSize();
      width += childSize.width;
      // Children sit side by side, so the height is the tallest child's, not a sum.
      height = Math.max(height, childSize.height);
    }

    return new Dimension(width + insets.left + insets.right,
                         height + insets.top + insets.bottom);
  }

  private static final PreferredRowLayout _sInstance =
                                              new PreferredRowLayout();
}
