/*
 * Paints a fixed black focus frame, two pixels thick, around a grid cell. getBorderPainter hands
 * out one shared instance. paintBorder draws the frame, and getOwnInsets reports 2-pixel insets on
 * every side.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * A focus cell painter for grid cells.
 *
 */
public class OracleGridFocusPainter extends AbstractBorderPainter
{
  /**
   * Creates the painter on the first call and returns that same instance on every later call.
   */
  public static BorderPainter getBorderPainter()
  {
    if(_sPainter == null)
      _sPainter = new OracleGridFocusPainter();

    return _sPainter;
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return false;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _sInsets;
  }

  protected void paintBorder(
    PaintContext context,
    Graphics     g,
    int          x,
    int          y,
    int          w,
    int          h)
  {
    Color oldColor = g.getColor();
    context.getPaintState();
    context.getPaintUIDefaults();

    // Example: x=10, y=5, w=20, h=10 gives x=9, y=4, maxX=29, maxY=14. Columns 9-10 and 28-29 and
    // rows 4-5 and 13-14 are filled.
    y -= 1;
    x -= 1;

    // x and y were moved back by one, so these end at the original edge
    int maxY = y + h;
    int maxX = x + w;

    g.setColor(Color.black);

    g.drawLine(x,   y,   x,   maxY);
    g.drawLine(x+1, y,   x+1, maxY);
    g.drawLine(x,   y,   maxX,y);
    g.drawLine(x,   y+1, maxX,y+1);
    g.drawLine(maxX-1, y,      maxX-1, maxY);
    g.drawLine(maxX,   y,      maxX,   maxY);
    g.drawLine(x,      maxY-1, maxX,   maxY-1);
    g.drawLine(x,      maxY,   maxX,   maxY);

    if (oldColor != null)
      g.setColor(oldColor);
  }


  private static final ImmInsets _sInsets = new ImmInsets(2,2,2,2);
  private static BorderPainter _sPainter;

  private OracleGridFocusPainter()
  {
  }

}
