package oracle.ewt.graphics.frame;

import java.awt.Graphics;

import oracle.ewt.graphics.GraphicUtils;

/**
 * The FramePainter that paints the frame of a pressed (armed) button.
 */
public final class ArmedButtonFramePainter extends FramePainter
{
  private ArmedButtonFramePainter() {}

  public void paint(
    Graphics graphics,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    GraphicUtils.drawArmedButtonFrame(
      graphics, x, y, width, height, thickness);
  }

  /**
   * Returns the Armed Button FramePainter.
   */
  public static final FramePainter getFramePainter()
  {
    if (_sPainter == null)
    {
      _sPainter = new ArmedButtonFramePainter();
    }
    return _sPainter;
  }

  private static FramePainter _sPainter;
}
