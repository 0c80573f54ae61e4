package oracle.ewt.graphics.separator;

import java.awt.Graphics;

/**
 * Paints a separator line of a given thickness across a rectangle: a
 * horizontal line when the rectangle is wider than high, else a vertical
 * one.  Unless prefersBackground() is false, the shades are derived from
 * the current colour of the Graphics, which the caller sets to the
 * background.
 *
 * @see oracle.ewt.border.SeparatorBorder
 */
public abstract class SeparatorPainter
{
  /**
   * Paints the separator across the rectangle.
   */
  public abstract void paint(
    Graphics graphics,
    int x,
    int y,
    int width,
    int height,
    int thickness);

  /**
   * @return true if the separator is painted from the background colour,
   *  false if from the foreground colour
   */
  public boolean prefersBackground()
  {
    return true;
  }

  /**
   * @return the space across the line that a separator of the thickness
   *  takes
   */
  public int thicknessToSize(int thickness)
  {
    return thickness;
  }
}
