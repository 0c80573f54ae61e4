package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Must be implemented by UI classes that implement TabBar.
 * 
 * @see oracle.ewt.tabBar.TabBar
 */
public interface TabBarUI extends ComponentUI
{
  public Painter getTabPainter(LWComponent tabBar,
                               boolean selected,
                               boolean focused);
  public int getTabOverlap(LWComponent tabBar);
  public ImmInsets getSelectedItemOutsets(LWComponent tabBar);

  /**
   * The button that scrolls the tabs, and the images it shows for the
   * directions in which the tabs can scroll.
   */
  public PushButton getScrollButton(LWComponent tabBar);
  public ImageSet getScrollImageSet(LWComponent tabBar,
                                    boolean scrollLeft,
                                    boolean scrollRight);

  /**
   * Shows the menu of all tabs, dropped down from the scroll button.
   */
  public void showDropDownMenu(LWComponent tabBar, LWComponent scroller);
}
