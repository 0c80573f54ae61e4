package oracle.ewt.graphics.frame;

import java.awt.Graphics;

import oracle.ewt.graphics.GraphicUtils;

/**
 * The FramePainter that paints the frame of a button at rest.
 */
public final class ButtonFramePainter extends FramePainter
{
  private ButtonFramePainter() {}

  public void paint(
    Graphics graphics,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    GraphicUtils.drawButtonFrame(
      graphics, x, y, width, height, thickness);
  }

  /**
   * Returns the Button FramePainter.
   */
  public static final FramePainter getFramePainter()
  {
    if (_sPainter == null)
    {
      _sPainter = new ButtonFramePainter();
    }
    return _sPainter;
  }

  private static FramePainter _sPainter;
}
