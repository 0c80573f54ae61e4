/*
 * Paints a plain separator through GraphicUtils.drawPlainSeparator and answers false from
 * prefersBackground. One lazily created instance is shared by all callers of getSeparatorPainter.
 */
package oracle.ewt.graphics.separator;

import java.awt.Graphics;

import oracle.ewt.graphics.GraphicUtils;

/**
 * The SeparatorPainter that paints a plain separator.
 */
public class PlainSeparatorPainter extends SeparatorPainter
{
  private PlainSeparatorPainter() {}

  public void paint(
    Graphics graphics,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    GraphicUtils.drawPlainSeparator(
      graphics, x, y, width, height, thickness);
  }

  public boolean prefersBackground()
  {
    return false;
  }

  /**
   * Returns the Plain SeparatorPainter.
   */
  public static final SeparatorPainter getSeparatorPainter()
  {
    // With the constructor private, this check is the only place an instance is made.
    if (_sPainter == null)
    {
      _sPainter = new PlainSeparatorPainter();
    }
    return _sPainter;
  }

  private static SeparatorPainter _sPainter;
}
