package oracle.ewt.pivot;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import oracle.ewt.grid.Grid;

/**
 * Highlights, in a pivot header's item header, the level of the cell under the mouse: the row
 * of a column (horizontal) pivot header, the column of a row pivot header.
 */
class LevelHighlighter extends MouseAdapter implements MouseMotionListener
{
  public LevelHighlighter(PivotHeader pivotHeader)
  {
    _pivotHeader = pivotHeader;
    Grid grid = pivotHeader.getGrid();
    grid.addMouseListener(this);
    grid.addMouseMotionListener(this);
  }

  public void mouseMoved(MouseEvent e)
  {
    Grid grid = _pivotHeader.getGrid();
    Point p = grid.convertOuterToCanvas(e.getX(), e.getY());
    int level = _pivotHeader.isHorizontal() ? grid.getRowAt(p.y) : grid.getColumnAt(p.x);
    _pivotHeader.setHighlightItem(level < 0 ? -1 : level);
  }

  public void mouseDragged(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
    _pivotHeader.setHighlightItem(-1);
  }

  private PivotHeader _pivotHeader;
}
