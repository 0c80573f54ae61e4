package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement LWMenuItem.
 */
public interface MenuItemUI extends ComponentUI
{
  public Painter getPainter(LWComponent menuItem);

  /**
   * The widths of the parts of a menu item, and its height.
   */
  public MenuItemConstraints getConstraints(LWComponent menuItem);

  /**
   * The widths of the five parts of a menu item (state, image, label,
   * accelerator and submenu arrow), and the height of the item.
   */
  public static class MenuItemConstraints
  {
    public MenuItemConstraints(int state, int image, int label,
                               int accelerator, int submenu, int height)
    {
      this.state = state;
      this.image = image;
      this.label = label;
      this.accelerator = accelerator;
      this.submenu = submenu;
      this.height = height;
    }

    public int state;
    public int image;
    public int label;
    public int accelerator;
    public int submenu;
    public int height;
  }
}
