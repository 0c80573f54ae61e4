package oracle.ewt.popup;

import java.awt.Frame;
import java.awt.LayoutManager;

/**
 * A Frame that can show light-weight popups.
 * Its layout is wrapped in a PopupHandler, which keeps the light-weight popups that PopupUtils
 * shows in it out of that layout; adding or moving a popup does not invalidate the container.
 */
public class PopupFrame extends Frame
{
  public PopupFrame()
  {
    super();
  }

  public PopupFrame(String title)
  {
    super(title);
  }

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

  private PopupHandler _popupHandler;
}
