package oracle.ewt.popup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.JLayeredPane;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.NullPainter;

/**
 * The transparent layer that holds the light-weight popups (drop down lists, drawers, tool tips)
 * of one heavy-weight container: a PopupFrame, PopupDialog, PopupPanel or PopupApplet (added
 * through its PopupHandler), or the popup layer of a Swing root pane. It covers the whole
 * container, but only its popups take the mouse. PopupUtils creates, finds and fills it; it stays
 * in its container when its last popup goes, as a popup may go while that container is being
 * taken down and going through its children.
 */
public class PopupOwner extends LWComponent
{
  PopupOwner()
  {
    setLayout(null);
    setFill(NullPainter.getPainter());
  }

  /**
   * True if component is one of the popups shown by this owner.
   */
  public boolean isPopup(Component component)
  {
    return (component != null) && (component.getParent() == this);
  }

  /**
   * Hides the popup.
   */
  public void removePopup(LWComponent popup)
  {
    synchronized (getTreeLock())
    {
      if (!isPopup(popup))
        return;

      Rectangle bounds = popup.getBounds();

      remove(popup);
      repaint(bounds.x, bounds.y, bounds.width, bounds.height);
    }
  }

  /**
   * Only the popups are hit, so the components under the owner keep getting the mouse.
   */
  public boolean contains(int x, int y)
  {
    synchronized (getTreeLock())
    {
      int count = getComponentCount();

      for (int i = 0; i < count; i++)
      {
        Component popup = getComponent(i);

        if (popup.isVisible() &&
            popup.contains(x - popup.getX(), y - popup.getY()))
          return true;
      }
    }

    return false;
  }

  /**
   * Popups come and go without a layout of a container laid out by a PopupHandler, which would
   * take them all away: there the invalidation of this owner goes no further.
   */
  public void invalidate()
  {
    Container container = getParent();

    if ((container == null) || !(container.getLayout() instanceof PopupHandler))
      super.invalidate();
  }

  /**
   * Takes popup in, hidden, above the other popups.
   */
  void holdPopup(LWComponent popup)
  {
    synchronized (getTreeLock())
    {
      if (popup.getParent() != this)
      {
        popup.setVisible(false);
        add(popup, 0);
      }
    }
  }

  /**
   * Shows popup at the given bounds, in this owner's coordinates.
   */
  void addPopup(LWComponent popup, Rectangle bounds)
  {
    holdPopup(popup);

    synchronized (getTreeLock())
    {
      popup.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
      popup.setVisible(true);
    }

    popup.validate();
    popup.repaint();
  }

  /**
   * Places this owner over the whole of container.
   */
  void attach(Container container)
  {
    if (container instanceof JLayeredPane)
    {
      container.add(this, JLayeredPane.POPUP_LAYER, 0);
      setVisible(true);
    }
    else
    {
      PopupHandler handler = (PopupHandler)container.getLayout();

      handler.addPopup(container, this);
      handler.showPopup(container, this, 0, 0);
    }

    fit();
  }

  /**
   * Makes this owner as large as its container again, which may have been resized.
   */
  void fit()
  {
    Container container = getParent();
    int width = container.getWidth();
    int height = container.getHeight();

    if ((width == getWidth()) && (height == getHeight()))
      return;

    if (container.getLayout() instanceof PopupHandler)
      ((PopupHandler)container.getLayout()).setPopupBounds(container, this, 0, 0, width, height);
    else
      setBounds(0, 0, width, height);
  }
}
