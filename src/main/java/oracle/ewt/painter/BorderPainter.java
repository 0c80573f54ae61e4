package oracle.ewt.painter;

import oracle.ewt.util.ImmInsets;

/**
 * A Painter that paints a border around an interior.
 */
public interface BorderPainter extends Painter
{
  /**
   * Returns the space the border takes on each side.
   */
  public ImmInsets getInsets(PaintContext context);

  /**
   * Returns the insets inside which the background is to be filled
   * before the border is painted.
   */
  public ImmInsets getFillInsets(PaintContext context);
}
