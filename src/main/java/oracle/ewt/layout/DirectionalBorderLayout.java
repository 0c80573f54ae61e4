package oracle.ewt.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import oracle.ewt.lwAWT.LWComponent;

/**
 * A BorderLayout whose "West" and "East" follow the reading direction: in a right to left
 * container (actual reading direction 2) the West component is placed on the right and the East
 * component on the left.
 */
public class DirectionalBorderLayout extends BorderLayout
  implements DirectionalLayout
{
  public DirectionalBorderLayout()
  {
    super();
  }

  public DirectionalBorderLayout(int hgap, int vgap)
  {
    super(hgap, vgap);
  }

  public void layoutContainer(Container parent)
  {
    super.layoutContainer(parent);

    if ((parent instanceof LWComponent) &&
        (((LWComponent)parent).getActualReadingDirection() == 2))
    {
      synchronized (parent.getTreeLock())
      {
        // Mirror every child about the container's vertical center line.
        int width = parent.getSize().width;
        int count = parent.getComponentCount();

        for (int i = 0; i < count; i++)
        {
          Component child = parent.getComponent(i);

          child.setLocation(width - child.getX() - child.getWidth(), child.getY());
        }
      }
    }
  }
}
