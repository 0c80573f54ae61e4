package oracle.ewt.grid;

import java.util.EventListener;

/**
 * Hears cell edits: cellEditing (cancelable) before an edit control is shown, cellEdited once
 * the edit is over.
 */
public interface GridEditListener extends EventListener
{
  public void cellEditing(GridEvent e);

  public void cellEdited(GridEvent e);
}
