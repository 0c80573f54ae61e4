package oracle.ewt.border;

import java.awt.Graphics;
import java.awt.Insets;

/**
 * A border of empty space: it paints nothing and leaves what is beneath
 * it, and puts its nested border inside its margins.
 *
 * @see DynamicMargin
 */
public class MarginBorder extends AbstractBorder
{
  public MarginBorder(
    int     top,
    int     left,
    int     bottom,
    int     right,
    Border  nestedBorder)
  {
    super(nestedBorder);
    _setInsets(top, left, bottom, right);
  }

  public Insets getBorderInsets()
  {
    return (Insets)_insets.clone();
  }

  protected void paintBorder(
    Graphics      g,
    int           x,
    int           y,
    int           width,
    int           height,
    BorderManager manager)
  {
    // A margin is empty space: nothing to paint.
  }

  protected final void _setInsets(int top, int left, int bottom, int right)
  {
    _insets = new Insets(top, left, bottom, right);
  }

  private Insets _insets;
}
