package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;

public class DesktopLayout
  implements LayoutManager
{
  ///////////////////////////////////////////////////////////////////////////
  // Constructor
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Constructs a new DesktopLayout
   */
  public DesktopLayout(
    Desktop desktop)
  {
    super();
    // Windows are taken from this desktop rather than from the container passed to the layout
    // methods.
    _desktop = desktop;
  }


  /////////////////////////////////////////////////////////////////////////////
  // Unused Required LayoutManager Methods
  /////////////////////////////////////////////////////////////////////////////
  /**
   * This method is not implemented.
   */
  public void addLayoutComponent(
    String name,
    Component comp)
  {
  }

  /**
   * This method is not implemented.
   */
  public void removeLayoutComponent(Component comp)
  {
  }

  /////////////////////////////////////////////////////////////////////////////
  // Required LayoutManager Methods
  /////////////////////////////////////////////////////////////////////////////

  /**
   * This method returns the preferred size of the specified container.
   */
  public Dimension preferredLayoutSize(
    Container container)
  {
    // Starting at the minimum keeps the preferred size at least 100 by 100, even with no visible
    // windows. One visible window at (50,20) of size 300x40 gives 350 by 100.
    int maxWidth  = _MINIMUM_WIDTH;
    int maxHeight = _MINIMUM_HEIGHT;

    for (Enumeration e = _desktop.getWindows(); e.hasMoreElements();)
    {
      LWWindow win = (LWWindow) e.nextElement();

      // Hidden windows do not enlarge the preferred size.
      if (win.isVisible())
      {
        Rectangle bounds = win.getBounds();

        if (maxWidth < bounds.x + bounds.width)
          maxWidth = bounds.x + bounds.width;

        if (maxHeight < bounds.y + bounds.height)
          maxHeight = bounds.y + bounds.height;
      }
    }

    return new Dimension(maxWidth, maxHeight);
  }

  /**
   * This method returns the minimum size of the specified
   * container, which is the fixed minimum width and height.
   */
  public Dimension minimumLayoutSize(Container container)
  {
    return new Dimension(_MINIMUM_WIDTH, _MINIMUM_HEIGHT);
  }

  /**
   * This method updates the sizes of any maximized windows in the
   * child list of the specified container.
   */
  public void layoutContainer(Container container)
  {
    Dimension size = container.getSize();
    final Enumeration e = _desktop.getWindows();

    while (e.hasMoreElements())
    {
      LWWindow window = (LWWindow) e.nextElement();

      if (!window.isMaximized())
        continue;

      Point loc = window.getLocation();

      // only windows located at 0,0 are resized
      if (loc.x != 0 || loc.y != 0)
        continue;

      // Resize the window to cover the whole container.
      // Constrain the size to not exceed the max or go below the min,
      // though.

      Dimension max = window.getMaximumSize();
      Dimension min = window.getMinimumSize();
      // The minimum is applied after the maximum, so it wins when the two conflict: a width of 800
      // with max 600 and min 700 gives 700.
      int w = size.width;
      if (w > max.width)
        w = max.width;

      if (w < min.width)
        w = min.width;

      int h = size.height;
      if (h > max.height)
        h = max.height;

      if (h < min.height)
        h = min.height;

      // Only the size changes; the window keeps its location at 0,0.
      window.setSize(w, h);
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  // Private constants
  ///////////////////////////////////////////////////////////////////////////
  private static final int _MINIMUM_HEIGHT = 100;
  private static final int _MINIMUM_WIDTH = 100;

  ///////////////////////////////////////////////////////////////////////////
  // Fields
  ///////////////////////////////////////////////////////////////////////////
  private Desktop _desktop;
}
