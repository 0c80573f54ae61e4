package oracle.ewt.util;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.IllegalComponentStateException;
import java.util.Locale;

/**
 * Locale utilities.  Reading directions: 1 left to right, 2 right to
 * left.  Horizontal alignments: 1 left, 2 right.
 */
public final class LocaleUtils
{
  private LocaleUtils()
  {
  }

  /**
   * Returns the locale of the component, or the default locale when
   * neither it nor its ancestors have one yet.
   */
  public static Locale getDefaultableLocale(Component component)
  {
    try
    {
      return component.getLocale();
    }
    catch (IllegalComponentStateException e)
    {
      return Locale.getDefault();
    }
  }

  /**
   * Returns the reading direction in which the locale's language is
   * written.
   */
  public static int getReadingDirectionForLocale(Locale locale)
  {
    return ComponentOrientation.getOrientation(locale).isLeftToRight() ?
             _LEFT_TO_RIGHT : _RIGHT_TO_LEFT;
  }

  /**
   * Returns the horizontal alignment at which text of the reading
   * direction starts: right for right to left, otherwise left.
   */
  public static int getAlignmentForReadingDirection(int readingDirection)
  {
    return (readingDirection == _RIGHT_TO_LEFT) ? _ALIGN_RIGHT : _ALIGN_LEFT;
  }

  private static final int _LEFT_TO_RIGHT = 1;
  private static final int _RIGHT_TO_LEFT = 2;

  private static final int _ALIGN_LEFT  = 1;
  private static final int _ALIGN_RIGHT = 2;
}
