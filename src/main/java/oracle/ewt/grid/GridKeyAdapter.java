package oracle.ewt.grid;

import java.awt.EventQueue;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listens to the keys of a grid's edit control. Escape cancels the edit; tab and enter commit it
 * and then reach the grid, whose navigator moves the focus cell as it does outside an edit. Enter
 * is left to the control's own handling first (a combo box makes its typed text its selection),
 * tab to the control's loss of the focus.
 */
class GridKeyAdapter extends KeyAdapter
{
  public GridKeyAdapter(Grid grid)
  {
    _grid = grid;
  }

  public void keyPressed(final KeyEvent e)
  {
    if (e.isConsumed())
      return;

    switch (e.getKeyCode())
    {
      case KeyEvent.VK_ESCAPE:
        _grid.cancelCellEdit();
        e.consume();
        break;

      case KeyEvent.VK_TAB:
        e.consume();
        // Tab leaves the control first, as a click elsewhere does: its loss of the focus keeps
        // what was typed (a combo box's field submits its text) and commits the edit.
        _grid.requestFocus();
        // fall through

      case KeyEvent.VK_ENTER:
        EventQueue.invokeLater(new Runnable()
        {
          public void run()
          {
            _commit(e);
          }
        });
        break;

      default:
        break;
    }
  }

  private void _commit(KeyEvent e)
  {
    _grid.commitCellEdit();

    // The edit is over, so the grid handles the key itself.
    _grid.dispatchEvent(new KeyEvent(_grid, KeyEvent.KEY_PRESSED, e.getWhen(),
                                     e.getModifiers(), e.getKeyCode(),
                                     e.getKeyChar()));
  }

  private Grid _grid;
}
