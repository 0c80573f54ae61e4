package oracle.ewt.lwAWT.lwMenu.laf;

import java.awt.Color;

import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.ColorChange;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Paints the wrapped painter, the selection behind a menu item, in the
 * highlight color while the item is selected.  Unlike other selections,
 * a menu selection is not dimmed when its window is inactive: menus pop up
 * in windows of their own.
 */
public class MenuSelColorChange extends ColorChange
{
  public MenuSelColorChange(Painter wrappedPainter)
  {
    super(wrappedPainter);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | SELECTED_OPTION;
  }

  protected Color getColor(PaintContext context)
  {
    if ((context.getPaintState() & SELECTED_OPTION) == 0)
      return null;

    return context.getPaintUIDefaults().getColor(LookAndFeel.TEXT_HIGHLIGHT);
  }

  /**
   * The paint state bit of a selected menu item.
   */
  static final int SELECTED_OPTION = 0x80;
}
