/*
 * Tests that a press dispatched to a MouseGrabSupport proxy goes first to the registered grabs and
 * then to the component under it, translated into that component's coordinates. Root forwards
 * every grab provider method to a single MouseGrabSupport, and the proxy is laid over the whole
 * container.
 */
package oracle.ewt.popup;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.event.tracking.MouseGrabProvider;
import org.junit.Test;

/**
 * Mouse events on a grab provider's proxy reach the component under the mouse, in its
 * own coordinates, after the grabs have seen them; a grab that consumes an event stops it.
 */
public class MouseGrabSupportTest {

  @Test
  public void redispatchesToComponentUnderMouseAfterGrabs() {
    Root root = new Root();
    root.setSize(200, 200);
    Component proxy = root.getProxyComponent();
    // Adding at index 0 puts the proxy in front, covering the full 200 by 200 area above the
    // target.
    root.add(proxy, 0);
    proxy.setBounds(0, 0, 200, 200);
    Component target = new Component() {};
    root.add(target);
    target.setBounds(10, 20, 50, 50);

    final List<String> seen = new ArrayList<String>();
    target.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) { seen.add("target " + e.getX() + "," + e.getY()); }
    });
    root.addMouseGrab(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        seen.add("grab");
        // The grab consumes presses with x above 40 in proxy coordinates.
        if (e.getX() > 40)
          e.consume();
      }
    });

    // (15, 25) less the target's location (10, 20) gives the (5, 5) the target reports.
    _press(proxy, 15, 25);
    assertEquals("[grab, target 5,5]", seen.toString());

    seen.clear();
    // (55, 25) lies inside the target, which spans x from 10 to 60, but the grab consumes it, so
    // the target never hears it.
    _press(proxy, 55, 25);
    assertEquals("[grab]", seen.toString());
  }

  private static void _press(Component proxy, int x, int y) {
    proxy.dispatchEvent(new MouseEvent(proxy, MouseEvent.MOUSE_PRESSED, 0L, 0, x, y, 1, false));
  }

  /** A container that provides grabs through a MouseGrabSupport, as the popup roots do. */
  private static class Root extends Container implements MouseGrabProvider {
    public void addMouseGrab(MouseListener l) { mSupport.addMouseGrab(l); }
    public void removeMouseGrab(MouseListener l) { mSupport.removeMouseGrab(l); }
    public void addMouseMotionGrab(MouseMotionListener l) { mSupport.addMouseMotionGrab(l); }
    public void removeMouseMotionGrab(MouseMotionListener l) { mSupport.removeMouseMotionGrab(l); }
    public void processMouseGrabs(MouseEvent e) { mSupport.processMouseGrabs(e); }
    public Component getProxyComponent() { return mSupport.getProxyComponent(); }

    private final MouseGrabSupport mSupport = new MouseGrabSupport();
  }
}
