/*
 * Declares what a table header asks its look-and-feel for: border painters picked by where an item
 * sits in the header, plus the default painter, extra-canvas painter and default appearance.
 */
package oracle.ewt.plaf;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.Painter;

public interface TableHeaderUI extends ComponentUI
{
  public BorderPainter 
    getHeaderItemBorderPainter(LWComponent component);

  public BorderPainter 
    getFirstItemBorderPainter(LWComponent component);

  public BorderPainter 
    getLastItemBorderPainter(LWComponent component); 

  Painter getDefaultPainter(LWComponent component);

  Painter getExtraCanvasPainter(LWComponent component);
  Appearance getDefaultAppearance(LWComponent component);

}
