package oracle.ewt.lwAWT.lwMenu.laf;

import java.awt.Color;

import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.ColorChange;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Paints the wrapped painter, the text of a menu item, in the highlight
 * text color while the item is selected, else in the color of the given
 * key of the UI defaults, if any.
 */
public class MenuSelTextColorChange extends ColorChange
{
  public MenuSelTextColorChange(Painter wrappedPainter)
  {
    this(wrappedPainter, null);
  }

  /**
   * @param colorKey key of the UI defaults color of an unselected item;
   *                 null keeps the color of the graphics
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
    if ((context.getPaintState() & MenuSelColorChange.SELECTED_OPTION) != 0)
      return context.getPaintUIDefaults().getColor(
                                            LookAndFeel.TEXT_HIGHLIGHT_TEXT);

    if (_colorKey == null)
      return null;

    return context.getPaintUIDefaults().getColor(_colorKey);
  }

  private Object _colorKey;
}
