package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.ImageObserver;
import java.util.Locale;

import oracle.ewt.ColorScheme;
import oracle.ewt.UIDefaults;

/**
 * A PaintContext that passes every request on to another PaintContext.
 * Subclasses return that context from <code>getPaintContext()</code> and
 * override the requests they answer differently, such as the paint data
 * or state of an item painted inside a component.
 */
public abstract class PaintContextProxy implements PaintContext
{
  public PaintContextProxy()
  {
  }

  /**
   * Returns the PaintContext the requests are passed on to.
   */
  protected abstract PaintContext getPaintContext();

  public ColorScheme getColorScheme()
  {
    return getPaintContext().getColorScheme();
  }

  public FontMetrics getFontMetrics(Font font)
  {
    return getPaintContext().getFontMetrics(font);
  }

  public ImageObserver getImageObserver()
  {
    return getPaintContext().getImageObserver();
  }

  public float getInteriorAlignmentX()
  {
    return getPaintContext().getInteriorAlignmentX();
  }

  public float getInteriorAlignmentY()
  {
    return getPaintContext().getInteriorAlignmentY();
  }

  public Color getPaintBackground()
  {
    return getPaintContext().getPaintBackground();
  }

  public Object getPaintData(Object key)
  {
    return getPaintContext().getPaintData(key);
  }

  public Font getPaintFont()
  {
    return getPaintContext().getPaintFont();
  }

  public Color getPaintForeground()
  {
    return getPaintContext().getPaintForeground();
  }

  public Locale getPaintLocale()
  {
    return getPaintContext().getPaintLocale();
  }

  public int getPaintState()
  {
    return getPaintContext().getPaintState();
  }

  public UIDefaults getPaintUIDefaults()
  {
    return getPaintContext().getPaintUIDefaults();
  }

  public int getReadingDirection()
  {
    return getPaintContext().getReadingDirection();
  }

  public Color getSurroundingColor()
  {
    return getPaintContext().getSurroundingColor();
  }
}
