package oracle.ewt;

import java.awt.Color;
import java.awt.image.ImageFilter;

/**
 * A named set of colors that a look and feel paints components with.
 * Each look and feel offers its own schemes.
 *
 * @see LookAndFeel#getColorSchemes
 */
public abstract class ColorScheme
{
  /**
   * Returns the name of the scheme, by which look and feels find it.
   */
  public abstract String getName();

  /**
   * Returns the color the scheme is built from; a look and feel that
   * lacks a scheme of a given name picks the one with the nearest
   * defining color.
   */
  public abstract Color getDefiningColor();

  /**
   * Returns a filter that recolors gray images to this scheme's colors.
   */
  public abstract ImageFilter createColorizingFilter();
}
