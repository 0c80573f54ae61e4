package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints two painters side by side, or one above the other, each at its
 * preferred size along the join and centered across it.
 * <p>
 * The position of the second painter is a combination of bits: 8 joins
 * the two side by side (else one above the other), 4 puts the second after
 * the first (to its right, or below it), 2 puts it before (to its left, or
 * above it), and 1 swaps left and right in right-to-left reading.
 * So 13 puts the second painter at the end of the first, 10 to its left
 * and 3 above it.
 */
public class PainterJoiner extends AbstractPainter
{
  public PainterJoiner(Painter first, Painter second, int position)
  {
    this(first, second, position, false);
  }

  /**
   * @param secondFills true if the second painter takes all the space the
   *                    first one leaves
   */
  public PainterJoiner(Painter first, Painter second, int position,
                       boolean secondFills)
  {
    _first = first;
    _second = second;
    _position = position;
    _secondFills = secondFills;
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return _join(_first.getPreferredSize(context),
                 _second.getPreferredSize(context));
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return _join(_first.getMinimumSize(context),
                 _second.getMinimumSize(context));
  }

  public Dimension getMaximumSize(PaintContext context)
  {
    Dimension size = _join(_first.getMaximumSize(context),
                           _second.getMaximumSize(context));

    // the sum may have passed the largest int
    if (size.width < 0)
      size.width = Integer.MAX_VALUE;

    if (size.height < 0)
      size.height = Integer.MAX_VALUE;

    return size;
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Rectangle[] bounds = _layout(context, width, height);

    _first.paint(context, g, x + bounds[0].x, y + bounds[0].y,
                 bounds[0].width, bounds[0].height);
    _second.paint(context, g, x + bounds[1].x, y + bounds[1].y,
                  bounds[1].width, bounds[1].height);
  }

  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter stopPainter)
  {
    Rectangle[] bounds = _layout(context, width, height);
    Painter[] painters = { _first, _second };
    Painter painter = null;

    for (int i = 0; (i < 2) && (painter == null); i++)
    {
      if (bounds[i].contains(x, y))
        painter = painters[i].getPainterAt(context,
                                           bounds[i].width, bounds[i].height,
                                           x - bounds[i].x, y - bounds[i].y,
                                           stopPainter);
    }

    if ((stopPainter == this) && (painter != null))
      painter = this;

    return painter;
  }

  public boolean contains(PaintContext context, int width, int height,
                          int x, int y)
  {
    return getPainterAt(context, width, height, x, y, null) != null;
  }

  public int getRepaintFlags(PaintContext context)
  {
    return _first.getRepaintFlags(context) | _second.getRepaintFlags(context);
  }

  public int getInvalidateFlags(PaintContext context)
  {
    return _first.getInvalidateFlags(context) |
           _second.getInvalidateFlags(context);
  }

  private boolean _isHorizontal()
  {
    return (_position & _HORIZONTAL) != 0;
  }

  private Dimension _join(Dimension first, Dimension second)
  {
    if (_isHorizontal())
      return new Dimension(first.width + second.width,
                           Math.max(first.height, second.height));

    return new Dimension(Math.max(first.width, second.width),
                         first.height + second.height);
  }

  // the bounds of the first and the second painter in an area of
  // width by height
  private Rectangle[] _layout(PaintContext context, int width, int height)
  {
    boolean horizontal = _isHorizontal();
    Dimension firstSize = _first.getPreferredSize(context);
    Dimension secondSize = _second.getPreferredSize(context);
    int length = horizontal ? width : height;
    int across = horizontal ? height : width;

    int firstLength = Math.min(horizontal ? firstSize.width : firstSize.height,
                               length);
    int secondLength = length - firstLength;

    if (!_secondFills)
      secondLength = Math.min(secondLength, horizontal ? secondSize.width
                                                       : secondSize.height);

    int firstAcross = Math.min(horizontal ? firstSize.height : firstSize.width,
                               across);
    int secondAcross = _secondFills
      ? across
      : Math.min(horizontal ? secondSize.height : secondSize.width, across);

    boolean secondBefore = (_position & _BEFORE) != 0;

    if (horizontal && ((_position & _DIRECTIONAL) != 0) &&
        (context.getReadingDirection() == _RIGHT_TO_LEFT))
      secondBefore = !secondBefore;

    int firstStart = secondBefore ? secondLength : 0;
    int secondStart = secondBefore ? 0 : firstLength;

    Rectangle first = new Rectangle(firstStart, (across - firstAcross) / 2,
                                    firstLength, firstAcross);
    Rectangle second = new Rectangle(secondStart, (across - secondAcross) / 2,
                                     secondLength, secondAcross);

    if (!horizontal)
    {
      _transpose(first);
      _transpose(second);
    }

    return new Rectangle[] { first, second };
  }

  private static void _transpose(Rectangle r)
  {
    r.setBounds(r.y, r.x, r.height, r.width);
  }

  private static final int _DIRECTIONAL = 1;
  private static final int _BEFORE      = 2;
  private static final int _HORIZONTAL  = 8;

  // reading direction value of right-to-left reading
  private static final int _RIGHT_TO_LEFT = 2;

  private Painter _first;
  private Painter _second;
  private int     _position;
  private boolean _secondFills;
}
