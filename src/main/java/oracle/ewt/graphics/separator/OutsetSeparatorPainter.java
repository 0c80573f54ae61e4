/*
 * Paints an outset separator by passing the rectangle and thickness straight to
 * GraphicUtils.drawOutsetSeparator. Callers obtain it through getSeparatorPainter, since the
 * constructor is private.
 */
package oracle.ewt.graphics.separator;

import java.awt.Graphics;

import oracle.ewt.graphics.GraphicUtils;

/**
 * The SeparatorPainter that paints an outset separator.
 */
public class OutsetSeparatorPainter extends SeparatorPainter
{
  // ---- Constructors ------------------------------------------------------
  private OutsetSeparatorPainter() {}

  // ---- Methods -----------------------------------------------------------
  public void paint(
    Graphics graphics,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    GraphicUtils.drawOutsetSeparator(
      graphics, x, y, width, height, thickness);
  }

  /**
   * Returns the Outset SeparatorPainter.
   */
  public static final SeparatorPainter getSeparatorPainter()
  {
    // The instance is built on the first call and returned on every later call; sharing it works
    // because the painter holds no instance fields.
    if (_sPainter == null)
    {
      _sPainter = new OutsetSeparatorPainter();
    }
    return _sPainter;
  }

  private static SeparatorPainter _sPainter;
}
