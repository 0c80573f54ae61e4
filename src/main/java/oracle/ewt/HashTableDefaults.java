package oracle.ewt;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;

/**
 * UIDefaults kept in a hash table.  A DeferredValue stored here is
 * created when its key is first read; unless it is dynamic, the value
 * created replaces it.  A DeferredValue that creates null leaves the key
 * without a value.
 */
public class HashTableDefaults extends UIDefaults
{
  public HashTableDefaults(int initialCapacity)
  {
    _table = new Hashtable(initialCapacity);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    _changeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    _changeSupport.removePropertyChangeListener(listener);
  }

  protected Object getValue(Object key, UIDefaults defaults)
  {
    Object value = _table.get(key);

    if (value instanceof DeferredValue)
    {
      DeferredValue deferred = (DeferredValue)value;

      value = deferred.createValue(defaults, key);

      if ((value != null) && !deferred.isValueDynamic())
        _table.put(key, value);
    }

    return value;
  }

  protected Object putValue(Object key, Object value)
  {
    return _table.put(key, value);
  }

  protected void firePropertyChange(
    String propertyName,
    Object oldValue,
    Object newValue)
  {
    _changeSupport.firePropertyChange(propertyName, oldValue, newValue);
  }

  private final Hashtable _table;
  private final PropertyChangeSupport _changeSupport =
    new PropertyChangeSupport(this);
}
