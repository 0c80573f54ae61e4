package oracle.ewt.laf.generic;

import java.awt.Color;

import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.ColorChange;
import oracle.ewt.painter.PaintContext;

/**
 * Paints the focus rectangle of an item in the highlight text color when
 * the item is selected, so that it shows on the selection.
 */
public class SelFocusColorChange extends ColorChange
{
  public SelFocusColorChange(GenericFocusPainter focusPainter)
  {
    super(focusPainter);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | _SELECTED_OPTION;
  }

  protected Color getColor(PaintContext context)
  {
    if ((context.getPaintState() & _SELECTED_OPTION) == 0)
      return null;

    return context.getPaintUIDefaults().getColor(
                                          LookAndFeel.TEXT_HIGHLIGHT_TEXT);
  }

  // the paint state bit of a selected item
  private static final int _SELECTED_OPTION = 0x80;
}
