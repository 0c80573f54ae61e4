package oracle.ewt.swing;

import javax.swing.JFrame;

import oracle.ewt.event.tracking.MouseGrabProvider;

/**
 * A Swing frame for ewt components: a MouseGrabProvider (through its layered pane, see
 * GrabLayeredPane) that also shows their light-weight popups in its popup layer.
 */
public class JBufferedFrame extends JFrame
{
  public JBufferedFrame()
  {
    this("");
  }

  public JBufferedFrame(String title)
  {
    super(title);

    _grabPane = GrabLayeredPane.install(getRootPane());
  }

  /**
   * Sets the provider that takes the mouse grabs of the components in this frame.
   */
  public void setMouseGrabProvider(MouseGrabProvider provider)
  {
    _grabPane.setMouseGrabProvider(provider);
  }

  private GrabLayeredPane _grabPane;
}
