package oracle.ewt.graphics.frame;

import java.awt.Graphics;
import java.awt.Insets;

/**
 * Paints a frame of a given thickness along the edges of a rectangle.
 * Unless prefersBackground() is false, the frame's shades are derived from
 * the current colour of the Graphics, which the caller sets to the
 * background.
 *
 * @see oracle.ewt.border.FrameBorder
 */
public abstract class FramePainter
{
  /**
   * Paints the frame in a band of thickness pixels inside the rectangle.
   */
  public abstract void paint(
    Graphics graphics,
    int x,
    int y,
    int width,
    int height,
    int thickness);

  /**
   * @return true if the frame is painted from the background colour, false
   *  if from the foreground colour
   */
  public boolean prefersBackground()
  {
    return true;
  }

  /**
   * @return the insets taken by a frame of the thickness
   */
  public Insets thicknessToInsets(int thickness)
  {
    return new Insets(thickness, thickness, thickness, thickness);
  }
}
