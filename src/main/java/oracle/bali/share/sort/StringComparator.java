package oracle.bali.share.sort;

import java.text.Collator;
import java.util.Locale;

/**
 * Orders strings (or the strings of objects) the way the readers of a
 * locale expect, through that locale's Collator.
 */
public class StringComparator implements Comparator
{
  /**
   * Orders strings for the default locale.
   */
  public StringComparator()
  {
    this(Locale.getDefault());
  }

  public StringComparator(Locale locale)
  {
    _collator = Collator.getInstance(locale);
  }

  public int compare(Object a, Object b)
  {
    return _collator.compare(String.valueOf(a), String.valueOf(b));
  }

  private final Collator _collator;
}
