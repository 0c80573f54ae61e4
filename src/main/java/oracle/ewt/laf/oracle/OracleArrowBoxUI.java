/*
 * Adapts the spin button look to an arrow box: it reports four as the maximum painter count, is
 * vertical when the box's orientation is 1, uses a spin increment of 0, and wraps each arrow in a
 * button painter that stacks a filled background with the aligned arrow painter.
 */
package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.FixedAlignmentPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterStacker;
import oracle.ewt.scrolling.arrowBox.ArrowBox;

/**
 * The default look and feel for an arrow box. 
 */
public class OracleArrowBoxUI extends OracleSpinButtonUI
{
  public OracleArrowBoxUI(LWComponent c)
  {
    super(c);
  }  

  protected int getMaxPainters()
  {
    return 4;
  }
  
  protected boolean isVertical(LWComponent component)
  {
    // orientation 1 is vertical
    return (((ArrowBox)component).getOrientation() == 1); 
  }
  
  protected int getSpinIncrement(LWComponent component)
  {
    return 0;
  }
  
 /**
  * Create the button painter for an arrow button
  */
  protected Painter createSpinPainter(LWComponent component, int increment, int defaultScrollBarWidth)
  {  
    return new OracleButtonPainter(new PainterStacker(_FILLED_PAINTER,
      new FixedAlignmentPainter(getArrowPainter(component, increment))));
  }
   
  /**
   * One static instance is shared by every arrow painter built here.
   */
  private static final Painter _FILLED_PAINTER =
    new FGBGColorChange(FilledRectPainter.getPainter());
}
