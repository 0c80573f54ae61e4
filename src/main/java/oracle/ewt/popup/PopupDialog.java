package oracle.ewt.popup;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import oracle.ewt.event.tracking.MouseGrabProvider;

/**
 * A Dialog that can show light-weight popups.
 * Its layout is wrapped in a PopupHandler, which keeps the light-weight popups that PopupUtils
 * shows in it out of that layout; adding or moving a popup does not invalidate the container.
 * It is the MouseGrabProvider of its components, through a PopupGrabSupport.
 */
public abstract class PopupDialog extends Dialog
  implements MouseGrabProvider
{
  public PopupDialog(Frame owner, String title, boolean modal)
  {
    super(owner, title, modal);
  }

  /**
   * True if the dialog lets what lies behind it show through.
   */
  public abstract boolean isTransparent();

  /**
   * True if painting the dialog needs its children painted with it.
   */
  public abstract boolean isPaintPropagationRequired();

  /**
   * Sets the layout of the container's ordinary children.
   */
  public void setLayout(LayoutManager layout)
  {
    // Also called by the AWT superclass constructor, before the fields are initialized.
    if (_popupHandler == null)
      _popupHandler = new PopupHandler();

    _popupHandler.setLayout(layout);
    super.setLayout(_popupHandler);
  }

  /**
   * Not while the PopupHandler is adding, moving or removing a popup.
   */
  public void invalidate()
  {
    if ((_popupHandler == null) || _popupHandler.shouldInvalidate())
      super.invalidate();
  }

  public void addMouseGrab(MouseListener listener)
  {
    _grabSupport.addMouseGrab(listener);
  }

  public void removeMouseGrab(MouseListener listener)
  {
    _grabSupport.removeMouseGrab(listener);
  }

  public void addMouseMotionGrab(MouseMotionListener listener)
  {
    _grabSupport.addMouseMotionGrab(listener);
  }

  public void removeMouseMotionGrab(MouseMotionListener listener)
  {
    _grabSupport.removeMouseMotionGrab(listener);
  }

  public void processMouseGrabs(MouseEvent event)
  {
    _grabSupport.processMouseGrabs(event);
  }

  public Component getProxyComponent()
  {
    return _grabSupport.getProxyComponent();
  }

  private PopupHandler _popupHandler;
  private PopupGrabSupport _grabSupport = new PopupGrabSupport(this);
}
