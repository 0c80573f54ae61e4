/*
 * Supplies a popup menu's default border by asking OraclePopupMenuBorder for its popup border
 * painter on each call; the UI holds no state.
 */
package oracle.ewt.laf.oracle;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;

/**
 * UI of an LWPopupMenu: its raised border.
 */
public class OraclePopupMenuUI extends BasicComponentUI
{
  public OraclePopupMenuUI(LWComponent popupMenu)
  {
    super(popupMenu);
  }

  public BorderPainter getDefaultBorderPainter(LWComponent popupMenu)
  {
    return OraclePopupMenuBorder.getPopUpBorderPainter();
  }
}
