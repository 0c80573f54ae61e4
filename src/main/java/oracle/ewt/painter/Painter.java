package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A Painter renders a view of some data into a rectangle of a
 * <code>Graphics</code>, reading everything it needs (data, state, colors,
 * font) from the <code>PaintContext</code> it is handed.  Painters hold no
 * per-component state, so one painter may be shared by many components.
 *
 * @see PaintContext
 */
public interface Painter
{
  /**
   * Returns the size the painter would like to paint in.
   */
  public Dimension getPreferredSize(PaintContext context);

  /**
   * Returns the smallest size the painter can paint in.
   */
  public Dimension getMinimumSize(PaintContext context);

  /**
   * Returns the largest size the painter can make use of.
   */
  public Dimension getMaximumSize(PaintContext context);

  /**
   * Returns the size the painter paints in when offered at most
   * <code>width</code> by <code>height</code>.
   */
  public Dimension getSize(PaintContext context, int width, int height);

  /**
   * Paints into the rectangle <code>x, y, width, height</code> of
   * <code>g</code>.
   */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height);

  /**
   * Returns true if the painter leaves some pixels of its area unpainted.
   */
  public boolean isTransparent(PaintContext context);

  /**
   * Returns true if the point <code>x, y</code>, relative to an area of
   * <code>width</code> by <code>height</code>, hits the painter.
   */
  public boolean contains(PaintContext context, int width, int height,
                          int x, int y);

  /**
   * Returns the innermost painter hit at <code>x, y</code> of an area of
   * <code>width</code> by <code>height</code>, or null when none is.
   * The search does not descend below <code>stopPainter</code>.
   */
  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter stopPainter);

  /**
   * Returns the paint state and change flags that require a repaint.
   */
  public int getRepaintFlags(PaintContext context);

  /**
   * Returns the paint state and change flags that change the painter's
   * size, and so require the component to be laid out again.
   */
  public int getInvalidateFlags(PaintContext context);
}
