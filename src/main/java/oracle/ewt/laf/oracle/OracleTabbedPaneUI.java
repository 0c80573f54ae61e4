/*
 * Supplies the border painter for a tab panel's sheet, picking a top or a bottom variant by the
 * panel's orientation. Each variant is created on its first request and kept in a static field, so
 * every instance of this UI hands out the same two painter objects.
 */
package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.plaf.TabbedPaneUI;
import oracle.ewt.tabPanel.TabPanel;

public class OracleTabbedPaneUI extends OracleComponentUI
  implements TabbedPaneUI
{
  public OracleTabbedPaneUI(LWComponent component)
  {
    super(component);
  }

  public BorderPainter getSheetBorderPainter(LWComponent component)
  {
    // Orientation 0 selects the top painter; any other value, not only 1, falls through to the
    // bottom one.
    if (((TabPanel)component).getOrientation() == 0)
    {
      return _getTopBorderPainter();
    }
    return _getBottomBorderPainter();
  }

  private BorderPainter _getTopBorderPainter()
  {
    Object painter = _sTopBorderPainter;
    if (painter == null)
    {
      painter = new TabbedPaneBorderPainter(0);
      _sTopBorderPainter = (BorderPainter)painter;
    }
    return (BorderPainter)painter;
  }

  private BorderPainter _getBottomBorderPainter()
  {
    Object painter = _sBottomBorderPainter;
    if (painter == null)
    {
      painter = new TabbedPaneBorderPainter(1);
      _sBottomBorderPainter = (BorderPainter)painter;
    }
    return (BorderPainter)painter;
  }

  private static BorderPainter _sTopBorderPainter;
  private static BorderPainter _sBottomBorderPainter;
}
