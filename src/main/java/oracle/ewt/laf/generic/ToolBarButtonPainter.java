/*
 * Paints a one-pixel bevel around a toolbar button, driven by bits of the paint state. The border
 * appears only when the button is armed, or when it is enabled and also selected, focused or
 * rolled over. The fill insets follow the same rule. Armed or enabled-focused buttons get the
 * bevel inverted. getRepaintFlags lists the same state bits, so a change in any of them triggers a
 * repaint.
 */
package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Toolbar button painter.
 */
public class ToolBarButtonPainter extends AbstractBorderPainter
{
  public ToolBarButtonPainter()
  {}
  
  public ToolBarButtonPainter(Painter interiorPainter)
  {
    super(interiorPainter);
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    int paintState = context.getPaintState();    
    // Only when armed and focused are both set do the insets shift to 3, 3, 1, 1. This moves the
    // interior one pixel along the first two sides and back one along the other two.
    if ((((paintState & 8) != 0)) &&
        ((paintState & 2) != 0))
      return _ARMED_INSETS;
    
    return _INSETS;
  }

  public ImmInsets getOwnFillInsets(PaintContext context)
  {
    int paintState = context.getPaintState();
    // The value 0x32 is 0x20, 0x10 and 0x02, the rollover, selected and focused bits. So fill
    // insets are returned exactly when paintBorder draws a border.
    if (((paintState & 8) != 0) ||
        (((paintState & 1) == 0) &&
         ((paintState & 0x32) != 0)))
      return _FILL_INSETS;
    
    return ImmInsets.getEmptyInsets();
  }


  protected void paintBorder(
    PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    int paintState = context.getPaintState();
    boolean isSelected  = (paintState & 0x10) != 0;
    boolean isEnabled   = (paintState & 1)    == 0;
    boolean isFocused   = (paintState & 2)    != 0;
    boolean isRollover  = (paintState & 0x20) != 0;
    boolean isArmed     = (paintState & 8)    != 0;

    boolean drawBorder =
      (isArmed || 
       (isEnabled &&
        (isSelected || isFocused || isRollover)));

    if (!drawBorder)
      return;

    UIDefaults defaults = context.getPaintUIDefaults();
    Color      oldColor = g.getColor();

    // Turns the size into inclusive end coordinates. For example, x 0, y 0, width 20 and height 10
    // put the shadow on row 9 and column 19. The highlight then runs along column 0 for rows 0
    // through 8 and along row 0 for columns 0 through 18.
    width--;
    height--;

    Color shadColor  = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    Color hiliteColor =
      defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);

    if (isArmed || 
        (isEnabled && isFocused))
    {
      // Swaps the colors so the light edge lands on the bottom and right, inverting the bevel.
      Color t = shadColor;
      shadColor = hiliteColor;
      hiliteColor = t;
    }
    
    // Paint the shadowed side.

    int bottom = y + height;
    int right  = x + width;
    
    g.setColor(shadColor);
    g.drawLine    (x,     bottom, right, bottom);
    g.drawLine    (right, y,      right, bottom);

    // Shrinks the end by one pixel so the highlight lines stop short of the shadow lines instead
    // of overwriting them at the corners.
    right--;
    bottom--; 

    g.setColor(hiliteColor);
    g.drawLine(x, y, x,      bottom);
    g.drawLine(x, y, right,  y);

    g.setColor(oldColor);
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return false;
  }

  public int getRepaintFlags(PaintContext context)
  {
    return (super.getRepaintFlags(context)|
            1|
            2|
            8 |
            0x10 |
            0x20);
  }

  private static final ImmInsets _INSETS = new ImmInsets(2, 2, 2, 2);
  private static final ImmInsets _ARMED_INSETS = new ImmInsets(3, 3, 1, 1);
  private static final ImmInsets _FILL_INSETS = new ImmInsets(1, 1, 1 ,1);
}
