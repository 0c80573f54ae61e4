package oracle.ewt.painter;

import oracle.ewt.util.ImmInsets;

/**
 * A border of empty space of fixed insets around the wrapped painter.  The
 * space is filled with the background, unless the border is made
 * transparent, when it shows what lies behind.
 */
public class FixedBorderPainter extends AbstractBorderPainter
{
  public FixedBorderPainter(int top, int left, int bottom, int right)
  {
    this(null, top, left, bottom, right);
  }

  public FixedBorderPainter(Painter wrappedPainter,
                            int top, int left, int bottom, int right)
  {
    this(wrappedPainter, top, left, bottom, right, true);
  }

  /**
   * @param paintIfEmpty false if the border is to take no space when the
   *                     wrapped painter has nothing to paint
   */
  public FixedBorderPainter(Painter wrappedPainter,
                            int top, int left, int bottom, int right,
                            boolean paintIfEmpty)
  {
    this(wrappedPainter, top, left, bottom, right, paintIfEmpty, false);
  }

  /**
   * @param transparent true if the border is not filled with the
   *                    background
   */
  public FixedBorderPainter(Painter wrappedPainter,
                            int top, int left, int bottom, int right,
                            boolean paintIfEmpty, boolean transparent)
  {
    super(wrappedPainter, paintIfEmpty);
    _insets = new ImmInsets(top, left, bottom, right);
    _transparent = transparent;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _insets;
  }

  protected ImmInsets getOwnFillInsets(PaintContext context)
  {
    return _transparent ? getOwnInsets(context) : ImmInsets.getEmptyInsets();
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return _transparent;
  }

  private ImmInsets _insets;
  private boolean   _transparent;
}
