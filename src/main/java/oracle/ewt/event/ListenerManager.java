package oracle.ewt.event;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.NoSuchElementException;

/**
 * Keeps the listeners of one kind for an event source.  getListeners()
 * enumerates the listeners registered at the time of the call, so a
 * listener may add or remove listeners while an event is delivered.
 */
public class ListenerManager
{
  public ListenerManager()
  {
  }

  public synchronized void addListener(EventListener listener)
  {
    if (listener == null)
      return;

    EventListener[] listeners = new EventListener[_listeners.length + 1];
    System.arraycopy(_listeners, 0, listeners, 0, _listeners.length);
    listeners[_listeners.length] = listener;
    _listeners = listeners;
  }

  public synchronized void removeListener(EventListener listener)
  {
    for (int i = 0; i < _listeners.length; i++)
    {
      if (_listeners[i] == listener)
      {
        EventListener[] listeners = new EventListener[_listeners.length - 1];
        System.arraycopy(_listeners, 0, listeners, 0, i);
        System.arraycopy(_listeners, i + 1, listeners, i,
                         _listeners.length - i - 1);
        _listeners = listeners;
        return;
      }
    }
  }

  /**
   * Returns the listeners registered now, in the order they were added.
   */
  public synchronized Enumeration getListeners()
  {
    return new ListenerEnum(_listeners);
  }

  private static final class ListenerEnum implements Enumeration
  {
    public ListenerEnum(EventListener[] listeners)
    {
      _listeners = listeners;
    }

    public boolean hasMoreElements()
    {
      return (_index < _listeners.length);
    }

    public Object nextElement()
    {
      if (_index >= _listeners.length)
        throw new NoSuchElementException();

      return _listeners[_index++];
    }

    private final EventListener[] _listeners;
    private int _index;
  }

  // Replaced, never changed in place, so an enumeration keeps its snapshot
  private EventListener[] _listeners = new EventListener[0];
}
