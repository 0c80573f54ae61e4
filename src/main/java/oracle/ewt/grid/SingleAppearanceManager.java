package oracle.ewt.grid;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.plaf.GridUI;

/**
 * The grid's default appearance manager: every cell has the same appearance, the one set here,
 * or else the default appearance of the grid's UI. Adding or removing cells changes nothing.
 */
public class SingleAppearanceManager implements AppearanceManager
{
  public SingleAppearanceManager()
  {
  }

  public void setParent(Grid grid)
  {
    // The UI default belongs to the grid it came from; a set appearance is kept.
    _grid = grid;
    _default = null;
  }

  public Appearance getCellPaintingAppearance(int column, int row)
  {
    if (_appearance != null)
      return _appearance;

    if (_default == null)
      _default = ((GridUI)_grid.getUI()).getDefaultAppearance(_grid);

    return _default;
  }

  /**
   * Sets the appearance of every cell; null goes back to the UI's default.
   */
  public void setAppearance(Appearance appearance)
  {
    _appearance = appearance;

    if (_grid != null)
      _grid.repaint();
  }

  public void rowsAdded(int index, int count)
  {
  }

  public void rowsRemoved(int index, int count)
  {
  }

  public void columnsAdded(int index, int count)
  {
  }

  public void columnsRemoved(int index, int count)
  {
  }

  private Grid _grid;
  private Appearance _appearance;
  private Appearance _default;
}
