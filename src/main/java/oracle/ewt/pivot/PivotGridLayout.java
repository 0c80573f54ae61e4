package oracle.ewt.pivot;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;

/**
 * Lays out a PivotGrid: its column selector strip (column header) along the top, its row
 * selector strip (row header) on the reading start side, and the grid added as "grid" in the
 * rest. The strips' sizes are the grid's column header height and row header width, which the
 * PivotTable sets to its selector size so they line up with the pivot headers.
 */
class PivotGridLayout implements LayoutManager
{
  public void addLayoutComponent(String name, Component comp)
  {
    if ("grid".equals(name))
      _grid = comp;
  }

  public void removeLayoutComponent(Component comp)
  {
    if (comp == _grid)
      _grid = null;
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    return parent.getPreferredSize();
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return parent.getMinimumSize();
  }

  public void layoutContainer(Container parent)
  {
    PivotGrid pivotGrid = (PivotGrid)parent;
    Point origin = pivotGrid.getInnerOrigin();
    Dimension size = pivotGrid.getInnerSize();
    int rowWidth = pivotGrid.getRowHeaderWidth();
    int columnHeight = pivotGrid.getColumnHeaderHeight();
    boolean rightToLeft = (pivotGrid.getActualReadingDirection() == 2);
    int gridX = rightToLeft ? origin.x : origin.x + rowWidth;
    int rowX = rightToLeft ? origin.x + size.width - rowWidth : origin.x;
    int gridWidth = Math.max(0, size.width - rowWidth);
    int gridHeight = Math.max(0, size.height - columnHeight);

    pivotGrid.getColumnHeader().setBounds(gridX, origin.y, gridWidth, columnHeight);
    pivotGrid.getRowHeader().setBounds(rowX, origin.y + columnHeight, rowWidth, gridHeight);
    if (_grid != null)
      _grid.setBounds(gridX, origin.y + columnHeight, gridWidth, gridHeight);
  }

  private Component _grid;
}
