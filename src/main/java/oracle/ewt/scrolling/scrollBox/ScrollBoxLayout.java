/*
 * Places one center component with a horizontal scrollbar below it and a vertical scrollbar beside
 * it, tracking each by the name it was added under. layoutContainer gives the center whatever
 * space is left after the visible scrollbars take their preferred thickness. The vertical bar sits
 * on the right, or on the left when the parent's reading direction is 2, and the horizontal bar
 * shifts to match. The preferred and minimum sizes count both scrollbars whether or not they are
 * visible, so the container asks for room to show them.
 */
package oracle.ewt.scrolling.scrollBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import oracle.ewt.layout.DirectionalLayout;
import oracle.ewt.lwAWT.LWComponent;

final class ScrollBoxLayout
  implements LayoutManager, DirectionalLayout
{
  public ScrollBoxLayout()
  {
  }

  /**
   * Components added under any other name are not remembered and so are never sized or placed; a
   * second add under the same name replaces the earlier reference.
   */
  public void addLayoutComponent(String name, Component comp)
  {
    // Save the component reference
    if ("Hscroll".equals(name))
    {
      _hScroll = comp;
    }
    else if ("Vscroll".equals(name))
    {
      _vScroll = comp;
    }
    else if ("Center".equals(name))
    {
      _center = comp;
    }
}

  /**
   * Matches by identity, so removing a component the layout does not hold changes nothing.
   */
  public final void removeLayoutComponent(Component comp)
  {
    // Just null out our component reference
    if (comp == _hScroll)
    {
      _hScroll = null;
    }
    else if (comp == _vScroll)
    {
      _vScroll = null;
    }
    else if (comp == _center)
    {
      _center = null;
    }
}

  public final Dimension preferredLayoutSize(Container parent)
  {
    return _getLayoutSize(parent, true);
  }

  public final Dimension minimumLayoutSize(Container parent)
  {
    return _getLayoutSize(parent, false);
  }

  public final void layoutContainer(Container parent)
  {
    Dimension parentSize    = parent.getSize();
    Insets    parentInsets  = parent.getInsets();
    parentSize.width        -= (parentInsets.left + parentInsets.right);
    parentSize.height       -= (parentInsets.top + parentInsets.bottom);

    // Non-lightweight parents default to 1; only a value of 2 mirrors the placement.
    int       readingDirection = 1;
    if (parent instanceof LWComponent)
      readingDirection = ((LWComponent)parent).getActualReadingDirection();

    // Hidden or absent scrollbars give the shared zero size, so the center takes their space; only
    // each bar's thickness (height or width) is used below.
    Dimension hSize         = _getComponentSize(_hScroll, true, false);
    Dimension vSize         = _getComponentSize(_vScroll, true, false);

    int       center_width  = 0;
    int       center_height = 0;

    // Right-to-left (2) places the vertical scrollbar on the left
    if (_center != null)
    {
      // Example: a 200x150 parent with no insets and 16-pixel bars gives a 184x134 center at
      // (0,0), the horizontal bar at (0,134,184,16) and the vertical bar at (184,0,16,134); in
      // right-to-left the center moves to x 16 and the vertical bar to x 0. The 16x16 corner is
      // left unassigned.
      center_width  = parentSize.width - vSize.width;
      center_height = parentSize.height - hSize.height;
      if (readingDirection != 2)
      {
        _center.setBounds(parentInsets.left,
                          parentInsets.top,
                          center_width,
                          center_height);
      }
      else
      {
        _center.setBounds(parentInsets.left + vSize.width,
                          parentInsets.top,
                          center_width,
                          center_height);
      }
    }

    // This is an identity check against the shared constant; a different result also means the
    // scrollbar reference is set.
    if (hSize != _ZERO_SIZE)
    {
      if(readingDirection != 2)
      {
        _hScroll.setBounds(parentInsets.left,
                         parentInsets.top + center_height,
                         center_width,
                         hSize.height);
      }
      else
      {
         _hScroll.setBounds(parentInsets.left + vSize.width,
                         parentInsets.top + center_height,
                         center_width,
                         hSize.height);
      }
    }

    if (vSize != _ZERO_SIZE)
    {
      if (readingDirection != 2)
      {
        _vScroll.setBounds(parentInsets.left + center_width,
                          parentInsets.top,
                          vSize.width,
                          center_height);
      }
      else
      {
         _vScroll.setBounds(parentInsets.left,
                          parentInsets.top,
                          vSize.width,
                          center_height);
      }
    }

    return;
  }

  private Dimension _getLayoutSize(Container parent, boolean preferred)
  {
    Dimension     size = new Dimension();

    // We compute the size from the top down

    // _center is null until set
    Dimension center_size = _getComponentSize(_center, preferred, true);
    size.width  = center_size.width;
    size.height = center_size.height;

    // _hScroll is null until set
    Dimension hSize = _getComponentSize(_hScroll, preferred, true);
    // Visibility is ignored here, so the size reserves room for every scrollbar that is present,
    // even a hidden one.
    size.height += hSize.height;

    // For the preferred size, compare the width against the
    // scrollbar's minimum size
    if (preferred)
      hSize = _getComponentSize(_hScroll, false, true);
    // Example: center preferred 300x200, horizontal bar preferred 100x16 and minimum 40x16,
    // vertical bar preferred 16x100 and minimum 16x40 give height 216, width max(300,40)=300, then
    // width 316 and height max(216,40)=216, before insets.
    if (size.width < hSize.width)
      size.width = hSize.width;

    // _vScroll is null until set
    Dimension vSize = _getComponentSize(_vScroll, preferred, true);
    size.width += vSize.width;

    if (preferred)
      vSize = _getComponentSize(_vScroll, false, true);

    if (size.height < vSize.height)
      size.height = vSize.height;

    Insets insets = parent.getInsets();
    size.width    += (insets.left + insets.right);
    size.height += (insets.top + insets.bottom);

    return size;
  }

  /**
   * Returns the shared _ZERO_SIZE instance for an absent component, or for a hidden one when
   * visible is false; callers compare it by identity and must not modify it.
   */
  private Dimension _getComponentSize(Component comp,
                                      boolean   preferred,
                                      boolean   visible)
  {
    Dimension size;

    // If present and visible, or if visibility is ignored
    if (comp != null && (visible || comp.isVisible()))
    {
      if (preferred)
      {
        size = comp.getPreferredSize();
      }
      else
      {
        size = comp.getMinimumSize();
      }
    }
    else
    {
      size = _ZERO_SIZE;
    }

    return size;
  }

  private static final Dimension _ZERO_SIZE = new Dimension();

  private Component       _hScroll;
  private Component       _vScroll;
  private Component       _center;
}
