package oracle.ewt.grid;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Listens to the focus of a grid's edit control: when the control loses the focus for good, to a
 * component outside itself, the edit is committed.
 */
class EditFocus extends FocusAdapter
{
  public EditFocus(Grid grid)
  {
    _grid = grid;
  }

  public void focusGained(FocusEvent e)
  {
    _cell = _grid.getFocusCell();
  }

  public void focusLost(FocusEvent e)
  {
    // A temporary loss (a popup, another window) or a move into the control's own parts keeps
    // the edit open. So does a late loss from the edit of another cell: a control shared by the
    // cells of a column may already edit the next one.
    if (e.isTemporary() || !_grid.getFocusCell().equals(_cell))
      return;

    Component control = e.getComponent();

    for (Component to = e.getOppositeComponent(); to != null; to = to.getParent())
      if (to == control)
        return;

    _grid.focusLost();
  }

  private Grid _grid;

  private Cell _cell;
}
