package oracle.ewt.dnd;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Mouse based drag gesture recognizer.
 */
class EWTDragGestureRecognizer extends MouseDragGestureRecognizer
{

public  EWTDragGestureRecognizer(DragSource ds, Component c, int srcActions, DragGestureListener dgl)
{
  super(ds, c, srcActions, dgl);
}

public void mousePressed(MouseEvent me)
{
  resetRecognizer();

  // Should it be possible to have a drag gesture with multiple buttons?
  // It seems too complicated to deal with, so disallow it.
  if (me.getClickCount() > 1 || (me.getModifiers() & (MouseEvent.BUTTON2_MASK|MouseEvent.BUTTON3_MASK)) != 0)
  {
    return;
  }

  // Don't allow a Drag and Drop operation to be recognized if one is already in progress.
  if (_isDragInProgress())
  {
    return;
  }

  // One button down -- wait for the drag, if applicable
  _startDrag = true;
  // The press point is both the reference for the movement threshold and the origin reported with
  // the gesture.
  _x = me.getX();
  _y = me.getY();
  appendEvent(me);
}

public void mouseReleased(MouseEvent me)
{
  // A release ends any pending gesture.
  _startDrag = false;
  resetRecognizer();
}

public void mouseDragged(MouseEvent me)
{
  if (_startDrag && !_isDragInProgress())
  {
    appendEvent(me);

    final int DRAG_START_DELTA = 3;

    // Movement under 3 pixels on both axes is treated as a click; a press at (10, 10) dragged to
    // (12, 12) is ignored, but to (13, 10) it continues.
    if (Math.abs(me.getX() - _x) < DRAG_START_DELTA && Math.abs(me.getY() - _y) < DRAG_START_DELTA)
    {
      return;
    }

    int dragAction = DnDUtils.getDefaultActions(me.getModifiers()) & getSourceActions();
    if (dragAction != 0)
    {
      // Reduce a combination of actions to a single action
      if (dragAction != 1    &&
          dragAction != 2    &&
          dragAction != 0x40000000)
      {
        // A mixed set keeps bit 1 if present, else bit 2; for example 3 becomes 1 and 0x40000002
        // becomes 2.
        dragAction = (dragAction & 1) != 0 ? 1 : 2;
      }

      fireDragGestureRecognized(dragAction, new Point(_x, _y));
    }

    // Only one attempt is made per press, even when no action matched; another press is needed.
    _startDrag = false;
  }
}

private boolean _isDragInProgress()
{
  return DragSource.getCurrentDragSourceContext() == null ? false : true;
}

// Whether a button press is waiting for a drag gesture
private boolean _startDrag;

// These are used to determine whether or not a operation should be considered a click or a drag gesture
private int _x;
private int _y;

// Distance in pixels the mouse must move from the press point before a drag is recognized
private final static int _DRAG_START_DELTA = 3;
}
