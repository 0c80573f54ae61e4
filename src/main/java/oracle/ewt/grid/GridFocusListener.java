package oracle.ewt.grid;

import java.util.EventListener;

/**
 * Hears focus cell moves: focusCellChanging (cancelable) before, focusCellChanged after.
 */
public interface GridFocusListener extends EventListener
{
  public void focusCellChanging(GridEvent e);

  public void focusCellChanged(GridEvent e);
}
