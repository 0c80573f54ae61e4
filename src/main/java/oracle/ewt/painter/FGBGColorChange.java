package oracle.ewt.painter;

import java.awt.Color;

/**
 * Paints the wrapped painter in the background color of the context, or
 * in its foreground color.
 */
public class FGBGColorChange extends ColorChange
{
  /**
   * Paints in the background color.
   */
  public FGBGColorChange(Painter wrappedPainter)
  {
    this(wrappedPainter, false);
  }

  /**
   * @param useForeground true to paint in the foreground color, false for
   *                      the background color
   */
  public FGBGColorChange(Painter wrappedPainter, boolean useForeground)
  {
    super(wrappedPainter);
    _useForeground = useForeground;
  }

  protected Color getColor(PaintContext context)
  {
    return _useForeground ? context.getPaintForeground()
                          : context.getPaintBackground();
  }

  private boolean _useForeground;
}
