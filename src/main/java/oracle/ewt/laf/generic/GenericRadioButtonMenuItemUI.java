/*
 * Gives radio-button menu items the generic menu painting, with a state image taken from the UI
 * image named menuRadioButtonStrip. The first constructor call builds the painters and stores them
 * in static fields that every later instance shares, and the three overridden getters hand them to
 * GenericMenuItemUI.
 */
package oracle.ewt.laf.generic;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.laf.MenuItemPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.RadioButtonMenuItemUI;

public class GenericRadioButtonMenuItemUI extends GenericMenuItemUI
  implements RadioButtonMenuItemUI
{
  public GenericRadioButtonMenuItemUI(LWComponent paramLWComponent)
  {
    super(paramLWComponent);
    // Only the first instance builds the painters, using its own component's UI defaults to look
    // up the image.
    if (_sMenuItemPainter == null)
    {
      _sMenuItemPainter = createStateMenuItem(paramLWComponent, "menuRadioButtonStrip");
      _sVertPainter = createPainter(_sMenuItemPainter, false);
      _sHorzPainter = createHorizontalPainter(_sMenuItemPainter);
    }
  }

  protected Painter getHorizontalItemPainter()
  {
    return _sHorzPainter;
  }

  protected MenuItemPainter getMenuItemPainter()
  {
    return _sMenuItemPainter;
  }

  protected Painter getVerticalItemPainter()
  {
    return _sVertPainter;
  }

  private static MenuItemPainter _sMenuItemPainter;
  private static Painter _sHorzPainter;
  private static Painter _sVertPainter;
}
