/*
 * Supplies the Oracle look for a pivot header, which is handled as a SpreadTable with its own
 * grid. Installation paints that grid in the control color. Header items get split-pane painters,
 * and the drill arrows come from two bundled images. The default cell appearance is the grid's own
 * default, recolored to control colors and given a pivot-cell border. Swap colors are worked out
 * on each call from UIDefaults and the cell's appearance.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Image;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.pivot.PivotHeader;
import oracle.ewt.plaf.GridUI;
import oracle.ewt.plaf.PivotHeaderUI;
import oracle.ewt.table.SpreadTable;

public class OraclePivotHeaderUI extends OracleTableUI
                                 implements PivotHeaderUI
{
  public OraclePivotHeaderUI(LWComponent component)
   {
    super(component);
  }

  public void installUI(LWComponent component)
  {
    // Runs the inherited table setup first; the cast below requires the component to be a
    // SpreadTable, or a ClassCastException is thrown.
    super.installUI(component);
    UIDefaults uiDefaults = getUIDefaults(component);
    ((SpreadTable)component).getGrid().setBackground(uiDefaults.getColor(LookAndFeel.CONTROL));
  }
  public Painter getDefaultHeaderItemPainter(LWComponent component, boolean inRowHeader)
  {
    // A new painter is made on every call, and inRowHeader is passed straight through.
    return new OracleSplitPanePainter(inRowHeader);
  }

  public Image getDrillImage(LWComponent component)
    { return OracleUIUtils.getImage("drillTriangle.gif"); }

  public Image getDrilledImage(LWComponent component)
    { return OracleUIUtils.getImage("drilledTriangle.gif"); }

  public Appearance getDefaultAppearance(LWComponent component)
  {
    // Starts from the grid's default appearance and overrides colors and border, so other grid
    // settings carry over. The grid's UI is the GridUI of the look and feel (GenericGridUI under
    // Generic).
    PivotHeader header = (PivotHeader) component;
    LWComponent grid = header.getGrid();
    Appearance appearance = ((GridUI) grid.getUI()).getDefaultAppearance(grid);
    UIDefaults uiDefaults = getUIDefaults(component);
    appearance.setForeground(uiDefaults.getColor(LookAndFeel.CONTROL_TEXT));
    appearance.setBackground(uiDefaults.getColor(LookAndFeel.CONTROL));
    appearance.setBorderPainter(new OraclePivotCellBorderPainter(header));
    return appearance;
  }

  public Color getSwapForegroundColor(LWComponent component, Appearance appearance)
    { return getUIDefaults(component).getColor("darkIntensity"); }

  public Color getSwapBackgroundColor(LWComponent component, Appearance appearance)
  {
    // Darkens whatever background the appearance already has, so the swap color follows any
    // per-cell background rather than a fixed default.
    return ColorUtils.darkerShadeColor(appearance.getBackground());
  }
}
