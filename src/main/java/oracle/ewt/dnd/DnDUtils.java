package oracle.ewt.dnd;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JComponent;

import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.lwAWT.ImmediatePainter;
import oracle.ewt.lwAWT.LWComponent;

/* package */ class DnDUtils 
{
   /**
    * Gets the EWT <code>DropTarget</code>
    * for a particular <code>Component</code>.  For JFC
    * <code>JComponent</code>s the drop target is obtained
    * through <code>JFCSupport</code>.
    * @param component The component to get the drop target for
    * @return The drop target for the component, or
    * <code>null</code> if the component doesn't have one.
    */
   public static DropTarget getEWTDropTarget(
     Component component
     )
   {
     // A null component has no drop target and falls through to the null return.
     if (component != null)
     {
       // EWT components are checked before the Swing class, so an LWComponent never goes through
       // JFCSupport.
       if (component instanceof LWComponent)
         return ((LWComponent)component).getEWTDropTarget();
       else if (_sJComponent != null && _sJComponent.isInstance(component))
       {
         // Reached only if the static block loaded the Swing class; the cast cannot fail because
         // isInstance already matched.
         return JFCSupport.getEWTDropTarget((JComponent)component);
       }

     }

     return null;
   }

  /**
   * Paints immediately the region in the component.
   * This is a convenience method for immediate painting of
   * EWT components, <code>JComponents</code>, root pane containers
   * and AWT components.
   * @param component The component to paint
   * @param x The left of the clip region
   * @param y The top of the clip region
   * @param width The width of the clip region
   * @param height The height of the clip region
   */
  public static void paintImmediate(
    Component component,
    int x,
    int y,
    int width,
    int height
    )
  {
    // The first matching branch wins, in this order: ImmediatePainter, JComponent,
    // RootPaneContainer, then plain AWT.
    if (component instanceof ImmediatePainter)
    {
      ((ImmediatePainter)component).paintImmediateUnclipped(x, y,
        width, height);
    }
    else if (_sJComponent != null && _sJComponent.isInstance(component))
    {
      // Any Throwable from the Swing paint call is swallowed, so the region may stay unpainted but
      // the caller never sees the error.
      try
      {
        JFCSupport.__paintImmediately(component, x, y, width, height);
      }
      catch (Throwable t)
      {
      }
    }
     else
       if (_sJRootPaneContainer != null && _sJRootPaneContainer.isInstance(component))
       {
          try
          {
             JFCSupport.__rootPaint(component, x, y, width, height);
          }
          catch (Throwable t)
          {
          }
       }
      else
      {
        // Clipping to the rectangle limits update to that region; the Graphics is disposed even if
        // update throws.
        Graphics g = component.getGraphics();
        try
        {
          g.clipRect(x, y, width, height);
          component.update(g);
        }
        finally
        {
          g.dispose();
        }
      }
  }

  /**
   * Sets the EWT <code>DropTarget</code>
   * for a particular <code>Component</code>.  EWT <code>LWComponent</code>s
   * and JFC <code>JComponent</code>s can both hold an EWT drop target.
   * For <code>JComponent</code>s the drop target is set through
   * <code>JFCSupport</code>, for EWT components
   * <code>LWComponent.setEWTDropTarget</code> is used.
   * @param component The component to set the drop target for
   * @param target The EWT drop target to use
   */
  public static void setEWTDropTarget(
    Component component,
    DropTarget target
    )
  {
    // Unlike getEWTDropTarget, a null component is rejected here instead of ignored.
    if (component == null)
    {
      throw new NullPointerException();
    }
    else
      if (component instanceof LWComponent)
        ((LWComponent)component).setEWTDropTarget(target);
      else if (_sJComponent != null && _sJComponent.isInstance(component))
        JFCSupport.setEWTDropTarget((JComponent)component, target);
      else
        // Oh well - it can't be done...
        throw new IllegalArgumentException("Illegal component type");
  }

  /**
   * Finds the topmost lightweight ancestor of a <code>Component</code>.
   * Walks up the hierarchy while the component is lightweight, is not a
   * <code>Window</code> and has a parent.
   * The <code>Point</code> specified by the <code>targetLocation</code>
   * parameter is updated to the coordinates relative
   * to the returned component.
   * @param component the <code>Component</code> to start from.
   * @param targetLocation A Point holding a location relative to
   * <code>component</code>.  It should not be null.
   * @return the topmost lightweight ancestor
   */
  public static Component getTopmostParent(
    Component component,
    Point targetLocation
    )
  {
    // Offsets accumulate in locals and are written back to targetLocation once, after the walk.
    int x = targetLocation.x;
    int   y = targetLocation.y;

    // Stops at the first Window, non-lightweight component or parentless component, and returns
    // it. Example: point (3,4) in a child at (10,5) inside a lightweight panel at (20,30) under a
    // heavyweight container becomes (33,39), relative to that heavyweight.
    while (!(component instanceof Window)
          // stop if component is null
          && component != null
          && component.isLightweight())
    {
      Component parentComp = component.getParent();
      // A lightweight with no parent is returned itself, without adding its own location.
      if (parentComp == null)
      {
        break;
      }
      else
      {
        Point loc = component.getLocation();
        x += loc.x;
        y += loc.y;
        component = parentComp;
      }
    }
    targetLocation.x = x;
    targetLocation.y = y;

    return component;
  }

  /**
   * Finds the target component under the cursor, starting the search
   * at the topmost lightweight parent of the given component.
   * @param component the <code>Component</code> the location is relative to
   * @param p The Point that holds the location of the cursor.  It is
   * updated to the location relative to the target <code>Component</code>.
   * @return the target <code>Component</code>
   */
  public static Component getTargetComponentOutside(
    Component component,
    Point p
    )
  {
    // p is rewritten twice: first to the topmost parent's coordinates, then down to the deepest
    // child hit.
    return getTargetComponent(getTopmostParent(component, p), p);
  }

  /**
   * Finds the target component under the cursor.
   * The callee should ensure that the containing <code>Component</code>
   * passed to this method is the potential one, i.e.,
   * it will not look up for the parent, so in most cases, using
   * <code> getTargetComponent(getTopmostParent(potentialComponent,point))</code>
   * may be more suitable.
   * 
   * @param container the <code>Component</code> that contains
   * the target <code>Component</code>. If it is a <code>java.awt.Container</code>,
   * the descendant under the cursor will be returned, and the
   * <code>Point</code> will be updated to the cursor location.
   * @param p The Point that holds the location of the cursor when
   * this method is called.  This Point will
   * be updated to the target location of the cursor, that is,
   * relative to the target <code>Component</code>.
   * @return the target <code>Component</code>
   */
  public static Component getTargetComponent(
    Component container,
    Point p
    )
  {
    // The dropTarget for native drop targets need to obtain the location
    // ignoring the ProxyComponent since they may have children. Thus we
    // get the ProxyComponent here, so that we don't look at it as we
    // search the hierarchy.

    Component proxy = null;

    // The proxy is looked up once and skipped in the child search below.
    if (container instanceof MouseGrabProvider)
    {
      proxy = ((MouseGrabProvider)container).getProxyComponent();
    }

    Component target = container;
    int pT_x   = p.x;
    int pT_y   = p.y;

    if (container instanceof Container)
    {
      Component co;

      Container con = (Container)container;
      // The tree lock keeps the child count and indices stable while iterating.
      synchronized (con.getTreeLock())
      {
        int compCount = con.getComponentCount();
    
        // Children are tested in index order and the first hit wins; in AWT lower indices are on
        // top, so this is the frontmost visible child.
        for (int i = 0; i < compCount; i++)
        {
          co = con.getComponent(i);

          if (!co.isVisible())
          {
            continue;
          }

          // Filter JFC invisible glass-pane in JRootPane.
          if ((co.getClass() == _sJPanel))
          {
            // Only a component whose class is exactly JPanel is filtered; JPanel subclasses are
            // searched normally.
            String coName = co.getName();
            if ((coName != null) && (coName.indexOf("glass") != -1))
              continue;
          }

          // If this is the proxyComponent, skip it.
           if (co != proxy)
           {
             // p changes only on a hit, so if no child contains the point p stays relative to the
             // container.
             Point com_p = co.getLocation();
             // move the location of the point
             int tr_x = pT_x - com_p.x;
             int tr_y = pT_y - com_p.y;

             if (co.contains(tr_x, tr_y)) 
             {
                p.x = tr_x;
                p.y = tr_y;

                // Recursion descends until a component with no visible child under the point
                // remains; depth is bounded by the hierarchy.
                target = getTargetComponent(co, p);
                break;
             }
          }
        }
      } 
    }

    return target;
  }

  /**
   * Determines the default user actions from the gesture modifiers.
   * On Windows and Solaris, modifier mask 2 selects action 1;
   * on Mac, modifier mask 8 selects action 1.
   * Otherwise action 3 is returned.
   * @param modifiers The gesture modifiers.
   * @return The default actions.
   */
  public static int getDefaultActions(
    int modifiers
    )
  {
    // Examples: modifiers 2 on Windows give 1; modifiers 10 on Mac give 1 because bit 8 is set;
    // modifiers 4 give 3 everywhere.
    int result = 3;

    switch (_getOS())
    {
      case _SOLARIS_OS:
      case _WINDOWS_OS:
        if ((modifiers & 2) != 0x0)
        {
          result = 1;
        }
        break;

      case _MAC_OS:
        if ((modifiers & 8) != 0x0)
        {
          result = 1;
        }
        break;

      default:
        break;
    }

    return result;
  }

  // Just do simple testing below on the operating system.
 ///////////////////////////////////////////////////////////////////////////

  private static int _getOS()
  {
    int osVariant = _sOSVariant;

    // Zero means not yet computed; all three OS constants are nonzero, so a cached value is never
    // mistaken for unset.
    if (osVariant == 0)
    {          
      // Used when the property cannot be read or matches neither prefix.
      osVariant = _WINDOWS_OS;
      String osName = null;
      try
      {
          osName = System.getProperty("os.name");
      }
      catch (SecurityException e)
      {
        osName = null;
      }

      if (osName != null)
      {
        if (osName.startsWith("Solaris"))
        {
          osVariant = _SOLARIS_OS;
        }
        else
          if (osName.startsWith("Mac"))
          {
            osVariant = _MAC_OS;
          }
      }
    }
    _sOSVariant = osVariant;

    return osVariant;
  }

  ///////////////////////////////////////////////////////////////////////////

  private static final int _SOLARIS_OS = 1;
  private static final int _MAC_OS     = 2;
  private static final int _WINDOWS_OS = 3;

  ///////////////////////////////////////////////////////////////////////////

  private static int _sOSVariant;

  /////////////////////////////////////////////////////////////////////////////
  // Static JFC Stuff...
  private static Class _sJComponent;
  private static Class _sJPanel;
  private static Class _sJRootPaneContainer;
  /**
   * If a lookup fails, it and every field after it stay null, and the Swing branches above are
   * skipped.
   */
  static
  {
     try 
     {
        _sJComponent 
           = Class.forName("javax.swing.JComponent");
        _sJPanel 
           = Class.forName("javax.swing.JPanel");
        _sJRootPaneContainer 
           = Class.forName("javax.swing.RootPaneContainer");
     } 
     catch (Throwable e) {}
  }
}
