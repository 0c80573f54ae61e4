package oracle.ewt.meter;

import java.awt.FontMetrics;
import java.util.Locale;

/**
 * A BoundedRangeModel that can also show its value as text.
 */
public interface StringRangeModel extends BoundedRangeModel
{
  /**
   * The value as text, in the given locale.
   */
  public String getStringValue(Locale locale);

  /**
   * The longest text the value can be shown as, to size a component.
   */
  public String getMaximumLengthString(Locale locale, FontMetrics metrics);
}
