/*
 * Paints a raised frame by passing the rectangle and thickness straight to
 * GraphicUtils.drawRaisedFrame. The constructor is private, so the only instance is the one
 * getFramePainter creates on its first call and returns on every later call.
 */
package oracle.ewt.graphics.frame;

import java.awt.Graphics;

import oracle.ewt.graphics.GraphicUtils;

/**
 * The FramePainter that paints a Raised frame.
 */
public final class RaisedFramePainter extends FramePainter
{
  private RaisedFramePainter() {}

  public void paint(
    Graphics graphics,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    GraphicUtils.drawRaisedFrame(
      graphics, x, y, width, height, thickness);
  }

  /**
   * Returns the Raised FramePainter.
   */
  public static final FramePainter getFramePainter()
  {
    if (_sPainter == null)
    {
      _sPainter = new RaisedFramePainter();
    }
    return _sPainter;
  }

  private static FramePainter _sPainter;
}
