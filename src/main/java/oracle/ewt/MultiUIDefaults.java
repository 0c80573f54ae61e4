package oracle.ewt;

/**
 * UIDefaults that combine several UIDefaults.  A key is looked up in the
 * values put into this object, then in each of the given defaults in
 * order, then in the common defaults; the first that has a value wins.
 * DeferredValues found in any of them are created with this object, so
 * they see the combined defaults.  Values put here leave the combined
 * defaults as they are.
 */
public class MultiUIDefaults extends HashTableDefaults
{
  public MultiUIDefaults(UIDefaults[] defaults, UIDefaults commonDefaults)
  {
    super(11);
    _defaults = defaults;
    _commonDefaults = commonDefaults;
  }

  protected Object getValue(Object key, UIDefaults defaults)
  {
    Object value = super.getValue(key, defaults);

    for (int i = 0; (value == null) && (i < _defaults.length); i++)
    {
      if (_defaults[i] != null)
        value = _defaults[i].getValue(key, defaults);
    }

    if ((value == null) && (_commonDefaults != null))
      value = _commonDefaults.getValue(key, defaults);

    return value;
  }

  private final UIDefaults[] _defaults;
  private final UIDefaults   _commonDefaults;
}
