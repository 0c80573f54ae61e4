package oracle.ewt.swing;

import javax.swing.JApplet;

import oracle.ewt.event.tracking.MouseGrabProvider;

/**
 * A Swing applet for ewt components: a MouseGrabProvider (through its layered pane, see
 * GrabLayeredPane) that also shows their light-weight popups in its popup layer.
 */
public class JBufferedApplet extends JApplet
{
  public JBufferedApplet()
  {
    _grabPane = GrabLayeredPane.install(getRootPane());
  }

  /**
   * Sets the provider that takes the mouse grabs of the components in this applet.
   */
  public void setMouseGrabProvider(MouseGrabProvider provider)
  {
    _grabPane.setMouseGrabProvider(provider);
  }

  private GrabLayeredPane _grabPane;
}
