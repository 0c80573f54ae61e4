package oracle.bali.share.collection;

/**
 * A key named by a string.  Two keys with the same name are equal, but a
 * key never equals a String, so keys cannot clash with string keys.
 */
public final class StringKey
{
  public StringKey(String name)
  {
    _name = name;
  }

  public boolean equals(Object o)
  {
    return (o instanceof StringKey) && _name.equals(((StringKey)o)._name);
  }

  public int hashCode()
  {
    return _name.hashCode();
  }

  public String toString()
  {
    return _name;
  }

  private final String _name;
}
