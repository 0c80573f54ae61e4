/*
 * Routes mouse input that lands on one proxy component to the real component under the pointer in
 * the proxy's parent. getProxyComponent creates the proxy on first use and attaches a Redispatcher
 * to it. The Redispatcher finds the target, sends enter and exit events when the target changes,
 * and rebuilds each event in the target's coordinates. processMouseGrabs hands every rebuilt event
 * to the registered grab listeners first. If a grab consumes it, or the target is the parent
 * itself, the event goes no further and the proxy falls back to the default cursor.
 */
package oracle.ewt.popup;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.ComponentUtils;

public class MouseGrabSupport 
  implements MouseGrabProvider
{
  /**
   * Tracks the component under the mouse, the pressed component that receives drag and release
   * events, and the one allowed to get the next click.
   */
  private class Redispatcher 
    implements MouseListener, MouseMotionListener 
  {
    public void mousePressed(
      MouseEvent e
      ) 
    {
      Point p    = new Point();
      Component c = _checkTarget(e, p);

      _redispatchEvent(e, c, MouseEvent.MOUSE_PRESSED, p);
      // Storing the pressed component lets a later release or drag reach it even after the pointer
      // has moved onto another component.
      _clickComponent = c;
      _dragComponent  = c;
      e.consume();
    }

    public void mouseClicked(
      MouseEvent e
      ) 
    {
      Point p    = new Point();
      Component c = _checkTarget(e, p);

      // Only send MOUSE_CLICKED event for the same component that
      // just got the MOUSE_PRESSED event.
      if (c == _clickComponent)
      {
        _redispatchEvent(e, c, MouseEvent.MOUSE_CLICKED, p);
      }
    }

    public void mouseReleased(
      MouseEvent e
      ) 
    {
      // Only forward release events if we've previously received a
      // press.
      if (_dragComponent != null) 
      {
        _redispatchEvent(e, _dragComponent, MouseEvent.MOUSE_RELEASED);
        // Clearing the drag target lets enter and exit events flow to other components again in
        // _checkTarget.
        _dragComponent = null;
      }
    }

    public void mouseEntered(
      MouseEvent e
      ) 
    {
      _checkTarget(e);
    }

    public void mouseExited(
      MouseEvent e
      ) 
    {
      _checkTarget(e);
    }


    public void mouseDragged(
      MouseEvent e) 
    {
      _checkTarget(e);
      // Drags always go to the pressed component. With no earlier press the target is null and
      // _redispatchEvent drops the event.
      _redispatchEvent(e, _dragComponent, MouseEvent.MOUSE_DRAGGED);
    }


    public void mouseMoved(
      MouseEvent e) 
    {
      Component comp = _mouseComponent;
      Point p    = new Point();
      Component c    = _checkTarget(e, p);

      // A move is forwarded only if the target was already under the mouse before this event. On
      // the first move onto a new target, only its entered event is sent.
      if ((comp == c) && (c != null)) 
      {
        _redispatchEvent(e, c, MouseEvent.MOUSE_MOVED, p);
      }
    }


    private Component _checkTarget(
      MouseEvent e) 
    {
      return _checkTarget(e, new Point());
    }


    private Component _checkTarget(
      MouseEvent e, 
      Point      relPoint
      ) 
    {
      Component c = null;

      // For an exit event no target is looked up, so c stays null and the current mouse component
      // may receive an exit.
      if (e.getID() != MouseEvent.MOUSE_EXITED) 
      {
        relPoint.x = e.getX();
        relPoint.y = e.getY();
        Container parent = getProxyComponent().getParent();
        c = ComponentUtils.getTargetComponent(parent, relPoint);
      }

      // Send exit/enter events when the target under the mouse changes,
      // unless a drag is in progress on another component.
      if (c != _mouseComponent)
      {
        if (_mouseComponent != null) 
        {
          // The exit is sent only when no drag is active or the dragged component is the one being
          // left. Otherwise _mouseComponent is kept.
          if (_dragComponent == null ||
              _dragComponent == _mouseComponent
              ) 
          {
            _redispatchEvent(e, _mouseComponent, MouseEvent.MOUSE_EXITED);
            _mouseComponent = null;
          }
        }
        if (c != null) 
        {

          // During a drag, only the dragged component can be entered again, so other components
          // get no enter while the button is held.
          if (_dragComponent == null   ||
              _dragComponent == c)
          {
            _redispatchEvent(e, c, MouseEvent.MOUSE_ENTERED, relPoint);
            _mouseComponent = c;
          }
        }
      }


      return c;
    }

    private void _redispatchEvent(
      MouseEvent e, 
      Component  c, 
      int        id
      ) 
    {
      if (c == null) return;
      Container cont = getProxyComponent().getParent();
      Point p  = new Point(e.getX(), e.getY());
      Point dp = new Point(p);

      // Example: the event is at (50,60), the target is at (10,5) inside a panel, and that panel
      // is at (20,30) in the parent. Then dp becomes (20,25).
      for (Component o = c; o != cont && o != null; o = o.getParent()) 
      {
        Point loc = o.getLocation();
        dp.x    -= loc.x;
        dp.y    -= loc.y;
      }
      _redispatchEvent(e, c, id, dp);

    }

    private void _redispatchEvent(
      MouseEvent e,    
      Component  c,
      int        id,
      Point      dp
      ) 
    {
      if (c == null) return;
      // The copy keeps the time, modifiers, click count and popup-trigger flag, but uses the
      // target as its source and the translated point.
      MouseEvent me = 
       new MouseEvent(c, id, e.getWhen(), e.getModifiers(), dp.x, dp.y,
                      e.getClickCount(), e.isPopupTrigger());
      processMouseGrabs(me);
      Component retargetee = getProxyComponent();
      // Grabs see every rebuilt event first. A consumed event, or one aimed at the proxy's parent,
      // is not dispatched.
      if (me.isConsumed() || c == retargetee.getParent()) 
      {
        retargetee.setCursor(Cursor.getDefaultCursor());
        return;
      }

      if (c instanceof LWComponent)
      {
        ((LWComponent) c).redispatchEvent(me);
      }
      else 
      {
        c.dispatchEvent(me);
      }

      // Copying the target's cursor to the proxy makes the pointer shape match the component under
      // it.
      Cursor cursor = c.getCursor();
      if (cursor != retargetee.getCursor()) 
      {
        retargetee.setCursor(cursor);
      }
    }


    private Component _dragComponent;
    private Component _mouseComponent;


    public  Redispatcher() 
    {
    }
    
    private Component _clickComponent;
  }

  // MouseGrabProvider implementation ---------------

  public void addMouseGrab(
    MouseListener l
    ) 
  {
    // Listeners are chained by AWTEventMulticaster. A null chain means no grabs, which
    // processMouseGrabs checks before calling it.
    _grabs = AWTEventMulticaster.add(l, _grabs);
  }


  public void addMouseMotionGrab(
    MouseMotionListener l
    ) 
  {
    _motionGrabs = AWTEventMulticaster.add(l, _motionGrabs);
  }


  public Component getProxyComponent() 
  {
    // The proxy is built once, so later calls return the same proxy and only one Redispatcher is
    // ever attached.
    if (_proxy == null) 
    {
      _proxy = new ProxyComp();
      Redispatcher redispatcher = new Redispatcher();
      _proxy.addMouseListener(redispatcher);
      _proxy.addMouseMotionListener(redispatcher);
    }
    return _proxy;
  }


  public void processMouseGrabs(
    MouseEvent e
    ) 
  {
    int id = e.getID();
    // Motion events go to the motion grabs and all other ids to the plain grabs. An id that
    // matches neither switch is ignored.
    if (id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_DRAGGED) 
    {
      if (_motionGrabs == null) return;
      switch (e.getID()) 
      {
        case MouseEvent.MOUSE_MOVED:
          _motionGrabs.mouseMoved(e);
          break;
        case MouseEvent.MOUSE_DRAGGED:
          _motionGrabs.mouseDragged(e);
          break;
      }
    }
    else 
    {
      if (_grabs == null) return;
      switch (e.getID()) 
      {
        case MouseEvent.MOUSE_CLICKED:
          _grabs.mouseClicked(e);
          break;
        case MouseEvent.MOUSE_PRESSED:
          _grabs.mousePressed(e);
          break;
        case MouseEvent.MOUSE_RELEASED:
          _grabs.mouseReleased(e);
          break;
        case MouseEvent.MOUSE_ENTERED:
          _grabs.mouseEntered(e);
          break;
        case MouseEvent.MOUSE_EXITED:
          _grabs.mouseExited(e);
          break;
      }
    }
  }



  public void removeMouseGrab(
    MouseListener l
    ) 
  {
    // Removing the last listener leaves the chain null again.
    _grabs = AWTEventMulticaster.remove(_grabs, l);
  }

  public void removeMouseMotionGrab(
    MouseMotionListener l
    ) 
  {
    _motionGrabs = AWTEventMulticaster.remove(_motionGrabs, l);
  }


  private MouseListener       _grabs;
  private MouseMotionListener _motionGrabs;
  private Component           _proxy;

  /**
   * Lightweight proxy whose repaint(long,int,int,int,int) overload is final and empty, so repaint
   * requests through it do nothing.
   */
  private static class ProxyComp 
    extends LWComponent
  {
    /* Cancel repaints */
    public final void repaint(long tm, int x, int y, int w, int h) 
    {
    }

    ProxyComp() 
    {
    }
  }
}
