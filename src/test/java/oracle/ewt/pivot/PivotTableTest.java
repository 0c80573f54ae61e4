package oracle.ewt.pivot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.header.Header;

import org.junit.Test;

/**
 * A level of the column pivot header, dragged with the mouse onto the row pivot header,
 * is pivoted there: the table's pivot listeners hear where it came from and where it goes.
 */
public class PivotTableTest
{
  @Test
  public void draggingAColumnLevelOntoTheRowHeaderPivotsIt()
  {
    // 3 columns and 4 rows of data; 2 column levels and 2 row levels
    PivotTable table = new PivotTable(new ArrayTwoDDataSource(3, 4),
                                      new ArrayTwoDDataSource(3, 2),
                                      new ArrayTwoDDataSource(2, 4));
    final List<PivotEvent> events = new ArrayList<PivotEvent>();
    table.addPivotListener(new PivotListener()
    {
      public void pivot(PivotEvent e) { events.add(e); }
      public void swap(PivotEvent e) { events.add(e); }
    });
    Frame frame = new Frame();
    frame.setLayout(null);
    frame.add(table);
    frame.addNotify();
    table.setBounds(0, 0, 600, 400);
    table.validate();

    // the column header's levels are the items of its row header, the row header's levels those
    // of its column header
    Header from = table.getColumnPivotHeader().getRowHeader();
    Header to = table.getRowPivotHeader().getColumnHeader();
    Point press = new Point(4, from.getItemPosition(0) + 3);
    Point drop = SwingUtilities.convertPoint(to, new Point(to.getItemPosition(1) + 3, 4), from);

    _mouse(from, MouseEvent.MOUSE_PRESSED, press.x, press.y);
    _mouse(from, MouseEvent.MOUSE_DRAGGED, press.x + 10, press.y);
    _mouse(from, MouseEvent.MOUSE_DRAGGED, drop.x, drop.y);
    _mouse(from, MouseEvent.MOUSE_RELEASED, drop.x, drop.y);

    assertEquals(1, events.size());
    PivotEvent event = events.get(0);
    assertEquals(PivotEvent.PIVOT, event.getID());
    assertSame(table.getColumnPivotHeader(), event.getSourcePivotHeader());
    assertEquals(0, event.getSourceIndex());
    assertSame(table.getRowPivotHeader(), event.getDestinationPivotHeader());
    assertEquals(1, event.getDestinationIndex());
  }

  /**
   * The pivot headers are laid out at their preferred size, which shows all their labels: their
   * grids have nothing left to scroll to.
   */
  @Test
  public void pivotHeadersShowAllTheirLabels()
  {
    PivotTable table = new PivotTable(new ArrayTwoDDataSource(3, 4),
                                      new ArrayTwoDDataSource(3, 2),
                                      new ArrayTwoDDataSource(2, 4));
    Frame frame = new Frame();
    frame.setLayout(null);
    frame.add(table);
    try
    {
      frame.addNotify();
      table.setBounds(0, 0, 600, 400);
      table.validate();

      Grid columnLabels = table.getColumnPivotHeader().getGrid();
      columnLabels.setCanvasOrigin(0, -100);
      assertEquals(0, columnLabels.getCanvasOriginY());
      Grid rowLabels = table.getRowPivotHeader().getGrid();
      rowLabels.setCanvasOrigin(-100, 0);
      assertEquals(0, rowLabels.getCanvasOriginX());
    }
    finally
    {
      frame.dispose();
    }
  }

  /**
   * A pivot grid shown outside a pivot table, which has no pivot headers to give resize feedback
   * to, has its columns resized with the mouse like any spread table.
   */
  @Test
  public void aPivotGridOutsideAPivotTableResizesItsColumns()
  {
    PivotGrid pivotGrid = new PivotGrid(new ArrayTwoDDataSource(3, 4));
    Frame frame = new Frame();
    frame.setLayout(null);
    frame.add(pivotGrid);
    try
    {
      frame.addNotify();
      pivotGrid.setBounds(0, 0, 600, 400);
      pivotGrid.validate();

      Header header = pivotGrid.getColumnHeader();
      int edge = header.getItemPosition(0) + header.getItemSize(0);
      int width = pivotGrid.getGrid().getColumnWidth(0);
      _mouse(header, MouseEvent.MOUSE_PRESSED, edge, 4);
      _mouse(header, MouseEvent.MOUSE_DRAGGED, edge + 20, 4);
      _mouse(header, MouseEvent.MOUSE_RELEASED, edge + 20, 4);
      assertEquals(width + 20, pivotGrid.getGrid().getColumnWidth(0));
    }
    finally
    {
      frame.dispose();
    }
  }

  private static void _mouse(Header header, int id, int x, int y)
  {
    header.dispatchEvent(new MouseEvent(header, id, System.currentTimeMillis(),
                                        InputEvent.BUTTON1_MASK, x, y, 1, false));
  }
}
