package oracle.ewt.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JLayeredPane;
import javax.swing.JRootPane;

import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.popup.MouseGrabSupport;

/**
 * The layered pane of a JBufferedApplet or JBufferedFrame. It is the MouseGrabProvider of the
 * light-weight components in it, through the provider set on the applet or frame: while any
 * mouse grab is registered, the provider's proxy component lies over everything, takes the mouse
 * and hands it to the grabs and then to the component under the mouse.
 */
class GrabLayeredPane extends JLayeredPane
  implements MouseGrabProvider
{
  /**
   * Puts a new GrabLayeredPane in rootPane, keeping its content pane.
   */
  static GrabLayeredPane install(JRootPane rootPane)
  {
    GrabLayeredPane pane = new GrabLayeredPane();
    Container content = rootPane.getContentPane();

    // The content pane lived in the old layered pane; it is put in the new one.
    rootPane.setLayeredPane(pane);
    rootPane.setContentPane(content);

    return pane;
  }

  void setMouseGrabProvider(MouseGrabProvider provider)
  {
    // The grabs registered so far belong to the old provider.
    if (_isGrabbed())
      _hideProxy();

    _provider = provider;
    _grabs = 0;
  }

  public void addMouseGrab(MouseListener listener)
  {
    _provider.addMouseGrab(listener);
    _grabs++;
    _showProxy();
  }

  public void removeMouseGrab(MouseListener listener)
  {
    _provider.removeMouseGrab(listener);
    _released();
  }

  public void addMouseMotionGrab(MouseMotionListener listener)
  {
    _provider.addMouseMotionGrab(listener);
    _grabs++;
    _showProxy();
  }

  public void removeMouseMotionGrab(MouseMotionListener listener)
  {
    _provider.removeMouseMotionGrab(listener);
    _released();
  }

  public void processMouseGrabs(MouseEvent event)
  {
    _provider.processMouseGrabs(event);
  }

  public Component getProxyComponent()
  {
    return _provider.getProxyComponent();
  }

  public void doLayout()
  {
    super.doLayout();

    // The proxy always covers the whole pane.
    Component proxy = getProxyComponent();

    if (proxy.getParent() == this)
      proxy.setBounds(0, 0, getWidth(), getHeight());
  }

  private boolean _isGrabbed()
  {
    return _grabs > 0;
  }

  private void _released()
  {
    if (_grabs > 0)
      _grabs--;

    if (_grabs == 0)
      _hideProxy();
  }

  private void _showProxy()
  {
    Component proxy = getProxyComponent();

    if (proxy.getParent() != this)
    {
      // The proxy lies over everything and only takes the mouse: it paints nothing.
      if (proxy instanceof LWComponent)
        ((LWComponent)proxy).setFill(NullPainter.getPainter());

      add(proxy, DRAG_LAYER, 0);
    }

    proxy.setBounds(0, 0, getWidth(), getHeight());
    proxy.setVisible(true);
  }

  private void _hideProxy()
  {
    Component proxy = getProxyComponent();

    if (proxy.getParent() == this)
    {
      remove(proxy);
      repaint();
    }
  }

  private MouseGrabProvider _provider = new MouseGrabSupport();
  private int               _grabs;
}
