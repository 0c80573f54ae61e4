/*
 * Turns a component's mouse events into calls on a drag gesture recognizer. The same object is
 * added as both mouse listener and mouse motion listener of the inherited component, and each
 * mouse method is an empty default. A subclass overrides the ones it needs to spot a drag.
 */
package oracle.ewt.dnd;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A DragGestureRecognizer fed by the mouse events of its component; subclasses decide from them
 * when a drag starts.
 */
public abstract class MouseDragGestureRecognizer
  extends DragGestureRecognizer
  implements MouseListener, MouseMotionListener
{
  protected MouseDragGestureRecognizer(
    DragSource          ds,
    Component           c,
    int                 act,
    DragGestureListener dgl)
  {
    super(ds, c, act, dgl);
  }

  protected MouseDragGestureRecognizer(DragSource ds, Component c, int act)
  {
    // The shorter constructors chain down to the four-argument one, filling in a null listener,
    // then action 0, then a null component.
    this(ds, c, act, null);
  }

  protected MouseDragGestureRecognizer(DragSource ds, Component c)
  {
    this(ds, c, 0);
  }

  protected MouseDragGestureRecognizer(DragSource ds)
  {
    this(ds, null);
  }

  /**
   * The component must be set before this is called; a null component throws NullPointerException
   * here.
   */
  protected void registerListeners()
  {
    component.addMouseListener(this);
    component.addMouseMotionListener(this);
  }

  protected void unregisterListeners()
  {
    // Undoes exactly what registerListeners added, so the two must name the same component.
    component.removeMouseListener(this);
    component.removeMouseMotionListener(this);
  }

  // A subclass overrides the events it recognizes gestures from.
  public void mouseClicked(MouseEvent e) { }
  public void mousePressed(MouseEvent e) { }
  public void mouseReleased(MouseEvent e) { }
  public void mouseEntered(MouseEvent e) { }
  public void mouseExited(MouseEvent e) { }
  public void mouseDragged(MouseEvent e) { }
  public void mouseMoved(MouseEvent e) { }
}
