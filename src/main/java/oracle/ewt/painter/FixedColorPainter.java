package oracle.ewt.painter;

import java.awt.Color;

/**
 * Paints the wrapped painter in the color the UIDefaults of the context
 * hold under a key.
 */
public class FixedColorPainter extends ColorChange
{
  public FixedColorPainter(Painter wrappedPainter, Object colorKey)
  {
    super(wrappedPainter);
    _colorKey = colorKey;
  }

  protected Color getColor(PaintContext context)
  {
    return context.getPaintUIDefaults().getColor(_colorKey);
  }

  private Object _colorKey;
}
