/*
 * Paints an inset frame by passing the rectangle and thickness straight to
 * GraphicUtils.drawInsetFrame. The constructor is private, so the only instance is the one
 * getFramePainter creates on its first call and returns on every later call.
 */
package oracle.ewt.graphics.frame;

import java.awt.Graphics;

import oracle.ewt.graphics.GraphicUtils;

/**
 * The FramePainter that paints an inset frame.
 */
public final class InsetFramePainter extends FramePainter
{
  private InsetFramePainter() {}

  public void paint(
    Graphics graphics,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    GraphicUtils.drawInsetFrame(
      graphics, x, y, width, height, thickness);
  }

  /**
   * Returns the Inset FramePainter.
   */
  public static final FramePainter getFramePainter()
  {
    if (_sPainter == null)
    {
      _sPainter = new InsetFramePainter();
    }
    return _sPainter;
  }

  private static FramePainter _sPainter;
}
