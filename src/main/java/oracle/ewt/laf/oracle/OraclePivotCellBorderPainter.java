package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.pivot.PivotHeader;
import oracle.ewt.pivot.PivotTable;
import oracle.ewt.util.ImmInsets;

/**
 * OraclePivotCellBorderPainter
 */
public class OraclePivotCellBorderPainter extends AbstractBorderPainter
{
  public OraclePivotCellBorderPainter(PivotHeader pivotHeader)
  {
    _pivotHeader = pivotHeader;
  }

  protected boolean isBorderTransparent(PaintContext pc)
  {
    return false;
  }

  protected ImmInsets getOwnInsets(PaintContext pc)
  {
    return _sInsets;
  }

  // paint the bevel border of a cell
  protected void paintBorder(PaintContext pc, Graphics g, int x, int y, 
                             int width, int height)
  {
    boolean isOutline = _pivotHeader.isOutline();
    boolean isHorizontal =_pivotHeader.isHorizontal();

    Color prev = g.getColor();
    int state = pc.getPaintState();

    UIDefaults uiDefs = pc.getPaintUIDefaults();

    // These are reduced by one, as in the grid corner painter, so the dark lines fall at x
    // + width - 1 and y + height - 1.
    int bottom = y + height - 1;
    int right = x + width - 1;

    Color controlColor = uiDefs.getColor(LookAndFeel.CONTROL);
    // colors to use for dark line on bottom and right
    Color darkColor = uiDefs.getColor(LookAndFeel.NORMAL_INTENSITY);
                              

    // bottom border
    g.setColor(darkColor);
    // In outline mode, a horizontal header draws only the vertical lines and a vertical header
    // only the horizontal ones.
    if (!isOutline || !isHorizontal)
      g.drawLine(x,bottom,right,bottom);

    // right border
    if (!isOutline || isHorizontal)
      g.drawLine(right,y,right,bottom);

    Object drawRaised = pc.getPaintData(PivotTable.KEY_DRAW_RAISED);
    // A missing or non-Boolean value counts as raised.
    boolean drawRaisedCell = 
      (drawRaised instanceof Boolean)? ((Boolean)drawRaised).booleanValue():true;

    // Paint state bit 4 suppresses the raised highlight.
    if (drawRaisedCell && ((state & 4) == 0))
    {
      // white in top and left
      g.setColor(Color.white);

      if (!isOutline || !isHorizontal)
        g.drawLine(x,y,right,y);
      if (!isOutline || isHorizontal)
        g.drawLine(x,y,x,bottom);

      // popup effect
      g.setColor(controlColor);
      // These two pixels, where the white edges meet the dark ones, are reset to the control
      // color.
      g.drawLine(x,bottom,x,bottom);
      g.drawLine(right,y,right,y);
    }

    // The previous color is put back only when it was non-null.
    if (prev != null)
    {
      g.setColor(prev);
    }

  }

  private static final ImmInsets _sInsets = new ImmInsets(2,2,1,0);
  private PivotHeader _pivotHeader;
}
