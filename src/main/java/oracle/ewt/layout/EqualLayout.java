package oracle.ewt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Lays out the visible children in one column of equal cells, each as large as the largest
 * child, separated by the interior gap. The layout alignment places the column along its length
 * (0 top, 1 center, 2 bottom); the perpendicular alignment places each cell across it (0 start,
 * 1 center, 2 end). EqualRowLayout turns the column into a row.
 */
public class EqualLayout implements LayoutManager
{
  public EqualLayout(int gap)
  {
    this(gap, 1, 1);
  }

  public EqualLayout(int gap, int alignment, int perpendicularAlignment)
  {
    _gap = gap;
    _alignment = alignment;
    _perpendicularAlignment = perpendicularAlignment;
  }

  /**
   * Number of children of the container that are visible.
   */
  public static int getNumberVisibleChildren(Container container)
  {
    int count = container.getComponentCount();
    int visible = 0;

    for (int i = 0; i < count; i++)
    {
      if (container.getComponent(i).isVisible())
        visible++;
    }

    return visible;
  }

  public int getInteriorGap()
  {
    return _gap;
  }

  public void setInteriorGap(int gap)
  {
    _gap = gap;
  }

  public int getLayoutAlignment()
  {
    return _alignment;
  }

  public void setLayoutAlignment(int alignment)
  {
    _alignment = alignment;
  }

  public int getPerpendicularAlignment()
  {
    return _perpendicularAlignment;
  }

  public void setPerpendicularAlignment(int alignment)
  {
    _perpendicularAlignment = alignment;
  }

  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    return _addInsets(parent, getInsetLayoutSize(parent, true));
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return _addInsets(parent, getInsetLayoutSize(parent, false));
  }

  public void layoutContainer(Container parent)
  {
    _layout(parent, false);
  }

  /**
   * The size the cells need, without the container's insets.
   */
  protected Dimension getInsetLayoutSize(Container parent, boolean preferred)
  {
    Dimension cell = getCellSize(parent, preferred);
    int count = getNumberVisibleChildren(parent);
    int length = 0;

    if (count > 0)
      length = (isHorizontal() ? cell.width : cell.height) * count + _gap * (count - 1);

    return isHorizontal() ? new Dimension(length, cell.height)
                          : new Dimension(cell.width, length);
  }

  /**
   * The size of one cell: the largest preferred (or minimum) size of the visible children.
   */
  protected Dimension getCellSize(Container parent, boolean preferred)
  {
    int width = 0;
    int height = 0;
    int count = parent.getComponentCount();

    for (int i = 0; i < count; i++)
    {
      Component child = parent.getComponent(i);

      if (child.isVisible())
      {
        Dimension size = preferred ? child.getPreferredSize() : child.getMinimumSize();

        width = Math.max(width, size.width);
        height = Math.max(height, size.height);
      }
    }

    return new Dimension(width, height);
  }

  /**
   * The children in the order they are laid out: the container's order.
   */
  protected Enumeration getComponentEnumeration(final Container parent)
  {
    return new Enumeration()
    {
      public boolean hasMoreElements()
      {
        return _index < parent.getComponentCount();
      }

      public Object nextElement()
      {
        if (_index >= parent.getComponentCount())
          throw new NoSuchElementException();

        return parent.getComponent(_index++);
      }

      private int _index;
    };
  }

  /**
   * False: the cells run top to bottom.
   */
  boolean isHorizontal()
  {
    return false;
  }

  /**
   * Places the cells; mirrored puts the first one at the far (right) end of a row.
   */
  void _layout(Container parent, boolean mirrored)
  {
    synchronized (parent.getTreeLock())
    {
      boolean horizontal = isHorizontal();
      Insets insets = parent.getInsets();
      Dimension size = parent.getSize();
      int innerWidth = size.width - insets.left - insets.right;
      int innerHeight = size.height - insets.top - insets.bottom;
      int inner = horizontal ? innerWidth : innerHeight;
      int across = horizontal ? innerHeight : innerWidth;

      Dimension cell = getCellSize(parent, true);
      int cellLength = horizontal ? cell.width : cell.height;
      int cellAcross = Math.min(horizontal ? cell.height : cell.width, across);
      int count = getNumberVisibleChildren(parent);
      int total = (count > 0) ? cellLength * count + _gap * (count - 1) : 0;

      int pos = _align(_alignment, inner - total);
      int acrossPos = _align(_perpendicularAlignment, across - cellAcross);

      Enumeration children = getComponentEnumeration(parent);

      while (children.hasMoreElements())
      {
        Component child = (Component)children.nextElement();

        if (!child.isVisible())
          continue;

        if (horizontal)
        {
          int x = mirrored ? innerWidth - pos - cellLength : pos;

          child.setBounds(insets.left + x, insets.top + acrossPos, cellLength, cellAcross);
        }
        else
        {
          child.setBounds(insets.left + acrossPos, insets.top + pos, cellAcross, cellLength);
        }

        pos += cellLength + _gap;
      }
    }
  }

  private static int _align(int alignment, int extra)
  {
    if (alignment == 2)
      return extra;

    if (alignment == 1)
      return extra / 2;

    return 0;
  }

  private static Dimension _addInsets(Container parent, Dimension size)
  {
    Insets insets = parent.getInsets();

    return new Dimension(size.width + insets.left + insets.right,
                         size.height + insets.top + insets.bottom);
  }

  private int _gap;
  private int _alignment;
  private int _perpendicularAlignment;
}
