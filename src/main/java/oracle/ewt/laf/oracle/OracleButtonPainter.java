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
 * The border of a button in the Oracle look and feel: a dark frame, whose
 * left and right sides may be curved, around a light (or, pressed, dark)
 * bevel.  A rollover button shows its border only while the mouse is over
 * it, or while it is pressed or set.
 */
public class OracleButtonPainter extends AbstractBorderPainter
{
  /**
   * A button curved on both sides.
   */
  public OracleButtonPainter(Painter wrappedPainter)
  {
    this(wrappedPainter, true, true);
  }

  public OracleButtonPainter(Painter wrappedPainter, boolean curvedLeft,
                             boolean curvedRight)
  {
    this(wrappedPainter, curvedLeft, curvedRight, false);
  }

  /**
   * @param rollover true to show the border only while the mouse is over
   *                 the button, or while it is pressed or set
   */
  public OracleButtonPainter(Painter wrappedPainter, boolean curvedLeft,
                             boolean curvedRight, boolean rollover)
  {
    super(wrappedPainter);
    _curvedLeft = curvedLeft;
    _curvedRight = curvedRight;
    _rollover = rollover;
    _insets = new ImmInsets(2, curvedLeft ? 3 : 2, 2, curvedRight ? 3 : 2);
  }

  /**
   * Draws one curved side, four pixels wide, of a shape whose top and bottom
   * lines are at topY and bottomY: direction +1 for a left side (the curve
   * ending at x + 1), -1 for a right side (ending at x - 1).
   *
   * @param topCap the color of the top of the curve
   * @param upperCorner the color of its upper corner
   * @param side the color of its straight part
   * @param lowerCorner the color of its lower corner
   * @param bottomCap the color of its bottom
   * @param bg the color outside the curve, or null to leave it
   */
  public static void drawSideCurve(Graphics g, Color topCap, Color upperCorner,
                                   Color side, Color lowerCorner,
                                   Color bottomCap, Color bg,
                                   int x, int topY, int bottomY,
                                   int direction)
  {
    int near = x + direction;
    int corner = x - direction;
    int outer = x - 2 * direction;

    if (bg != null)
    {
      g.setColor(bg);
      g.drawLine(outer, topY, corner, topY);
      g.drawLine(outer, topY + 1, outer, topY + 1);
      g.drawLine(outer, bottomY, corner, bottomY);
      g.drawLine(outer, bottomY - 1, outer, bottomY - 1);
    }

    g.setColor(topCap);
    g.drawLine(x, topY, near, topY);
    g.setColor(upperCorner);
    g.drawLine(corner, topY + 1, corner, topY + 1);
    g.setColor(side);
    g.drawLine(outer, topY + 2, outer, bottomY - 2);
    g.setColor(lowerCorner);
    g.drawLine(corner, bottomY - 1, corner, bottomY - 1);
    g.setColor(bottomCap);
    g.drawLine(x, bottomY, near, bottomY);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | PaintContext.ARMED_OPTION |
           (_rollover ? (PaintContext.MOUSEOVER_OPTION |
                         PaintContext.SET_OPTION) : 0);
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _insets;
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    int state = context.getPaintState();

    if (_rollover && ((state & (PaintContext.MOUSEOVER_OPTION |
                                PaintContext.ARMED_OPTION |
                                PaintContext.SET_OPTION)) == 0))
      return;

    UIDefaults defaults = context.getPaintUIDefaults();
    boolean pressed = (state & (PaintContext.ARMED_OPTION |
                                PaintContext.SET_OPTION)) != 0;
    Color oldColor = g.getColor();
    Color frame = defaults.getColor(OracleColorScheme.CONTROL_SHADOW_DARK);
    Color light = defaults.getColor(pressed ? LookAndFeel.DARK_INTENSITY
                                            : LookAndFeel.CONTROL_LT_HIGHLIGHT);
    Color dark = defaults.getColor(pressed ? LookAndFeel.CONTROL_LT_HIGHLIGHT
                                           : LookAndFeel.CONTROL_SHADOW);
    int right = x + width - 1;
    int bottom = y + height - 1;
    int left = _curvedLeft ? x + 2 : x;
    int end = _curvedRight ? right - 2 : right;

    g.setColor(frame);
    g.drawLine(left, y, end, y);
    g.drawLine(left, bottom, end, bottom);
    g.setColor(light);
    g.drawLine(left + 1, y + 1, end - 1, y + 1);
    g.drawLine(x + 1, y + 2, x + 1, bottom - 2);
    g.setColor(dark);
    g.drawLine(left + 1, bottom - 1, end - 1, bottom - 1);
    g.drawLine(right - 1, y + 2, right - 1, bottom - 2);

    Color bg = context.getSurroundingColor();

    if (_curvedLeft)
      drawSideCurve(g, frame, frame, frame, frame, frame, bg,
                    x + 2, y, bottom, 1);
    else
    {
      g.setColor(frame);
      g.drawLine(x, y, x, bottom);
    }

    if (_curvedRight)
      drawSideCurve(g, frame, frame, frame, frame, frame, bg,
                    right - 2, y, bottom, -1);
    else
    {
      g.setColor(frame);
      g.drawLine(right, y, right, bottom);
    }

    g.setColor(oldColor);
  }

  private boolean _curvedLeft;
  private boolean _curvedRight;
  private boolean _rollover;
  private ImmInsets _insets;
}
