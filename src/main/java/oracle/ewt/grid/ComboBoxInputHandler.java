/*
 * Starts a cell edit from a mouse press, typed key or mouse-driven focus, then edits through one
 * shared ComboBox. startEdit fills the box with the configured items, or with the cell's own value
 * if no items are set, and selects the current value. Any item event on the box sets a static
 * dirty flag, which isDirty reports and startEdit clears. commitEdit returns the selected item.
 */
package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.comboBox.ComboBox;

/**
 * Handles input of a cell whose value(s) is chosen from a combobox.
 */
public class ComboBoxInputHandler extends CellInputHandler
{
  /**
   * Clears the old array's slots, then stores a copy so later changes to the caller's array do not
   * reach the handler; null leaves no items.
   */
  public void setItems(String[] items)
  {
    if (_items != null)
      for (int i = 0; i< _items.length; i++)
        _items[i] = null;
    _items = null; 
    if (items != null)
    {
      _items = new String[items.length];
      System.arraycopy(items, 0, _items, 0, items.length);
    }
  }

  public String[] getItems()
  {
    if (_items == null)
      return null;
    else
    {
      String[] items = new String[_items.length];
      System.arraycopy(_items, 0, items, 0, _items.length);
      return items;
    }
  }

  /**
   * startCellEdit runs before the base call, and only when button 1 presses the cell that already
   * holds the focus.
   */
  public void mousePressed(MouseEvent mouseevent,  Grid grid, int cellX,
                           int cellY)
  {
    Cell cell = grid.getFocusCell();
    if (cell.column == cellX && cell.row == cellY &&
        (mouseevent.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
    {
        grid.startCellEdit(cellX, cellY);
    }
    super.mousePressed(mouseevent, grid, cellX, cellY);
  }

  public void keyTyped(KeyEvent e, Grid grid, int cellX, int cellY)
  {
    // start an edit session
    // NOTE: do not handle the Tab, Enter and Escape keys - these
    // should be left available for the user to have the combo
    // box associated with the column commit an edit like normal
    e.consume();
    char keyChar = e.getKeyChar();
    // Every typed key is consumed, but only keys other than Tab, Escape, Enter and Return start an
    // edit.
    if (keyChar != '\t'   &&
        keyChar != '\u001b' &&
        keyChar != '\n' &&
        keyChar != '\r')
    {
    grid.startCellEdit(cellX, cellY);
    }
  }

  public void focusGained(AWTEvent event, Grid grid, int cellX, int cellY)
  {
    if (event instanceof MouseEvent)
      grid.startCellEdit(cellX, cellY);
  }

  /**
   * The ComboBox is static, so all instances share one control; synchronized guards its one-time
   * creation.
   */
  public synchronized Component getEditControl(Grid grid, int col, int row)
  {
    if (_combobox == null)
    {
      _combobox = new ComboBox();
      _combobox.addItemListener(new Dirty());
    }
    return _combobox;
  }

  public boolean isDirty(Grid grid, int col, int row)
  {
    return _dirty;
  }

  public void startEdit(Grid grid, int col, int row, Object data)
  {
    ComboBox combobox = (ComboBox)getEditControl(grid, col, row);

    combobox.removeAll();
    String value = (String)data;
    if (_items != null)
    {
      combobox.setItems(_items);
    }
    else
    {
      // With no items and a null value the list stays empty.
      if (value != null)
        combobox.addItem(value);
    }
    if (value != null)
    {
      combobox.select(value);
    }
    // Cleared last so item events raised by filling and selecting do not count as user edits.
    _dirty = false;
  }

  public synchronized Object commitEdit(Grid grid, int col, int row)
  {
    ComboBox combobox = (ComboBox)getEditControl(grid, col, row);
    return combobox.getSelectedItem();
  }

  static boolean _dirty;

  private static ComboBox _combobox;

  private String[] _items;

  static private class Dirty implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
    {
      ComboBoxInputHandler._dirty = true;
    }
  }

}
