package oracle.ewt.table;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.NullOneDDataSource;
import oracle.ewt.event.Cancelable;
import oracle.ewt.header.Header;

import org.junit.Test;

/**
 * A column of a table is resized by dragging the edge of its header item, or moved by
 * holding and dragging the item; the grid column follows, and the table's resize listeners hear
 * of a resize and may refuse it.
 */
public class SpreadTableTest
{
  @Test
  public void draggingAHeaderEdgeResizesTheGridColumn()
  {
    SpreadTable table = _table();
    List<Integer> ids = _listen(table, false);
    int width = table.getColumnWidth(1);
    int itemSize = table.getColumnHeader().getItemSize(1);

    // pressed 2 pixels inside the end, so the column ends 23 pixels further
    _drag(table.getColumnHeader(), 1, 25);

    assertEquals(itemSize + 23, table.getColumnHeader().getItemSize(1));
    assertEquals(width + 23, table.getGrid().getColumnWidth(1));
    assertEquals(List.of(2013, 2014), ids);
  }

  @Test
  public void aCancelledColumnResizingLeavesTheColumn()
  {
    SpreadTable table = _table();
    List<Integer> ids = _listen(table, true);
    int width = table.getColumnWidth(1);
    int itemSize = table.getColumnHeader().getItemSize(1);

    _drag(table.getColumnHeader(), 1, 25);

    assertEquals(itemSize, table.getColumnHeader().getItemSize(1));
    assertEquals(width, table.getGrid().getColumnWidth(1));
    assertEquals(List.of(2013), ids);
  }

  @Test
  public void aHeaderItemHeldThenDraggedMovesTheColumn() throws Exception
  {
    SpreadTable table = _table();
    Header header = table.getColumnHeader();
    int y = 5;

    _dispatch(header, MouseEvent.MOUSE_PRESSED, header.getItemPosition(0) + 20, y);
    // a move starts only once the button has been held on the item
    Thread.sleep(1200);
    int x = header.getItemPosition(2) + 20;
    _dispatch(header, MouseEvent.MOUSE_DRAGGED, x, y);
    _dispatch(header, MouseEvent.MOUSE_RELEASED, x, y);

    assertEquals(2, header.getItemVisibleIndex(0));
    assertEquals(2, table.getGrid().getColumnVisibleIndex(0));
  }

  /**
   * Right to left mirrors a moved column order in the header as in the grid: [2,0,1,3] shows as
   * [3,1,0,2].
   */
  @Test
  public void rightToLeftMirrorsAMovedColumnInHeaderAndGrid()
  {
    SpreadTable table = new SpreadTable();
    table.setDataSources(new ArrayTwoDDataSource(4, 2), new NullOneDDataSource(4),
                         new NullOneDDataSource(2));
    table.getColumnHeader().setItemVisibleIndex(2, 0);
    table.getGrid().setColumnVisibleIndex(2, 0);
    table.setReadingDirection(2);
    int[] expected = {2, 1, 3, 0};
    for (int column = 0; column < 4; column++)
    {
      assertEquals(expected[column], table.getColumnHeader().getItemVisibleIndex(column));
      assertEquals(expected[column], table.getGrid().getColumnVisibleIndex(column));
    }
  }

  private static SpreadTable _table()
  {
    SpreadTable table = new SpreadTable();
    table.setDataSources(new ArrayTwoDDataSource(3, 4), new NullOneDDataSource(3),
                         new NullOneDDataSource(4));
    table.setColumnHeaderHeight(20);
    table.setRowHeaderWidth(30);
    Frame frame = new Frame();
    frame.add(table);
    frame.addNotify();
    table.setBounds(0, 0, 600, 300);
    table.validate();
    return table;
  }

  private static List<Integer> _listen(SpreadTable table, final boolean cancel)
  {
    final List<Integer> ids = new ArrayList<Integer>();
    table.addResizeListener(new TableResizeListener()
    {
      public void columnResizing(TableEvent e)
      {
        ids.add(e.getID());
        if (cancel)
          ((Cancelable)e).cancel();
      }
      public void columnResized(TableEvent e) { ids.add(e.getID()); }
      public void rowResizing(TableEvent e) { ids.add(e.getID()); }
      public void rowResized(TableEvent e) { ids.add(e.getID()); }
    });
    return ids;
  }

  /**
   * Presses the left button just inside the end of the item, drags by delta and releases.
   */
  private static void _drag(Header header, int item, int delta)
  {
    int x = header.getItemPosition(item) + header.getItemSize(item) - 2
            - header.getCanvasOriginX() + header.getInnerOrigin().x;
    int y = 5;
    _dispatch(header, MouseEvent.MOUSE_PRESSED, x, y);
    _dispatch(header, MouseEvent.MOUSE_DRAGGED, x + delta, y);
    _dispatch(header, MouseEvent.MOUSE_RELEASED, x + delta, y);
  }

  private static void _dispatch(Header header, int id, int x, int y)
  {
    header.dispatchEvent(new MouseEvent(header, id, System.currentTimeMillis(),
                                        InputEvent.BUTTON1_MASK, x, y, 1, false));
  }
}
