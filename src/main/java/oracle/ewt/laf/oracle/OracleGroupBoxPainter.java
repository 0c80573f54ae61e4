/*
 * Paints a group box frame with slightly cut corners and a label set into one side (top, left,
 * bottom or right), placed along that side by an alignment fraction. _getLabelBounds computes the
 * label rectangle for both paintBorder and getBorderPainterAt. paintBorder paints the label there
 * and splits the frame line around it, while getBorderPainterAt tests points against the label.
 * getOwnInsets widens the label side to fit the label, and the repaint and invalidate flags come
 * from the label painter.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

class OracleGroupBoxPainter
  extends     AbstractBorderPainter
{
  public static final int TOP_SIDE    = 0;
  public static final int LEFT_SIDE   = 1;
  public static final int BOTTOM_SIDE = 2;
  public static final int RIGHT_SIDE  = 3;

  public OracleGroupBoxPainter()
  {
    this(null, null);
  }

  public OracleGroupBoxPainter(Painter messagePainter, Painter labelPainter)
  {
    this(messagePainter, labelPainter, 0.0f);
  }

  public OracleGroupBoxPainter(
    Painter messagePainter,
    Painter labelPainter,
    float    alignment)
  {
    this(messagePainter, labelPainter, alignment, TOP_SIDE);
  }

  public OracleGroupBoxPainter(
    Painter messagePainter,
    Painter labelPainter,
    float    alignment,
    int      side)
  {
    // The first painter goes to the superclass, not to the label; the label is kept separately in
    // _labelPainter.
    super(messagePainter);

    // A null label becomes NullPainter, so later code calls _labelPainter without null checks.
    if (labelPainter == null)
    {
      labelPainter = NullPainter.getPainter();
    }

    _labelPainter = labelPainter;
    _alignment    = alignment;
    _side         = side;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    // Every side starts at 3, and only the label side grows to the label's preferred size. A top
    // label 15 pixels high gives insets 15, 3, 3, 3, and a _side outside 0..3 leaves all four at
    // 3.
    int top    = _BORDER_INSET;
    int left   = _BORDER_INSET;
    int bottom = _BORDER_INSET;
    int right  = _BORDER_INSET;

    Dimension size = _labelPainter.getPreferredSize(context);

    // We set the insets based upon which side of the border
    // we're trying to paint.
    switch (_side)
    {
      case TOP_SIDE:
        if (top < size.height)
          top = size.height;
        break;
      case LEFT_SIDE:
        if (left < size.width)
          left = size.width;
        break;
      case BOTTOM_SIDE:
        if (bottom < size.height)
          bottom = size.height;
        break;
      case RIGHT_SIDE:
        if (right < size.width)
          right = size.width;
        break;
    }

    return new ImmInsets(top, left, bottom, right);
  }

  public void paintBorder(
    PaintContext context,
    Graphics     g,
    int          x,
    int          y,
    int          width,
    int          height)
  {
    Rectangle labelBounds = _getLabelBounds(context, x, y, width, height);
    Color     save        = g.getColor();

    UIDefaults defaults = context.getPaintUIDefaults();

    // The label is painted first, in CONTROL_TEXT. The frame lines on the label side stop at its
    // bounds, so they never cross it.
    g.setColor(defaults.getColor(LookAndFeel.CONTROL_TEXT));
    _labelPainter.paint(context, g,
                        labelBounds.x,       labelBounds.y,
                        labelBounds.width, labelBounds.height);

    g.setColor(defaults.getColor(OracleColorScheme.CONTROL_SHADOW_DARK));

    int right;
    int bottom;

    // Inclusive right and bottom pixel coordinates of the frame.
    right  = x + width  - 1;
    bottom = y + height - 1;

    switch (_side)
    {
      case TOP_SIDE:
      case BOTTOM_SIDE:
       // The frame line runs through the middle of the label, so a label 14 pixels high puts the
       // top line at y+7. Shifting y itself makes the top corners and the left and right sides
       // below start at that same line.
       int delta = labelBounds.height / 2;

       if (_side == TOP_SIDE)
       {
         y += delta;
         g.drawLine(x + _BORDER_INSET, y,
                    labelBounds.x, y);

         g.drawLine(labelBounds.x + labelBounds.width, y,
                    right - _BORDER_INSET, y);
       }
       else
       {
         bottom -= delta;
         g.drawLine(x + _BORDER_INSET, bottom,
                    labelBounds.x, bottom);

         g.drawLine(labelBounds.x + labelBounds.width, bottom,
                    right - _BORDER_INSET, bottom);
       }
      break;

      case LEFT_SIDE:
      case RIGHT_SIDE:
      // Any _side other than 0 or 2 lands here, and any value other than LEFT_SIDE is drawn as the
      // right side.
      default:
        delta = labelBounds.width / 2;

        if (_side == LEFT_SIDE)
        {
          x += delta;
          g.drawLine(x, y + _BORDER_INSET,
                     x, labelBounds.y);

          g.drawLine(x, labelBounds.y + labelBounds.height,
                     x, bottom - _BORDER_INSET);
        }
        else
        {
          right -= delta;
          g.drawLine(right, y + _BORDER_INSET,
                     right, labelBounds.y);

          g.drawLine(right, labelBounds.y + labelBounds.height,
                     right, bottom - _BORDER_INSET);
        }
      break;
    }

    // Now draw the slightly rounded corners of the border.
    g.drawLine(x,           y + _CORNER_INSET,
               x + _CORNER_INSET, y);
    g.drawLine(x+1, y+1, x+1, y+1);


    g.drawLine(right  - _CORNER_INSET, y,
               right,                   y + _CORNER_INSET);
    g.drawLine(right-1, y+1, right-1, y+1);

    g.drawLine(x,                   bottom - _CORNER_INSET,
               x + _CORNER_INSET,   bottom);
    g.drawLine(x+1, bottom-1, x+1, bottom-1);

    g.drawLine(right - _CORNER_INSET,   bottom,
               right,                   bottom - _CORNER_INSET);
    g.drawLine(right-1, bottom-1, right-1, bottom-1);

    // Now fill in the space between the coordinates.
    if (_side != TOP_SIDE)
      g.drawLine(x + _CORNER_INSET, y, right - _CORNER_INSET, y);

    if (_side != LEFT_SIDE)
      g.drawLine(x, y + _CORNER_INSET, x, bottom - _CORNER_INSET);

    if (_side != BOTTOM_SIDE)
      g.drawLine(x + _CORNER_INSET, bottom, right - _CORNER_INSET, bottom);

    if (_side != RIGHT_SIDE)
      g.drawLine(right, y + _CORNER_INSET, right, bottom - _CORNER_INSET);

    g.setColor(save);
  }

  protected Painter getBorderPainterAt(
    PaintContext context,
    int          width,
    int          height,
    int          x,
    int          y,
    Painter      suggestion)
  {
    // Bounds are computed at origin 0,0, so x and y are taken relative to the painted area and
    // then shifted into label coordinates.
    Rectangle labelBounds = _getLabelBounds(context, 0, 0, width, height);
    Painter   painter     = _labelPainter.getPainterAt(
                              context,
                              labelBounds.width, labelBounds.height,
                              x - labelBounds.x, y - labelBounds.y,
                              suggestion);

    // When the caller suggested this painter and the label painter returns one for the point, the
    // group box itself is reported instead.
    if (suggestion == this && painter != null)
      painter = this;

    return painter;
  }

  public boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  public int getRepaintFlags(PaintContext context)
  {
    return _labelPainter.getRepaintFlags(context);
  }

  public int getInvalidateFlags(PaintContext context)
  {
    return _labelPainter.getInvalidateFlags(context);
  }

  private Rectangle _getLabelBounds(
    PaintContext context,
    int          x,
    int          y,
    int          width,
    int          height)
  {
    Rectangle labelBounds = new Rectangle();
    Dimension labelSize   = _labelPainter.getPreferredSize(context);
    int width1  = labelSize.width;
    int height1 = labelSize.height;

    int delta = 0;

    switch (_side)
    {
      case TOP_SIDE:
      case BOTTOM_SIDE:
        // A label under 3 pixels thick gets a 1-pixel offset from the edge. A bottom label then
        // sits at height - 1 instead of height - labelHeight.
        if (height1<3)  delta = 1;
        labelBounds.y = _side == TOP_SIDE? delta :
                        height - (delta==0 ? height1 : delta);

        // 10 pixels stay clear at each end. Width 200, label 60 and alignment 0.5 give x = 10 +
        // (180 - 60) * 0.5 = 70. A label wider than the 180 pixels left is clipped to 180 and
        // placed at 10.
        width -= 2*_LABEL_INSET;
        if (width < width1)
        {
          width1 = width;
          labelBounds.x = _LABEL_INSET;
        }
        else
        {
          labelBounds.x = _LABEL_INSET +
          (int)((width - width1) * _alignment);
        }
        break;

      case LEFT_SIDE:
      case RIGHT_SIDE:
      default:
        if (width1<3)  delta = 1;
        labelBounds.x = _side == LEFT_SIDE? delta :
                        width - (delta==0 ? width1 : delta);

        height -= 2*_LABEL_INSET;
        if (height < height1)
        {
          height1 = height;
          labelBounds.y = _LABEL_INSET;
        }
        else
        {
          labelBounds.y = _LABEL_INSET +
          (int)((height - height1) * _alignment);
        }
        break;
    }

    // Positions are worked out relative to the area and moved to x, y only at the end.
    labelBounds.x += x;
    labelBounds.y += y;
    labelBounds.width = width1;
    labelBounds.height = height1;

    return labelBounds;
  }

  private static final int _LABEL_INSET  = 10;
  private static final int _BORDER_INSET = 3;
  private static final int _CORNER_INSET = 3;

  private Painter _labelPainter;
  private float   _alignment;
  private int     _side;
}
