package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.ImageObserver;
import java.util.Locale;

import oracle.ewt.ColorScheme;
import oracle.ewt.UIDefaults;

/**
 * The resources a <code>Painter</code> paints with: the data, state,
 * colors, font and defaults of the component (or item) being painted.
 *
 * @see Painter
 */
public interface PaintContext
{
  /** Paint data key of the text label. */
  public static final Object LABEL_KEY = "Label";

  /** Paint data key of the <code>ImageSet</code>. */
  public static final Object IMAGESET_KEY = "ImageSet";

  /** Paint data key of the <code>Image</code>. */
  public static final Object IMAGE_KEY = "image";

  /** Paint state: disabled. */
  public static final int DISABLED_OPTION  = 0x01;

  /** Paint state: armed (pressed). */
  public static final int ARMED_OPTION     = 0x02;

  /** Paint state: inactive. */
  public static final int INACTIVE_OPTION  = 0x04;

  /** Paint state: set (checked). */
  public static final int SET_OPTION       = 0x08;

  /** Paint state: the mouse is over it. */
  public static final int MOUSEOVER_OPTION = 0x10;

  /** Paint state: focused. */
  public static final int FOCUSED_OPTION   = 0x20;

  public ColorScheme getColorScheme();

  public FontMetrics getFontMetrics(Font font);

  public ImageObserver getImageObserver();

  public float getInteriorAlignmentX();

  public float getInteriorAlignmentY();

  public Color getPaintBackground();

  /**
   * Returns the data to paint for <code>key</code>.
   */
  public Object getPaintData(Object key);

  public Font getPaintFont();

  public Color getPaintForeground();

  public Locale getPaintLocale();

  /**
   * Returns the state to paint: a combination of the
   * <code>..._OPTION</code> bits.
   */
  public int getPaintState();

  public UIDefaults getPaintUIDefaults();

  public int getReadingDirection();

  /**
   * Returns the color around the painted area.
   */
  public Color getSurroundingColor();
}
