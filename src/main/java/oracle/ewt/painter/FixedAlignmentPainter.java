package oracle.ewt.painter;

/**
 * An AlignmentPainter with an alignment of its own instead of the
 * context's.
 */
public class FixedAlignmentPainter extends AlignmentPainter
{
  /**
   * Centers the wrapped painter.
   */
  public FixedAlignmentPainter(Painter wrappedPainter)
  {
    this(wrappedPainter, 0.5f, 0.5f);
  }

  public FixedAlignmentPainter(Painter wrappedPainter,
                               float alignmentX, float alignmentY)
  {
    super(wrappedPainter);
    _alignmentX = alignmentX;
    _alignmentY = alignmentY;
  }

  protected float getAlignmentX(PaintContext context)
  {
    return _alignmentX;
  }

  protected float getAlignmentY(PaintContext context)
  {
    return _alignmentY;
  }

  private float _alignmentX;
  private float _alignmentY;
}
