/*
 * Supplies the Generic look-and-feel drawing for menus by reusing the menu-item UI it extends and
 * swapping in menu-specific painters and controllers. The painter chains are static, built once
 * when the class loads and shared by every instance. The vertical painter is derived from the
 * menu-item painter, so the order of those static fields matters. getPopupOverBounds places a
 * popup over the menu from the menu's current size and its container's orientation. Controllers,
 * unlike painters, are created fresh on each request.
 */
package oracle.ewt.laf.generic;

import java.awt.Dimension;
import java.awt.Rectangle;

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
 * Self-drawing MenuUI for Generic (Metal) Look & Feel.
 * <P>
 */
public class GenericMenuUI extends GenericMenuItemUI implements MenuUI
{
  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------
  /**
   * Default constructor.
   */
  public GenericMenuUI(LWComponent lwc)
  {
    super(lwc);
  }

  //---------------------------------------------------------------------------
  // Overridden Methods
  //---------------------------------------------------------------------------
  /**
   * Returns the bounds for an popup over menu.  The popup occupies the
   * whole width of the menu.
   */
  public Rectangle getPopupOverBounds(LWComponent lwc)
  {
    LWMenu menu = (LWMenu) lwc;
    // The menu's current size is used rather than a preferred size. When the orientation is 1 the
    // popup keeps the full width and loses one pixel top and bottom; otherwise it is inset 5
    // pixels left and right and keeps the full height. For a 100x20 menu this gives (0,1,100,18)
    // or (5,0,90,20).
    int orientation = menu.getMenuItemContainer().getOrientation();
    Dimension pref = menu.getSize();

    if (orientation == 1)
    {
      return new Rectangle(0, 1, pref.width,
                                 pref.height - 2);
    }
    else
    {
      return new Rectangle(5, 0, pref.width  - 10,
                                 pref.height);
    }
  }

  //---------------------------------------------------------------------------
  // Protected Methods
  //---------------------------------------------------------------------------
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

  /**
   * Each call returns a new controller, so no controller state is shared between menus; the
   * vertical variant below behaves the same way.
   */
  protected MenuItemController getHorizontalItemController()
  {
    return new HorzMenuController();
  }

  protected MenuItemController getVerticalItemController()
  {
    return new VertMenuController();
  }

  //---------------------------------------------------------------------------
  // Private Variables
  //---------------------------------------------------------------------------
  private MenuItemController _controller;

  /**
   * The last argument holds the submenu icon, passed through createDisablingPainter and then
   * wrapped in a DirectionalBorderPainter with fixed padding; the two null arguments leave those
   * slots of the item painter empty.
   */
  private static final MenuItemPainter _MENU_ITEM_PAINTER =
               new MenuItemPainter(null,
                                   GenericMenuItemUI.ITEM_IMAGE_PAINTER,
                                   GenericMenuItemUI.ITEM_LABEL_PAINTER, null,
               new DirectionalBorderPainter(
               GenericMenuItemUI.createDisablingPainter(SubmenuIcon.getInstance()),
               0, 10, 0, 2, false));

  /**
   * Nested from the outside in: a 1,0,1,0 fixed border, the selection colour change, the selection
   * painter, a 3,5,3,5 fixed border, the selected-text colour change, and finally a joiner that
   * places the padded image painter beside the text painter.
   */
  private static final Painter _HORZ_PAINTER =
               new FixedBorderPainter(
               new MenuSelColorChange(
               new GenericSelectionPainter(
               new FixedBorderPainter(
               new MenuSelTextColorChange(
               new PainterJoiner(
               new DirectionalBorderPainter(GenericMenuItemUI.IMAGE_PAINTER,
               0, 0, 0, 4, false), GenericMenuItemUI.TEXT_PAINTER, 13)),
               3, 5, 3, 5))), 1, 0, 1, 0);

  /**
   * Static fields initialise in textual order, so this must stay below _MENU_ITEM_PAINTER;
   * declared earlier it would receive null.
   */
  private static final Painter _VERT_PAINTER =
               GenericMenuItemUI.createPainter(_MENU_ITEM_PAINTER, false);
}
