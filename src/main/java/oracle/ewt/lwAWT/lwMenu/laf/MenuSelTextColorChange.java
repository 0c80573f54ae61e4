package oracle.ewt.lwAWT.lwMenu.laf;

import java.awt.Color;

import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.ColorChange;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Paints the wrapped painter, the text of a menu item, in the color of the
 * given key of the UI defaults while the item is selected (in the highlight
 * text color if no key is given); an unselected item keeps the color of the
 * graphics.
 */
public class MenuSelTextColorChange extends ColorChange
{
  public MenuSelTextColorChange(Painter wrappedPainter)
  {
    this(wrappedPainter, null);
  }

  /**
   * @param colorKey key of the UI defaults color of a selected item;
   *                 null for the highlight text color
   */
  public MenuSelTextColorChange(Painter wrappedPainter, Object colorKey)
  {
    super(wrappedPainter);
    _colorKey = colorKey;
  }

  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) |
           MenuSelColorChange.SELECTED_OPTION;
  }

  protected Color getColor(PaintContext context)
  {
    if ((context.getPaintState() & MenuSelColorChange.SELECTED_OPTION) == 0)
      return null;

    return context.getPaintUIDefaults().getColor(
      (_colorKey != null) ? _colorKey : LookAndFeel.TEXT_HIGHLIGHT_TEXT);
  }

  private Object _colorKey;
}
