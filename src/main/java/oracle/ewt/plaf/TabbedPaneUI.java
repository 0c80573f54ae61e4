package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;

/**
 * Must be implemented by UI classes that implement TabPanel.
 */
public interface TabbedPaneUI extends ComponentUI
{
  public BorderPainter getSheetBorderPainter(LWComponent component);
}
