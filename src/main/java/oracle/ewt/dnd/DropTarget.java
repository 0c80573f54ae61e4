package oracle.ewt.dnd;

import java.awt.Component;
import java.util.TooManyListenersException;

/**
 * Provides the implementation for Drop Targets. This class provides a default implementation, but other
 * subclasses may be created to provide drag and drop feedback and scrolling capabilities.
 * <p>Drag events received by this class are forwarded to its single registered
 * <code>DropTargetListener</code>, if the <code>DropTarget</code> is active.  Autoscrolling is
 * handled through the associated <code>DropTargetContext</code>.
 * </p>
 */
public class DropTarget implements DropTargetListener
{
  // Context used while a drag is over the Component
  private transient DropTargetContext _dropTargetContext;

  /**
   * The Component that is associated with this DropTarget.
   */
  private Component _component;

  private int _actions;
  private boolean _active;
  private DropTargetListener _dtListener;

  /**
   * Create an instance of this class.
   *
   * @param component    The Component associated with this instance.  If this parameter is null,
   *                     the component must be set before the DropTarget will behave as expected.
   * @param actions      An integer mask containing the valid types of data transfer supported by the drop operation.
   * @param dtl          The DropTargetListener where drag and drop events will be sent.  <code>null</code>
   *                     values are ignored.
   * @param active       If <code>true</code>, this DropTarget is active.
   */
  public DropTarget(Component component,
                    int actions,
                    DropTargetListener dtl,
                    boolean active)
  {
    // With a null Component the target is not registered until setComponent is called.
    _component = component;
    setDefaultActions(actions);
    setDefaultActions(actions);
    if (dtl != null)
    {
      try
      {
        // The listener field is still null here, so the TooManyListenersException below cannot be
        // thrown.
        addDropTargetListener(dtl);
      }
      catch (TooManyListenersException e)
      {
        /* can't happen */
      }
    }
    if (component != null)
    {
      DnDUtils.setEWTDropTarget(component, this);
    }
    setActive(active);
  }

  /**
   * Creates an instance of this class without an associated Component.
   *
   * @see #DropTarget(Component, int, DropTargetListener, boolean)
   */
  public DropTarget()
  {
    // 3 is kept whole by the action mask, since 3 & 0x40000003 is 3.
    this(null, 3, null, true);
  }

  /**
   * Creates an instance of this class.
   *
   * @see #DropTarget(Component, int, DropTargetListener, boolean)
   */
  public DropTarget(Component component, DropTargetListener dtl)
  {
    this(component, 3, dtl, true);
  }

  /**
   * Creates an instance of this class.
   *
   * @see #DropTarget(Component, int, DropTargetListener, boolean)
   */
  public DropTarget(Component component,
                    int actions,
                    DropTargetListener dtl)
  {
    this(component, actions, dtl, true);
  }

  /**
   * Sets the Component that is currently associated with this DropTarget class.
   *
   * @param component    The Component which is associated with this instance.
   *
   * @see               #getComponent
   */
  public synchronized void setComponent(Component component)
  {
    Component tempComponent = _component;

    if (tempComponent == component)
    {
      return;
    }

    // The old Component's drag state is cleared and it is unregistered before the new Component is
    // registered, so a Component never keeps a registration for this target.
    if (tempComponent != null)
    {
      _cleanup();

      _component = null;

      DnDUtils.setEWTDropTarget(tempComponent, null);
    }

    _component = component;

    if (component != null)
    {
      try
      {
        DnDUtils.setEWTDropTarget(component, this);
      }
      catch (Exception e)
      {
        // If registering the new Component throws, the previous Component is registered with this
        // target again and the exception is not rethrown.
        if (tempComponent != null)
        {
          DnDUtils.setEWTDropTarget(tempComponent, this);
        }
      }
    }
  }

  /**
   * Gets the Component associated with this drop target.
   *
   * @see #setComponent
   */
  public synchronized Component getComponent()
  {
    return _component;
  }

  /**
   * Sets the default drag operations that are accepted by this DropTarget.  It should
   * only be called before an active operation is in progress ("during initialization").
   *
   * @param actions      The default drag actions for this DropTarget.
   *
   * @see                #getDefaultActions
   */
  public synchronized void setDefaultActions(int actions)
  {
    // Only bits 0, 1 and 30 are kept; for example 7 becomes 3 and 0x40000004 becomes 0x40000000.
    _actions = actions & 0x40000003;

    // An existing context gets the new actions at once; a context created later reads them in its
    // constructor.
    DropTargetContext dtc = _dropTargetContext;
    if (dtc != null)
    {
      dtc.setTargetActions(_actions);
    }
  }

  /**
   * Returns an int representing the default drag actions that are currently
   * supported by this DropTarget.
   *
   * @see              #setDefaultActions
   */
  public synchronized int getDefaultActions()
  {
    return _actions;
  }

  /**
   * Set the DropTarget's active status.
   */
  public synchronized void setActive(boolean isActive)
  {
    if (isActive != _active)
    {
      // Deactivating stops any autoscroll and drops the context, so a drag in progress does not
      // keep scrolling.
      if (!isActive)
      {
        _cleanup();
      }

      _active = isActive;
    }
  }

  /**
   * Get the DropTarget's active status.
   *
   * @return             Returns <code>true</code> if the DropTarget is active.
   */
  public synchronized boolean isActive()
  {
    return _active;
  }

  /**
   * Set the DropTargetListener for this DropTarget.
   *
   * This should be done while the DropTarget is currently not active.
   *
   * @param listener     the DropTargetListener that should be added for this DropTarget.
   *                     <code>null</code> values are ignored
   *
   * @throws TooManyListenersException    If an attempt to add more than one Listener is made.
   * @exception   java.lang.IllegalArgumentException thrown if this.equals(listener)
   */
  public synchronized void addDropTargetListener(DropTargetListener listener)
                      throws TooManyListenersException
  {
    // A null listener is ignored rather than treated as an error.
    if (listener == null)
    {
      return;
    }

    if (this.equals(listener))
    {
      throw new IllegalArgumentException("DropTarget may not be its own Listener");
    }

    // Only one listener is allowed; a second call without removing the first throws.
    if (_dtListener == null)
    {
      _dtListener = listener;
    }
    else
    {
      throw new TooManyListenersException();
    }
  }

  /**
   * Remove the DropTargetListener registered with this DropTarget.
   *
   * @param listener     the <code>DropTargetListener</code> to be removed.
   *                     <code>null</code> values are ignored
   */
  public synchronized void removeDropTargetListener(DropTargetListener listener)
  {
    // Removing while no listener is registered is a no-op, but naming a different listener throws.
    if ((listener == null) || (_dtListener == null))
    {
      return;
    }

    if (_dtListener.equals(listener))
    {
      _dtListener = null;
    }
    else
    {
      throw new IllegalArgumentException("listener mismatch");
    }
  }

  /**
  * Called when this <code>DropTarget</code> is active and a Drag has
  * entered this <code>DropTarget</code>'s Component's geometry.
  *
  * @param e            the {@code DropTargetDragEvent}
  */
  public synchronized void dragEnter(DropTargetDragEvent e)
  {
    if (!_active)
    {
      return;
    }

    // With no listener, target actions are set to 0 so no drop action is accepted.
    if (_dtListener != null)
    {
      _dtListener.dragEnter(e);
    }
    else 
    {
      e.getDropTargetContext().setTargetActions(0);
    }

    // Initialize auto scroll
    getDropTargetContext()._initializeAutoscrolling(e.getLocation());
  }

  /**
  * Called when this <code>DropTarget</code> is active and a Drag has
  * updated its location.
  *
  * @param e            the {@code DropTargetDragEvent}
  */
  public synchronized void dragOver(DropTargetDragEvent e)
  {
    if (!_active)
    {
      return;
    }

    if ((_dtListener != null) && isActive())
    {
      _dtListener.dragOver(e);
    }
    else
    {
      e.getDropTargetContext().setTargetActions(0);
    }

    // Update auto scroll
    getDropTargetContext()._updateAutoscroll(e.getLocation());
  }

  /**
  * Called when this <code>DropTarget</code> is active and a Drag has
  * remained stationary over this <code>DropTarget</code>'s Component's
  * geometry but the user modified the state of the keyboard modifiers.
  *
  * @param e            the {@code DropTargetDragEvent}
  */
  public void dropActionChanged(DropTargetDragEvent e)
  {
    if (!_active)
    {
      return;
    }

    if (_dtListener != null)
    {
      _dtListener.dropActionChanged(e);
    }
  }

  /**
   * Called when this <code>DropTarget</code> is active and a Drag has
   * left this <code>DropTarget</code>'s Component's geometry.
   *
   * <p>The event is forwarded to the registered {@code DropTargetListener} and
   * the resources used during the drag are released.
   * </p>
   *
   * @param e            the {@code DropTargetEvent}
   */
  public synchronized void dragExit(DropTargetEvent e)
  {
    if (!_active)
    {
      return;
    }

    // Drag state is released only while active; an inactive target returned above.
    if ((_dtListener != null) && isActive())
    {
      _dtListener.dragExit(e);
    }
 
    _cleanup();
  }

  /**
   * The drop Operation.
   */
  public synchronized void drop(DropTargetDropEvent e)
  {
    // drop does not return early when inactive; it rejects the drop so the drag source still gets
    // a result.
    if ((_dtListener != null) && isActive())
    {
      _dtListener.drop(e);
    }
    else
    {
      e.rejectDrop();
    }

    // The context is discarded after each drop, so the next drag gets a fresh context and a fresh
    // cached Transferable.
    _cleanup();
  }

  /**
   * Returns the DropTargetContext associated with this DropTarget.
   * 
   * @return The DropTargetContext.
   */
  public DropTargetContext getDropTargetContext()
  {
    // Created lazily; the context is set to null by _cleanup after each drag.
    if (_dropTargetContext == null)
    {
      _dropTargetContext = createDropTargetContext();
    }

    return _dropTargetContext;
  }

  /**
   * Factory method for creating DropTargetContexts.  This method is
   * provided so that subclasses may override it to return
   * customized DropTargetContext subclasses.
   */
  protected DropTargetContext createDropTargetContext()
  {
    return new DropTargetContext(this);
  }

  // Clear out resources that are used during a DnD operation.
  private void _cleanup()
  {
    DropTargetContext dtc = _dropTargetContext;
    
    if (dtc != null) dtc._clearAutoscroll();
      
    _dropTargetContext = null;
  }
}
