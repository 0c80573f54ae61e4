package oracle.ewt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * A card layout that needs no card names: every child fills the container's interior, and the
 * card shown is the visible child, chosen by flipToComponent (at first the first child). The container wants the size of
 * its largest card, so flipping does not resize it.
 */
public class NamelessCardLayout implements LayoutManager
{
  /**
   * The one shared instance; the layout keeps no state.
   */
  public static LayoutManager getLayoutManager()
  {
    return _sInstance;
  }

  /**
   * Shows component and hides every other child of its parent.
   */
  public static void flipToComponent(Component component)
  {
    Container parent = component.getParent();

    if (parent == null)
    {
      component.setVisible(true);
      return;
    }

    synchronized (parent.getTreeLock())
    {
      int count = parent.getComponentCount();

      // Hide the others first, so two cards are never shown together.
      for (int i = 0; i < count; i++)
      {
        Component child = parent.getComponent(i);

        if (child != component)
          child.setVisible(false);
      }

      component.setVisible(true);
    }

    parent.validate();
  }

  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    return _getLayoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return _getLayoutSize(parent, false);
  }

  public void layoutContainer(Container parent)
  {
    synchronized (parent.getTreeLock())
    {
      Insets insets = parent.getInsets();
      Dimension size = parent.getSize();
      int count = parent.getComponentCount();
      boolean shown = false;

      for (int i = 0; i < count; i++)
      {
        Component child = parent.getComponent(i);

        // One card shows: the first visible one, that is the one flipped to, as cards added
        // after the flip come later.
        if (child.isVisible())
        {
          if (shown)
            child.setVisible(false);

          shown = true;
        }

        child.setBounds(insets.left, insets.top,
                        size.width - insets.left - insets.right,
                        size.height - insets.top - insets.bottom);
      }
    }
  }

  private static Dimension _getLayoutSize(Container parent, boolean preferred)
  {
    synchronized (parent.getTreeLock())
    {
      int width = 0;
      int height = 0;
      int count = parent.getComponentCount();

      for (int i = 0; i < count; i++)
      {
        Component child = parent.getComponent(i);
        Dimension size = preferred ? child.getPreferredSize() : child.getMinimumSize();

        width = Math.max(width, size.width);
        height = Math.max(height, size.height);
      }

      Insets insets = parent.getInsets();

      return new Dimension(width + insets.left + insets.right,
                           height + insets.top + insets.bottom);
    }
  }

  private NamelessCardLayout()
  {
  }

  private static final LayoutManager _sInstance = new NamelessCardLayout();
}
