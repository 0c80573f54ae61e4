package oracle.ewt.access;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Accessibility answers worked out from the AWT state and hierarchy of a
 * component.  The accessible children of a container are its children
 * that are Accessible.
 */
public final class AccessibleUtils
{
  private AccessibleUtils()
  {
  }

  public static AccessibleStateSet getAccessibleStateSet(Component component)
  {
    AccessibleStateSet states = new AccessibleStateSet();

    if (component.isEnabled())
      states.add(AccessibleState.ENABLED);
    if (component.isFocusable())
      states.add(AccessibleState.FOCUSABLE);
    if (component.hasFocus())
      states.add(AccessibleState.FOCUSED);
    if (component.isVisible())
      states.add(AccessibleState.VISIBLE);
    if (component.isShowing())
      states.add(AccessibleState.SHOWING);
    if (component.isOpaque())
      states.add(AccessibleState.OPAQUE);

    return states;
  }

  /**
   * Returns the index of the component among the accessible children of
   * its parent, or -1.
   */
  public static int getAccessibleIndexInParent(Component component)
  {
    return _getAccessibleChildren(component.getParent()).indexOf(component);
  }

  public static int getAccessibleChildrenCount(Component component)
  {
    return _getAccessibleChildren(component).size();
  }

  public static Accessible getAccessibleChild(Component component, int index)
  {
    Vector children = _getAccessibleChildren(component);

    if ((index < 0) || (index >= children.size()))
      return null;

    return (Accessible)children.elementAt(index);
  }

  /**
   * Returns the topmost visible accessible child under the point, given in
   * the component's coordinates, or null.
   */
  public static Accessible getAccessibleAt(Component component, Point point)
  {
    Vector children = _getAccessibleChildren(component);

    for (int i = 0; i < children.size(); i++)
    {
      Component child = (Component)children.elementAt(i);

      if (child.isVisible() &&
          child.contains(point.x - child.getX(), point.y - child.getY()))
        return (Accessible)child;
    }

    return null;
  }

  /**
   * Returns the label set for the component, or null.
   */
  public static Component getLabeledBy(LWComponent component)
  {
    return (Component)component.getClientProperty(_LABELED_BY_KEY);
  }

  /**
   * Sets the label that names the component; null removes it.
   */
  public static void setLabeledBy(LWComponent component, Component label)
  {
    component.putClientProperty(_LABELED_BY_KEY, label);
  }

  // The children of the container that are Accessible, topmost first
  private static Vector _getAccessibleChildren(Component component)
  {
    Vector children = new Vector();

    if (component instanceof Container)
    {
      Container container = (Container)component;
      synchronized (component.getTreeLock())
      {
        int count = container.getComponentCount();
        for (int i = 0; i < count; i++)
        {
          Component child = container.getComponent(i);

          if (child instanceof Accessible)
            children.addElement(child);
        }
      }
    }

    return children;
  }

  private static final Object _LABELED_BY_KEY = new Object();
}
