package oracle.ewt.laf.generic;

import java.awt.Color;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.ColorChange;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * PaintChild which replaces paint color with the highlight text color on
 * keyboard focus, and with the text color otherwise.
 *
 */
public class GenericFocTextColorChange extends ColorChange
{
  /**
   * Create a GenericFocTextColorChange.
   * @param child The child to paint
   */
  public GenericFocTextColorChange(Painter child)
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

    // Focused text uses the highlight text color. Otherwise it uses the normal text color.
    if ((state & 0x20) != 0)
      return uiDefaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT);
    
    return uiDefaults.getColor(LookAndFeel.TEXT_TEXT);
	} 

}
