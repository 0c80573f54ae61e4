/*
 * Styles a SpreadTable by setting its wide-inset border, clearing the header and grid border
 * painters, and choosing header edge flags and grid corner flags from header visibility and the
 * component's actual reading direction. The grid's scroll insets are then derived from those
 * corner flags, 2 on a side with a rounded corner and 1 otherwise.
 */
package oracle.ewt.laf.oracle;

import oracle.ewt.grid.Grid;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.TableUI;
import oracle.ewt.table.SpreadTable;

public class OracleTableUI extends OracleComponentUI
  implements TableUI
{
  public OracleTableUI(LWComponent component)
  {
    super(component);
  }

  public void installUI(LWComponent component)
  {
    SpreadTable table = (SpreadTable)component;

    /* 1 when the actual reading direction is 1, else 0 */
    int readingDir = component.getActualReadingDirection() == 1 ? 1 : 0;

    table.setBorderPainter(getDefaultBorderPainter(component));

    boolean columnHeaderVisible = table.isColumnHeaderVisible();
    boolean rowHeaderVisible = table.isRowHeaderVisible();

    Header header = table.getRowHeader();
    if ((rowHeaderVisible) && (header != null))
    {
      header.setBorderPainter(null);

      // With reading direction 1 the free end is the header's first edge; otherwise it is the last
      // edge, and the opposite flag is cleared. Only the first edge gets a 2-pixel inset, so in
      // the other direction both ends get 0.
      if (readingDir != 0)
      {
        header.setFirstEdge(!columnHeaderVisible);
        header.setLastEdge(false);
      }
      else
      {
        header.setLastEdge(!columnHeaderVisible);
        header.setFirstEdge(false);
      }

      header.setVScrollInsets(header.isFirstEdge() ? 2 : 0, 0);
    }

    header = table.getColumnHeader();
    if ((columnHeaderVisible) && (header != null))
    {
      header.setBorderPainter(null);

      if (readingDir != 0)
      {
        header.setFirstEdge(!rowHeaderVisible);
        header.setLastEdge(false);
      }
      else
      {
        header.setLastEdge(!rowHeaderVisible);
        header.setFirstEdge(false);
      }

      header.setHScrollInsets(header.isFirstEdge() ? 2 : 0, 0);
    }

    Grid grid = table.getGrid();
    // The overlay border is switched on here, while the grid's own border painter is cleared
    // below.
    grid.setOverlayBorderVisible(true);
    if (readingDir != 0)
    {
      // Example, reading direction 1 with both headers visible: only lowerLeft is rounded, so left
      // and bottom insets are 2 and top and right are 1. The other direction mirrors this with
      // lowerRight, giving right and bottom 2.
      grid.setUpperLeft(!columnHeaderVisible & !rowHeaderVisible);
      grid.setUpperRight(!columnHeaderVisible);
      grid.setLowerLeft(true);
      grid.setLowerRight(!rowHeaderVisible);
    }
    else
    {
      grid.setUpperRight(!columnHeaderVisible & !rowHeaderVisible);
      grid.setUpperLeft(!columnHeaderVisible);
      grid.setLowerRight(true);
      grid.setLowerLeft(!rowHeaderVisible);
    }
    grid.setBorderPainter(null);

    int left = grid.isUpperLeft() | grid.isLowerLeft() ? 2 : 1;
    int top = grid.isUpperLeft() | grid.isUpperRight() ? 2 : 1;
    int bottom = grid.isLowerLeft() | grid.isLowerRight() ? 2 : 1;
    int right = grid.isUpperRight() | grid.isLowerRight() ? 2 : 1;

    grid.setHScrollInsets(left, right);
    grid.setVScrollInsets(top, bottom);
  }

  public Painter getCornerPainter(LWComponent component)
  {
    // Reading direction 1 selects corner variant 0; any other direction selects variant 1.
    return OracleCornerPainter.getPainter(component.getActualReadingDirection() == 1 ? 0 : 1);
  }

  public BorderPainter getDefaultBorderPainter(LWComponent component)
  {
    return OracleUIUtils.getWideInsetBorderPainter();
  }

  private static OracleCornerPainter _sCornerPainter = null;
}
