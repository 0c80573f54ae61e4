package oracle.ewt.laf.generic;

import oracle.ewt.laf.basic.BasicDrawerUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.InnerEdgeBorderPainterJoiner;
import oracle.ewt.painter.Painter;
import oracle.ewt.toolBar.ToolBar;

/**
 * UI delegate for a drawer.<p>
 * A Drawer UI delegate knows how to draw a drawer.
 *
 */

public class GenericDrawerUI extends BasicDrawerUI
{

  public GenericDrawerUI(LWComponent component)
  {
    super(component);
  }
          
  public Painter getPainter(LWComponent component)
  {
    // Static painter
    Painter painter = _sPainter;
    // Built once from the base class and then shared by every drawer.
    if (painter == null)
    {
      // Defer to base class
      painter = super.getPainter(component);
      _sPainter = painter;
    }
        
    // Done
    return painter;
  }

  public BorderPainter getDefaultBorderPainter(LWComponent component)
  {
    // Look at component orientation
    int orientation = getOrientation(component);

    // If we have a parent ToolBar
    boolean usesToolbarBorder = (component.getParent() instanceof ToolBar);

    // Get the painter index; toolbar painters follow the four plain ones
    int arrowIndex = orientation;
    // Four slots per border kind, so orientation must be 0..3. For example, orientation 1 inside a
    // ToolBar uses slot 5.
    if (usesToolbarBorder)
      arrowIndex = arrowIndex + 4;
      
    // Created lazily for each slot. After that, every drawer with the same orientation and parent
    // kind shares the painter.
    BorderPainter painter = _sBorderPainters[arrowIndex];
    if (painter == null)
    {
      // If this is a Drawer in a toolbar, we'll use the rolloverable
      // buttonBorderPainter.      
      AbstractBorderPainter buttonPainter;
      if (usesToolbarBorder)
      {
        buttonPainter = new ToolBarButtonPainter();
      }
      else // Using default button border painter
      {
        buttonPainter = new GenericButtonPainter();
      }
      
      // Now join that with a fixed painter
      painter = 
        new InnerEdgeBorderPainterJoiner(
          new FixedBorderPainter(0, 2, 0, 2),
          buttonPainter,
          getArrowPainter(orientation),
          orientation);

      // Fill the array
      _sBorderPainters[arrowIndex] = painter;
    }

    // Done!
    return painter;
  }

  

  private static Painter        _sPainter;
  /**
   * 8 slots: four orientations, each for plain and ToolBar borders.
   */
  private static BorderPainter  _sBorderPainters[] = new BorderPainter[8];
}
