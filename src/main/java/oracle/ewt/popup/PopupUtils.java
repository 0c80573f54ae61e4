package oracle.ewt.popup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.RootPaneContainer;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Shows light-weight popups in the PopupOwner of the nearest container that can hold them (see
 * PopupOwner), placed relative to an area of the component they belong to.
 * <p>
 * The alignment says where the popup goes relative to that area (the anchor): five times its
 * place across plus its place up and down, each of them
 * <pre>
 *  0 centered on the anchor           1 before it (left of it / above it)
 *  2 after it (right of it / below)   3 starts lined up (left edges / tops)
 *  4 ends lined up (right edges / bottoms)
 * </pre>
 * For example 2 is below, centered; 8 left of it and 13 right of it, tops lined up; 15 left
 * edges lined up, centered up and down; 16 above and 17 below, left edges lined up; 18 over it
 * from its top left; 19 over it from its bottom left, growing up; 21 above and 22 below, right
 * edges lined up.
 * A placement is taken only if the popup fits in its owner; where it is lined up or centered, it
 * is slid into its owner first.
 */
public class PopupUtils
{
  /**
   * Shows popup at its size (null: its preferred size) next to bounds (in source's coordinates;
   * null: all of source) as alignment says. Returns the owner that shows it, or null if it did
   * not fit or source is in no container that can hold popups.
   */
  public static PopupOwner displayPopupRelativeTo(
    LWComponent source,
    LWComponent popup,
    Rectangle   bounds,
    Dimension   size,
    int         alignment
    )
  {
    return displayPopupRelativeTo(source, popup, bounds, size, size, alignment);
  }

  /**
   * As above; if the popup does not fit at size it is tried at fallbackSize.
   */
  public static PopupOwner displayPopupRelativeTo(
    LWComponent source,
    LWComponent popup,
    Rectangle   bounds,
    Dimension   size,
    Dimension   fallbackSize,
    int         alignment
    )
  {
    Container container = _getPopupContainer(source);

    if ((container == null) || !source.isShowing())
      return null;

    // A pending layout of the container would remove its popups, so it happens first.
    container.validate();

    if (bounds == null)
      bounds = new Rectangle(0, 0, source.getWidth(), source.getHeight());

    Component origin = source;
    int x = bounds.x;
    int y = bounds.y;

    while (origin != container)
    {
      x += origin.getX();
      y += origin.getY();
      origin = origin.getParent();
    }

    PopupOwner owner = _getOwner(container, true);

    // The popup is measured in the owner, where it finds its font and look and feel.
    owner.holdPopup(popup);

    if (size == null)
      size = popup.getPreferredSize();

    if (fallbackSize == null)
      fallbackSize = size;

    Rectangle anchor = new Rectangle(x, y, bounds.width, bounds.height);
    Rectangle place = _place(anchor, size, alignment, container);

    if ((place == null) && !fallbackSize.equals(size))
      place = _place(anchor, fallbackSize, alignment, container);

    if (place == null)
    {
      owner.removePopup(popup);
      return null;
    }

    owner.addPopup(popup, place);

    return owner;
  }

  /**
   * Hides a popup shown by displayPopupRelativeTo.
   */
  public static void hidePopup(LWComponent popup)
  {
    Container parent = popup.getParent();

    if (parent instanceof PopupOwner)
      ((PopupOwner)parent).removePopup(popup);
  }

  /**
   * The bottom-most owner above component: the owner of the outermost popup it is in, else the
   * owner of its container, if it has one; null if there is none.
   */
  public static PopupOwner findBottomPopupOwner(Component component)
  {
    PopupOwner bottom = null;

    for (Component c = component; c != null; c = c.getParent())
    {
      if (c instanceof PopupOwner)
        bottom = (PopupOwner)c;
    }

    if (bottom == null)
    {
      Container container = _getPopupContainer(component);

      if (container != null)
        bottom = _getOwner(container, false);
    }

    return bottom;
  }

  /**
   * The nearest container above component that can hold popups: one laid out by a PopupHandler
   * (the Popup* containers), or the layered pane of a Swing root pane container.
   */
  private static Container _getPopupContainer(Component component)
  {
    for (Container c = component.getParent(); c != null; c = c.getParent())
    {
      if (c.getLayout() instanceof PopupHandler)
        return c;

      if (c instanceof RootPaneContainer)
        return ((RootPaneContainer)c).getLayeredPane();
    }

    return null;
  }

  private static PopupOwner _getOwner(Container container, boolean create)
  {
    synchronized (container.getTreeLock())
    {
      int count = container.getComponentCount();

      for (int i = 0; i < count; i++)
      {
        Component child = container.getComponent(i);

        if (child instanceof PopupOwner)
        {
          ((PopupOwner)child).fit();
          return (PopupOwner)child;
        }
      }
    }

    if (!create)
      return null;

    PopupOwner owner = new PopupOwner();

    owner.attach(container);

    return owner;
  }

  /**
   * The popup's bounds for the alignment, or null if they leave the container.
   */
  private static Rectangle _place(
    Rectangle anchor,
    Dimension size,
    int       alignment,
    Container container
    )
  {
    if ((alignment < 0) || (alignment >= 25))
      throw new IllegalArgumentException("alignment " + alignment);

    // In halves: the anchor's point, then the popup's point put on it, for x and then y.
    int[] h = _PLACEMENTS[alignment / 5];
    int[] v = _PLACEMENTS[alignment % 5];
    int x = anchor.x + (h[0] * anchor.width - h[1] * size.width) / 2;
    int y = anchor.y + (v[0] * anchor.height - v[1] * size.height) / 2;

    // Lined up or centered on an axis, a popup that would leave the container slides back into it;
    // before or after the anchor it does not, so that a caller can try the other side.
    if (h[0] == h[1])
      x = Math.max(0, Math.min(x, container.getWidth() - size.width));
    if (v[0] == v[1])
      y = Math.max(0, Math.min(y, container.getHeight() - size.height));

    if ((x < 0) || (y < 0) ||
        (x + size.width > container.getWidth()) ||
        (y + size.height > container.getHeight()))
      return null;

    return new Rectangle(x, y, size.width, size.height);
  }

  private PopupUtils()
  {
  }

  private static final int[][] _PLACEMENTS =
  {
    {1, 1}, {0, 2}, {2, 0}, {0, 0}, {2, 2},
  };
}
