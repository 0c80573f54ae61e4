package oracle.ewt.pivot;

import java.util.EventListener;

/**
 * Hears of the items dragged from one pivot header to another (pivot) or swapped.
 */
public interface PivotListener extends EventListener
{
  public void pivot(PivotEvent event);

  public void swap(PivotEvent event);
}
