package oracle.ewt.lwAWT;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.ImageObserver;
import java.util.Locale;

import oracle.ewt.ColorScheme;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.LocaleUtils;

/**
 * The paint context of a buffered heavyweight container (a
 * <code>VirtualComponent</code> that is not an <code>LWComponent</code>):
 * its colors, font, state and defaults, read from it on each call.  It
 * has no paint data.
 *
 * @see PaintCtxt
 */
public class VComponentPaintContext implements PaintContext
{
  /**
   * @param owner a <code>Component</code> that implements
   *              <code>VirtualComponent</code>
   */
  public VComponentPaintContext(VirtualComponent owner)
  {
    _owner = owner;
  }

  public ColorScheme getColorScheme()
  {
    return _owner.getColorScheme();
  }

  public FontMetrics getFontMetrics(Font font)
  {
    return _getComponent().getFontMetrics(font);
  }

  public ImageObserver getImageObserver()
  {
    return _getComponent();
  }

  /**
   * Interiors start at the side the reading direction starts at.
   */
  public float getInteriorAlignmentX()
  {
    return (_owner.getActualReadingDirection() == 2) ? 1.0f : 0.0f;
  }

  public float getInteriorAlignmentY()
  {
    return 0.5f;
  }

  public Color getPaintBackground()
  {
    return _getComponent().getBackground();
  }

  public Object getPaintData(Object key)
  {
    return null;
  }

  public Font getPaintFont()
  {
    return _getComponent().getFont();
  }

  public Color getPaintForeground()
  {
    return _getComponent().getForeground();
  }

  public Locale getPaintLocale()
  {
    return LocaleUtils.getDefaultableLocale(_getComponent());
  }

  /**
   * Disabled (1) and inactive (4) are the states a container has.
   */
  public int getPaintState()
  {
    int state = 0;

    if (!_getComponent().isEnabled())
      state |= DISABLED_OPTION;

    if (!_owner.isActive())
      state |= INACTIVE_OPTION;

    return state;
  }

  public UIDefaults getPaintUIDefaults()
  {
    return _owner.getUIDefaults();
  }

  public int getReadingDirection()
  {
    return _owner.getActualReadingDirection();
  }

  public Color getSurroundingColor()
  {
    return _getComponent().getBackground();
  }

  private Component _getComponent()
  {
    return (Component)_owner;
  }

  private final VirtualComponent _owner;
}
