package oracle.ewt.dnd;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * Provides the context needed by a <code>DropTarget</code> during an EWT drag and drop
 * operation.  It passes drop results to the current drag source context and drives
 * autoscrolling of <code>Autoscroll</code> Components.
 */
public class DropTargetContext
{
  private DropTarget  _dropTarget;
  private int _actions;
  private Transferable _transferable;
  private transient Rectangle _autoscrollArea;
  private transient Scroller _scroller;

  // Delay in milliseconds between autoscroll steps
  private static final int _AUTOSCROLL_SCHEDULE_TIME = 100;

  /**
   * Repeats every _AUTOSCROLL_SCHEDULE_TIME milliseconds from start until cancel, scrolling toward
   * the last point given to start.
   */
  private class Scroller implements Task
  {
    public void runTask(TaskEvent event)
    {
      DropTarget dt = getDropTarget();
      boolean scroll = false;
      Point point = null;

      // Rescheduling happens under the lock so cancel cannot run between the _running check and
      // the new schedule.
      synchronized (this)
      {
        if (_running)
        {
          if (dt != null)
          {
            _schedule(_AUTOSCROLL_SCHEDULE_TIME);
          }

          scroll = true;
          // The point is copied inside the lock so start can update _x and _y while scrolling runs
          // outside it.
          point = new Point(_x, _y);
        }
      }

      // Feedback is erased before and redrawn after the scroll so it is drawn against the scrolled
      // contents.
      if (scroll && (dt != null))
      {
        // Erase previous autoscroll feedback
        DragTracker.eraseFeedback();

        // Do autoscroll
        ((Autoscroll) dt.getComponent()).autoscroll(point);

        // Draw new autoscroll feedback
        DragTracker.drawFeedback();
      }
    }

    public synchronized void cancel()
    {
      if (_running)
      {
        _running = false;

        TaskScheduler.getDefaultTaskScheduler().cancel(this);
      }
    }

    public synchronized void start(int x, int y)
    {
      _x = x;
      _y = y;

      // Only the first start schedules a task; later calls just move the target point, so repeated
      // drag-over events do not pile up tasks.
      if (!_running)
      {
        _schedule(_AUTOSCROLL_SCHEDULE_TIME);
      }
    }

    private synchronized void _schedule(int milliseconds)
    {
      _running = true;

      TaskScheduler.getDefaultTaskScheduler().schedule(this, milliseconds);
    }

    private int _x;
    private int _y;
    private boolean _up;
    private boolean _running;
  }

  /**
   * Constructor for this context.  Takes in the associated DropTarget
   *
   * @param dropTarget   The DropTarget that is currently active (or primed for a drag operation).
   */
  DropTargetContext(DropTarget dropTarget)
  {
    _dropTarget = dropTarget;

    // Actions are copied once here; later changes arrive through setTargetActions.
    _actions = dropTarget.getDefaultActions();
  }

  /**
   * Returns the drop target associated with this context.
   *
   * @return              The current DropTarget that is used for mapping events.
   */
  public DropTarget getDropTarget()
  {
    return _dropTarget;
  }

  /**
   * Returns the Component that is currently associated with this DropTargetContext.
   *
   * @return                the associated Component.
   */
  public Component getComponent()
  {
    return getDropTarget().getComponent();
  }

  /**
     * Sets the type of drop operations the DropTarget accepts.
     * This method is meant to be called only during a drag and drop operation.
     *
     * @param actions      the type of drop operations the DropTarget accepts.
     */
  protected void setTargetActions(int actions)
  {
    // Same mask as DropTarget.setDefaultActions.
    _actions = actions & 0x40000003;
  }


  /**
   * Gets the current drag and drop actions supported by this context.
   *
   * @return The default current actions that this DropTargetContext may take.
   */
  protected int getTargetActions()
  {
    return _actions;
  }

  /**
   * Signals the completion of data transfer and signals the success state to
   * the DragSource.
   *
   * @param success determines whether the DnD operation succeeded.
   * @throws InvalidDnDOperationException if the DnD system has not entered the
   *                                      drop state.
   */
  public void dropComplete(boolean success) throws InvalidDnDOperationException
  {
    DragSource.getCurrentDragSourceContext().setDragSuccess(success);
  }

  /**
   * This method exists for the sake of consistency; it does nothing.
   */
  protected void acceptDrag(int dragAction)
  {
    // NOP
  }

  /**
   * This method exists for the sake of consistency.
   */
  protected void rejectDrag()
  {
    // NOP
  }


  /**
   * Passes the accepted drop action to the current drag source context.
   *
   * @param dropAction   The action to accept.
   */
  protected void acceptDrop(int dropAction)
  {
    DragSource.getCurrentDragSourceContext().setDragOperation(dropAction);
  }

  /**
   * Marks the current drag as unsuccessful, the same as
   * <code>dropComplete(false)</code>.
   */
  protected void rejectDrop()
  {
    DragSource.getCurrentDragSourceContext().setDragSuccess(false);
  }

  /**
   * Gets the data flavors which the cached transferable supports.
   * The Transferable is cached after the first call.
   *
   * @return             The list of supported DataFlavors.
   * @throws InvalidDnDOperationException if the DnD system is not in an appropriate
   *                                      state to perform this operation.
   */
  protected DataFlavor[] getCurrentDataFlavors()
  {
    return getTransferable().getTransferDataFlavors();
  }

  /**
   * Queries whether the cached transferable supports the specified data flavor.
   * 
   * @see #getCurrentDataFlavors
   * @throws InvalidDnDOperationException if the DnD system is not in an appropriate
   *                                      state to perform this operation.
   * @return The value as determined by Transferable.isDataFlavorSupported.
   */
  protected boolean isDataFlavorSupported(DataFlavor df)
  {
    return getTransferable().isDataFlavorSupported(df);
  }

  /**
   * Returns the locally cached Transferable of the current drag source context.
   *
   * @return Transferable associated with the current drag and drop operation.
   * @throws InvalidDnDOperationException if the DnD system is not in an appropriate
   *                                      state to perform this operation.
   */
  protected synchronized Transferable getTransferable() throws InvalidDnDOperationException
  {
    // Fetched once per context; the context lives for one drag.
    if (_transferable == null)
    {
      _transferable = DragSource.getCurrentDragSourceContext().getTransferable();
    }
    
    return _transferable;
  }

  void _initializeAutoscrolling(Point point)
  {
    Component component = getComponent();

    // Non-Autoscroll Components leave _autoscrollArea null, which turns off _updateAutoscroll.
    if ((component == null) || !(component instanceof Autoscroll)) return;

    Insets insets = ((Autoscroll)component).getAutoscrollInsets();
    // The area is in the Component's own coordinates: its origin comes from the insets, not from
    // the bounds' location. For example, 200x100 bounds with insets of 10 on every side give the
    // area (10, 10, 180, 80).
    Rectangle autoscrollArea = component.getBounds();

    autoscrollArea.x      = insets.left;
    autoscrollArea.y      = insets.top;
    autoscrollArea.width -= insets.left + insets.right;
    autoscrollArea.height -= insets.top + insets.bottom;
    _autoscrollArea = autoscrollArea;

    _updateAutoscroll(point);
  }

  // Scrolls while the point is outside the inner (non-autoscroll) area.
  void _updateAutoscroll(Point point)
  {
    Rectangle autoscrollArea = _autoscrollArea;

    // Null when the Component is not Autoscroll or after the drag was cleared.
    if (autoscrollArea == null) return;

    // Points outside the inner area start or steer the scroller; with the area above, x = 9 or x =
    // 190 scrolls, while x = 10 through 189 (with y inside) stops it.
    if (point.x < autoscrollArea.x || 
        point.x > (autoscrollArea.x + autoscrollArea.width - 1) ||
        point.y < autoscrollArea.y || 
        point.y > (autoscrollArea.y + autoscrollArea.height - 1))
    {
      _getScroller(true).start(point.x, point.y);
    }
    else
    {
      _terminateAutoscroll();
    }
  }

  void _clearAutoscroll()
  {
    _autoscrollArea = null;
    _terminateAutoscroll();
  }

  private void _terminateAutoscroll()
  {
    // No scroller is created just to cancel it.
    Scroller scroller = _getScroller(false);
    
    if (scroller != null) scroller.cancel();
  }

  private synchronized Scroller _getScroller(boolean create)
  {
    Scroller scroller = _scroller;

    // One Scroller is created on first need and reused for later scrolling.
    if (create && (scroller == null))
    {
      scroller = new Scroller();
      _scroller = scroller;
    }

    return scroller;
  }
}
