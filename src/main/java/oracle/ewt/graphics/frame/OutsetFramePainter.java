/*
 * Paints an outset frame by passing the rectangle and thickness straight to
 * GraphicUtils.drawOutsetFrame. The constructor is private, so the only instance is the one
 * getFramePainter creates on its first call and returns on every later call.
 */
package oracle.ewt.graphics.frame;

import java.awt.Graphics;

import oracle.ewt.graphics.GraphicUtils;

/**
 * The FramePainter that paints an outset frame.
 */
public final class OutsetFramePainter extends FramePainter
{
  private OutsetFramePainter() {}

  public void paint(
    Graphics graphics,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    GraphicUtils.drawOutsetFrame(
      graphics, x, y, width, height, thickness);
  }

  /**
   * Returns the Outset FramePainter.
   */
  public static final FramePainter getFramePainter()
  {
    if (_sPainter == null)
    {
      _sPainter = new OutsetFramePainter();
    }
    return _sPainter;
  }

  private static FramePainter _sPainter;
}
