package oracle.ewt.laf.generic;

import java.awt.Color;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.ColorChange;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Background counterpart of GenericFocTextColorChange. It picks the highlight color on focus and
 * the plain text background otherwise.
 */
public class GenericFocusColorChange extends ColorChange
{

  /**
   * Create a GenericFocusColorChange.
   * @param child The child to paint
   */
  public GenericFocusColorChange(Painter child)
  {
    super(child);
  }

  /**
   * The color depends on the focus state, so a change in focus has to trigger a repaint.
   */
  public int getRepaintFlags(PaintContext context)
  {
    // 0x20 is the focus state
    return (super.getRepaintFlags(context) |
            0x20);
  }

  /**
   * Gets the color from the current context.
   * @param context The paint context object containing the current
   *   paint state and color information.
   * @return The color to use for painting.
   */
  protected Color getColor(PaintContext context)
  {
  	int state = context.getPaintState();
    UIDefaults uiDefaults = context.getPaintUIDefaults();		

    // Focused gives TEXT_HIGHLIGHT. Otherwise TEXT.
    if ((state & 0x20) != 0)
      return uiDefaults.getColor(LookAndFeel.TEXT_HIGHLIGHT);
    
    return uiDefaults.getColor(LookAndFeel.TEXT);
	} 

}
