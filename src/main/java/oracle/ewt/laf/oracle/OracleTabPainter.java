package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Paints one tab outline. Orientation and position pick the insets, and decide which sides get a
 * slanted edge toward a neighbouring tab.
 */
public class OracleTabPainter
  extends AbstractBorderPainter
{
  /**
   * These values index the insets table as position + 3 * orientation, so orientation must stay 0
   * or 1 and position 0 to 2.
   */
  public static int ORIENTATION_TOP = 0;
  public static int ORIENTATION_BOTTOM = 1;
  
  public static int POSITION_CENTER = 0;
  public static int POSITION_LEFTMOST = 1;
  public static int POSITION_RIGHTMOST = 2;
  
  private static final int _INNER_INSETS = 6;
  private static final int _EDGE_INSETS = 3;
  
  private int _orientation;
  private int _position;
  
  public OracleTabPainter(Painter painter, int orientation, int position)
  {
    super(painter);
    _orientation = orientation;
    _position = position;
  }
  
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    // For example, bottom orientation (1) with rightmost position (2) gives index 5, the last
    // entry. Any index above 5 throws ArrayIndexOutOfBoundsException.
    return _sInsetsArr[(_position + 3 * _orientation)];
  }
  
  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | 0x400;
  }
  
  protected void paintBorder(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    int ps = context.getPaintState();
    UIDefaults uid = context.getPaintUIDefaults();
    Color oldColor = g.getColor();
    Color baseColor;
    Color defaultColor;
    Color highlightColor;
    Color shadowColor;
    
    /* First, set up colors needed for both orientations */
   
    /* Where is the bottom line? */
    int y2 = y + height - 1;
    /* Where is the right edge? */
    int x2 = x + width - 1;
    baseColor = context.getPaintBackground();
    defaultColor = uid.getColor(LookAndFeel.NORMAL_INTENSITY);
    /* With paint state 4 set, the edges are drawn flat in the normal color */
    if ((ps & 4) != 0)
    {
      highlightColor = defaultColor;
      shadowColor = defaultColor;
    }
    /* Otherwise we'll want two additional colors */
    else
    {
      highlightColor = Color.white;
      shadowColor = uid.getColor(LookAndFeel.CONTROL_DK_SHADOW);
    }
  
    /* If we're located at the top */
    if (_orientation == ORIENTATION_TOP)
    {
      /* With paint state 0x80 set, we need to render the full tab outline */
      if ((ps & 0x80) != 0)
      {
         /* draw the highlight */
         g.setColor(highlightColor);
         
         if (_position == POSITION_LEFTMOST)
         {
           /* straight highlight along the left edge */
           g.drawLine(x, y + 3, x, y2);
         }
         else
         {
           /* diagonal highlight towards the neighbouring tab */
           g.drawLine(x, y2, x + 1, y2);
           g.drawLine(x + 2, y2 - 2, x + 2, y2 - 1);
           g.drawLine(x + 3, y + 3, x + 3, y2 - 3);
   
           /* draw the background color for that panel */
           g.setColor(baseColor);
   
           g.drawLine(x + 2, y2, x + 2, y2);
           g.drawLine(x + 3, y2 - 2, x + 3, y2);
           // The highlight color is set again here because the first segment of the right-hand
           // diagonal below is drawn in whatever color is current.
           g.setColor(highlightColor);
           
           /* We'll be outside the border, so update */
           x += 3;
           // x2 was computed before this shift, so only the left side moves. With x = 10 and width
           // = 60, the left now starts at 13 and width is 57, while x2 stays 69.
           width -= 3;
         }
         
         /* If this is the rightmost tab */
         if (_position == POSITION_RIGHTMOST)
         {
          /* draw the shadow */
          g.setColor(shadowColor);
          g.drawLine(x2, y + 3, x2, y2);
         }
         else
         {
          /* diagonal edge towards the neighbouring tab */
          g.drawLine(x2 - 1, y2, x2, y2);
          
          g.setColor(defaultColor);
          g.drawLine(x2 - 2, y2 - 1, x2 - 2, y2 - 1);
       
          g.setColor(shadowColor);
          g.drawLine(x2 - 3, y2 - 3, x2 - 2, y2 - 2);
          g.drawLine(x2 - 3, y + 3, x2 - 3, y2 - 3);
          g.setColor(baseColor);
          g.drawLine(x2 - 2, y2, x2 - 2, y2);
          g.drawLine(x2 - 3, y2 - 2, x2 - 3, y2);
          
          /* We'll be outside the border, so update */
          x2 -= 3;
          // With neighbours on both sides, width shrinks by 6 in all, e.g. from 60 to 54, so the
          // tab spans 13 to 66.
          width -= 3;
         }
         
        /* Draws the top highlight mark - italic style */
        g.setColor(highlightColor);
        // Corner pixels are set one by one so the top edge starts 3 pixels in, matching the y + 3
        // start of the side lines.
        g.drawLine(x + 1, y + 1, x + 1, y + 2);
        g.drawLine(x + 2, y + 1, x + 2, y + 1);
        g.drawLine(x + 3, y, x2 - 3, y);
        g.drawLine(x2 - 2, y + 1, x2 - 1, y + 1);
        g.setColor(defaultColor);
        g.drawLine(x2 - 1, y + 1, x2 - 1, y + 2);
        
        /* Draw the basic background*/
        g.setColor(baseColor);
        // The fill starts one column in and three rows down so it does not cover the outline. The
        // next two lines fill the narrowing rows between the corner pixels.
        g.fillRect(x + 1, y + 3, width - 2, height - 3);
        g.drawLine(x + 2, y + 2, x2 - 2, y + 2);
        g.drawLine(x + 3, y + 1, x2 - 3, y + 1);
      }
      /* If this is an "NORMAL" */
      else
      {
        // Unlike the outline branch, this branch paints nothing in the 3-pixel gap toward a
        // neighbour.
        if (_position != POSITION_LEFTMOST)
        {
          /* Extra inset of 3 */
          x += 3;
          width -= 3;
        }

        if (_position != POSITION_RIGHTMOST)
        {
          /* Extra inset of 3 */
          x2 -= 3;
          width -= 3;
        }

        /* Draw basic background */
        g.setColor(defaultColor);
        g.fillRect(x, y + 3, width, height - 3);
        // Rows y + 1 and y + 2 are one pixel narrower on each side and row y is three narrower,
        // which gives the cut corners.
        g.fillRect(x + 1, y + 1, width - 2, 2);
        g.drawLine(x + 3, y, x2 - 3, y);
      }
    }
    
    /* If this is the bottom layout */
    else
    {
      /* With paint state 0x80 set, we need to render the full tab outline */
      if ((ps & 0x80) != 0)
      {
        /* draw the highlight */
        g.setColor(highlightColor);
        // This branch mirrors the top one vertically: side lines end at y2 - 3, and the cut
        // corners sit at the bottom.
        if (_position == POSITION_LEFTMOST)
        {
          g.drawLine(x, y, x, y2 - 3);
        }
        else
        {
          /* diagonal highlight towards the neighbouring tab */
          g.drawLine(x + 2, y + 1, x + 2, y + 2);
          g.drawLine(x + 3, y + 3, x + 3, y2 - 3);
          g.setColor(shadowColor);
          g.drawLine(x, y, x + 1, y);
          /* draw the background color for that panel */
          g.setColor(baseColor);
          g.drawLine(x + 2, y, x + 2, y);
          g.drawLine(x + 3, y, x + 3, y + 2);
          
          /* We'll be outside the border, so update */
          x += 3;
         }
         g.setColor(shadowColor);
         
         if (_position == POSITION_RIGHTMOST)
         {
          g.drawLine(x2, y, x2, y2 - 3);
         }
         else
         {
          /* diagonal shadow towards the neighbouring tab */
          g.drawLine(x2 - 1, y, x2, y);
          g.drawLine(x2 - 2, y + 1, x2 - 2, y + 2);
          g.drawLine(x2 - 3, y + 3, x2 - 3, y2 - 3);
          /* draw the background color for that panel */
          g.setColor(baseColor);
          g.drawLine(x2 - 2, y, x2 - 2, y);
          g.drawLine(x2 - 3, y, x2 - 3, y + 2);
          
          /* We'll be outside the border, so update */
          x2 -= 3;
        }
        /* Draw the basic background*/
        g.setColor(baseColor);
        // Here the fill width comes from x and x2, which is why this branch never adjusts width
        // after moving the edges.
        g.fillRect(x + 1, y, x2 - x - 1, y2 - y);
      
        /* Draws the bottom left corner */
        g.setColor(highlightColor);
        g.drawLine(x + 1, y2 - 2, x + 1, y2 - 2);
        g.setColor(defaultColor);
        g.drawLine(x + 1, y2 - 1, x + 1, y2 - 1);
        
        g.setColor(shadowColor);
        g.drawLine(x + 2, y2 - 1, x + 2, y2 - 1);
       
        /* Draws the bottom shadow mark - italic style */
        g.setColor(shadowColor);
        g.drawLine(x + 3, y2, x2 - 3, y2);
       
        /* Draws the bottom right corner */
        g.drawLine(x2 - 2, y2 - 1, x2 - 1, y2 - 1);
        g.drawLine(x2 - 1, y2 - 2, x2 - 1, y2 - 2);
        g.setColor(baseColor);
       
        g.fillRect(x + 1, y, x2 - x - 1, height - 3);
        g.drawLine(x + 2, y2 - 2, x2 - 2, y2 - 2);
        g.drawLine(x + 3, y2 - 1, x2 - 3, y2 - 1);
      }
      /* if this is "NORMAL" */
      else
      {
        if (_position != POSITION_LEFTMOST)
        {
          /* Extra inset of 3 */
          x += 3;
          width -= 3;
        }

        if (_position != POSITION_RIGHTMOST)
        {
          /* Extra inset of 3 */
          x2 -= 3;
          width -= 3;
        }
        
        /* Draw basic background */
        g.setColor(defaultColor);
        g.fillRect(x, y, width, height - 3);
        g.fillRect(x + 1, y2 - 2, width - 2, 2);
        g.drawLine(x + 3, y2, x2 - 3, y2);
      }
    }
  
    /* Restore the original color */
    g.setColor(oldColor);
  }
  
  protected boolean isBorderTransparent(PaintContext context)
  {
    // Corner pixels and neighbour gaps are left unpainted, so whatever lies behind the tab must
    // show through.
    return true;
  }
  
  /**
   * The first three are for top orientation and the last three for bottom. Within each three the
   * entries are center, leftmost, rightmost.
   */
  private final ImmInsets[] _sInsetsArr = {
    new ImmInsets(_EDGE_INSETS, _INNER_INSETS, 1, _INNER_INSETS),
    new ImmInsets(_EDGE_INSETS, _EDGE_INSETS, 1, _INNER_INSETS),
    new ImmInsets(_EDGE_INSETS, _INNER_INSETS, 1, _EDGE_INSETS),
    new ImmInsets(1, _INNER_INSETS, _EDGE_INSETS, _INNER_INSETS),
    new ImmInsets(1, _EDGE_INSETS, _EDGE_INSETS, _INNER_INSETS),
    new ImmInsets(1, _INNER_INSETS, _EDGE_INSETS, _EDGE_INSETS) };
}
