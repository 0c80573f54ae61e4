package oracle.ewt.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dateEditor.DateEditor;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.util.ComponentUtils;

import org.junit.Test;

/**
 * A grid over a data source, its cells selected with the mouse and the keys, a Boolean
 * column toggled, and date, choice and combo box columns edited in place and committed back to
 * the data source.
 */
public class GridTest
{
  @Test
  public void cellsSelectionAndEditing() throws Exception
  {
    ArrayTwoDDataSource ds = new ArrayTwoDDataSource(4, 3);
    for (int row = 0; row < 3; row++)
    {
      ds.setData(0, row, Boolean.FALSE);
      ds.setData(1, row, new GregorianCalendar(1999, Calendar.JANUARY, row + 1).getTime());
      ds.setData(2, row, "red");
      ds.setData(3, row, "tea");
    }

    Grid grid = new Grid(ds);
    grid.setColumnCellInputHandler(0, BooleanInputHandler.getCellInputHandler());
    grid.setColumnCellInputHandler(1, new DateInputHandler(DateFormat.getDateInstance()));
    ChoiceInputHandler choices = new ChoiceInputHandler();
    choices.setItems(new String[]{"red", "green", "blue"});
    grid.setColumnCellInputHandler(2, choices);
    ComboBoxInputHandler combos = new ComboBoxInputHandler();
    combos.setItems(new String[]{"tea", "coffee"});
    grid.setColumnCellInputHandler(3, combos);
    final Vector edits = new Vector();
    grid.addEditListener(new GridEditListener()
    {
      public void cellEditing(GridEvent e)
      {
      }

      public void cellEdited(GridEvent e)
      {
        edits.addElement(e.getCell());
      }
    });

    Frame frame = new Frame();
    frame.setLayout(null);
    frame.add(grid);
    grid.setBounds(0, 0, 300, 200);
    frame.setSize(400, 300);
    frame.setVisible(true);
    try
    {
      // The grid is worked on the event thread, as in the program; only the keys typed into an
      // edit control go through the event queue from here.
      new java.awt.Robot().waitForIdle();
      final Component[] control = new Component[1];
      final Date date = new GregorianCalendar(2000, Calendar.MARCH, 15).getTime();
      EventQueue.invokeAndWait(() -> {
        // A button 1 press in Boolean cell (0, 1) focuses and selects it and toggles its value.
        Point p = grid.convertCanvasToOuter(grid.getColumnPosition(0) + 2,
                                            grid.getRowPosition(1) + 2);
        grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0,
                                          InputEvent.BUTTON1_MASK, p.x, p.y, 1, false));
        assertEquals(new Cell(0, 1), grid.getFocusCell());
        assertTrue(grid.getGridSelection().isCellSelected(0, 1));
        assertEquals(Boolean.TRUE, ds.getData(0, 1));
        assertEquals(new Cell(0, 1), edits.lastElement());

        // The selected cell paints in the appearance's select colours, the others in its own.
        Appearance a = grid.getAppearanceManager().getCellPaintingAppearance(0, 1);
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setClip(0, 0, 300, 200);
        grid.paint(g);
        assertEquals(a.getSelectBackground(), _pixel(grid, image, 0, 1));
        assertEquals(a.getBackground(), _pixel(grid, image, 1, 1));

        // The down arrow moves focus and selection, and space toggles the new cell.
        _key(grid, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        assertEquals(new Cell(0, 2), grid.getFocusCell());
        assertTrue(grid.getGridSelection().isCellSelected(0, 2));
        assertFalse(grid.getGridSelection().isCellSelected(0, 1));
        _key(grid, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ' ');
        assertEquals(Boolean.TRUE, ds.getData(0, 2));

        // Typing in the date cell opens its editor; enter commits the edit to the data source.
        _key(grid, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
        _key(grid, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '3');
        assertTrue(grid.isEditing());
        DateEditor editor = (DateEditor)grid.getComponent(0);
        // It lies over its cell, inside the grid's border.
        Rectangle cell = new Rectangle(grid.convertCanvasToOuter(grid.getColumnPosition(1),
                                                                 grid.getRowPosition(2)));
        cell.setSize(grid.getColumnWidth(1), grid.getRowHeight(2));
        assertTrue(cell.contains(editor.getBounds()));
        editor.setDate(date);
        _enter(editor);
      });
      // The edit is committed once the control has had Enter itself.
      EventQueue.invokeAndWait(() -> {
        assertFalse(grid.isEditing());
        assertEquals(0, grid.getComponentCount());
        assertEquals(date, ds.getData(1, 2));
        assertEquals(new Cell(1, 2), edits.lastElement());

        // Enter also moved the focus on, past the last row to the top of the next column. The
        // choice and the combo box cells are edited the same way, with the item picked by key.
        assertEquals(new Cell(2, 0), grid.getFocusCell());
        _key(grid, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'b');
        control[0] = (LWChoice)grid.getComponent(0);
      });
      _type(control[0], KeyEvent.KEY_TYPED, 0, KeyEvent.VK_UNDEFINED, 'b');
      EventQueue.invokeAndWait(() -> {
        _enter(control[0]);
      });
      EventQueue.invokeAndWait(() -> {
        assertEquals("blue", ds.getData(2, 0));

        _key(grid, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
        _key(grid, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'c');
        control[0] = (ComboBox)grid.getComponent(0);
      });
      _type(control[0], KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
      EventQueue.invokeAndWait(() -> {
        grid.commitCellEdit();
        assertEquals("coffee", ds.getData(3, 1));
        assertFalse(grid.isEditing());
      });
    }
    finally
    {
      frame.dispose();
    }
  }

  /**
   * Rows added to or removed from the data source move the focus cell and the selection with
   * the data they were on.
   */
  @Test
  public void focusAndSelectionFollowTheirRows()
  {
    ArrayTwoDDataSource ds = new ArrayTwoDDataSource(2, 4);
    Grid grid = new Grid(ds);
    grid.setGridSelection(new MultipleSelection());
    grid.requestFocus(1, 2, null);
    grid.getGridSelection().setCellSelected(1, 2, true);
    grid.getGridSelection().setRowSelected(3, true);

    ds.addRows(1, 2);
    assertEquals(new Cell(1, 4), grid.getFocusCell());
    assertTrue(grid.getGridSelection().isCellSelected(1, 4));
    assertFalse(grid.getGridSelection().isCellSelected(1, 2));
    assertTrue(grid.getGridSelection().isRowSelected(5));

    ds.removeRows(0, 5);
    assertNull(grid.getGridSelection().getSelectedCells());
    assertTrue(grid.getGridSelection().isRowSelected(0));
  }

  /** A choice cell that holds nothing shows the first item when edited, and commits it. */
  @Test
  public void anEmptyChoiceCellCommitsTheItemItShows()
  {
    ArrayTwoDDataSource ds = new ArrayTwoDDataSource(1, 1);
    Grid grid = new Grid(ds);
    ChoiceInputHandler choices = new ChoiceInputHandler();
    choices.setItems(new String[]{"red", "green", "blue"});
    grid.setColumnCellInputHandler(0, choices);
    grid.startCellEdit(0, 0);
    assertEquals("red", ((LWChoice)grid.getComponent(0)).getSelectedItem());
    grid.commitCellEdit();
    assertEquals("red", ds.getData(0, 0));
  }

  /**
   * Right to left mirrors the column order, also one changed by a move: [2,0,1] shows as [1,0,2].
   */
  @Test
  public void rightToLeftMirrorsAMovedColumnOrder()
  {
    Grid grid = new Grid(new ArrayTwoDDataSource(3, 1));
    Frame frame = new Frame();
    frame.add(grid);
    frame.addNotify();
    grid.setBounds(0, 0, 300, 200);
    grid.validate();
    try
    {
      grid.setColumnVisibleIndex(2, 0);
      grid.setReadingDirection(2);
      assertEquals(0, grid.getColumnVisibleIndex(1));
      assertEquals(1, grid.getColumnVisibleIndex(0));
      assertEquals(2, grid.getColumnVisibleIndex(2));
    }
    finally
    {
      frame.dispose();
    }
  }

  /**
   * Tab and Shift+Tab, through the focus manager, move the focus cell along the row, also from
   * a combo box cell being edited, whose edit is committed first.
   */
  @Test
  public void tabMovesTheFocusCell() throws Exception
  {
    _onTeaGrid((frame, ds, grid, box) -> {
      _click(frame, grid, 0, 0);
      _type(grid, KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_TAB, '\t');
      _await(() -> new Cell(1, 0).equals(grid.getFocusCell()));
      _type(grid, KeyEvent.KEY_PRESSED, InputEvent.SHIFT_MASK, KeyEvent.VK_TAB, '\t');
      _await(() -> new Cell(0, 0).equals(grid.getFocusCell()));

      _click(frame, grid, 1, 1);
      _type(box, KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
      _type(box, KeyEvent.KEY_PRESSED, InputEvent.SHIFT_MASK, KeyEvent.VK_TAB, '\t');
      _await(() -> new Cell(0, 1).equals(grid.getFocusCell()));
      assertEquals("coffee", ds.getData(1, 1));
    });
  }

  /** Text typed into a combo box cell is the cell's value once Enter ends the edit. */
  @Test
  public void enterCommitsTextTypedIntoAComboBoxCell() throws Exception
  {
    _onTeaGrid((frame, ds, grid, box) -> {
      _click(frame, grid, 1, 1);
      _juice(box);
      _type(box, KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_ENTER, '\n');
      _await(() -> !grid.isEditing());
      assertEquals("juice", ds.getData(1, 1));
    });
  }

  /**
   * Tab leaves a combo box cell as a click elsewhere does: text typed into it is kept, and a cell
   * left untouched keeps its value.
   */
  @Test
  public void tabKeepsTextTypedIntoAComboBoxCell() throws Exception
  {
    _onTeaGrid((frame, ds, grid, box) -> {
      _click(frame, grid, 1, 1);
      _juice(box);
      _type(box, KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_TAB, '\t');
      _await(() -> new Cell(2, 1).equals(grid.getFocusCell()) && !grid.isEditing());
      assertEquals("juice", ds.getData(1, 1));

      _click(frame, grid, 1, 2);
      _type(box, KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_TAB, '\t');
      _await(() -> new Cell(2, 2).equals(grid.getFocusCell()) && !grid.isEditing());
      assertEquals("tea", ds.getData(1, 2));
    });
  }

  /**
   * A click on a second combo box cell commits the first cell's edit and opens the second's on
   * the box the cells share, which stays open.
   */
  @Test
  public void aSecondComboBoxCellStaysInEdit() throws Exception
  {
    _onTeaGrid((frame, ds, grid, box) -> {
      _click(frame, grid, 1, 0);
      _type(box, KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
      _click(frame, grid, 1, 2);
      assertEquals("coffee", ds.getData(1, 0));
      assertEquals(new Cell(1, 2), grid.getFocusCell());
      assertTrue(grid.isEditing());
      _type(box, KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
      EventQueue.invokeAndWait(grid::commitCellEdit);
      assertEquals("coffee", ds.getData(1, 2));
    });
  }

  private interface TeaGridJob
  {
    void run(BufferedFrame frame, ArrayTwoDDataSource ds, Grid grid, Component box)
      throws Exception;
  }

  // Three columns of three rows shown in a BufferedFrame under Oracle: strings beside a column of
  // combo box cells ("tea", "coffee", "water"), each holding "tea". The job gets the box the
  // column's cells share.
  private static void _onTeaGrid(TeaGridJob job) throws Exception
  {
    ArrayTwoDDataSource ds = new ArrayTwoDDataSource(3, 3);
    for (int row = 0; row < 3; row++)
    {
      ds.setData(0, row, "x" + row);
      ds.setData(1, row, "tea");
      ds.setData(2, row, "x" + row);
    }
    final Grid grid = new Grid(ds);
    ComboBoxInputHandler drinks = new ComboBoxInputHandler();
    drinks.setItems(new String[]{"tea", "coffee", "water"});
    grid.setColumnCellInputHandler(1, drinks);
    final BufferedFrame frame = new BufferedFrame();
    final LookAndFeel oracle = UIManager.getLookAndFeelByName("Oracle");
    try
    {
      EventQueue.invokeAndWait(() -> {
        frame.setLookAndFeel(oracle);
        frame.add(grid);
        frame.setSize(400, 300);
        frame.setVisible(true);
      });
      new java.awt.Robot().waitForIdle();
      job.run(frame, ds, grid, drinks.getEditControl(grid, 1, 0));
    }
    finally
    {
      frame.dispose();
    }
  }

  // A button 1 click on a cell, through the frame; the focus moves it makes are awaited.
  private static void _click(final BufferedFrame frame, final Grid grid, final int column,
                             final int row) throws Exception
  {
    EventQueue.invokeAndWait(() -> {
      Point p = grid.convertCanvasToOuter(grid.getColumnPosition(column) + 2,
                                          grid.getRowPosition(row) + 2);
      p = ComponentUtils.translatePoint(grid, frame, p.x, p.y);
      frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED, 0L,
                                         InputEvent.BUTTON1_MASK, p.x, p.y, 1, false));
      frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_RELEASED, 0L,
                                         InputEvent.BUTTON1_MASK, p.x, p.y, 1, false));
    });
    new java.awt.Robot().waitForIdle();
  }

  // "tea" in the combo box's field cleared and "juice" typed in its place.
  private static void _juice(Component box) throws Exception
  {
    for (int i = 0; i < 3; i++)
      _type(box, KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_BACK_SPACE, '\b');
    for (char c : "juice".toCharArray())
      _type(box, KeyEvent.KEY_TYPED, 0, KeyEvent.VK_UNDEFINED, c);
  }

  private static void _await(final BooleanSupplier condition) throws Exception
  {
    final boolean[] holds = new boolean[1];
    for (int i = 0; (i < 250) && !holds[0]; i++)
    {
      EventQueue.invokeAndWait(() -> holds[0] = condition.getAsBoolean());
      if (!holds[0])
        Thread.sleep(20);
    }
    assertTrue(holds[0]);
  }

  // The colour near the bottom right corner of a cell, clear of its text and separators.
  private static Color _pixel(Grid grid, BufferedImage image, int column, int row)
  {
    Point p = grid.convertCanvasToOuter(
                grid.getColumnPosition(column) + grid.getColumnWidth(column) - 3,
                grid.getRowPosition(row) + grid.getRowHeight(row) - 3);
    return new Color(image.getRGB(p.x, p.y));
  }

  // A key sent, through the event queue, to the part of the edit control that has the focus.
  private static void _type(Component control, int id, int modifiers, int code, char c)
    throws Exception
  {
    KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    for (int i = 0; (i < 100) && !_inside(kfm.getFocusOwner(), control); i++)
      Thread.sleep(20);
    Component owner = kfm.getFocusOwner();
    assertTrue(_inside(owner, control));
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
      new KeyEvent(owner, id, 0, modifiers, code, c));
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
      }
    });
  }

  private static boolean _inside(Component c, Component control)
  {
    while ((c != null) && (c != control))
      c = c.getParent();
    return c != null;
  }

  // Enter pressed in an edit control, as its key listeners hear it.
  private static void _enter(Component control)
  {
    KeyEvent enter = new KeyEvent(control, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
    KeyListener[] listeners = control.getKeyListeners();
    for (int i = 0; i < listeners.length; i++)
      listeners[i].keyPressed(enter);
  }

  // Straight to the grid's key handling, as the focus manager delivers keys to the focus owner.
  private static void _key(Grid grid, int id, int code, char c)
  {
    grid.processKeyEvent(new KeyEvent(grid, id, 0, 0, code, c));
  }
}
