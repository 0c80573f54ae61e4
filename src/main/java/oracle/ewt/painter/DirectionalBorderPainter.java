package oracle.ewt.painter;

import oracle.ewt.util.ImmInsets;

/**
 * A FixedBorderPainter whose insets are given for the start and end sides
 * of the reading direction: in right-to-left reading the start inset is on
 * the right.
 */
public class DirectionalBorderPainter extends FixedBorderPainter
{
  public DirectionalBorderPainter(int top, int start, int bottom, int end)
  {
    this(null, top, start, bottom, end);
  }

  public DirectionalBorderPainter(Painter wrappedPainter,
                                  int top, int start, int bottom, int end)
  {
    super(wrappedPainter, top, start, bottom, end);
  }

  public DirectionalBorderPainter(Painter wrappedPainter,
                                  int top, int start, int bottom, int end,
                                  boolean paintIfEmpty)
  {
    super(wrappedPainter, top, start, bottom, end, paintIfEmpty);
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    ImmInsets insets = super.getOwnInsets(context);

    if (context.getReadingDirection() == _RIGHT_TO_LEFT)
      insets = new ImmInsets(insets.top, insets.right,
                             insets.bottom, insets.left);

    return insets;
  }

  // reading direction value of right-to-left reading
  private static final int _RIGHT_TO_LEFT = 2;
}
