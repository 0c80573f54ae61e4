package oracle.ewt.grid;

import java.awt.Color;
import java.awt.Font;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.util.LocaleUtils;

/**
 * The paint context of one grid cell, wrapping the grid's own. The grid reuses one context for a
 * paint loop and points it at each cell with setCell. Colours, font, alignment and reading
 * direction come from the cell's appearance (the select colours and font while the cell is
 * selected), the paint data is the cell's value, and the state has 0x80 for a selected cell and
 * the focused bit only for the focus cell; Grid.getCellPaintState has the last word.
 */
class CellPaintContext extends PaintContextProxy
{
  public CellPaintContext(Grid grid, PaintContext context, int column, int row)
  {
    _grid = grid;
    _context = context;
    setCell(column, row);
  }

  public void setCell(int column, int row)
  {
    _column = column;
    _row = row;
    _appearance = null;
  }

  protected PaintContext getPaintContext()
  {
    return _context;
  }

  /**
   * The appearance of the cell, from the grid's appearance manager.
   */
  public Appearance getAppearance()
  {
    if (_appearance == null)
      _appearance = _grid.getAppearanceManager().getCellPaintingAppearance(_column, _row);

    return _appearance;
  }

  public int getPaintState()
  {
    int state = super.getPaintState() & ~FOCUSED_OPTION;

    if (_column >= 0)
    {
      if (_isSelected())
        state |= _SELECTED_OPTION;

      Cell focus = _grid.getFocusCell();
      if ((focus != null) && (focus.column == _column) && (focus.row == _row) &&
          _grid.hasFocus())
        state |= FOCUSED_OPTION;
    }

    return _grid.getCellPaintState(state, _column, _row);
  }

  public Color getPaintForeground()
  {
    Color c = _isSelectedState() ? getAppearance().getSelectForeground() :
                                   getAppearance().getForeground();

    return (c != null) ? c : super.getPaintForeground();
  }

  /**
   * Null when the appearance has no background, so the cell is not filled.
   */
  public Color getPaintBackground()
  {
    return _isSelectedState() ? getAppearance().getSelectBackground() :
                                getAppearance().getBackground();
  }

  public Font getPaintFont()
  {
    Font f = _isSelectedState() ? getAppearance().getSelectFont() :
                                  getAppearance().getFont();

    return (f != null) ? f : super.getPaintFont();
  }

  public float getInteriorAlignmentX()
  {
    Appearance appearance = getAppearance();
    int justify = appearance.getHorizontalJustify();

    // 0 defers to the appearance's reading direction, and a direction of 0 to the grid.
    if (justify == 0)
    {
      int dir = appearance.getReadingDirection();
      if (dir == 0)
        return super.getInteriorAlignmentX();

      justify = LocaleUtils.getAlignmentForReadingDirection(dir);
    }

    switch (justify)
    {
      case 2:
        return 1.0f;
      case 3:
        return 0.5f;
      default:
        return 0.0f;
    }
  }

  public float getInteriorAlignmentY()
  {
    switch (getAppearance().getVerticalJustify())
    {
      case 1:
        return 0.5f;
      case 2:
        return 1.0f;
      default:
        return 0.0f;
    }
  }

  public int getReadingDirection()
  {
    int dir = getAppearance().getReadingDirection();

    return (dir != 0) ? dir : super.getReadingDirection();
  }

  /**
   * The cell's appearance under Grid.APPEARANCE_KEY, the cell under Grid.CELL_KEY, the grid's own
   * data for its data source and grid keys, and the cell's value for any other key.
   */
  public Object getPaintData(Object key)
  {
    if (key == ComponentUI.MNEMONIC_INDEX_KEY)
      return null;

    if (Grid.APPEARANCE_KEY.equals(key))
      return getAppearance();

    if (Grid.CELL_KEY.equals(key))
      return new Cell(_column, _row);

    if (Grid.DATASOURCE_KEY.equals(key) || Grid.GRID_KEY.equals(key))
      return super.getPaintData(key);

    return _grid.getDataSource().getData(_column, _row);
  }

  // True when the grid's selection holds the cell.
  private boolean _isSelected()
  {
    return _grid.getGridSelection().isCellSelected(_column, _row);
  }

  private boolean _isSelectedState()
  {
    return (getPaintState() & _SELECTED_OPTION) != 0;
  }

  /** The state bit of a selected cell, as painters read it. */
  static final int _SELECTED_OPTION = 0x80;

  private Grid _grid;
  private PaintContext _context;
  private int _column;
  private int _row;
  private Appearance _appearance;
}
