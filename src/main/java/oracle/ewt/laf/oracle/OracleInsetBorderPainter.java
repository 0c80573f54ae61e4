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
  OracleInsetBorderPainter is the oracle.ewt.painter.BorderPainter implementation
  used to paint an inset border around the outside of a component.
  These borders keep the same insets in every paint state;
  the paint state is indicated by changing the colors on the border.

  <P>You can supply an oracle.ewt.painter.Painter to this painter
  in which case this will augment that painter. Otherwise it just takes
  space without painting anything inside the border.
 */

public class OracleInsetBorderPainter extends AbstractBorderPainter
{
  /**
   * Creates a painter with 2,2,2,2 (top, left, bottom, right)
   * insets. The border may optionally use short corners.
   *
   */
  public OracleInsetBorderPainter(boolean useShortCorners)
  {
    _useShortCorners = useShortCorners;
  }

  /**
   * Creates a painter with 2,2,2,2 (top, left, bottom, right)
   * insets. The border may optionally use short corners and omit
   * the inner edge on the trailing side.
   *
   */
  public OracleInsetBorderPainter(boolean useShortCorners, boolean omitInnerRight)
  {
    _useShortCorners = useShortCorners;
    _omitInnerRight = omitInnerRight;
  }

  /**
   * Creates a painter with 2,2,2,2 (top, left, bottom, right)
   * insets. The child is placed within these insets. The border painted is
   * outside of the child. The border may optionally use short corners.
   *
   */
  public OracleInsetBorderPainter(Painter child, boolean useShortCorners)
  {
    super(child);
    _useShortCorners = useShortCorners;
  }

  /**
   * Every state and corner style uses the same 2-pixel inset on all sides, matching the two pixel
   * rings that paintBorder draws.
   */
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _sInsets;
  }

  protected void paintBorder(
    PaintContext context,
    Graphics     g,
    int          x,
    int          y,
    int          width,
    int          height)
  {
    UIDefaults uiDefs = context.getPaintUIDefaults();

    // The caller's color is saved here and restored at the end, so the border leaves the Graphics
    // color as it found it.
    Color prevColor = g.getColor();

    Color controlShadowDark = uiDefs.getColor(
      OracleColorScheme.CONTROL_SHADOW_DARK);

    int            state   = context.getPaintState();
    Color          shadow;
    Color          lightHighlight;
    Color          highlight;
    Color          light;
    boolean        drawLight       = (state & 1) != 0;
    boolean        drawPressed     = (state & 4) != 0;

    // When drawPressed is set, shadow and lightHighlight both equal the fill color, so the inner
    // top and left ring blends into the background and the dark color moves to the outer bottom
    // and right edge, reversing the bevel.
    if (drawPressed)
    {
      light = drawLight ? uiDefs.getColor(LookAndFeel.LIGHT_INTENSITY) :
                          context.getPaintBackground();
      shadow = light;
      highlight = controlShadowDark;
      lightHighlight = light;
    } 
    else 
    {
      light    = uiDefs.getColor(LookAndFeel.NORMAL_INTENSITY);
      shadow         = uiDefs.getColor(LookAndFeel.DARK_INTENSITY);
      highlight      = uiDefs.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
      lightHighlight = drawLight ? light :
                                   uiDefs.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
    }

    // right and bottom are the last pixel column and row inside the area: with x = 0 and width =
    // 20, right is 19.
    int bottom = y + height - 1;
    int right  = x + width - 1;
   
    // Short corners leave the outermost corner pixels unpainted; isBorderTransparent returns true,
    // so whatever lies underneath shows through there.
    if (_useShortCorners)
    {
      Color highShadow = shadow;
      Color lowHighlight;
      if (drawPressed)
      {
        highShadow = controlShadowDark;
        lowHighlight = controlShadowDark;
      } 
      else 
      {
        lowHighlight = light;
      }

      int readingDirection = context.getReadingDirection();
      boolean ltr = (readingDirection == 1);

      // At most one of these is true, chosen by reading direction. Each one drops the inner ring
      // on its own side and shortens the inner bottom line by one pixel at that end.
      boolean omitInnerRight = _omitInnerRight && ltr;
      boolean omitInnerLeft = _omitInnerRight && !ltr;

      g.setColor(controlShadowDark);
      g.drawLine(x + 1, y, right - 2, y);
      g.drawLine(x, y + 1, x, bottom - 2);
      // A drawLine with equal end points paints a single pixel; this branch uses that for its
      // corner touches.
      g.drawLine(right - 1, y + 1, right - 1, y + 1);

      g.setColor(lowHighlight);
      g.drawLine(x + 1, bottom - 1, x + 1, bottom - 1);
      if (!omitInnerRight)
      {
        g.setColor(light);
        g.drawLine(right - 2, y + 2, right - 2, y + 2);
      }
      if (drawPressed)
      {
        g.setColor(controlShadowDark);
        g.drawLine(x, bottom - 1, x + 1, bottom);
        g.drawLine(right - 1, y, right, y + 1);
      }
      g.setColor(highShadow);
      g.drawLine(x + 1, y + 1, x + 1, y + 1);

      g.setColor(shadow);
      g.drawLine(x + 2, y + 1, right - 2, y + 1);
      if (!omitInnerLeft)
      {
        g.drawLine(x + 1, y + 2, x + 1, bottom - 2);
      }

      g.setColor(lightHighlight);
      int colBegin = omitInnerLeft ? x + 3:  x + 2;
      int colEnd = omitInnerRight ? right - 3:  right - 2;
      g.drawLine(colBegin, bottom - 1, colEnd, bottom - 1);
      if (!omitInnerRight)
      {
        g.drawLine(right - 1, y + 2, right - 1, bottom - 2);
      }
      if (!omitInnerRight)
      {
        g.drawLine(right - 2, bottom - 2, right - 2, bottom - 2);
      }
      if (!omitInnerLeft)
      {
        g.drawLine(x + 2, y + 2, x + 2, y + 2);
        g.drawLine(x + 2, bottom - 2, x + 2, bottom - 2);
      }

      g.setColor(highlight);
      g.drawLine(x + 2, bottom, right - 1, bottom);
      g.drawLine(right, y + 2, right, bottom - 1);
      g.drawLine(right - 1, bottom - 1, right - 1, bottom - 1);
    } 
    else 
    {
      Color lowHighlight;

      if (drawPressed)
      {
        lowHighlight = shadow;
      } else {
        lowHighlight = uiDefs.getColor(LookAndFeel.CONTROL_SHADOW);
      }

      // Long corners cut each corner with a three-pixel step, so the straight edges stop three
      // pixels short and the step pixels are drawn one by one.
      g.setColor(controlShadowDark);
      g.drawLine(x + 3, y, right - 3, y);
      g.drawLine(x, y + 3, x, bottom - 3);
      g.drawLine(x + 1, y + 1, x + 2, y + 1);
      g.drawLine(x + 1, y + 2, x + 1, y + 2);
      g.drawLine(x + 1, bottom - 1, x + 2, bottom - 1);
      g.drawLine(x + 1, bottom - 2, x + 1, bottom - 2);
      g.drawLine(right - 1, y + 1, right - 1, y + 2);
      g.drawLine(right - 2, y + 1, right - 2, y + 1);

      g.setColor(lowHighlight);
      g.drawLine(x + 3, bottom - 1, x + 4, bottom - 1);
      g.drawLine(right - 1, y + 3, right - 1, y + 4);

      g.setColor(shadow);
      g.drawLine(x + 3, y + 1, right - 3, y + 1);
      g.drawLine(x + 1, y + 3, x + 1, bottom - 3);
      g.drawLine(x + 2, y + 2, x + 2, y + 2);
      g.drawLine(x + 2, bottom - 2, x + 2, bottom - 2);
      g.drawLine(right - 2, y + 2, right - 2, y + 2);

      g.setColor(lightHighlight);
      g.drawLine(x + 5, bottom - 1, right - 3, bottom - 1);
      g.drawLine(right - 1, y + 5, right - 1, bottom - 3);
      g.drawLine(right - 2, bottom - 2, right - 2, bottom - 2);

      g.setColor(highlight);
      g.drawLine(x + 3, bottom, right - 3, bottom);
      g.drawLine(right, y + 3, right, bottom - 3);
      g.drawLine(right - 2, bottom - 1, right - 1, bottom - 1);
      g.drawLine(right - 1, bottom - 2, right - 1, bottom - 1);
    }

    g.setColor(prevColor);
  }

  /**
   * Adds 1 and 4, the two state bits that paintBorder reads, plus 0x80 and 0x400 to the inherited
   * flags, so a change in any of them repaints the border.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) |
           1                              |
           4                              |
           0x80                           |
           0x400;
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  private static final ImmInsets _sInsets = new ImmInsets(2, 2, 2, 2);

  /**
   * Only the two-flag constructor sets _omitInnerRight, and it is read only when _useShortCorners
   * is true.
   */
  private boolean _useShortCorners;
  private boolean _omitInnerRight;
}
