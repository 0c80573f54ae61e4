package oracle.ewt.dnd;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.util.EventObject;

/**
 * Sent by a DragGestureRecognizer when a drag starts; its listener starts the drag through it.
 */
public class DragGestureEvent extends EventObject
{
  public DragGestureEvent(
    DragGestureRecognizer recognizer,
    int                   dragAction,
    Point                 origin,
    InputEvent            firstEvent,
    InputEvent            lastEvent)
  {
    super(recognizer);
    _action = dragAction;
    _origin = origin;
    _firstEvent = firstEvent;
    _lastEvent = lastEvent;
  }

  public DragGestureRecognizer getSourceAsDragGestureRecognizer()
  {
    return (DragGestureRecognizer)getSource();
  }

  public Component getComponent()
  {
    return getSourceAsDragGestureRecognizer().getComponent();
  }

  public DragSource getDragSource()
  {
    return getSourceAsDragGestureRecognizer().getDragSource();
  }

  public Point getDragOrigin()
  {
    return _origin;
  }

  /**
   * The action the gesture asks for.
   */
  public int getDragAction()
  {
    return _action;
  }

  /**
   * The event that started the gesture, the press.
   */
  public InputEvent getTriggerEvent()
  {
    return _firstEvent;
  }

  /**
   * The events of the gesture, the press first, then the drag that completed it.
   */
  public Object[] toArray()
  {
    if (_lastEvent == null)
      return new Object[]{_firstEvent};

    return new Object[]{_firstEvent, _lastEvent};
  }

  public void startDrag(
    Cursor             dragCursor,
    Image              dragImage,
    Point              imageOffset,
    Transferable       transferable,
    DragSourceListener dsl)
    throws InvalidDnDOperationException
  {
    getDragSource().startDrag(this, dragCursor, dragImage, imageOffset,
                              transferable, dsl);
  }

  private int        _action;
  private Point      _origin;
  private InputEvent _firstEvent;
  private InputEvent _lastEvent;
}
