/*
 * Supplies the painters for menu items and installs one controller per UI instance, chosen by the
 * orientation of the item's container. The shared painters are static and built once when the
 * class loads: a MenuItemPainter that lays out image, label and accelerator columns is wrapped by
 * createPainter into a menu bar variant and a vertical variant. The install and add-notify
 * callbacks both go through _installController, and the uninstall and remove-notify callbacks both
 * go through _uninstallController. Subclasses swap painters and controllers by overriding the
 * protected getters, and the rest of this class calls those getters rather than the fields.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Image;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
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

/**
  The Oracle UI delegate for a menu item.
  Gets and holds the data needed to install the proper controller
  for the menu item.
 */
public class OracleMenuItemUI extends AbstractComponentUI
                              implements MenuItemUI
{
  public OracleMenuItemUI(LWComponent menuItem)
  {
    super(menuItem);
  }

  public Color getDefaultForeground(LWComponent lwComp)
  {
    UIDefaults defs = getUIDefaults(lwComp);
    return defs.getColor(LookAndFeel.CONTROL_TEXT);
  }

  protected MenuItemPainter createStateMenuItem(
    LWComponent lwComp, Object keyForImageStrip)
  {
    // Builds a painter set that shows a state image looked up by keyForImageStrip in the leading
    // slot. It is padded 2 pixels on the left and right, and the shared image, label and
    // accelerator columns follow it.
    UIDefaults  defs = getUIDefaults(lwComp);
    Image      image = defs.getImage(keyForImageStrip);
    ImageStrip  set  = new ImageStrip(image, 15);
    Painter imPntr   = new ImageSetPainter(set);
    Painter fixedP   = new FixedBorderPainter(imPntr, 0, 2, 0, 2);

    MenuItemPainter result = new MenuItemPainter(
      fixedP, ITEM_IMAGE_PAINTER, ITEM_LABEL_PAINTER,
      ITEM_ACCELERATOR_PAINTER, null);

    return result;
  }

  // Menu bar items get a wider horizontal border than vertical items.
  protected static Painter createPainter(Painter shp, boolean menuBar)
  {
    // The wrappers nest from the outside in: selection color change, then selection painting, then
    // text color change to NORMAL_INTENSITY, then the fixed border around shp. For a menu bar the
    // sides get 5 pixels; for a vertical menu they get 2.
    int borderY = menuBar ? 5 : 2;
    return new MenuSelColorChange(
      new OracleSelectionPainter(
        new MenuSelTextColorChange(
          new FixedBorderPainter(
            shp, 2, borderY, 2, borderY),
          LookAndFeel.NORMAL_INTENSITY)));
  }


  //--------------------- Disabling Painter ----------------------


  public static Painter createDisablingPainter(Painter shp)
  {
    // The switcher is given a DisablingPainter-wrapped copy of shp and the plain shp, and picks
    // one from the paint state using the mask values passed here.
    return
        new AndOrStatePainterSwitcher(
          new DisablingPainter(shp),
          shp,
          128,
          0,
          0,
          0);
  }

  protected static final Painter TEXT_PAINTER =
    createDisablingPainter(new TextPainter());

  protected static final Painter IMAGE_PAINTER =
    new ImageSetPainter();

  protected static final Painter ITEM_IMAGE_PAINTER =
    new FixedBorderPainter(IMAGE_PAINTER, 0, 2, 0, 2, false);

  protected static final Painter ITEM_LABEL_PAINTER =
    new FixedBorderPainter(TEXT_PAINTER, 0, 2, 0, 2, false);

  protected static final Painter ITEM_ACCELERATOR_PAINTER =
                       new DirectionalBorderPainter(
                         createDisablingPainter(KeyStrokePainter.getPainter()),
                         0, 10, 0, 2, false);


  //------------------------ MenuItemUI Interface ------------------------


  public MenuItemUI.MenuItemConstraints getConstraints(LWComponent lwComp)
  {
    // Constraints come from the shared item painter, so a subclass that overrides
    // getMenuItemPainter also changes the layout reported here.
    return getMenuItemPainter().getConstraints(lwComp.getPaintContext());
  }

  public Painter getPainter(LWComponent lwComp)
  {
    // lwComp must be an LWMenuItem that is already in a container. Orientation 1 selects the
    // horizontal painter, and any other value selects the vertical one.
    if ( ((LWMenuItem)lwComp).getMenuItemContainer().getOrientation()
               == 1)
    {
      return getHorizontalItemPainter();
    }
    else // vertical
    {
      return getVerticalItemPainter();
    }
  }

  public void componentAddNotify(LWComponent lwComp)
  {
    // Both this and installUI may run for the same item. The null check in _installController
    // keeps the controller that was installed first.
    _installController(lwComp);
  }

  public void componentRemoveNotify(LWComponent lwComp)
  {
    _uninstallController(lwComp);
  }

  public void installUI(LWComponent lwComp)
  {
    _installController(lwComp);
  }

  public void uninstallUI(LWComponent lwComp)
  {
    _uninstallController(lwComp);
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
    return new HorzMenuItemController();
  }

  protected MenuItemController getVerticalItemController()
  {
    return new VertMenuItemController();
  }

  private void _installController(LWComponent lwComp)
  {
    // If the item has no container yet, nothing is installed and _controller stays null, so a
    // later add-notify can try again.
    if ( _controller == null )
    {
      LWMenuItem lwItem = (LWMenuItem)lwComp;
      LWMenuItemContainer container = lwItem.getMenuItemContainer();

      if (container != null)
      {
        if (container.getOrientation() == 1)
        {
          _controller = getHorizontalItemController();
        }
        else // vertical
        {
          _controller = getVerticalItemController();
        }

        _controller.installController(lwItem);
      }
    }
  }

  private void _uninstallController(LWComponent lwComp)
  {
    if ( _controller != null)
    {
      _controller.uninstallController((LWMenuItem)lwComp);
      // Clearing the field lets the next install pick a controller that fits the orientation at
      // that time.
      _controller = null;
    }
  }

  /**
   * Static initializers run in textual order, so this relies on the ITEM_* painters above being
   * set already. Moving it above them would pass nulls into the painter.
   */
  private static final MenuItemPainter _MENU_ITEM_PAINTER =
    new MenuItemPainter(null, ITEM_IMAGE_PAINTER, ITEM_LABEL_PAINTER,
      ITEM_ACCELERATOR_PAINTER, null);

  private static final Painter _HORZ_PAINTER =
    createPainter(_MENU_ITEM_PAINTER, true);

  private static final Painter _VERT_PAINTER =
    createPainter(_MENU_ITEM_PAINTER, false);

  /**
   * Holds the one controller this UI instance has installed, or null when none is installed.
   */
  private MenuItemController _controller;
}
