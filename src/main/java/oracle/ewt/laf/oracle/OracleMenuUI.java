/*
 * Adapts the menu item UI for menus that open submenus. It installs menu controllers instead of
 * item controllers. Its item painter has a submenu arrow in the trailing column in place of an
 * accelerator. getPopupOverBounds reports the inner area of the menu's own bounds, inset on the
 * sides that face the container's orientation.
 */
package oracle.ewt.laf.oracle;

import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.ewt.LookAndFeel;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.laf.HorzMenuController;
import oracle.ewt.lwAWT.lwMenu.laf.MenuItemController;
import oracle.ewt.lwAWT.lwMenu.laf.MenuItemPainter;
import oracle.ewt.lwAWT.lwMenu.laf.MenuSelColorChange;
import oracle.ewt.lwAWT.lwMenu.laf.MenuSelTextColorChange;
import oracle.ewt.lwAWT.lwMenu.laf.SubmenuIcon;
import oracle.ewt.lwAWT.lwMenu.laf.VertMenuController;
import oracle.ewt.painter.DirectionalBorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.plaf.MenuUI;

/**
   The Oracle UI delegate for a menu.
 */
public class OracleMenuUI extends OracleMenuItemUI
                          implements MenuUI
{
  public OracleMenuUI(LWComponent menu)
  {
    super(menu);
  }

  public Rectangle getPopupOverBounds(LWComponent lwComp)
  {
    // The result is in the menu's own coordinates. A horizontal menu of 60x20 gives (0, 3, 60,
    // 14), and a vertical menu of 100x18 gives (5, 0, 90, 18). Heights under 6 or widths under 10
    // give a negative extent.
    LWMenu lwMenu = (LWMenu)lwComp;

    int orientation = lwMenu.getMenuItemContainer().getOrientation();
    Dimension size  = lwMenu.getSize();

    if ( orientation == 1 )
    {
      // horizontal: inset top and bottom by 3
      return new Rectangle(0, 3, size.width, size.height - 6);
    }
    else // vertical
    {
      // inset left and right by 5
      return new Rectangle(5, 0, size.width - 10, size.height);
    }
  }


  //------------------------ Methods For This UI ------------------------


  protected MenuItemPainter getMenuItemPainter()
  {
    return _MENU_ITEM_PAINTER;
  }

  protected Painter getHorizontalItemPainter()
  {
    return _HORZ_PAINTER;
  }

  protected Painter getVerticalItemPainter()
  {
    return _VERT_PAINTER;
  }

  protected MenuItemController getHorizontalItemController()
  {
    return new HorzMenuController();
  }

  protected MenuItemController getVerticalItemController()
  {
    return new VertMenuController();
  }

  /**
   * The inherited ITEM_* painters are ready here because the superclass is initialized before this
   * class. The submenu icon gets the same 10 and 2 border and the same disabling switch as the
   * accelerator column.
   */
  private static final MenuItemPainter _MENU_ITEM_PAINTER =
    new MenuItemPainter(null, ITEM_IMAGE_PAINTER,
      ITEM_LABEL_PAINTER, null,
      new DirectionalBorderPainter(
        createDisablingPainter(SubmenuIcon.getInstance()),
        0, 10, 0, 2, false));
 
  /**
   * Unlike createPainter, the text color change sits inside the fixed border. The border is 4 on
   * the top and bottom and 5 on the sides.
   */
  private static final Painter _HORZ_PAINTER =
    new MenuSelColorChange(
      new OracleMenuSelPainter(
        new FixedBorderPainter(
          new MenuSelTextColorChange(
            new PainterJoiner(
              new DirectionalBorderPainter(IMAGE_PAINTER, 0, 0, 0, 4, false),
              TEXT_PAINTER, 13),
            LookAndFeel.NORMAL_INTENSITY),
          4, 5, 4, 5)));

  /**
   * Vertical menus reuse the item wrapping with 2-pixel sides, so submenu entries line up with
   * plain items.
   */
  private static final Painter _VERT_PAINTER =
    createPainter(_MENU_ITEM_PAINTER, false);
}
