/*
 * Receives requests to collapse drilled pivot header cells.
 */
package oracle.ewt.pivot;

import java.util.EventListener;

public interface CollapseListener extends EventListener
{
  public void collapse(CollapseEvent event);
}
