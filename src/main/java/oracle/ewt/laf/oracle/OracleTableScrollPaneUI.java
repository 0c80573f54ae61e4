/*
 * Styles a table scroll box. installUI gives the box the shared scroll border and, when its
 * content is a SpreadTable, clears the border painters of the table, its grid and its headers. It
 * then rounds each grid corner that has no header or scrollbar next to it, widens the grid's
 * scroll insets to 2 on the sides of rounded corners, and gives the headers edge flags and 2-pixel
 * insets where they meet the outer border. getCornerPainter maps corner indexes 0 to 3 onto corner
 * painter variants.
 */
package oracle.ewt.laf.oracle;

import java.awt.Component;

import oracle.ewt.grid.Grid;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.TableScrollPaneUI;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

public class OracleTableScrollPaneUI extends OracleComponentUI
  implements TableScrollPaneUI
{
  public OracleTableScrollPaneUI(LWComponent component)
  {
    super(component);
  }

  public Painter getCornerPainter(int corner)
  {
    // Corner indexes 0, 1, 2 and 3 map to OracleCornerPainter variants 2, 1, 3 and 0; any other
    // index gets the null painter.
    if (corner == 0)
      return OracleCornerPainter.getPainter(2);
    if (corner == 1)
      return OracleCornerPainter.getPainter(1);
    if (corner == 2)
      return OracleCornerPainter.getPainter(3);
    if (corner == 3)
    {
      return OracleCornerPainter.getPainter(0);
    }
    return NullPainter.getPainter();
  }

  public void installUI(LWComponent component)
  {
    TableScrollBox scrollBox = (TableScrollBox)component;

    // The scroll box border is set even when the content is not a SpreadTable; everything after
    // this applies only to a SpreadTable.
    scrollBox.setBorderPainter(getDefaultBorderPainter(component));

    Component content = scrollBox.getContent();
    SpreadTable table = (content instanceof SpreadTable) ? (SpreadTable)content : null;

    if (table != null)
    {
      table.setBorderPainter(null);

      Grid grid = table.getGrid();
      grid.setBorderPainter(null);

      boolean hScrollbarVisible = scrollBox.isHScrollbarVisible();
      boolean vScrollbarVisible = scrollBox.isVScrollbarVisible();

      boolean rowHeaderVisible = table.isRowHeaderVisible();
      boolean columnHeaderVisible = table.isColumnHeaderVisible();

      /* A grid corner is rounded when nothing is attached next to it */
      boolean upperLeft = !rowHeaderVisible & !columnHeaderVisible;
      // Example: column header shown, no row header, neither scrollbar visible: upperLeft and
      // upperRight are false, lowerLeft and lowerRight are true.
      boolean upperRight = !columnHeaderVisible & !vScrollbarVisible;
      boolean lowerLeft = !rowHeaderVisible & !hScrollbarVisible;
      boolean lowerRight = !hScrollbarVisible & !vScrollbarVisible;

      OracleRoundedPainter roundedPainter = new OracleRoundedPainter(upperLeft, upperRight, lowerLeft, lowerRight);
      // A single fill painter object is shared by the grid and the table, both built from the same
      // corner flags.
      DisabledBGPainter fillPainter = new DisabledBGPainter(roundedPainter);

      grid.setFill(fillPainter);
      table.setFill(fillPainter);

      grid.setUpperLeft(upperLeft);
      grid.setUpperRight(upperRight);
      grid.setLowerLeft(lowerLeft);
      grid.setLowerRight(lowerRight);

      // A side gets inset 2 if either of its corners is rounded, else 1; with the example above,
      // left is 2, top 1, bottom 2 and right 2.
      int left = grid.isUpperLeft() | grid.isLowerLeft() ? 2 : 1;
      int top = grid.isUpperLeft() | grid.isUpperRight() ? 2 : 1;
      int bottom = grid.isLowerLeft() | grid.isLowerRight() ? 2 : 1;
      int right = grid.isUpperRight() | grid.isLowerRight() ? 2 : 1;

      grid.setHScrollInsets(left, right);
      grid.setVScrollInsets(top, bottom);

      Header header = table.getColumnHeader();
      if (header != null)
      {
        header.setBorderPainter(null);
        // The column header reaches the outer border at its start when there is no row header and
        // at its end when there is no vertical scrollbar; its insets are 2 on such edges and 0
        // otherwise.
        header.setFirstEdge(!rowHeaderVisible);
        header.setLastEdge(!vScrollbarVisible);
        header.setHScrollInsets(header.isFirstEdge() ? 2 : 0, header.isLastEdge() ? 2 : 0);
      }

      header = table.getRowHeader();
      if (header != null)
      {
        header.setBorderPainter(null);
        // The row header follows the same rule along the vertical axis, keyed to the column header
        // and the horizontal scrollbar.
        header.setFirstEdge(!columnHeaderVisible);
        header.setLastEdge(!hScrollbarVisible);
        header.setVScrollInsets(header.isFirstEdge() ? 2 : 0, header.isLastEdge() ? 2 : 0);
      }
    }
  }

  public BorderPainter getDefaultBorderPainter(LWComponent component)
  {
    return OracleTableScrollPainter.getBorderPainter();
  }
}
