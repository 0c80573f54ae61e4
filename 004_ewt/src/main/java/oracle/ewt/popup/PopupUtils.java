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
 * The alignment says where the popup goes relative to that area (the anchor):
 * <pre>
 *  1 above, right edges lined up      2 right of it, tops lined up
 *  3 right of it, centered            4 right of it, bottoms lined up
 *  5 below, right edges lined up      6 below, centered
 *  7 below, left edges lined up       8 left of it, bottoms lined up
 *  9 left of it, centered            10 left of it, tops lined up
 * 11 above, left edges lined up      12 above, centered
 * 15 centered over it
 * 16 above, left edges lined up      17 below, left edges lined up
 * 18 over it from its top left       19 over it from its bottom left, growing up
 * 22 below, right edges lined up
 * </pre>
 * A placement is taken only if the popup fits in its owner.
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
   * owner of its container, if that shows any popup; null if there is none.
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
    if ((alignment < 0) || (alignment >= _PLACEMENTS.length) ||
        (_PLACEMENTS[alignment] == null))
      throw new IllegalArgumentException("alignment " + alignment);

    // In halves: the anchor's point, then the popup's point put on it, for x and then y.
    int[] p = _PLACEMENTS[alignment];
    int x = anchor.x + (p[0] * anchor.width - p[1] * size.width) / 2;
    int y = anchor.y + (p[2] * anchor.height - p[3] * size.height) / 2;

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
    null,
    {2, 2, 0, 2}, {2, 0, 0, 0}, {2, 0, 1, 1}, {2, 0, 2, 2},
    {2, 2, 2, 0}, {1, 1, 2, 0}, {0, 0, 2, 0}, {0, 2, 2, 2},
    {0, 2, 1, 1}, {0, 2, 0, 0}, {0, 0, 0, 2}, {1, 1, 0, 2},
    null, null,
    {1, 1, 1, 1},
    {0, 0, 0, 2}, {0, 0, 2, 0}, {0, 0, 0, 0}, {0, 0, 2, 2},
    null, null,
    {2, 2, 2, 0},
  };
}
