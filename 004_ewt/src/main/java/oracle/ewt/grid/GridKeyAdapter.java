package oracle.ewt.grid;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listens to the keys of a grid's edit control. Escape cancels the edit; tab and enter commit it
 * and then reach the grid, whose navigator moves the focus cell as it does outside an edit.
 */
class GridKeyAdapter extends KeyAdapter
{
  public GridKeyAdapter(Grid grid)
  {
    _grid = grid;
  }

  public void keyPressed(KeyEvent e)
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
      case KeyEvent.VK_ENTER:
        _grid.commitCellEdit();
        e.consume();

        // The edit is over, so the grid handles the key itself.
        _grid.dispatchEvent(new KeyEvent(_grid, KeyEvent.KEY_PRESSED, e.getWhen(),
                                         e.getModifiers(), e.getKeyCode(),
                                         e.getKeyChar()));
        break;

      default:
        break;
    }
  }

  private Grid _grid;
}
