package oracle.ewt.laf.basic;

import java.awt.Color;

import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.ColorChange;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Paints the wrapped painter, such as the text of an item, in the
 * highlight text color when the item is selected.
 */
public class SelTextColorChange extends ColorChange
{
  public SelTextColorChange(Painter wrappedPainter)
  {
    super(wrappedPainter);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | SelColorChange.SELECTED_OPTION;
  }

  protected Color getColor(PaintContext context)
  {
    if ((context.getPaintState() & SelColorChange.SELECTED_OPTION) == 0)
      return null;

    return context.getPaintUIDefaults().getColor(
                                          LookAndFeel.TEXT_HIGHLIGHT_TEXT);
  }
}
