package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;

// ---------------------------------------------------------------------------
/**
 * DesktopLayout is responsible for layout of windows in a Desktop.<p>
 *
 * The layout does the following:
 * for windows at the position 0,0 and which are maximized, fill the desktop
 * area with the window.
 */
public class DesktopLayout
  implements LayoutManager
{
  private Desktop _desktop;

  private static final int _MINIMUM_HEIGHT = 100;
  private static final int _MINIMUM_WIDTH = 100;

  // ----------------------------------------------------------------
  /**
   * Constructor for the DesktopLayout class
   */
  public DesktopLayout(Desktop desktop)
  {
    _desktop = desktop;
  }

  // ----------------------------------------------------------------------
  /** 
   * No constraints supported
   */
  public void addLayoutComponent(String name, Component comp)
  {
  }

  // ----------------------------------------------------------------------
  /**
   * Sizes maximized windows at the origin to fill the desktop, within
   * their minimum and maximum sizes.
   */
  public void layoutContainer(Container parent)
  {
    Dimension parentSize = parent.getSize();
    Enumeration e = _desktop.getWindows();
    while(e.hasMoreElements())
    {
      LWWindow component = (LWWindow)e.nextElement();
      // Only maximized windows still at the origin are resized. A maximized window moved elsewhere
      // keeps its current size.
      if(component.isMaximized())
      {
        Point componentLocation = ((Component)component).getLocation();
        if(componentLocation.x != 0 || componentLocation.y != 0)
          continue;
        Dimension componentMaximumSize = ((Container)component).getMaximumSize();
        Dimension componentMinimumSize = ((Container)component).getMinimumSize();
        // Clamping to the maximum comes first and to the minimum second, so the minimum wins on
        // conflict; e.g. desktop width 800, maximum 600, minimum 700 gives 700.
        int width = parentSize.width;
        if(width > componentMaximumSize.width)
          width = componentMaximumSize.width;
        if(width < componentMinimumSize.width)
          width = componentMinimumSize.width;
        int height = parentSize.height;
        if(height > componentMaximumSize.height)
          height = componentMaximumSize.height;
        if(height < componentMinimumSize.height)
          height = componentMinimumSize.height;
        ((Component)component).setSize(width, height);
      }
    }
  }

  // ----------------------------------------------------------------------
  /**
   * @return the minimum layout size for this DesktopLayout
   */
  public Dimension minimumLayoutSize(Container parent)
  {
    // Fixed at 100x100 whatever windows the desktop holds.
    return new Dimension(_MINIMUM_WIDTH, _MINIMUM_HEIGHT);
  }

  // ----------------------------------------------------------------------
  /**
   * @return the preferred layout size for this DesktopLayout
   */
  public Dimension preferredLayoutSize(Container parent)
  {
    // Starts from the 100x100 floor, so a desktop with no visible windows still prefers 100x100.
    int maxWidth = _MINIMUM_WIDTH;
    int maxHeight = _MINIMUM_HEIGHT;
    Enumeration e = _desktop.getWindows();
    while(e.hasMoreElements())
    {
      LWWindow component = (LWWindow)e.nextElement();
      if(component.isVisible())
      {
        Rectangle bounds = component.getBounds();
        // Grows to reach the far edge of every visible window; e.g. a window at x 50 with width
        // 300 needs a width of 350.
        if(maxWidth < (bounds.x + bounds.width))
          maxWidth = bounds.x + bounds.width;

        if(maxHeight < (bounds.y + bounds.height))
          maxHeight = bounds.y + bounds.height;
      }
    }
    return new Dimension(maxWidth, maxHeight);
  }

  // ----------------------------------------------------------------------
  /**
   * No constraints supported
   */
  public void removeLayoutComponent(Component comp)
  {
  }
}
