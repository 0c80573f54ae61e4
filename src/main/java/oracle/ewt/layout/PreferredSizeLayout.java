package oracle.ewt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Gives every child its preferred size and leaves its location alone, so a container can move
 * (scroll) its children itself. The container wants the largest child's preferred size.
 */
public class PreferredSizeLayout implements LayoutManager
{
  /**
   * The one shared instance; the layout keeps no state.
   */
  public static LayoutManager getInstance()
  {
    return _sInstance;
  }

  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    synchronized (parent.getTreeLock())
    {
      int width = 0;
      int height = 0;
      int count = parent.getComponentCount();

      for (int i = 0; i < count; i++)
      {
        Component child = parent.getComponent(i);

        if (child.isVisible())
        {
          Dimension size = child.getPreferredSize();

          width = Math.max(width, size.width);
          height = Math.max(height, size.height);
        }
      }

      Insets insets = parent.getInsets();

      return new Dimension(width + insets.left + insets.right,
                           height + insets.top + insets.bottom);
    }
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    Insets insets = parent.getInsets();

    return new Dimension(insets.left + insets.right, insets.top + insets.bottom);
  }

  public void layoutContainer(Container parent)
  {
    synchronized (parent.getTreeLock())
    {
      int count = parent.getComponentCount();

      for (int i = 0; i < count; i++)
      {
        Component child = parent.getComponent(i);

        child.setSize(child.getPreferredSize());
      }
    }
  }

  protected PreferredSizeLayout()
  {
  }

  private static final LayoutManager _sInstance = new PreferredSizeLayout();
}
