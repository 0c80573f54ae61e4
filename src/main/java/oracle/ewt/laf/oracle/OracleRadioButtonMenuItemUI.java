package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.laf.MenuItemPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.RadioButtonMenuItemUI;

/**
 * The Oracle variant for menu items that are radio buttons: the radio
 * button image of the UI defaults in the state slot.
 */
public class OracleRadioButtonMenuItemUI extends OracleMenuItemUI
  implements RadioButtonMenuItemUI
{
  public OracleRadioButtonMenuItemUI(LWComponent target)
  {
    super(target);

    if (_sMenuItemPainter == null)
    {
      _sMenuItemPainter = createStateMenuItem(target, "radioButtonStrip");
      _sVertPainter = createPainter(_sMenuItemPainter, false);
      _sHorzPainter = createPainter(_sMenuItemPainter, true);
    }
  }

  protected MenuItemPainter getMenuItemPainter()
  {
    return _sMenuItemPainter;
  }

  protected Painter getVerticalItemPainter()
  {
    return _sVertPainter;
  }

  protected Painter getHorizontalItemPainter()
  {
    return _sHorzPainter;
  }

  private static MenuItemPainter _sMenuItemPainter;
  private static Painter _sVertPainter;
  private static Painter _sHorzPainter;
}
