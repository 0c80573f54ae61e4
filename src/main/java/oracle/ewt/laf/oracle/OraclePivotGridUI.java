package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.PivotGridUI;
import oracle.ewt.plaf.TableUI;

/**
 * Oracle look and feel UI for pivot grids; supplies the painter
 * for the grid's corner.
 */
public class OraclePivotGridUI extends OracleTableUI implements PivotGridUI
{
  /**
   * As an inner class, each instance refers to the OraclePivotGridUI that created it; the cached
   * static one keeps the first.
   */
  private class _CornerP extends AbstractPainter
  {
    public Dimension getMinimumSize(PaintContext pc)
    {
      // A zero minimum lets the grid give the corner any size, even none.
      return new Dimension(0,0);
    }

    public int getRepaintFlags(PaintContext pc)
    {
      return 128;
    }

    public void paint(
      PaintContext pc,
      Graphics     g,
      int           x,
      int           y,
      int           width,
      int           height)
    {
      Color         oldColor = g.getColor();
      UIDefaults d        = pc.getPaintUIDefaults();

      // With x = 0 and width = 10, right is 9, the last column that fillRect covers.
      int       bottom = y + height - 1;
      int       right  = x + width - 1;

      Color controlColor   = d.getColor(LookAndFeel.CONTROL);
      Color dark           = d.getColor(LookAndFeel.NORMAL_INTENSITY);

      g.setColor(controlColor);
      // The whole area is filled first, so the edge lines below only overdraw the fill.
      g.fillRect(x, y, width, height);

      g.setColor(dark);
      // Draw bottom row of corner painter
      g.drawLine(x + 1, bottom, right, bottom);

      // Draw right-most column of corner painter
      g.drawLine(right, y + 1, right, bottom);

      int state = pc.getPaintState();
      Object drawRaisedValue = pc.getPaintData(TableUI.KEY_DRAW_RAISED);
      // A missing or non-Boolean value counts as raised; paint state bit 4 switches to the flat
      // branch.
      boolean drawRaised = (drawRaisedValue instanceof Boolean) ? ((Boolean)drawRaisedValue).booleanValue() : true;

      if (drawRaised && (state & 4) == 0)
      {
        g.setColor(Color.white);

        g.drawLine(x, y, x, bottom);           // Left line highlight, from left
                                               // top to left bottom.

        g.drawLine(x, y, right, y);           // Top line highlight, from
                                              // upper left to upper right

        g.setColor(controlColor);
        // The top-right and bottom-left corners are set back to the control color, so the white
        // edges and the dark edges do not meet.
        g.drawLine(right, y, right, y);

        g.drawLine(x, bottom, x, bottom);
      }
      else
      {
        // The flat look repaints the left and top edges with the fill color, stopping one pixel
        // short, and marks the two end corners dark.
        g.setColor(controlColor);
        g.drawLine(x, y, x, bottom - 1);      // Left line shadow, from upper
                                              // left to lower left.
        g.drawLine(x, y, right - 1, y);       // Top line shadow, from upper
                                              // left to upper right.
        g.setColor(dark);
        g.drawLine(right, y, right, y);

        g.drawLine(x, bottom, x, bottom);
      }
    }
  }


  //----------------------------------------------

  private static Painter _sCornerPainter;    // Corner painter


  //------------- Constructor -------------------------------------------------


  public OraclePivotGridUI(LWComponent pivotGrid)
  {
    super(pivotGrid);
  }


  //------------- PivotGridUI Interface --------------------------------------


  public Painter getCornerPainter(LWComponent lwComp)
  {
    // Created on first request, then shared by all pivot grids.
    if (_sCornerPainter == null)
    {
      _sCornerPainter = new _CornerP();
    }

    return _sCornerPainter;
  }
}
