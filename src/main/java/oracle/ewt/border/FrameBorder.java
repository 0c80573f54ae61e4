/*
 * Paints a frame of a set thickness with a FramePainter, which both draws it and turns the
 * thickness into the border's own insets; AbstractBorder adds any nested border inside those
 * insets. Subclasses may swap the painter or thickness through the protected setters, which only
 * assign and do not repaint or notify a manager.
 */
package oracle.ewt.border;

import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.graphics.frame.FramePainter;

/**
 * A border that paints a frame of a given thickness with a FramePainter.
 *
 * @see DynamicFrame
 */
public class FrameBorder extends AbstractBorder
{
  public FrameBorder(
    int           thickness,
    FramePainter  framePainter)
  {
    this(thickness, framePainter, null);
  }

  public FrameBorder(
    int           thickness,
    FramePainter  framePainter,
    Border        nestedBorder)
  {
    super(nestedBorder);
    _thickness = thickness;
    _framePainter = framePainter;
  }

  public FramePainter getFramePainter()
  {
    return _framePainter;
  }

  public int getThickness()
  {
    return _thickness;
  }

  public Insets getBorderInsets()
  {
    return _framePainter.thicknessToInsets(_thickness);
  }

  protected void paintBorder(
    Graphics      g,
    int           x,
    int           y,
    int           width,
    int           height,
    BorderManager manager)
  {
    // Sets the manager's background or foreground on the graphics, as the painter prefers, before
    // painting; AbstractBorder.paint restores the previous color afterwards.
    g.setColor(getPaintColor(manager, _framePainter.prefersBackground()));
    _framePainter.paint(g, x, y, width, height, _thickness);
  }

  protected final void _setFramePainter(FramePainter framePainter)
  {
    _framePainter = framePainter;
  }

  protected final void _setThickness(int thickness)
  {
    _thickness = thickness;
  }

  private int           _thickness;
  private FramePainter  _framePainter;
}
