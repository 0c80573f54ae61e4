/*
 * A single shared FramePainter for lowered frames: paint passes its rectangle and thickness
 * straight to GraphicUtils.drawLoweredFrame, and the private constructor leaves getFramePainter as
 * the only way to obtain it.
 */
package oracle.ewt.graphics.frame;

import java.awt.Graphics;

import oracle.ewt.graphics.GraphicUtils;

/**
 * The FramePainter that paints a lowered frame.
 */
public final class LoweredFramePainter extends FramePainter
{
  private LoweredFramePainter() {}

  public void paint(
    Graphics graphics,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    GraphicUtils.drawLoweredFrame(
      graphics, x, y, width, height, thickness);
  }

  /**
   * Returns the Lowered FramePainter.
   */
  public static final FramePainter getFramePainter()
  {
    // Created on the first call; every later call returns that same instance.
    if (_sPainter == null)
    {
      _sPainter = new LoweredFramePainter();
    }
    return _sPainter;
  }

  private static FramePainter _sPainter;
}
