package oracle.ewt.popup;

import java.awt.Container;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.NullPainter;

/**
 * The mouse grabs of a PopupFrame, PopupDialog, PopupApplet or PopupPanel. While any grab is
 * registered, the proxy component covers the container at index 0, where its PopupHandler keeps
 * it, and hands the mouse events to the grabs and then to the component under the mouse.
 */
class PopupGrabSupport extends MouseGrabSupport
{
  PopupGrabSupport(Container container)
  {
    _container = container;

    // The proxy lies over everything and only takes the mouse: it paints nothing.
    ((LWComponent)getProxyComponent()).setFill(NullPainter.getPainter());
  }

  public void addMouseGrab(MouseListener l)
  {
    super.addMouseGrab(l);
    _grabsChanged(1);
  }

  public void removeMouseGrab(MouseListener l)
  {
    super.removeMouseGrab(l);
    _grabsChanged(-1);
  }

  public void addMouseMotionGrab(MouseMotionListener l)
  {
    super.addMouseMotionGrab(l);
    _grabsChanged(1);
  }

  public void removeMouseMotionGrab(MouseMotionListener l)
  {
    super.removeMouseMotionGrab(l);
    _grabsChanged(-1);
  }

  // shows the proxy while grabs are registered, hides it after the last one
  private void _grabsChanged(int change)
  {
    PopupHandler handler = (PopupHandler)_container.getLayout();

    _grabCount = Math.max(0, _grabCount + change);

    if (_grabCount > 0)
      handler.showProxyComponent(_container, getProxyComponent());
    else
      handler.hideProxyComponent(_container, getProxyComponent());
  }

  private Container _container;
  private int       _grabCount;
}
