package oracle.ewt.graphics.separator;

import java.awt.Graphics;

/**
 * A separator to paint between items, such as the rows or columns of a
 * grid: a SeparatorPainter and the thickness to paint with.
 */
public class Separator
{
  public Separator(SeparatorPainter separatorPainter, int thickness)
  {
    _separatorPainter = separatorPainter;
    _thickness = thickness;
  }

  /**
   * @return the space across its line that the separator takes
   */
  public int getSize()
  {
    return _separatorPainter.thicknessToSize(_thickness);
  }

  /**
   * @return true if the separator is painted from the background colour,
   *  false if from the foreground colour
   */
  public boolean prefersBackground()
  {
    return _separatorPainter.prefersBackground();
  }

  /**
   * Paints the separator across the rectangle, from the Graphics' colour.
   */
  public void paint(Graphics g, int x, int y, int width, int height)
  {
    _separatorPainter.paint(g, x, y, width, height, _thickness);
  }

  private final SeparatorPainter _separatorPainter;
  private final int              _thickness;
}
