/*
 * Turns a mouse drag that starts on one menu item into synthetic events for the items the pointer
 * crosses. A single shared instance keeps the drag state: a press, or the first drag without a
 * press, records the pressed component, its root menu container, the mouse grab provider and the
 * pressed component's offset in the provider's coordinates. Drags send entered and exited events
 * to items under the pointer, a release over another item sends it a released event, and that
 * release clears the state.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.util.ComponentUtils;

final class DragRedispatcher extends MouseAdapter
                             implements MouseMotionListener
{
  private DragRedispatcher()
  {
  }

  /**
   * Lazily creates the one instance shared by every menu item, so one drag is tracked at a time.
   */
  public static DragRedispatcher getInstance()
  {
    if (_sInstance == null)
      _sInstance = new DragRedispatcher();

    return _sInstance;
  }

  public void mousePressed(MouseEvent ev)
  {
     // Only start a drag if one is not already in progress. Presses during a drag go to the
     // pressed component, so a press from another source means the earlier drag has ended.
     if ((_pressedComponent != null) &&
         (_pressedComponent == ev.getSource()))
     {
        return;
     }

     _startDrag(ev);
  }

  public void mouseDragged(MouseEvent ev)
  {
    // start the drag here if no press was seen
    if (_pressedComponent == null)
    {
       _startDrag(ev);
    }

    LWMenuItem curComp = _getMenuItemAt(ev);

    // Entered and exited events are sent only when the item under the pointer changes, and never
    // to the pressed component, which receives the real drag events itself.
    if (curComp != _overItem)
    {
      if ((_overItem != null) &&
          (_overItem != _pressedComponent))
      {
        _fireEvent(MouseEvent.MOUSE_EXITED, _overItem, ev);
      }

      if ((curComp != null) &&
          (curComp != _pressedComponent))
      {
        _fireEvent(MouseEvent.MOUSE_ENTERED, curComp, ev);
      }

      _overItem = curComp;
    }
  }

  /**
   * A release from a component other than the one that started the drag is ignored and keeps the
   * state.
   */
  public void mouseReleased(MouseEvent ev)
  {
    if (_pressedComponent == null)
      return;

    if (_pressedComponent != ev.getSource())
    {
      return;
    }

    LWMenuItem curComp = _getMenuItemAt(ev);

    if ((curComp != null) &&
        (curComp != _pressedComponent))
    {
      _fireEvent(MouseEvent.MOUSE_RELEASED, curComp, ev);
    }

    _pressedComponent = null;
    _rootComponent = null;
    _overItem = null;
    _mouseGrabProvider = null;
    _pressedComponentOffset = null;
  }

  public void mouseMoved(MouseEvent ev)
  {
  }

  /**
   * Moves pointer coordinates from the pressed component into the target item's space by way of
   * the grab provider. Example: offset (10,40) and pointer (5,60) give (15,100) in provider space,
   * so an item at (0,90) there receives (15,10). Items outside the provider component get nothing,
   * and the provider's grabs see the event before the item does.
   */
  private void _fireEvent(int eventID, LWMenuItem comp, MouseEvent ev)
  {
    MouseEvent translatedEvent;
    Point compToPoint;

    synchronized (comp.getTreeLock())
    {
      if (!_isDescendent(comp, (Component)_mouseGrabProvider))
      {
        return;
      }

      compToPoint = ComponentUtils.translatePoint(comp,
                                         (Component)_mouseGrabProvider,
                                         0, 0);
    }

    translatedEvent = new MouseEvent((Component) comp, // source
                                     eventID,    // id
                                     ev.getWhen(),        // when
                                     ev.getModifiers(),   // modifiers
                                     ((ev.getX() +        // x
                                     _pressedComponentOffset.x) - compToPoint.x),
                                     ((ev.getY() +        // y
                                     _pressedComponentOffset.y) - compToPoint.y),
                                     ev.getClickCount(),  // clickCount
                                     ev.isPopupTrigger());// popupTrigger

    _mouseGrabProvider.processMouseGrabs(translatedEvent);
    comp.redispatchEvent(translatedEvent);
  }

  /**
   * Hit-tests in provider coordinates and accepts only LWMenuItems under the same root menu as the
   * pressed component, so items of unrelated menus are ignored.
   */
  private LWMenuItem _getMenuItemAt(MouseEvent ev)
  {
    Component targetComp;
    Point point;

    point = new Point(ev.getX() + _pressedComponentOffset.x,
                      ev.getY() + _pressedComponentOffset.y);
    targetComp = ComponentUtils.getTargetComponent((Component)_mouseGrabProvider, point);

    if ((targetComp != null) &&
        (targetComp instanceof LWMenuItem) &&
        (MenuUtils.isMenuDescendent(targetComp, _rootComponent)))
    {
       return (LWMenuItem) targetComp;
    }
    else
    {
       return null;
    }
  }

  private boolean _isDescendent(Component comp, Component possibleParent)
  {
    while (comp != null)
    {
      if (comp == possibleParent)
      {
        return true;
      }

      comp = comp.getParent();
    }

    return false;
  }

  /**
   * A pressed component with no root menu container serves as its own root.
   */
  private void _startDrag(MouseEvent ev)
  {
    _pressedComponent = (Component) ev.getSource();
    _rootComponent = (Component)
      MenuUtils.getRootMenuItemContainer(_pressedComponent);

    if (_rootComponent == null)
    {
      _rootComponent = _pressedComponent;
    }

    _overItem = null;
    _mouseGrabProvider = TrackingUtils.getMouseGrabProvider(_pressedComponent);
    _pressedComponentOffset =
       ComponentUtils.translatePoint(_pressedComponent,
                                     (Component)_mouseGrabProvider,
                                     0, 0);
  }

  private Component _pressedComponent;
  private LWMenuItem _overItem;
  private Component _rootComponent;
  private Point _pressedComponentOffset;
  private MouseGrabProvider _mouseGrabProvider;
  private static DragRedispatcher _sInstance;
}
