package oracle.ewt.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;

import oracle.ewt.event.tracking.MouseGrabProvider;

/**
 * Component utilities: finding the component under a point and moving
 * points between the coordinate spaces of components.
 */
public final class ComponentUtils
{
  private ComponentUtils()
  {
  }

  /**
   * Returns the deepest visible component of the parent under the point
   * (given in the parent's coordinates), the parent itself when no child is
   * under it, or null when the point is outside the parent.  The point is
   * changed to the coordinates of the component returned.  The proxy
   * component of a MouseGrabProvider is looked through.
   */
  public static Component getTargetComponent(Component parent, Point point)
  {
    if ((parent == null) || !parent.contains(point.x, point.y))
      return null;

    Component target = parent;

    while (target instanceof Container)
    {
      Component child = _getChildAt((Container)target, point.x, point.y);

      if (child == null)
        break;

      point.x -= child.getX();
      point.y -= child.getY();
      target = child;
    }

    return target;
  }

  /**
   * Like getTargetComponent, but the point is in the coordinates of the
   * component and may lie anywhere in its window.
   */
  public static Component getTargetComponentOutside(
    Component component,
    Point     point)
  {
    Component root = component;

    while (!(root instanceof Window) && (root.getParent() != null))
      root = root.getParent();

    Point p = translatePoint(component, root, point.x, point.y);
    point.x = p.x;
    point.y = p.y;

    return getTargetComponent(root, point);
  }

  /**
   * Returns the point (x, y) of the from component in the coordinates of
   * the to component.
   */
  public static Point translatePoint(Component from, Component to, int x, int y)
  {
    Point fromOffset = _getOffset(from);
    Point toOffset   = _getOffset(to);

    return new Point(x + fromOffset.x - toOffset.x, y + fromOffset.y - toOffset.y);
  }

  // The location of the component in its window's screen coordinates,
  // or relative to its topmost ancestor when it is in no window
  private static Point _getOffset(Component component)
  {
    Point offset = new Point();

    while (component != null)
    {
      offset.x += component.getX();
      offset.y += component.getY();

      if (component instanceof Window)
        break;

      component = component.getParent();
    }

    return offset;
  }

  private static Component _getChildAt(Container container, int x, int y)
  {
    Component proxy = null;

    if (container instanceof MouseGrabProvider)
      proxy = ((MouseGrabProvider)container).getProxyComponent();

    synchronized (container.getTreeLock())
    {
      // Index 0 is on top
      int count = container.getComponentCount();
      for (int i = 0; i < count; i++)
      {
        Component child = container.getComponent(i);

        if ((child != proxy) && child.isVisible() &&
            child.contains(x - child.getX(), y - child.getY()))
          return child;
      }
    }

    return null;
  }
}
