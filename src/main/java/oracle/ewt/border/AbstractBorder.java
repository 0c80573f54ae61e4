package oracle.ewt.border;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * Base of the borders that may hold a nested border inside their own.
 * The insets are the border's own plus the nested border's; the nested
 * border is painted inside the border's own insets.  A border that is a
 * DynamicBorder is handed the BorderManager that manages it, and so is the
 * nested border.
 */
public abstract class AbstractBorder implements Border
{
  protected AbstractBorder(Border nestedBorder)
  {
    _nestedBorder = nestedBorder;
  }

  /**
   * @return the insets of this border alone, without the nested border
   */
  public abstract Insets getBorderInsets();

  /**
   * Paints this border alone in the rectangle.
   */
  protected abstract void paintBorder(
    Graphics      g,
    int           x,
    int           y,
    int           width,
    int           height,
    BorderManager manager);

  public Border getNestedBorder()
  {
    return _nestedBorder;
  }

  public Insets getInsets()
  {
    Insets insets = getBorderInsets();

    if (_nestedBorder != null)
    {
      Insets nested = _nestedBorder.getInsets();
      insets = new Insets(insets.top + nested.top, insets.left + nested.left,
                          insets.bottom + nested.bottom,
                          insets.right + nested.right);
    }
    return insets;
  }

  public void paint(
    Graphics      g,
    int           x,
    int           y,
    int           width,
    int           height,
    BorderManager manager)
  {
    Color oldColor = g.getColor();
    paintBorder(g, x, y, width, height, manager);
    g.setColor(oldColor);

    if (_nestedBorder != null)
    {
      Insets own = getBorderInsets();
      _nestedBorder.paint(g, x + own.left, y + own.top,
                          width - (own.left + own.right),
                          height - (own.top + own.bottom), manager);
    }
  }

  public void manageNotify(BorderManager manager)
  {
    if (this instanceof DynamicBorder)
      ((DynamicBorder)this).setBorderManager(manager);

    if (_nestedBorder != null)
      _nestedBorder.manageNotify(manager);
  }

  public void unmanageNotify()
  {
    if (this instanceof DynamicBorder)
      ((DynamicBorder)this).setBorderManager(null);

    if (_nestedBorder != null)
      _nestedBorder.unmanageNotify();
  }

  /**
   * @return the colour a painter is to paint with: the manager's background
   *  if the painter prefers it, else its foreground
   */
  protected static Color getPaintColor(
    BorderManager manager,
    boolean       prefersBackground)
  {
    return prefersBackground ? manager.getBorderBackground()
                             : manager.getBorderForeground();
  }

  private final Border _nestedBorder;
}
