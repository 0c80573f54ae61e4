/*
 * Supplies the generic look for menu items by choosing a controller and a painter stack from the
 * orientation of the item's container: orientation 1 uses the horizontal getters, and any other
 * value uses the vertical ones. installUI and componentAddNotify both install the controller, and
 * uninstallUI and componentRemoveNotify both remove it. All four share the single _controller
 * field, so a second install is skipped until a removal clears it. Painting and sizing come from a
 * shared MenuItemPainter wrapped in border, selection and colour-change painters, and subclasses
 * swap these by overriding the protected getters.
 */
package oracle.ewt.laf.generic;

import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.laf.basic.AbstractComponentUI;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuItemContainer;
import oracle.ewt.lwAWT.lwMenu.laf.HorzMenuItemController;
import oracle.ewt.lwAWT.lwMenu.laf.KeyStrokePainter;
import oracle.ewt.lwAWT.lwMenu.laf.MenuItemController;
import oracle.ewt.lwAWT.lwMenu.laf.MenuItemPainter;
import oracle.ewt.lwAWT.lwMenu.laf.MenuSelColorChange;
import oracle.ewt.lwAWT.lwMenu.laf.MenuSelTextColorChange;
import oracle.ewt.lwAWT.lwMenu.laf.VertMenuItemController;
import oracle.ewt.painter.AndOrStatePainterSwitcher;
import oracle.ewt.painter.DirectionalBorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.plaf.MenuItemUI;

public class GenericMenuItemUI extends AbstractComponentUI implements MenuItemUI
{
  public GenericMenuItemUI(LWComponent paramLWComponent)
  {
    super(paramLWComponent);
  }

  /**
   * Does nothing when a controller is already held, so the paired calls from installUI and
   * componentAddNotify install only once. If the item has no container yet, _controller stays null
   * and a later call can try again.
   */
  private void _installController(LWComponent paramLWComponent)
  {
    if (_controller == null)
    {
      LWMenuItem localLWMenuItem = (LWMenuItem)paramLWComponent;
      LWMenuItemContainer localLWMenuItemContainer = localLWMenuItem.getMenuItemContainer();
      if (localLWMenuItemContainer != null)
      {
        // Orientation 1 gets the horizontal controller, and any other value gets the vertical one.
        if (localLWMenuItemContainer.getOrientation() == 1)
          _controller = getHorizontalItemController();
        else
          _controller = getVerticalItemController();
        _controller.installController(localLWMenuItem);
      }
    }
  }

  private void _uninstallController(LWComponent paramLWComponent)
  {
    if (_controller != null)
    {
      _controller.uninstallController((LWMenuItem)paramLWComponent);
      // Cleared so that the next install picks a controller afresh, for example after the item
      // moves to a container of the other orientation.
      _controller = null;
    }
  }

  public void componentAddNotify(LWComponent paramLWComponent)
  {
    _installController(paramLWComponent);
  }

  public void componentRemoveNotify(LWComponent paramLWComponent)
  {
    _uninstallController(paramLWComponent);
  }

  public static Painter createDisablingPainter(Painter paramPainter)
  {
    // Both branches draw the same painter, one of them through a DisablingPainter, and
    // AndOrStatePainterSwitcher picks between them from the paint state and the given values.
    return new AndOrStatePainterSwitcher(new DisablingPainter(paramPainter), paramPainter, 128, 0, 0, 0);
  }

  protected static Painter createHorizontalPainter(Painter paramPainter)
  {
    // Adds a further fixed border of 1, 0, 1, 0 around the horizontal stack.
    return new FixedBorderPainter(createPainter(paramPainter, true), 1, 0, 1, 0);
  }

  /**
   * Horizontal items get inset values 1 and 5 and vertical items get 2 and 2, passed as
   * alternating pairs to FixedBorderPainter. The bordered painter is then wrapped, from inner to
   * outer, by the text-colour change, the selection painting and the selection-colour change.
   */
  protected static Painter createPainter(Painter paramPainter, boolean horizontal)
  {
    int vInset = 1;
    int hInset = 5;
    if (!horizontal)
    {
      vInset = 2;
      hInset = 2;
    }
    return new MenuSelColorChange(new GenericSelectionPainter(new MenuSelTextColorChange(new FixedBorderPainter(paramPainter, vInset, hInset, vInset, hInset))));
  }

  protected MenuItemPainter createStateMenuItem(LWComponent paramLWComponent, String paramString)
  {
    // Like the shared item painter, but the first slot holds a bordered image set cut from the
    // named UI image into a strip of 11, so subclasses can show a state image beside the label.
    return new MenuItemPainter(new FixedBorderPainter(new ImageSetPainter(new ImageStrip(getUIDefaults(paramLWComponent).getImage(paramString), 11)), 0, 2, 0, 2), ITEM_IMAGE_PAINTER, ITEM_LABEL_PAINTER, ITEM_ACCELERATOR_PAINTER, null);
  }

  public MenuItemUI.MenuItemConstraints getConstraints(LWComponent paramLWComponent)
  {
    // Uses the painter from getMenuItemPainter, so a subclass override changes sizing as well as
    // drawing.
    return getMenuItemPainter().getConstraints(paramLWComponent.getPaintContext());
  }

  protected MenuItemController getHorizontalItemController()
  {
    return new HorzMenuItemController();
  }

  protected Painter getHorizontalItemPainter()
  {
    return _HORZ_PAINTER;
  }

  protected MenuItemPainter getMenuItemPainter()
  {
    return _MENU_ITEM_PAINTER;
  }

  public Painter getPainter(LWComponent paramLWComponent)
  {
    // Unlike _installController, this does not check for a missing container, so the item must
    // already be in one.
    LWMenuItemContainer localLWMenuItemContainer = ((LWMenuItem)paramLWComponent).getMenuItemContainer();
    if (localLWMenuItemContainer.getOrientation() == 1)
      return getHorizontalItemPainter();
    return getVerticalItemPainter();
  }

  protected MenuItemController getVerticalItemController()
  {
    return new VertMenuItemController();
  }

  protected Painter getVerticalItemPainter()
  {
    return _VERT_PAINTER;
  }

  public void installUI(LWComponent paramLWComponent)
  {
    _installController(paramLWComponent);
  }

  public void uninstallUI(LWComponent paramLWComponent)
  {
    _uninstallController(paramLWComponent);
  }

  /**
   * Static fields initialise in textual order, so the ITEM_ painters must stay above
   * _MENU_ITEM_PAINTER, and it must stay above _HORZ_PAINTER and _VERT_PAINTER, or those would be
   * built from null.
   */
  protected static final Painter TEXT_PAINTER = createDisablingPainter(new TextPainter());
  protected static final Painter IMAGE_PAINTER = new ImageSetPainter();
  protected static final Painter ITEM_IMAGE_PAINTER = new FixedBorderPainter(IMAGE_PAINTER, 0, 2, 0, 2, false);
  protected static final Painter ITEM_LABEL_PAINTER = new FixedBorderPainter(TEXT_PAINTER, 0, 2, 0, 2, false);
  protected static final Painter ITEM_ACCELERATOR_PAINTER = new DirectionalBorderPainter(createDisablingPainter(KeyStrokePainter.getPainter()), 0, 10, 0, 2, false);
  /**
   * Controller for this instance, null whenever none is installed.
   */
  private MenuItemController _controller;
  private static final MenuItemPainter _MENU_ITEM_PAINTER = new MenuItemPainter(null, ITEM_IMAGE_PAINTER, ITEM_LABEL_PAINTER, ITEM_ACCELERATOR_PAINTER, null);
  private static final Painter _HORZ_PAINTER = createHorizontalPainter(_MENU_ITEM_PAINTER);
  private static final Painter _VERT_PAINTER = createPainter(_MENU_ITEM_PAINTER, false);
}
