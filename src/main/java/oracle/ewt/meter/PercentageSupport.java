/*
 * Turns a model's value into locale-formatted percentage text for StringRangeModel, using the
 * value's position within the minimum to maximum range. Subclasses provide the range, the value
 * and listener handling.
 */
package oracle.ewt.meter;

import java.awt.FontMetrics;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.Locale;

abstract class PercentageSupport implements StringRangeModel
{
  public String getStringValue(Locale locale)
  {
    String str = null;
    int val = getValue();
    int l = getMinimum();
    int u = getMaximum();
    double pct;
    // The endpoints are fixed at 0 and 1, which also keeps min equal to max from dividing by zero.
    // For example min 0, max 200 and value 50 give 0.25, formatted as 25% in a US locale.
    if (val == l)
      pct = 0.0;
    else if (val == u)
      pct = 1.0;
    else
      pct = ((double)val - l) / (u - l);

    str = _getPercentString(locale, pct);
    return str;
  }

  public String getMaximumLengthString(Locale locale, FontMetrics metrics)
  {
    // The 100 percent text is taken as the widest string, and the font metrics are not consulted.
    return _getPercentString(locale, 1.0);
  }

  private String _getPercentString(Locale locale, double pct)
  {
    String str = null;
    NumberFormat format = NumberFormat.getPercentInstance(locale);

    str = format.format(pct);
    return str;
  }

  public abstract int getMinimum();
  public abstract int getMaximum();
  public abstract int getValue();
  public abstract void setValue(int p);

  public abstract void addPropertyChangeListener(
                                  PropertyChangeListener listener);
  public abstract void removePropertyChangeListener(
                                  PropertyChangeListener listener);
}
