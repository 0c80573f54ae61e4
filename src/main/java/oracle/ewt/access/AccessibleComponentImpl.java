/*
 * Adapts a plain AWT Component to the javax.accessibility model, acting as both its
 * AccessibleContext and its AccessibleComponent. Most queries and setters are forwarded directly
 * to the wrapped component, while the state set, child count, index in parent and hit-testing are
 * delegated to AccessibleUtils. Property-change events come from two paths. setEnabled and
 * setVisible fire state changes themselves, and a container listener reports accessible children
 * being added or removed. That listener is installed lazily, on the first
 * addPropertyChangeListener call. The wrapped component is fixed at construction and shared by all
 * of these paths.
 */
package oracle.ewt.access;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;

/**
 *  Base implementation of Accessibility support for an EWT component.
 */
public class AccessibleComponentImpl extends javax.accessibility.AccessibleContext
  implements javax.accessibility.AccessibleComponent
{
  /**
   *   Constructs a AccessibleComponentImpl implementation for
   *   a Component that does not implement Accessible.
   **/
  public AccessibleComponentImpl(Component component)
  {
    // Stored without a check; every forwarding method dereferences it, so the component passed in
    // must be non-null.
    _component = component;
  }


  //===================================================================
  //===                  AccessibleContext Overrides                ===
  //===================================================================


  /**
   * Adds a PropertyChangeListeners to register for changes to
   * Accessible properties.
   */
  public void addPropertyChangeListener(
    java.beans.PropertyChangeListener listener)
  {
    // The handler is installed at most once, and only when the component is a Container, since
    // only containers report child additions and removals. Later calls find the field non-null and
    // go straight to registering the listener.
    if (_accessibleContainerHandler == null &&
        _component instanceof Container)
    {
      _accessibleContainerHandler = new AccessibleContainerHandler();
      ((Container)_component).addContainerListener(_accessibleContainerHandler);
    }

    super.addPropertyChangeListener(listener);
  }


  public void removePropertyChangeListener(
    java.beans.PropertyChangeListener listener)
  {
    // The container listener is not removed here: the base class
    // offers no way of telling when the last listener has been removed.
    super.removePropertyChangeListener(listener);
  }


  public javax.accessibility.AccessibleRole getAccessibleRole()
  {
    return javax.accessibility.AccessibleRole.AWT_COMPONENT;
  }


  public javax.accessibility.AccessibleStateSet getAccessibleStateSet()
  {
    return AccessibleUtils.getAccessibleStateSet(_component);
  }


  public javax.accessibility.Accessible getAccessibleParent()
  {
    // A parent set explicitly through the base class's setAccessibleParent takes precedence over
    // the AWT hierarchy.
    if (accessibleParent != null)
      return accessibleParent;

    Container parent = _component.getParent();
    // Only the immediate AWT parent is considered. If it is not Accessible, the result is null
    // rather than a search further up the hierarchy.
    if ((parent != null) &&
        (parent instanceof javax.accessibility.Accessible))
    {
      return (javax.accessibility.Accessible)parent;
    }

    return null;
  }


  public int getAccessibleIndexInParent()
  {
    return AccessibleUtils.getAccessibleIndexInParent(_component);
  }


  public int getAccessibleChildrenCount()
  {
    return AccessibleUtils.getAccessibleChildrenCount(_component);
  }


  public javax.accessibility.Accessible getAccessibleChild(int nIndex)
  {
    return AccessibleUtils.getAccessibleChild(_component, nIndex);
  }


  public java.util.Locale getLocale()
  {
    return _component.getLocale();
  }


  public javax.accessibility.AccessibleComponent getAccessibleComponent()
  {
    // This object implements AccessibleComponent itself, so the same instance serves both roles.
    return this;
  }



  //===================================================================
  //===                  AccessibleComponent Methods                ===
  //===================================================================


  public Color getBackground()
  {
    return _component.getBackground();
  }


  public void setBackground(Color color)
  {
    _component.setBackground(color);
  }


  public Color getForeground()
  {
    return _component.getForeground();
  }


  public void setForeground(Color color)
  {
    _component.setForeground(color);
  }


  public Cursor getCursor()
  {
    Cursor cursor = _component.getCursor();
    // Substituting the default cursor means callers of this method never receive null.
    if (cursor == null)
      cursor = Cursor.getDefaultCursor();

    return cursor;
  }


  public void setCursor(Cursor cursor)
  {
    _component.setCursor(cursor);
  }


  public Font getFont()
  {
    return _component.getFont();
  }


  public void setFont(Font font)
  {
    _component.setFont(font);
  }


  public FontMetrics getFontMetrics(Font font)
  {
    return _component.getFontMetrics(font);
  }


  public boolean isEnabled()
  {
    return _component.isEnabled();
  }


  public void setEnabled(boolean enable)
  {
    // The old value is read before the change so that an event fires only on a real transition.
    // For example, calling setEnabled(true) on an already enabled component fires nothing.
    boolean wasEnabled = isEnabled();
    _component.setEnabled(enable);
    if (enable != wasEnabled)
      _firePropertyChange(enable, AccessibleState.ENABLED);
  }


  public boolean isVisible()
  {
    return _component.isVisible();
  }


  public void setVisible(boolean visible)
  {
    // This follows the same pattern as setEnabled. Hiding a visible component fires
    // ACCESSIBLE_STATE_PROPERTY with old value VISIBLE and new value null.
    boolean wasVisible = isVisible();
    _component.setVisible(visible);
    if (visible != wasVisible)
      _firePropertyChange(visible, AccessibleState.VISIBLE);
  }


  public boolean isShowing()
  {
    return _component.isShowing();
  }


  public boolean contains(Point point)
  {
    return _component.contains(point);
  }


  public Point getLocationOnScreen()
  {
    // AWT throws IllegalComponentStateException for getLocationOnScreen on a component that is not
    // showing. Checking isShowing first turns that case into a null return.
    if (_component.isShowing())
      return _component.getLocationOnScreen();

    return null;
  }


  public Point getLocation()
  {
    return _component.getLocation();
  }


  public void setLocation(Point point)
  {
    _component.setLocation(point);
  }


  public Rectangle getBounds()
  {
    return _component.getBounds();
  }


  public void setBounds(Rectangle bounds)
  {
    _component.setBounds(bounds);
  }


  public Dimension getSize()
  {
    return _component.getSize();
  }


  public void setSize(Dimension dimension)
  {
    _component.setSize(dimension);
  }


  public javax.accessibility.Accessible getAccessibleAt(Point point)
  {
    return AccessibleUtils.getAccessibleAt(_component, point);
  }


  public boolean isFocusTraversable()
  {
    return _component.isFocusTraversable();
  }


  public void requestFocus()
  {
    _component.requestFocus();
  }


  public void addFocusListener(FocusListener focusListener)
  {
    _component.addFocusListener(focusListener);
  }


  public void removeFocusListener(FocusListener focusListener)
  {
    _component.removeFocusListener(focusListener);
  }



  //===================================================================
  //===                     Protected Methods                       ===
  //===================================================================


  /**
   * Return the Component for which this object manages accessibility.
   */
  protected Component getComponent()
  {
    // Lets subclasses reach the wrapped component, which is otherwise held in a private field.
    return _component;
  }


  //===================================================================
  //===                   Container Change Handler                  ===
  //===================================================================


  /**
   * A listener which listens for addition or removal of Accessible
   * Components, and fires an AccessibleContext.ACCESSIBLE_CHILDREN_PROPERTY
   * PropertyChange when this happens.  This is hooked up only
   * when there is an interested listener.
   */
  private class AccessibleContainerHandler implements ContainerListener
  {
    /**
     * Fires ACCESSIBLE_CHILD_PROPERTY with old value null and the new child as new value. Children
     * that are not Accessible are ignored, so adding a plain component produces no event.
     */
    public void componentAdded(ContainerEvent event)
    {
      Component child = event.getChild();
      if (child instanceof Accessible)
      {
        firePropertyChange(AccessibleContext.ACCESSIBLE_CHILD_PROPERTY,
                           null,
                           child);
      }
    }

    /**
     * Mirror of componentAdded: the removed child is the old value and null is the new value.
     */
    public void componentRemoved(ContainerEvent event)
    {
      Component child = event.getChild();
      if (child instanceof Accessible)
      {
        firePropertyChange(AccessibleContext.ACCESSIBLE_CHILD_PROPERTY,
                           child,
                           null);
      }
    }
  }


  //===================================================================
  //===                        Private Methods                      ===
  //===================================================================

  private void _firePropertyChange(boolean fGain, Object state)
  {
    // Gain or loss is encoded by which side of the change carries the state. Gaining ENABLED fires
    // (null, ENABLED), and losing it fires (ENABLED, null).
    firePropertyChange(
      AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
      fGain ? null : state, fGain ? state : null);
  }


  //===================================================================
  //===                      Instance Variables                     ===
  //===================================================================

  private Component             _component;
  /**
   * Null until a property-change listener is first added to a Container component. Nothing clears
   * it afterwards, so the container listener stays attached even after every property listener has
   * been removed.
   */
  private ContainerListener     _accessibleContainerHandler;
}
