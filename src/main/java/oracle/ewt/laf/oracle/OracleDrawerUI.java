/*
 * Oracle-look drawer UI that caches its painters in static fields. getPainter keeps whatever the
 * superclass returns on the first call. getDefaultBorderPainter builds one border per combination
 * of orientation and whether the parent is a ToolBar, then reuses it.
 */
package oracle.ewt.laf.oracle;

import oracle.ewt.laf.basic.BasicDrawerUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AndOrStatePainterSwitcher;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.InnerEdgeBorderPainterJoiner;
import oracle.ewt.painter.Painter;
import oracle.ewt.toolBar.ToolBar;

/** 
 * User Interface for Drawer.<br>
 */
public class OracleDrawerUI extends BasicDrawerUI
{
  public OracleDrawerUI(LWComponent c)
  {
    super(c);
  }

  public Painter getPainter(LWComponent component)
  {
    Painter p = _sPainter;

    // After the first call the cached painter is returned for every component, whatever component
    // is passed.
    if(p == null)
    {
      p = super.getPainter(component);
      _sPainter = p;
    }

    return p;
  }

  public BorderPainter getDefaultBorderPainter(LWComponent component)
  {
    int orientation = getOrientation(component);
    boolean inToolBar = component.getParent() instanceof ToolBar;

    // Toolbar parents use the upper four of the eight slots. For example, orientation 1 inside a
    // ToolBar gives slot 5. An index of 8 or more, or below 0, would fall outside the array.
    int bIndex = orientation + (inToolBar ? 4 : 0);
    BorderPainter bp = _sBorderPainters[bIndex];

    if(bp == null)
    {
      Painter arrow = getArrowPainter(orientation);

      // Joins a fixed 0, 2, 0, 2 border, an OracleButtonPainter that is told whether it sits in a
      // toolbar, and the orientation's arrow. The arrow is chosen by state between a copy shifted
      // by -1 and 1 and the unshifted arrow.
      bp = new InnerEdgeBorderPainterJoiner(
        new FixedBorderPainter(0, 2, 0, 2),
        new OracleButtonPainter(null, true, false, inToolBar),
        new AndOrStatePainterSwitcher(
          new FixedBorderPainter(arrow, -1, 0, 1, 0),
          arrow,
          2, 2, 0, 0),
        orientation);

      _sBorderPainters[bIndex] = bp;
    }

    return bp;
  }

  private static BorderPainter[] _sBorderPainters = new BorderPainter[8];
  private static Painter _sPainter;
}
