/*
 * Draws one-pixel grid separator lines in the look and feel's control shadow color, either
 * horizontal or vertical. Two shared instances exist, and each one's direction is fixed when it is
 * built. paint sets the color and takes dotted or solid from the lowest paint state bit. It then
 * hands off to the horizontal or vertical helper and restores the previous Graphics color.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class OracleGridSeparator extends AbstractPainter
{
  /**
   * Returns painter for horizontal separators.
   */
  public static Painter getHorizontalSeparator()
  {
    // Built on first use and reused afterwards, so all callers share one horizontal instance; the
    // constructor is private.
    if (_sHorizontal == null)
    {
      _sHorizontal = new OracleGridSeparator(true);
    }

    return _sHorizontal;
  }

  /**
   * Returns painter for vertical separators.
   */
  public static Painter getVerticalSeparator()
  {
    if (_sVertical == null)
    {
      _sVertical = new OracleGridSeparator(false);
    }

    return _sVertical;
  }

  /**
   * Returns the minimum size of this painter.
   */
  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(1, 1);
  }

  /**
   * Returns the repaint flags of this painter.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return 1;
  }

  public void paint(
    PaintContext context,
    Graphics     g,
    int          x,
    int          y,
    int          w,
    int          h)
  {
    Color oldColor = g.getColor();

    g.setColor(context.getPaintUIDefaults().getColor(LookAndFeel.CONTROL_SHADOW));

    // Dotted line when the lowest paint state bit is set, solid otherwise
    boolean isSolid =
      ((context.getPaintState() & 1) == 0);

    if (_horizontal)
    {
      _paintHorizontal(context, g, x, y, w, h, isSolid);
    }
    else
    {
      _paintVertical(context, g, x, y, w, h, isSolid);
    }


    if (oldColor != null)
    {
      g.setColor(oldColor);
    }
  }

  private void _paintHorizontal(
    PaintContext context,
    Graphics     g,
    int          x,
    int          y,
    int          w,
    int          h,
    boolean      isSolid)
  {
    // The end is inclusive: x=0, w=5 gives xEnd=4, so a solid line covers 0..4 and a dotted one
    // draws single pixels at 0, 2 and 4. Only row y is drawn and h is ignored.
    int xEnd = x + w - 1;

    if (isSolid)
    {
      g.drawLine(x, y, xEnd, y);
    }
    else
    {
      for(int i=x; i <= xEnd; i+=2)
      {
        g.drawLine(i, y, i, y);
      }
    }
  }

  private void _paintVertical(
    PaintContext context,
    Graphics     g,
    int          x,
    int          y,
    int          w,
    int          h,
    boolean      isSolid)
  {
    // The same scheme runs along y: y=3, h=4 gives yEnd=6 and dots at 3 and 5. Only column x is
    // drawn and w is ignored.
    int yEnd = y + h - 1;

    if (isSolid)
    {
      g.drawLine(x, y, x, yEnd);
    }
    else
    {
      for(int i=y; i <= yEnd; i+=2)
      {
        g.drawLine(x, i, x, i);
      }
    }
  }

  /**
   * Set once in the constructor; true routes paint to _paintHorizontal.
   */
  private boolean _horizontal;

  private static Painter _sHorizontal;
  private static Painter _sVertical;

  private OracleGridSeparator(boolean horizontal)
  {
    _horizontal  = horizontal;
  }
}
