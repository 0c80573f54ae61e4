/*
 * Paints the border of one header item in a horizontal or vertical header, with optional curved
 * first and last ends set at construction. paintBorder reads whether raised effects are wanted
 * from the Header.KEY_DRAW_RAISED paint data and passes that to the horizontal or vertical
 * routine. With raised effects on, paint state bit 2 gives dark top and left lines, and a clear
 * bit 4 gives light lines plus a white highlight. Otherwise only the light lines are drawn. Curved
 * ends add darker notches.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.header.Header;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * Painter used to paint the state-sensitive item headers located along
 * the top or side of a headered component.
 *
 */
public class OracleHeaderItemPainter extends AbstractBorderPainter
{
  /**
   * curvedFirstEdge shapes the top-left corner. curvedLastEdge shapes the bottom end of a vertical
   * item or the right end of a horizontal one.
   */
  public OracleHeaderItemPainter(
    boolean horizontal,
    boolean curvedFirstEdge,
    boolean curvedLastEdge)
  {
    _horizontal = horizontal;
    _curvedFirstEdge = curvedFirstEdge;
    _curvedLastEdge = curvedLastEdge;
  }

  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | 2;
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    // One-pixel insets on each side match the single-pixel lines the paint routines draw.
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
    Object drawRaised = context.getPaintData(Header.KEY_DRAW_RAISED);
    // Missing or non-Boolean paint data counts as true, so raised effects are on unless the data
    // is Boolean false.
    boolean raiseEffects = (drawRaised instanceof Boolean? ((Boolean) drawRaised).booleanValue() : true);

    if (_horizontal)
    {
      _paintHorizontalBorder(context, g, x, y, w, h, raiseEffects);
    }
    else
    {
      _paintVerticalBorder(context, g, x, y, w, h, raiseEffects);
    }

    if (oldColor != null)
    {
      g.setColor(oldColor);
    }
  }

  // Paint the vertical borders
  private void _paintVerticalBorder(
    PaintContext context,
    Graphics     g,
    int          x,
    int          y,
    int          w,
    int          h,
    boolean             raiseEffects)
  {
    int              state;
    UIDefaults defaults;

    Color controlColor, lightColor, darkColor, darkerColor;
    int         maxX, maxY;

    state    = context.getPaintState();
    defaults = context.getPaintUIDefaults();

    // Far edges are inclusive: x=0, w=80 gives maxX=79.
    maxY = y + h - 1;
    maxX = x + w - 1;

    controlColor = defaults.getColor(LookAndFeel.CONTROL);
    lightColor = defaults.getColor(LookAndFeel.NORMAL_INTENSITY);
    darkColor = defaults.getColor(LookAndFeel.DARK_INTENSITY);
    darkerColor = defaults.getColor(OracleColorScheme.CONTROL_SHADOW_DARK);

    // paint upper edge shadowDark line
    if (_curvedFirstEdge)
    {
      // Three darker pixels, (x,y), (x,y+1) and (x+1,y), mark the curved top-left corner; they are
      // drawn in every state.
      g.setColor(darkerColor);
      g.drawLine(x, y, x, y+1);
      g.drawLine(x+1, y, x+1, y);
    }

    // Draws only dark lines along the top and left. With curved ends the lines stop 2 pixels
    // short, and a single dot at (x+1, y+1) or (x+1, maxY-1) completes the corner diagonal.
    if (raiseEffects && (state & 2) != 0)
    {
      g.setColor(darkColor);

      int upperLeftx, upperLefty, lowerRightx, lowerRighty;

      // Upper left X and Y
      upperLeftx = _curvedFirstEdge? x+2 : x ;
      upperLefty = _curvedFirstEdge? y+2 : y ;

      // Lower right X and Y
      lowerRightx = maxX;
      lowerRighty = _curvedLastEdge? maxY-2 : maxY ;

      g.drawLine(upperLeftx, y, lowerRightx, y);
      g.drawLine(x, upperLefty, x, lowerRighty);

      if (_curvedFirstEdge)
        g.drawLine(x+1, y+1, x+1, y+1);

      if (_curvedLastEdge)
        g.drawLine(x+1, maxY-1, x+1, maxY-1);
    }
    else
    {
      g.setColor(lightColor);

      // The light side line goes on the right edge when getReadingDirection returns 1 and on the
      // left edge otherwise. The bottom light line is drawn either way.
      if (context.getReadingDirection() == 1)
        g.drawLine(maxX, y, maxX, maxY);
      else
        g.drawLine(x, y, x, maxY);

      g.drawLine(x, maxY, maxX, maxY);

      // Draws a white highlight along the top and left, shortened at curved ends as in the dark
      // branch. Then the pixels at (x, maxY) and (maxX, y) are repainted in CONTROL.
      if (raiseEffects && (state & 4) == 0)
      {
        g.setColor(Color.white);

        int upperLeftx, upperLefty, lowerRightx, lowerRighty;

        // Upper left X and Y
        upperLeftx = _curvedFirstEdge? x+2 : x ;
        upperLefty = _curvedFirstEdge? y+2 : y ;

        // Lower right X and Y
        lowerRightx = maxX;
        lowerRighty = _curvedLastEdge? maxY-2 : maxY ;

        g.drawLine(upperLeftx, y, lowerRightx, y);
        g.drawLine(x, upperLefty, x, lowerRighty);

        if (_curvedFirstEdge)
          g.drawLine(x+1, y+1, x+1, y+1);

        if (_curvedLastEdge)
          g.drawLine(x+1, maxY-1, x+1, maxY-1);


        g.setColor(controlColor);
        g.drawLine(x, maxY, x, maxY);
        g.drawLine(maxX, y, maxX, y);
      }
      else
      {
        // Paint the bottom edge shadowDark line
        if (_curvedLastEdge)
        {
          g.setColor(darkerColor);
          g.drawLine(x, maxY-1, x, maxY);
          g.drawLine(x+1, maxY, x+1, maxY);
        }
      }
    }
  }

  // Paint the horizontal borders
  private void _paintHorizontalBorder(
    PaintContext context,
    Graphics     g,
    int          x,
    int          y,
    int          w,
    int          h,
    boolean             raiseEffects)
  {
    int state;

    Color controlColor, lightColor, darkColor, darkerColor;
    int maxY, maxX;
    UIDefaults defaults;


    state    = context.getPaintState();
    defaults = context.getPaintUIDefaults();

    // Follows the vertical routine, except the curved last edge is at the right end, so the top
    // line's x end is the one shortened.
    maxY = y + h - 1;
    maxX = x + w - 1;

    // Get the colors we need to paint the borders.
    controlColor = defaults.getColor(LookAndFeel.CONTROL);
    lightColor   = defaults.getColor(LookAndFeel.NORMAL_INTENSITY);
    darkColor    = defaults.getColor(LookAndFeel.DARK_INTENSITY);
    darkerColor  = defaults.getColor(OracleColorScheme.CONTROL_SHADOW_DARK);

    // Paint the upper edge shadowDark line
    if (_curvedFirstEdge)
    {
      g.setColor(darkerColor);
      g.drawLine(x, y, x, y+1);
      g.drawLine(x+1, y, x+1, y);
    }

    if (raiseEffects && (state & 2) != 0)
    {
      g.setColor(darkColor);

      int upperLeftx, upperLefty, lowerRightx, lowerRighty;

      // Upper left X and Y
      upperLeftx = _curvedFirstEdge? x+2 : x ;
      upperLefty = _curvedFirstEdge? y+2 : y ;

      // Lower right X and Y
      lowerRightx = _curvedLastEdge? maxX-2 : maxX ;
      lowerRighty = maxY;

      g.drawLine(upperLeftx, y, lowerRightx, y);
      g.drawLine(x, upperLefty, x, lowerRighty);

      if (_curvedFirstEdge)
        g.drawLine(x+1, y+1, x+1, y+1);

      if (_curvedLastEdge)
        g.drawLine(maxX-1, y+1, maxX-1, y+1);
    }
    else
    {
      // Paint the light line along the bottom and right
      g.setColor(lightColor);

      // Unlike the vertical routine, the light lines always go along the bottom and right, with no
      // reading-direction check.
      g.drawLine(x, maxY, maxX, maxY);
      g.drawLine(maxX, y, maxX, maxY);

      if (raiseEffects && (state & 4) == 0)
      {
        g.setColor(Color.white);

        int upperLeftx, upperLefty, lowerRightx, lowerRighty;

        // Upper left X and Y
        upperLeftx = _curvedFirstEdge? x+2 : x ;
        upperLefty = _curvedFirstEdge? y+2 : y ;

        // Lower right X and Y
        lowerRightx = _curvedLastEdge? maxX-2 : maxX ;
        lowerRighty = maxY;

        g.drawLine(upperLeftx, y, lowerRightx, y);
        g.drawLine(x, upperLefty, x, lowerRighty);

        if (_curvedFirstEdge)
          g.drawLine(x+1, y+1, x+1, y+1);

        if (_curvedLastEdge)
          g.drawLine(maxX-1, y+1, maxX-1, y+1);

        g.setColor(controlColor);
        g.drawLine(x, maxY, x, maxY);
        g.drawLine(maxX, y, maxX, y);
      }
      else
      {
        // Paint the shadowDark line along the upper and right
        if (_curvedLastEdge)
        {
          // The notch for a curved last edge sits at the top-right: (maxX-1, y), (maxX, y) and
          // (maxX, y+1).
          g.setColor(darkerColor);
          g.drawLine(maxX-1, y, maxX, y);
          g.drawLine(maxX, y+1, maxX, y+1);
        }
      }
    }
  }

  private static final ImmInsets _sInsets = new ImmInsets(1,1,1,1);

  // Variables for storing state data.
  private boolean _horizontal;
  private boolean _curvedFirstEdge;
  private boolean _curvedLastEdge;
}
