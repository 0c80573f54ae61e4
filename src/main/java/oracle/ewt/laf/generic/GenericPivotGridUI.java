package oracle.ewt.laf.generic;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.PivotGridUI;
import oracle.ewt.plaf.TableUI;

/**
 * This class is used to draw the Generic LAF PivotGridUI.
 */
public class GenericPivotGridUI extends GenericTableUI implements PivotGridUI
{
  /**
   * Default constructor.
   */
  public GenericPivotGridUI(LWComponent c)
  {
    super(c);
  }

  /**
   * @return The painter used for the pivot grid corner
   */
  public Painter getCornerPainter(LWComponent lwComponent)
  {
    // The component is not consulted; every grid gets the one static raised-header corner painter.
    return _sCornerPainter;
  }

  // The raised corner painter for pivot grid.
  private static Painter _sCornerPainter = new GenericHeaderItemPainter(TableUI.KEY_DRAW_RAISED, false, false);
}
