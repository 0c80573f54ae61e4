/*
 * Fills a rectangle in the Graphics' current color and frames it with a two-pixel edge whose
 * chosen corners are cut back diagonally to look rounded. Each side is drawn as an outer and an
 * inner line. At a rounded corner the outer line stops two pixels short and the inner line one
 * pixel short, while at a square corner both lines run to the end. The painter never sets a color,
 * so the caller's color is used throughout.
 */
package oracle.ewt.laf.oracle;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

public class OracleRoundedPainter extends AbstractPainter
{
  /** 
   * Create a OracleRoundedPainter with all corners rounded.
   */
  public OracleRoundedPainter()
  {
    this(true, true, true, true);
  }

  /** 
   * Create an OracleRoundedPainter specifying the corners.
   * @param ul If true, upper left is rounded.
   * @param ur If true, upper right is rounded.
   * @param ll If true, lower left is rounded.
   * @param lr If true, lower right is rounded.
   */
  public OracleRoundedPainter(boolean ul, boolean ur, boolean ll, boolean lr)
  {
    _upperLeft = ul;
    _upperRight = ur;
    _lowerLeft = ll;
    _lowerRight = lr;
  }

  // Returns a zero size.
  public final Dimension getMinimumSize(PaintContext paintContext)
    { return new Dimension(); }

  public void paint(PaintContext paintContext,
                    Graphics     g,
                    int          x,
                    int          y,
                    int          width,
                    int          height)
  {

    int         maxy = y+height-1;
    int         maxx = x+width-1;

    // The interior is inset by two on each side so the two-pixel edge lines surround it; for width
    // 10 the fill is 6 wide and starts at x + 2.
    g.fillRect(x + 2, y + 2, width - 4, height - 4);

    if (_upperLeft || _upperRight)
    {
      // With x = 0 and width 10 (maxx = 9) and only the upper left rounded, the outer row spans
      // 2..9 and the inner row 1..9, leaving pixels (0,0), (1,0) and (0,1) unpainted.
      int upperLeftStart = (_upperLeft) ? (x+2) : x;
      int upperLeftStartInner = (_upperLeft) ? (x+1) : x;
      int upperRightEnd = (_upperRight) ? (maxx-2) : maxx;
      int upperRightEndInner = (_upperRight) ? (maxx-1) : maxx;
      g.drawLine(upperLeftStart, y, upperRightEnd, y);
      g.drawLine(upperLeftStartInner, y+1, upperRightEndInner, y+1);
    }
    else
    {
      // Neither upper corner is rounded, so both top rows span the full width.
      g.drawLine(x, y, maxx, y);
      g.drawLine(x, y+1, maxx, y+1);
    }

    if (_upperLeft || _lowerLeft)
    {
      int upperLeftStart = (_upperLeft) ? (y+2) : y;
      int upperLeftStartInner = (_upperLeft) ? (y+1) : y;
      int lowerLeftEnd = (_lowerLeft) ? (maxy-2) : maxy;
      int lowerLeftEndInner = (_lowerLeft) ? (maxy-1) : maxy;
      g.drawLine(x, upperLeftStart, x, lowerLeftEnd);
      g.drawLine(x+1, upperLeftStartInner, x+1, lowerLeftEndInner);
    }
    else
    {
      g.drawLine(x, y, x, maxy);
      g.drawLine(x+1, y, x+1, maxy);
    }

    if (_lowerLeft || _lowerRight)
    {
      int lowerLeftStart = (_lowerLeft) ? (x+2) : x;
      int lowerLeftStartInner = (_lowerLeft) ? (x+1) : x;
      int lowerRightEnd = (_lowerRight) ? (maxx-2) : maxx;
      int lowerRightEndInner = (_lowerRight) ? (maxx-1) : maxx;
      g.drawLine(lowerLeftStart, maxy, lowerRightEnd, maxy);
      g.drawLine(lowerLeftStartInner, maxy-1, lowerRightEndInner, maxy-1);
    }
    else
    {
      g.drawLine(x, maxy, maxx, maxy);
      g.drawLine(x, maxy-1, maxx, maxy-1);
    }

    if (_upperRight || _lowerRight)
    {
      int upperRightStart = (_upperRight) ? (y+2) : y;
      int upperRightStartInner = (_upperRight) ? (y+1) : y;
      int lowerRightEnd = (_lowerRight) ? (maxy-2) : maxy;
      int lowerRightEndInner = (_lowerRight) ? (maxy-1) : maxy;
      g.drawLine(maxx, upperRightStart, maxx, lowerRightEnd);
      g.drawLine(maxx-1, upperRightStartInner, maxx-1, lowerRightEndInner);
    }
    else
    {
      g.drawLine(maxx, y, maxx, maxy);
      g.drawLine(maxx-1, y, maxx-1, maxy);
    }
  }
  
  public int getRepaintFlags(PaintContext paintContext)
  {
    // Returns the fixed flag value 1024 whatever the context.
    return 1024;
  }

  /**
   * One flag per corner, set once by the constructor.
   */
  private boolean _upperLeft;
  private boolean _upperRight;
  private boolean _lowerLeft;
  private boolean _lowerRight;
}
