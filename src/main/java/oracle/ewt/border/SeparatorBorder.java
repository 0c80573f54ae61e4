/*
 * Reserves room on one edge of a component and paints a separator strip there through a
 * SeparatorPainter, inside a nested border that the superclass handles. The painter turns the
 * thickness into a pixel size. The insets and the painting both use that size, so the reserved
 * space matches the painted strip. Subclasses can change the orientation, painter and thickness
 * through the protected setters.
 */
package oracle.ewt.border;

import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.graphics.separator.SeparatorPainter;

/**
 * A border that paints a separator with a SeparatorPainter: a HORIZONTAL
 * one along the bottom edge, a VERTICAL one along the right edge.
 *
 * @see DynamicSeparator
 */
public class SeparatorBorder extends AbstractBorder
{
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL   = 1;

  public SeparatorBorder(
    int               orientation,
    SeparatorPainter  separatorPainter,
    int               thickness,
    Border            nestedBorder)
  {
    super(nestedBorder);
    _orientation = orientation;
    _separatorPainter = separatorPainter;
    _thickness = thickness;
  }

  public int getOrientation()
  {
    return _orientation;
  }

  public SeparatorPainter getSeparatorPainter()
  {
    return _separatorPainter;
  }

  public int getThickness()
  {
    return _thickness;
  }

  /**
   * Any orientation other than VERTICAL, including unknown values, is treated as horizontal and
   * reserves the bottom edge.
   */
  public Insets getBorderInsets()
  {
    int size = _separatorPainter.thicknessToSize(_thickness);

    return (_orientation == VERTICAL) ? new Insets(0, 0, 0, size)
                                      : new Insets(0, 0, size, 0);
  }

  protected void paintBorder(
    Graphics      g,
    int           x,
    int           y,
    int           width,
    int           height,
    BorderManager manager)
  {
    int size = _separatorPainter.thicknessToSize(_thickness);

    g.setColor(getPaintColor(manager, _separatorPainter.prefersBackground()));

    // The strip sits against the far edge: for example, x 0, width 100 and size 2 put a vertical
    // separator at x 98.
    if (_orientation == VERTICAL)
      _separatorPainter.paint(g, x + width - size, y, size, height, _thickness);
    else
      _separatorPainter.paint(g, x, y + height - size, width, size, _thickness);
  }

  /**
   * These setters only assign the field; they request no relayout or repaint.
   */
  protected final void _setOrientation(int orientation)
  {
    _orientation = orientation;
  }

  protected final void _setSeparatorPainter(SeparatorPainter separatorPainter)
  {
    _separatorPainter = separatorPainter;
  }

  protected final void _setThickness(int thickness)
  {
    _thickness = thickness;
  }

  private int               _orientation;
  private SeparatorPainter  _separatorPainter;
  private int               _thickness;
}
