/*
 * Maps the grid's cells to a flat list of accessible children and back: the cell at column c and
 * row r has index r * columns + c, so with 4 columns, index 9 is column 1, row 2. Child lookup,
 * selection queries and selection changes all go through this mapping and then call the grid's
 * selection object. The class keeps only the grid, so counts and indices follow the grid's current
 * column and row counts. Each cell is an AccessibleCell that reads its name, state and locale from
 * the grid each time it is asked.
 */
package oracle.ewt.grid;

import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.access.AccessibleLWComponent;

/**
 * The accessible context of a Grid: a table whose children are its cells, row by row, and whose
 * selection is the grid's selection.
 */
public class AccessibleGrid extends AccessibleLWComponent
  implements AccessibleSelection
{
  public AccessibleGrid(Grid grid)
  {
    super(grid);
    _grid = grid;
  }

  public AccessibleRole getAccessibleRole()
  {
    return AccessibleRole.TABLE;
  }

  public int getAccessibleChildrenCount()
  {
    return _grid.getColumnCount() * _grid.getRowCount();
  }

  public Accessible getAccessibleChild(int i)
  {
    int columns = _grid.getColumnCount();

    // The range check comes before the division. With zero columns the count is 0, so null is
    // returned before i % columns could divide by zero.
    if ((i < 0) || (i >= getAccessibleChildrenCount()))
      return null;

    // A new child wraps the cell on every call.
    return new AccessibleCell(this, i % columns, i / columns);
  }

  /**
   * The index of the cell's accessible child, or -1 for no cell (a negative index).
   */
  public int getAccessibleIndexAt(int column, int row)
  {
    // Only negative values are rejected here; the column is not checked against the column count.
    if ((column < 0) || (row < 0))
      return -1;

    return row * _grid.getColumnCount() + column;
  }

  public AccessibleSelection getAccessibleSelection()
  {
    return this;
  }

  public int getAccessibleSelectionCount()
  {
    Cell[] cells = _grid.getGridSelection().getSelectedCells();

    // A null array from the selection counts as nothing selected.
    return (cells == null) ? 0 : cells.length;
  }

  public Accessible getAccessibleSelection(int i)
  {
    Cell[] cells = _grid.getGridSelection().getSelectedCells();

    if ((cells == null) || (i < 0) || (i >= cells.length))
      return null;

    // The selected cell is turned into its flat index and then back into a child, so a new
    // AccessibleCell is returned each time.
    return getAccessibleChild(getAccessibleIndexAt(cells[i].column, cells[i].row));
  }

  public boolean isAccessibleChildSelected(int i)
  {
    int columns = _grid.getColumnCount();

    if ((i < 0) || (i >= getAccessibleChildrenCount()))
      return false;

    // Same split as getAccessibleChild: with 3 columns, child 7 is column 1, row 2.
    return _grid.getGridSelection().isCellSelected(i % columns, i / columns);
  }

  public void addAccessibleSelection(int i)
  {
    int columns = _grid.getColumnCount();

    // Indices out of range are ignored rather than rejected with an exception.
    if ((i >= 0) && (i < getAccessibleChildrenCount()))
      _grid.getGridSelection().addCellToSelection(i % columns, i / columns);
  }

  public void removeAccessibleSelection(int i)
  {
    int columns = _grid.getColumnCount();

    if ((i >= 0) && (i < getAccessibleChildrenCount()))
      _grid.getGridSelection().removeCellFromSelection(i % columns, i / columns);
  }

  public void clearAccessibleSelection()
  {
    _grid.getGridSelection().deselectAll();
  }

  public void selectAllAccessibleSelection()
  {
    // An empty grid is skipped, because the range would otherwise end at column or row -1.
    if (getAccessibleChildrenCount() > 0)
      _grid.getGridSelection().selectCellRange(0, 0, _grid.getColumnCount() - 1,
                                               _grid.getRowCount() - 1);
  }

  /**
   * One cell: named by its value, selectable and focusable.
   */
  static class AccessibleCell extends AccessibleContext implements Accessible
  {
    AccessibleCell(AccessibleGrid parent, int column, int row)
    {
      _parent = parent;
      _column = column;
      _row = row;
      // Assistive tools see the grid component itself as the parent, not this AccessibleGrid.
      setAccessibleParent(parent._grid);
    }

    public AccessibleContext getAccessibleContext()
    {
      return this;
    }

    public String getAccessibleName()
    {
      // A name set explicitly on the context wins. Otherwise the cell's current data-source value
      // is used, and a null value gives a null name.
      if (accessibleName != null)
        return accessibleName;

      Object value = _parent._grid.getDataSource().getData(_column, _row);
      return (value == null) ? null : value.toString();
    }

    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.LABEL;
    }

    public AccessibleStateSet getAccessibleStateSet()
    {
      Grid grid = _parent._grid;
      AccessibleStateSet set = new AccessibleStateSet();

      set.add(AccessibleState.TRANSIENT);
      set.add(AccessibleState.SELECTABLE);
      set.add(AccessibleState.FOCUSABLE);

      // A cell is VISIBLE only when both its column and its row are shown.
      if (grid.isColumnVisible(_column) && grid.isRowVisible(_row))
        set.add(AccessibleState.VISIBLE);

      if (grid.getGridSelection().isCellSelected(_column, _row))
        set.add(AccessibleState.SELECTED);

      // FOCUSED depends only on being the grid's focus cell, not on whether the grid holds
      // keyboard focus.
      Cell focus = grid.getFocusCell();
      if ((focus != null) && (focus.column == _column) && (focus.row == _row))
        set.add(AccessibleState.FOCUSED);

      return set;
    }

    public int getAccessibleIndexInParent()
    {
      // The index is recomputed from the current column count, so it matches what
      // getAccessibleChild uses.
      return _parent.getAccessibleIndexAt(_column, _row);
    }

    public int getAccessibleChildrenCount()
    {
      return 0;
    }

    public Accessible getAccessibleChild(int i)
    {
      return null;
    }

    public Locale getLocale()
    {
      return _parent._grid.getLocale();
    }

    private AccessibleGrid _parent;
    private int _column;
    private int _row;
  }

  private Grid _grid;
}
