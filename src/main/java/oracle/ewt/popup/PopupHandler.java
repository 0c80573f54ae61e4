package oracle.ewt.popup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.Vector;

import oracle.ewt.event.tracking.MouseGrabProvider;

/**
 * Layout manager that wraps another layout.
 *
 * Adds support for maintaining heavyweight children
 * such as pop-ups and menus. Invalidation of the parent's layout
 * is suspended when a pop-up is added or moved.
 */
public class PopupHandler
  implements LayoutManager2
{
  public PopupHandler()
  {
  }

  /**
   * This method should set the wrapped layout.
   */
  public void setLayout(
    LayoutManager layout
    )
  {
    // Components added before this call are never passed to the new layout's addLayoutComponent.
    // The container is not revalidated here.
    _wrappedLayout = layout;

    return;
  }

  /**
   * All heavyweight pop-ups managed by popup providers
   * must be added using this method.
   * The pop-up also will be added to the specified container.
   */
  public void addPopup(
    Container component,
    Component popup
    )
  {
    // Locks are always taken as tree lock, then this handler. Keeping that order in every method
    // avoids lock-order deadlocks. The pop-up is added hidden, and _dontInvalidate is true only
    // while it is inserted.
    synchronized(component.getTreeLock())
    {
      synchronized(this)
      {
        // Add to the list of pop-ups
        _popups.addElement(popup);

        // Do NOT make visible or show
        popup.setVisible(false);

        // Here is where invalidation is suspended
        _dontInvalidate = true;

        // Add pop-up at correct Z level
        component.add(popup, _getPopupIndex(component));

        // And resume invalidation
        _dontInvalidate = false;
      }
    }
  }

  /**
   * Return true if the specified heavyweight pop-up is managed
   * by the pop-up provider. The pop-up must have been added as
   * a pop-up and not removed.
   */
  public synchronized boolean isPopup(
    PopupOwner owner,
    Component component
    )
  {
    // owner is not consulted; only membership in the pop-up list counts.
    return _popups.contains(component);
  }

  /**
   * Move and show the pop-up.
   */
  public void showPopup(
    Container component,
    Component popup,
    int       x,
    int       y
    )
  {
    synchronized(component.getTreeLock())
    {
      synchronized(this)
      {
        // Make sure pop-up is entirely visible
        Dimension size = component.getSize();
        Dimension psize = popup.getSize();

        // The position is clamped to keep the pop-up inside the container. Container width 200,
        // pop-up width 80, x 150 gives x 120. A pop-up wider than the container gets x 0, so its
        // left edge shows.
        if (x + psize.width > size.width)
          x = size.width - psize.width;
        if (x < 0) x = 0;

        if (y + psize.height > size.height)
          y = size.height - psize.height;
        if (y < 0) y = 0;

        // Here is where invalidation is suspended
        _dontInvalidate = true;

        // Move the pop-up to the requested position
        popup.setLocation(x, y);

        // Finally, show the component
        popup.setVisible(true);

        // And resume invalidation
        _dontInvalidate = false;
      }
    }
  }

  /**
   * Hide and remove a pop-up from the pop-up list.
   */
  public void removePopup(
    Container component,
    Component popup
    )
  {
    synchronized(component.getTreeLock())
    {
      synchronized(this)
      {
        // If the pop-up is managed by the pop-up manager...
        if (_popups.contains(popup))
        {
          // Remove from the pop-up list
          _popups.removeElement(popup);
  
          // Save current bounds
          Rectangle b = popup.getBounds();
  
          // Here is where invalidation is suspended
          _dontInvalidate = true;
  
          // Remove from the component
          component.remove(popup);
  
          // And resume invalidation
          _dontInvalidate = false;
  
          // Repaint old area
          component.repaint(b.x, b.y, b.width, b.height);
        }
      }
    }
  }

  /**
   * Set the bounds of a pop-up.
   * Parent layout of pop-up is not invalidated.
   */
  public void setPopupBounds(
    Container component,
    Component popup,
    int       x,
    int       y,
    int       w,
    int       h
    )
  {
    // Only the tree lock is taken here, not this handler.
    synchronized(component.getTreeLock())
    {
      // Here is where invalidation is suspended
      _dontInvalidate = true;

      // Set the bounds
      popup.setBounds(x, y, w, h);

      // And resume invalidation
      _dontInvalidate = false;
    }

    return;
  }

  /**
   * Returns false while invalidation is suspended.
   */
  public boolean shouldInvalidate()
  {
    // Returns false only while a method of this class is changing the container's children or a
    // pop-up's bounds.
    if (_dontInvalidate)
      return false;

    return true;
  }

  /**
   * Add a proxy component (if not null) and size it.
   */
  public void showProxyComponent(
    Container component,
    Component proxy
    )
  {
    // A null proxy is ignored.
    if (proxy == null)
      return;

    synchronized(component.getTreeLock())
    {
      synchronized(this)
      {
        // Here is where invalidation is suspended
        _dontInvalidate = true;

        // Keep the proxy at index 0
        if (component.getComponentCount() == 0 ||
            component.getComponent(0) != proxy)
          component.add(proxy, 0);

        // Size the component
        Dimension size = component.getSize();
        // The proxy must cover the whole container from (0,0). Its bounds are reset only when they
        // differ, or when hideProxyComponent hid it.
        Rectangle b = proxy.getBounds();
        if (!proxy.isVisible() ||
            b.x != 0 || b.y != 0 || b.width != size.width || b.height != size.height)
        {
          proxy.setVisible(false);
          proxy.setBounds(0, 0, size.width, size.height);
          proxy.setVisible(true);
        }
        // And resume invalidation
        _dontInvalidate = false;
      }
    }
  }

  /**
   * Hide the proxy component.
   */
  public void hideProxyComponent(
    Container component,
    Component proxy
    )
  {
    if (proxy == null)
      return;

    synchronized(component.getTreeLock())
    {
      synchronized(this)
      {
        // Here is where invalidation is suspended
        _dontInvalidate = true;

        // Hide the proxy
        proxy.setVisible(false);
  
        // And resume invalidation
        _dontInvalidate = false;
      }
    }
  }

  // Implements LayoutManager

  /**
   * This method should add the specified component to the
   * wrapped layout or do nothing if the component was a pop-up or proxy.
   */
  public void addLayoutComponent(
    String componentName,
    Component component
    )
  {
    // Don't add a pop-up
    if (_popups.contains(component))
      return;

    // Never add the proxy component
    if (_isProxyComponent(component))
      return;

    if (_wrappedLayout != null)
      _wrappedLayout.addLayoutComponent(componentName, component);

    return;
  }

  /**
   * This method should remove the specified component from the
   * wrapped layout or do nothing if the
   * component was a pop-up.
   */
  public void removeLayoutComponent(
    Component component
    )
  {
    // Don't remove a pop-up
    if (_popups.contains(component))
      return;

    if (_wrappedLayout != null)
      _wrappedLayout.removeLayoutComponent(component);

    return;
  }

  /**
   * This method should return the specified parent's preferred size
   * according to the wrapped layout.
   */
  public Dimension preferredLayoutSize(
    Container component
    )
  {
    // The proxy is removed so the wrapped layout never measures it. It is added back only if it
    // was visible; an invisible proxy stays out.
    if (_wrappedLayout != null)
    {
      // Hide proxy before calculating
      Component proxy = _removeProxy(component);

      Dimension size = _wrappedLayout.preferredLayoutSize(component);

      // Show proxy again
      if (proxy != null)
        showProxyComponent(component, proxy);

      return size;
    }

    // With no wrapped layout, the preferred size is the container's current size.
    return component.getSize();
  }

  /**
   * This method should return the specified parent's minimum size
   * according to the wrapped layout.
   */
  public Dimension minimumLayoutSize(
    Container component
    )
  {
    if (_wrappedLayout != null)
    {
      // Hide proxy before calculating
      Component proxy = _removeProxy(component);

      Dimension size = _wrappedLayout.minimumLayoutSize(component);

      // Show proxy again
      if (proxy != null)
        showProxyComponent(component, proxy);

      return size;
    }

    // With no wrapped layout, the minimum size is 0 x 0.
    return new Dimension(0, 0);
  }

  /**
   * This method should remove all pop-up & proxy components,
   * layout the normal child components according to the wrapped layout,
   * add the proxy component (if any), then return.
   */
  public void layoutContainer(
    Container component
    )
  {
    // All pop-ups are removed and forgotten on every layout. Afterwards isPopup returns false for
    // them, and they must be added again. With no wrapped layout nothing happens and pop-ups are
    // kept.
    if (_wrappedLayout != null)
    {
      // Remove all pop-ups
      _removeAllPopups(component);

      // Hide proxy before laying out
      Component proxy = _removeProxy(component);

      // Let container size objects
      _wrappedLayout.layoutContainer(component);

      // Show again
      if (proxy != null)
        showProxyComponent(component, proxy);
    }

    return;
  }

  // Implements LayoutManager2

  public void addLayoutComponent(
    Component comp,
    Object constraints
    )
  {
    // Don't add a pop-up
    if (_popups.contains(comp))
      return;

    // Never add the proxy component
    if (_isProxyComponent(comp))
      return;

    if (_wrappedLayout != null)
    {
      if (_wrappedLayout instanceof LayoutManager2)
      {
        ((LayoutManager2) _wrappedLayout).addLayoutComponent(comp, constraints);
      }
      else
      {
        // Here constraints must be a String or null; any other type throws ClassCastException.
        addLayoutComponent((String) constraints, comp);
      }
    }

    return;
  }

  public Dimension maximumLayoutSize(
    Container component
    )
  {
    if (_wrappedLayout instanceof LayoutManager2)
    {
      // Hide proxy before calculating
      Component proxy = _removeProxy(component);

      Dimension size = ((LayoutManager2) _wrappedLayout).maximumLayoutSize(component);

      // Show proxy again
      if (proxy != null)
        showProxyComponent(component, proxy);

      return size;
    }

    // With no LayoutManager2 to ask, the maximum is 32767 in each direction.
    return new Dimension(32767, 32767);
  }

  public float getLayoutAlignmentX(
    Container component
    )
  {
    if (_wrappedLayout instanceof LayoutManager2)
    {
      return ((LayoutManager2) _wrappedLayout).
               getLayoutAlignmentX(component);
    }

    // The default alignment is centered.
    return 0.5f;
  }

  public float getLayoutAlignmentY(
    Container component
    )
  {
    if (_wrappedLayout instanceof LayoutManager2)
    {
      return ((LayoutManager2) _wrappedLayout).
               getLayoutAlignmentY(component);
    }

    return 0.5f;
  }

  public void invalidateLayout(
    Container component
    )
  {
    if (_wrappedLayout instanceof LayoutManager2)
    {
      ((LayoutManager2) _wrappedLayout).invalidateLayout(component);
    }

    return;
  }


////////////////////////////////////////////////////////////////////////////////
// (Private)
////////////////////////////////////////////////////////////////////////////////

  /**
   * Determine the index at which to add a pop-up.
   * If a proxy component is at index 0, pop-ups go right after it.
   */
  private int _getPopupIndex(
    Container component
    )
  {
    // AWT draws index 0 on top. Pop-ups therefore go above ordinary children, right after the
    // container's proxy when it sits at index 0.
    synchronized(component.getTreeLock())
    {
      // If a proxy component exists
      if (component instanceof MouseGrabProvider &&
          component.getComponentCount() > 0 &&
          ((MouseGrabProvider) component).getProxyComponent() == component.getComponent(0))
      {
        // Always add pop-ups after proxy
        return 1;
      }

      // Otherwise add pop-up at index 0
      return 0;
    }
  }

  /**
   * Return true if the component is a proxy component.
   */
  private boolean _isProxyComponent(
    Component component
    )
  {
    // A component counts as a proxy only while its parent is a MouseGrabProvider returning that
    // component.
    Container container = component.getParent();
    if (container instanceof MouseGrabProvider &&
        ((MouseGrabProvider) container).getProxyComponent() == component)
      return true;

    return false;
  }

  /**
   * This method will remove all pop-ups, in order to
   * make it easier to layout.
   */
  private void _removeAllPopups(
    Container component
    )
  {
    synchronized(component.getTreeLock())
    {
      synchronized(this)
      {
        // Here is where invalidation is suspended
        _dontInvalidate = true;

        // Remove all pop-ups from the component
        int count = _popups.size();
        // While a pop-up is removed it is still in _popups, so removeLayoutComponent skips it and
        // the wrapped layout is not called.
        for (int i = 0; i < count; i++)
        {
          Component popup = (Component) _popups.elementAt(i);
          Rectangle b = popup.getBounds();
          component.remove(popup);
          component.repaint(b.x, b.y, b.width, b.height);
        }

        // All pop-ups are discarded here; the old area of each
        // was repainted as it was removed.
        _popups.removeAllElements();

        // And resume invalidation
        _dontInvalidate = false;
      }
    }
  }

  /**
   * Remove the proxy component. Returns it if it was
   * removed and is visible, otherwise null.
   */
  private Component _removeProxy(
    Container component
    )
  {
    // Remove the proxy component
    if (component instanceof MouseGrabProvider)
    {
      Component proxy = ((MouseGrabProvider) component).getProxyComponent();
      if (proxy != null)
      {
        synchronized(component.getTreeLock())
        {
          synchronized(this)
          {
            // The proxy is removed only if it is currently a child of this container.
            if (proxy.getParent() == component)
            {
              // Here is where invalidation is suspended
              _dontInvalidate = true;
  
              component.remove(proxy);
        
              // And resume invalidation
              _dontInvalidate = false;

              // An invisible proxy yields null, so callers do not add it back.
              if (proxy.isVisible())
                return proxy;
            }
          }
        }
      }
    }
    
    return null;
  }

////////////////////////////////////////////////////////////////////////////////
// Data
////////////////////////////////////////////////////////////////////////////////

  private LayoutManager _wrappedLayout;
  /**
   * This flag is set and cleared only while the container's tree lock is held.
   */
  private boolean _dontInvalidate;

  // Should only be locked within synchronized components,
  // if at all.
  private Vector        _popups = new Vector(1);
}
