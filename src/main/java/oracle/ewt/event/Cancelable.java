package oracle.ewt.event;

/**
 * An event whose default action a listener can cancel.
 */
public interface Cancelable
{
  public void cancel();

  public boolean isCancelled();
}
