package oracle.ewt.dnd;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;

/**
 * The state of one drag: its trigger, data and listener, the action the target accepted and
 * whether the drop succeeded. Started, it tracks the mouse on the source component through a
 * DragTracker until the button is released or the drag is cancelled.
 */
public class DragSourceContext
{
  public DragSourceContext(
    DragGestureEvent   trigger,
    Cursor             dragCursor,
    Image              dragImage,
    Point              offset,
    Transferable       transferable,
    DragSourceListener dsl)
  {
    if (trigger == null || transferable == null)
      throw new NullPointerException();

    _trigger = trigger;
    _cursor = dragCursor;
    _image = dragImage;
    _offset = offset;
    _transferable = transferable;
    _listener = dsl;
  }

  public DragSource getDragSource()
  {
    return _trigger.getDragSource();
  }

  public Component getComponent()
  {
    return _trigger.getComponent();
  }

  public int getSourceActions()
  {
    return _trigger.getSourceAsDragGestureRecognizer().getSourceActions();
  }

  public Transferable getTransferable()
  {
    return _transferable;
  }

  /**
   * Makes this the current drag and follows the mouse from the event that completed the gesture.
   */
  public void startDrag()
  {
    DragSource.setCurrentDragSourceContext(this);

    Object[] events = _trigger.toArray();
    InputEvent event = (InputEvent)events[events.length - 1];
    Component component = getComponent();

    if (_cursor != null)
      component.setCursor(_cursor);

    _tracker = new DragTracker(this, event, _image, _offset);
    component.addMouseListener(_tracker);
    component.addMouseMotionListener(_tracker);
  }

  /**
   * Ends the drag without a drop; a target under the drag is told it was left.
   */
  public void cancelDrag()
  {
    DragTracker tracker = _tracker;

    if (tracker != null)
      tracker.terminateDrag(true);
  }

  public void setDragOperation(int operation)
  {
    _operation = operation;
  }

  public int getDragOperation()
  {
    return _operation;
  }

  public void setDragSuccess(boolean success)
  {
    _success = success;
  }

  public boolean getDragSucceded()
  {
    return _success;
  }

  public void dragEnter(DragSourceDragEvent dsde)
  {
    if (_listener != null)
      _listener.dragEnter(dsde);
  }

  public void dragOver(DragSourceDragEvent dsde)
  {
    if (_listener != null)
      _listener.dragOver(dsde);
  }

  public void dropActionChanged(DragSourceDragEvent dsde)
  {
    if (_listener != null)
      _listener.dropActionChanged(dsde);
  }

  public void dragExit(DragSourceEvent dse)
  {
    if (_listener != null)
      _listener.dragExit(dse);
  }

  public void dragDropEnd(DragSourceDropEvent dsde)
  {
    _tracker = null;

    if (_cursor != null)
      getComponent().setCursor(null);

    if (_listener != null)
      _listener.dragDropEnd(dsde);
  }

  private DragGestureEvent   _trigger;
  private Cursor             _cursor;
  private Image              _image;
  private Point              _offset;
  private Transferable       _transferable;
  private DragSourceListener _listener;
  private DragTracker        _tracker;
  private int                _operation;
  private boolean            _success;
}
