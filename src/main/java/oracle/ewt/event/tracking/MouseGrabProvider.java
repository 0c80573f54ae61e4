package oracle.ewt.event.tracking;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A container that lets mouse grabs see the mouse events of its
 * components before they do.  Its proxy component takes the mouse events
 * and sends them on to the component under the mouse.
 */
public interface MouseGrabProvider
{
  public void addMouseGrab(MouseListener listener);

  public void removeMouseGrab(MouseListener listener);

  public void addMouseMotionGrab(MouseMotionListener listener);

  public void removeMouseMotionGrab(MouseMotionListener listener);

  /**
   * Hands the event to the grabs; a grab may consume it.
   */
  public void processMouseGrabs(MouseEvent event);

  public Component getProxyComponent();
}
