/*
 * Wraps a painter and replaces its preferred, minimum and maximum width or height with fixed
 * values, passing each Dimension through _fix. A negative size keeps the wrapped painter's value.
 * getSize also clamps the fixed result to the space offered.
 */
package oracle.ewt.painter;

import java.awt.Dimension;

/**
 * Gives the wrapped painter (or empty space) a fixed width, height, or
 * both; a size of -1 leaves that dimension to the wrapped painter.
 */
public class FixedSizePainter extends AbstractWrappingPainter
{
  public FixedSizePainter(int width, int height)
  {
    this(null, width, height);
  }

  public FixedSizePainter(Painter wrappedPainter, int width, int height)
  {
    super(wrappedPainter);
    _width = width;
    _height = height;
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return _fix(super.getPreferredSize(context));
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return _fix(super.getMinimumSize(context));
  }

  public Dimension getMaximumSize(PaintContext context)
  {
    Painter wrapped = getWrappedPainter(context);
    // With no wrapped painter the maximum is unbounded in any dimension not fixed.
    Dimension size = (wrapped != null)
      ? wrapped.getMaximumSize(context)
      : new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);

    return _fix(size);
  }

  public Dimension getSize(PaintContext context, int width, int height)
  {
    Dimension size = _fix(super.getSize(context, width, height));

    // The clamp comes after fixing, so a fixed width of 50 offered 30 gives 30.
    size.width = Math.min(size.width, width);
    size.height = Math.min(size.height, height);

    return size;
  }

  private Dimension _fix(Dimension size)
  {
    // Copied so the Dimension returned by the wrapped painter is left unchanged.
    size = new Dimension(size);

    if (_width >= 0)
      size.width = _width;

    if (_height >= 0)
      size.height = _height;

    return size;
  }

  private int _width;
  private int _height;
}
