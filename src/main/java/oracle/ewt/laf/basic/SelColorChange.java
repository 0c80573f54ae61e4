package oracle.ewt.laf.basic;

import java.awt.Color;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.ColorChange;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Paints the wrapped painter, such as the fill behind an item, in the
 * highlight color when the item is selected.  An item selected in an
 * inactive component may be painted in the secondary highlight color.
 */
public class SelColorChange extends ColorChange
{
  public SelColorChange(Painter wrappedPainter)
  {
    this(wrappedPainter, true);
  }

  /**
   * @param dimWhenInactive true paints a selection of an inactive component
   *                        in the secondary highlight color
   */
  public SelColorChange(Painter wrappedPainter, boolean dimWhenInactive)
  {
    super(wrappedPainter);
    _dimWhenInactive = dimWhenInactive;
  }

  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | SELECTED_OPTION |
           PaintContext.INACTIVE_OPTION;
  }

  protected Color getColor(PaintContext context)
  {
    int state = context.getPaintState();

    if ((state & SELECTED_OPTION) == 0)
      return null;

    UIDefaults defaults = context.getPaintUIDefaults();

    if (_dimWhenInactive && ((state & PaintContext.INACTIVE_OPTION) != 0))
      return defaults.getColor(LookAndFeel.SECONDARY_TEXT_HIGHLIGHT);

    return defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT);
  }

  /**
   * The paint state bit of a selected item.
   */
  static final int SELECTED_OPTION = 0x80;

  private boolean _dimWhenInactive;
}
